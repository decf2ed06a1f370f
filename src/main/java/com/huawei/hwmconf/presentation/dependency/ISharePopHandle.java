package com.huawei.hwmconf.presentation.dependency;

import android.content.Context;

import com.huawei.hwmconf.presentation.dependency.share.model.CopyShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.EmailShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.ImChatShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.SmsShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.WeChatShareModel;

/**
 * 第四方对分享弹窗侦听处理
 */
public interface ISharePopHandle {
    /**
     * 分享弹窗侦听处理
     * @param context 上下文
     * @param weChatModel 微信
     * @param smsModel sms
     * @param emailModel 邮件
     * @param copyModel 复制
     * @param imChatShareModel 聊天
     */
    void addSharePop(Context context, WeChatShareModel weChatModel, SmsShareModel smsModel, EmailShareModel emailModel,
            CopyShareModel copyModel, ImChatShareModel imChatShareModel);
}
