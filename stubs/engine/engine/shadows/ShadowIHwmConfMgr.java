// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.IHwmConfMgr; every call goes to ConfEngine.
package engine.shadows;

import com.huawei.hwmsdk.model.param.AcceptConfParam;
import com.huawei.hwmsdk.model.param.AnonymousJoinConfParam;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.BookCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelConfParam;
import com.huawei.hwmsdk.model.param.CancelCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelSubCycleConfParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.param.ModifyConfParam;
import com.huawei.hwmsdk.model.param.ModifyCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifySubCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifyVmrParam;
import com.huawei.hwmsdk.model.result.SupportCapability;

import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.IHwmConfMgr", isInAndroidSdk = false)
public class ShadowIHwmConfMgr {
    @Implementation
    protected void setConfMgrResultCallback(long ptr) {
        ConfEngine.callVoid("IHwmConfMgr", "setConfMgrResultCallback", ptr);
    }

    @Implementation
    protected void setConfMgrNotifyCallback(long ptr) {
        ConfEngine.callVoid("IHwmConfMgr", "setConfMgrNotifyCallback", ptr);
    }

    @Implementation
    protected boolean isInConf() {
        return ConfEngine.callBoolean("IHwmConfMgr", "isInConf");
    }

    @Implementation
    protected int joinConfById(JoinConfByIdParam param) {
        return ConfEngine.callInt("IHwmConfMgr", "joinConfById", param);
    }

    @Implementation
    protected int joinConfAnonymouslyById(AnonymousJoinConfParam param) {
        return ConfEngine.callInt("IHwmConfMgr", "joinConfAnonymouslyById", param);
    }

    @Implementation
    protected int bookConf(BookConfParam param) {
        return ConfEngine.callInt("IHwmConfMgr", "bookConf", param);
    }

    @Implementation
    protected int modifyConf(ModifyConfParam param) {
        return ConfEngine.callInt("IHwmConfMgr", "modifyConf", param);
    }

    @Implementation
    protected int cancelConf(CancelConfParam param) {
        return ConfEngine.callInt("IHwmConfMgr", "cancelConf", param);
    }

    @Implementation
    protected int bookCycleConf(BookCycleConfParam param) {
        return ConfEngine.callInt("IHwmConfMgr", "bookCycleConf", param);
    }

    @Implementation
    protected int acceptConf(AcceptConfParam param) {
        return ConfEngine.callInt("IHwmConfMgr", "acceptConf", param);
    }

    @Implementation
    protected int rejectConf(int confId) {
        return ConfEngine.callInt("IHwmConfMgr", "rejectConf", confId);
    }

    @Implementation
    protected int modifyCycleConf(ModifyCycleConfParam param) {
        return ConfEngine.callInt("IHwmConfMgr", "modifyCycleConf", param);
    }

    @Implementation
    protected int modifySubCycleConf(ModifySubCycleConfParam param) {
        return ConfEngine.callInt("IHwmConfMgr", "modifySubCycleConf", param);
    }

    @Implementation
    protected int cancelCycleConf(CancelCycleConfParam param) {
        return ConfEngine.callInt("IHwmConfMgr", "cancelCycleConf", param);
    }

    @Implementation
    protected int cancelSubCycleConf(CancelSubCycleConfParam param) {
        return ConfEngine.callInt("IHwmConfMgr", "cancelSubCycleConf", param);
    }

    @Implementation
    protected int createConf(CreateConfParam param) {
        return ConfEngine.callInt("IHwmConfMgr", "createConf", param);
    }

    @Implementation
    protected String getConfListInfo() {
        return ConfEngine.callString("IHwmConfMgr", "getConfListInfo");
    }

    @Implementation
    protected int queryVmrInfo() {
        return ConfEngine.callInt("IHwmConfMgr", "queryVmrInfo");
    }

    @Implementation
    protected int setClientCapability(SupportCapability info) {
        return ConfEngine.callInt("IHwmConfMgr", "setClientCapability", info);
    }

    @Implementation
    protected int modifyVmrInfo(ModifyVmrParam param) {
        return ConfEngine.callInt("IHwmConfMgr", "modifyVmrInfo", param);
    }

    @Implementation
    protected int queryConfInfo(String confUri) {
        return ConfEngine.callInt("IHwmConfMgr", "queryConfInfo", confUri);
    }

    @Implementation
    protected void clearConfCache() {
        ConfEngine.callVoid("IHwmConfMgr", "clearConfCache");
    }
}
