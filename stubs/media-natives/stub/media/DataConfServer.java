// Stand-in for the native data-conference library (behind com.huawei.media.data.Conference) and the
// data-conference server it talks to: it keeps the joined conferences by port, who holds the
// desktop-share token and who is sharing, and answers the messages the Java side sends with the
// callbacks the library would give (Conference.multicallback), on the engine stand-in's thread.
package stub.media;

import com.huawei.media.data.ConfDefines;
import com.huawei.media.data.ConfMsg;
import com.huawei.media.data.ConfOper;
import com.huawei.media.data.Conference;
import com.huawei.media.data.ConfXmlParser;

import engine.ConfEngine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DataConfServer {
    private static final Object LOCK = new Object();

    /** port -> data user id of the conference registered there */
    private static final Map<Integer, Long> PORTS = new LinkedHashMap<>();

    /** data user id holding the desktop-share token, 0 when nobody does */
    private static long sTokenOwner;

    private static boolean sLocalSharing;

    private DataConfServer() {
    }

    /** A conference registered (Conf_New): its user id is read from the registration. */
    static void registered(int port, String params) {
        ConfXmlParser parser = new ConfXmlParser();
        long userId = parser.parser(params) ? parser.getLongByTag("userID") : 0;
        synchronized (LOCK) {
            PORTS.put(port, userId);
        }
    }

    static void released(int port) {
        synchronized (LOCK) {
            Long userId = PORTS.remove(port);
            if (userId != null && userId == sTokenOwner) {
                sTokenOwner = 0;
                sLocalSharing = false;
            }
        }
    }

    /** The messages of ConfInstance: join 100, load components 109, token 136, share start/stop 608/609. */
    static int handle(int port, int msgType, String params) {
        ConfXmlParser parser = new ConfXmlParser();
        parser.parser(params);
        switch (msgType) {
            case ConfOper.CONF_OPER_JOIN:
                send(port, ConfMsg.CONF_MSG_ON_CONFERENCE_JOIN, 0, 0, null);
                break;
            case ConfOper.CONF_OPER_LOAD_COMPONENT:
                int components = parser.getInterByTag("intparam");
                for (int component : new int[] {ConfDefines.IID_COMPONENT_AS, ConfDefines.IID_COMPONENT_WB}) {
                    if ((components & component) != 0) {
                        send(port, ConfMsg.CONF_MSG_ON_COMPONENT_LOAD, 0, component, "<MSG><type>0</type></MSG>");
                    }
                }
                break;
            case ConfOper.CONF_OPER_TOKEN_REQUEST:
                if (parser.getInterByTag("tokenType") == 1) {
                    desktopToken(parser.getLongByTag("srcid"), parser.getInterByTag("operType") == 1);
                }
                break;
            case ConfOper.AS_OPER_START:
            case ConfOper.AS_OPER_STOP:
                synchronized (LOCK) {
                    sLocalSharing = msgType == ConfOper.AS_OPER_START;
                }
                break;
            default:
                break;
        }
        return 0;
    }

    /** Takes (or gives back) the desktop token and tells every conference who holds it. */
    private static void desktopToken(long userId, boolean take) {
        synchronized (LOCK) {
            if (take) {
                sTokenOwner = userId;
            } else if (sTokenOwner == userId) {
                sTokenOwner = 0;
                sLocalSharing = false;
            } else {
                return;
            }
        }
        broadcast(ConfMsg.COMPT_TOKEN_MSG, 0, 0,
                "<MSG><ucMsgType>" + (take ? 2 : 3) + "</ucMsgType><ucTokenType>1</ucTokenType>"
                + "<ulUserID>" + userId + "</ulUserID><userType>0</userType><ucResult>0</ucResult></MSG>");
    }

    /** Another party takes the desktop token and sends its screen: state, key frame, then data. */
    public static void remoteShares(long dataUserId) {
        desktopToken(dataUserId, true);
        broadcast(ConfMsg.COMPT_MSG_AS_ON_SHARING_STATE, 0, ConfDefines.AS_STATE_START,
                "<MSG><action>0</action></MSG>");
        broadcast(ConfMsg.COMPT_MSG_AS_ON_SCREEN_KEYFRAME, 0, 0, null);
        broadcast(ConfMsg.COMPT_MSG_AS_ON_SCREEN_DATA, 0, 0, null);
    }

    /** Whether this device's screen is being sent (share started with the token held). */
    public static boolean isLocalSharing() {
        synchronized (LOCK) {
            return sLocalSharing && sTokenOwner != 0 && PORTS.containsValue(sTokenOwner);
        }
    }

    private static void broadcast(int msgType, int param, long extParam, String xml) {
        List<Integer> ports;
        synchronized (LOCK) {
            ports = new ArrayList<>(PORTS.keySet());
        }
        for (int port : ports) {
            send(port, msgType, param, extParam, xml);
        }
    }

    private static void send(int port, int msgType, int param, long extParam, String xml) {
        ConfEngine.deliver(() -> Conference.getInstance().multicallback(port, msgType, param, extParam, xml, null));
    }
}
