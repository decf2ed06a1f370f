package com.huawei.hwmconf.presentation.dependency.share.model;

import android.content.Context;

import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.mapp.hcmobileframework.eventbus.SnoRequestEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享到即时消息: 请求宿主应用以会议邀请内容创建聊天
 */
public class ImChatShareModel implements IShareModel {
    private static final String TAG = ImChatShareModel.class.getSimpleName();

    private String content;

    @Override
    public int getPopupWinItemId() {
        return R.id.hwmconf_common_imchat_invite;
    }

    @Override
    public int getPopupWinIconRes() {
        return R.drawable.hwmconf_comui_share_to_imchat;
    }

    @Override
    public int getPopupWinItemNameRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_share_cloudlink_invite_imchat;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void handleShareAction(Context context) {
        try {
            JSONObject param = new JSONObject().put("content", content);
            EventBus.getDefault().post(new SnoRequestEvent("createChatFromConf", Sno.buildSno(), param));
        } catch (JSONException e) {
            HCLog.e(TAG, "[handleShareAction]: " + e.toString());
        }
    }
}
