/*
 * Turns login-side configuration notifications into app state. A raw JSON config string is parsed
 * and its "configuration" member is handed to UsgConfigImpl, which runs asynchronously. Corporate
 * config changes post several sticky EventBus states and, when a business notification handler is
 * registered, call it too. Sticky posting means a subscriber that registers later still receives
 * the latest value of each state.
 */
package com.huawei.cloudlink.bridge;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.AiMinutesState;
import com.huawei.hwmbiz.eventbus.ConfigChangeState;
import com.huawei.hwmbiz.eventbus.HasNewInvitee;
import com.huawei.hwmbiz.eventbus.RecordPermissionState;
import com.huawei.hwmbiz.eventbus.SmsPermissionState;
import com.huawei.hwmbiz.login.model.config.Configuration;
import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.simple.PrivateLoginNotifyCallback;
import com.huawei.hwmsdk.model.param.CorpConfigParam;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigChangeNotifier extends PrivateLoginNotifyCallback {

    private static final String logTag = ConfigChangeNotifier.class.getSimpleName();

    /**
     * Needed only to obtain the UsgConfigImpl instance in onConfigInfoChanged.
     */
    private Application app;

    public ConfigChangeNotifier(Application app) {
        this.app = app;
    }

    @Override
    public void onConfigInfoChanged(String config) {
        HCLog.i(logTag, " onConfigInfoChanged config: " + config);
        // TextUtils.isEmpty covers both null and "", so neither reaches the JSON parser.
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                // optString does not throw when the key is missing, so in this block only the
                // JSONObject constructor can raise JSONException.
                String configStr = jsonObject.optString("configuration");
                Configuration configuration = GsonUtil.fromJson(configStr, Configuration.class);
                // The result arrives later through the subscription. Success posts
                // ConfigChangeState, and an error is only logged.
                UsgConfigImpl.getInstance(app).dealWithUsgConfig(configuration)
                    .subscribe( val -> handleUsgConfigResult(val), error -> handleUsgConfigError(error));
            } catch (JSONException jsonException) {
                HCLog.e("SDK", " error: " + jsonException.toString());
            }
        }
    }

    @Override
    public void onCorpConfigInfoChanged(CorpConfigParam param) {
        // A null parameter is logged and nothing is posted or forwarded.
        if (param == null) {
            HCLog.e(logTag, " onCorpConfigInfoChanged var1 is null.");
            return;
        }
        HCLog.i(logTag, " onCorpConfigInfoChanged getHasRecordPerm: " + param.getHasRecordPerm());
        // Posted before the handler check, so subscribers get the record state whether or not a
        // business handler exists.
        EventBus.getDefault().postSticky(new RecordPermissionState(param.getHasRecordPerm()));
        // The handler is optional. The sticky events below are posted either way.
        if (HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() != null) {
            HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onRecordPermissionChanged(param.getHasRecordPerm());
            HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onBookConfSmsPermissionChanged(param.getIsSMSEnable());
        }
        HCLog.i(logTag, " onCorpConfigInfoChanged getM_isSendSMS: " + param.getIsSMSEnable());
        // Uses the same flag value that was given to onBookConfSmsPermissionChanged above.
        EventBus.getDefault().postSticky(new SmsPermissionState(param.getIsSMSEnable()));
        HCLog.i(logTag, " onCorpConfigInfoChanged " + param.getEnableAiConfRecord());
        EventBus.getDefault().postSticky(new AiMinutesState(param.getEnableAiConfRecord()));
        HCLog.i(logTag, " onCorpConfigInfoChanged pstnNumber: " + StringUtil.formatString(param.getPstnNumber()));
    }

    @Override
    public void onJoinCorpAuditing() {
        HCLog.i(logTag,"onJoinCorpAuditing");
        // Sticky, so a screen opened after the audit notice still sees that a new invitee is
        // pending.
        EventBus.getDefault().postSticky(new HasNewInvitee(true));
    }

    /**
     * Runs for each value dealWithUsgConfig emits. It posts a sticky ConfigChangeState whatever
     * that Boolean is.
     */
    private static void handleUsgConfigResult(Boolean result) throws Exception {
        EventBus.getDefault().postSticky(new ConfigChangeState());
        HCLog.i(logTag, "dealWithUsgConfig success and notify config change");
    }

    private static void handleUsgConfigError(Throwable throwable) throws Exception {
        HCLog.e(logTag,"onConfigChange error=" + throwable.toString());
    }
}
