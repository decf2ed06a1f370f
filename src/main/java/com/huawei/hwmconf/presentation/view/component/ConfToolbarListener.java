/*
 * Callback contract that the conference toolbar and its menus call into. It has one method per
 * button click, some of which carry the state the click toggles or the text to copy. It also has a
 * query and notices about the more-menu popup and the visibility of the toolbar and detail bar.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

public interface ConfToolbarListener {
    // 点击静音
    void onClickMic();

    // 点击扬声器
    void onClickSpeaker();

    // 点击举手
    void onClickHands();

    // 点击聊天
    void onClickChat();

    // 点击参会人员
    void onClickParticipant();

    // 点击邀请
    void onClickInvite();

    // 点击摄像头
    void onClickCamera();

    // 点击前后摄像头切换
    void onClickSwitchCamera();

    void onClickTransVideo();

    // 点击共享
    void onClickShare();

    // 点击二维码共享
    void onClickQrShare();

    // 点击复制
    void onClickCopy(String copyInfo);

    // 点击会议信息
    void onClickConfDetail();

    // 点击离开会议
    void onClickLeave();

    // 点击结束会议
    void onClickExit();

    // 分享入会链接
    void onClickShareConfLink();

    // 点击显示隐藏主席密码
    void onClickShowOrHideChairmanPwd(boolean isShowChairmanPwd);

    // 点击显示隐藏来宾密码
    void onClickShowOrHideGuestPwd(boolean isShowGuestPwd);

    void onClickQos();

    /**
     * This is a query rather than an event: the implementer reports whether its more-menu popup is
     * currently shown.
     */
    boolean isMorePopupWindowShow();

    // 工具栏显示状态变化
    void onToolbarVisibilityChanged(boolean isShow);

    // 信息栏显示状态变化
    void onDetailBarVisibilityChanged(boolean isShow);

    // 展示更多菜单
    void showMoreMenu(View anchor);

    // 观众端上麦
    void onClickAudienceJoin();

    void onClickBubbleTips();

    void onClickInviteBubbleTips();
}
