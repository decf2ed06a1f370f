/*
 * Runs the two network requests behind the add-meeting screen: fetching video meeting providers
 * and posting a new meeting. A success result reaches the view only while the view is still
 * attached, and errors are shown only as toasts.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate.add;

import com.lzy.okgo.model.HttpParams;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.BaseResult;
import com.zalrelio.rd.taoyuan.net.callback.MyCallBack;
import com.zalrelio.rd.taoyuan.utils.TimeUtils;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.util.List;

public class NegotiateAddPresenter extends BasePresenter<NegotiateAddConract.INegotiateAddView> implements NegotiateAddConract.INegotiateAddPresenter {
    public NegotiateAddPresenter(NegotiateAddConract.INegotiateAddView iNegotiateView) {
        super(iNegotiateView);
    }

    @Override
    public void addNegotiate(long startTime, long endTime, String userIds, String activity_name, String content, String xyControlPwd, String xyPassword, String mMemberIDs, String meetingType, int isPublic) {
        // Builds the form for API.ADD_ACTIVITY from the arguments, the current studio id and fixed
        // flags. The fifth argument, content, is sent as inviteStudio.
        HttpParams params = new HttpParams();

        // The studio id comes from the application-wide studio info, not from the arguments.
        params.put("studioId", MyApplication.getStudioInfo().getId());
        // Millis are turned back into strings with TimeUtils.millis2String's default pattern, not
        // the pattern the screen displays.
        params.put("startTime", TimeUtils.millis2String(startTime));//会议开始时间
        params.put("endTime", TimeUtils.millis2String(endTime));//会议结束时间
        params.put("userIds", userIds);//参与成员
        params.put("title", activity_name);//视频会议主题
        params.put("inviteStudio", content);//工作室参会成员
        params.put("presidePassword", xyControlPwd);//主持人密码
        params.put("password", xyPassword);//成员密码
        params.put("isAccount", meetingType);//服务商type
        params.put("isPublic", isPublic);//是否公开
        // These values are fixed for every meeting created here.
        params.put("type", "0");
        params.put("isSend", "0");

        params.put("isVideoRecord", "1");
        params.put("isLive", "1");
        HttpUtil.post(API.ADD_ACTIVITY, params).execute(new MyCallBack<BaseResult>() {
            @Override
            public void success(BaseResult body) {
                // The toast comes before the view check, so the message still shows after the
                // screen has closed.
                ToastUtils.showToast("成功");
                // Like the provider callback, this one skips the view when it is already gone.
                if (getView() == null) return;
                getView().addNegotiateSuccess();
            }

            @Override
            public void error(String msg) {
                // On error the view is not notified, so the screen stays open with its input.
                ToastUtils.showToast(msg);
            }
        });

    }

    @Override
    public void getVideoMeetProvider() {
        // The request carries no parameters.
        HttpParams params = new HttpParams();

        HttpUtil.post(API.GET_VIDEO_MEET_PROVIDER, params).execute(new MyCallBack<BaseResult<List<NegotiateInfo>>>() {
            @Override
            public void success(BaseResult<List<NegotiateInfo>> body) {

                List<NegotiateInfo> data = body.getData();
                // Returns early once the view is detached, so a late response never reaches a
                // destroyed activity.
                if (getView() == null) return;
                getView().onNegotiateInfo(data);

            }

            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
            }
        });

    }

}
