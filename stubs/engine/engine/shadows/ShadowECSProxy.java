// Stand-in for the native IM library: Robolectric shadow of the JNI methods of
// com.huawei.imsdk.ECSProxy; the connection and its messages go to ImServer.
package engine.shadows;

import engine.ImServer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.huawei.imsdk.ECSProxy", isInAndroidSdk = false)
public class ShadowECSProxy {
    @RealObject
    private Object mProxy;

    @Implementation
    protected int createHandle() {
        return 1;
    }

    @Implementation
    protected boolean init() {
        return true;
    }

    @Implementation
    protected boolean start(int handle, String nbrIp, String nbrPort, String cerFilePath, String mateInfo,
            String tlsServerName, long timeout) {
        return ImServer.start(mProxy);
    }

    @Implementation
    protected boolean isConnected(int handle) {
        return ImServer.isConnected();
    }

    @Implementation
    protected void stop(int handle) {
        ImServer.stop();
    }

    @Implementation
    protected void reconnect(int handle) {
        ImServer.start(mProxy);
    }

    @Implementation
    protected long sendMsgWithCallBack(int handle, String msg, int cmdcode, long timeout) {
        return ImServer.send(msg, cmdcode);
    }
}
