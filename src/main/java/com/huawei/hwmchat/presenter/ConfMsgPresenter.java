/*
 * Drives the chat-permission controls on the in-meeting chat screen. While it is alive it listens
 * for conference-state changes: a role change toggles the settings button and the popup, and a
 * change to the forbidden-chat state shows a toast to hosts and co-hosts. A click on the button
 * builds allow and disallow items from the current forbidden state, hides the keyboard and posts
 * the popup 200 ms later. A pick in the popup comes back through muteMessage to the private SDK.
 * The constructor registers the listener and turns off unread counting, and onDestroy undoes both,
 * so the two must stay paired.
 */
package com.huawei.hwmchat.presenter;

import android.content.Intent;

import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.view.ConfMsgView;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.AllowChatMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.NotAllowChatMenu;
import com.huawei.hwmconf.presentation.presenter.InMeetingBasePresenter;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;

import java.util.ArrayList;
import java.util.List;

public class ConfMsgPresenter extends InMeetingBasePresenter {
    private static final String TAG = ConfMsgPresenter.class.getSimpleName();

    /**
     * Package-visible so the delayed popup task can reach the view.
     */
    ConfMsgView mConfMsgView;

    public ConfMsgPresenter(ConfMsgView confMsgView) {
        super(confMsgView);
        HCLog.i(TAG, " ConfMsgPresenter " + this);
        this.mConfMsgView = confMsgView;
        // The callback field is already set here because field initializers run before the
        // constructor body, even though the field is declared below.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        ImChatManager.getInstance().setUnReadCountEnabled(false);
    }

    /**
     * Registered in the constructor and removed in onDestroy. Each event is forwarded to a handler
     * below.
     */
    private ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfRoleChanged(ConfRole selfConfRole) {
            handleSelfRoleChanged(selfConfRole);
        }

        @Override
        public void onConfIsForbiddenChatChanged(boolean isForbiddenChat) {
            handleMessageMuteStatusChanged(isForbiddenChat);
        }
    };

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reverses the constructor's registration and its unread-count change.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        ImChatManager.getInstance().setUnReadCountEnabled(true);
    }

    public void initDataWithIntent(Intent intent) {
        // Applies the role held at start. The callback covers changes after that.
        handleSelfRoleChanged(NativeSDK.getConfStateApi().getSelfRole());
    }

    public void onBackPressed() {
        if (mConfMsgView != null) {
            mConfMsgView.finishUi();
        }
    }

    public void onMuteMessageBtnClicked() {
        if (mConfMsgView == null) {
            return;
        }

        List<PopWindowItem> itemList = new ArrayList<>();
        List<IConfMenu> confMenus = buildChatMenuItems();
        // The two fixed menus always yield two items here. An empty list would still open the
        // popup, with no items.
        if (confMenus != null && confMenus.size() > 0) {
            for (IConfMenu confMenu : confMenus) {
                itemList.add(buildPopWindowItem(confMenu));
            }
        }

        // The keyboard hide is requested before the popup is posted, so the popup appears 200 ms
        // later.
        this.mConfMsgView.hideSoftBoard();
        showAllowChatSettingPopWindows(itemList);
    }

    private void showAllowChatSettingPopWindows(List<PopWindowItem> itemList) {
        ConfMsgHandler.getInstance().postDelayed(new ConfMsgPresenter$2(this, itemList), 200);
    }

    /**
     * Example: when chat is forbidden, the allow item is gray and unchecked and the disallow item
     * is blue and checked. When chat is allowed, the colors and checks swap. An unsupported menu
     * gets a warning and no type, and the click handler treats that as a mute request.
     */
    private static PopWindowItem buildPopWindowItem(IConfMenu confMenu) {
        PopWindowItem popWindowItem = new PopWindowItem(Utils.getApp(),
            Utils.getResContext().getString(confMenu.getTextRes()));
        popWindowItem.setId(confMenu.getId());
        popWindowItem.setItemImageRes(confMenu.getImage());
        popWindowItem.setItemCheckedName(Utils.getResContext().getString(confMenu.getCheckedText()));
        popWindowItem.setItemUnCheckedName(Utils.getResContext().getString(confMenu.getUnCheckedText()));
        popWindowItem.setHasItemIcon(false);
        popWindowItem.setHasRightMark(true);
        popWindowItem.setItemLayoutRes(R.drawable.hwmconf_popupdialog_item_bg);

        // Read again for each item, so both items reflect the state at build time.
        boolean isMessageMute = NativeSDK.getConfStateApi().getConfIsForbiddenChat();
        if (confMenu instanceof AllowChatMenu) {
            popWindowItem.setPopWindowItemType("ALLOW_CHAT");
            popWindowItem.setTextColor(isMessageMute ? R.color.hwmconf_color_gray_333333 : R.color.hwmconf_color_blue);
            popWindowItem.setChecked(!isMessageMute);
        } else if (confMenu instanceof NotAllowChatMenu) {
            popWindowItem.setPopWindowItemType("NOT_ALLOW_CHAT");
            popWindowItem.setTextColor(isMessageMute ? R.color.hwmconf_color_blue : R.color.hwmconf_color_gray_333333);
            popWindowItem.setChecked(isMessageMute);
        } else {
            HCLog.w(TAG, " buildPopWindowItem un support type ");
        }
        return popWindowItem;
    }

    /**
     * This order sets the popup order: allow first, then disallow.
     */
    private List<IConfMenu> buildChatMenuItems() {
        List<IConfMenu> confMenus = new ArrayList<>();
        confMenus.add(new AllowChatMenu());
        confMenus.add(new NotAllowChatMenu());
        return confMenus;
    }

    /**
     * Package-visible because the popup click handler calls it. The SDK result is only logged, and
     * any toast comes from the forbidden-chat notification path.
     */
    final void muteMessage(boolean isMute) {
        PrivateNativeSDK.getPrivateConfCtrlApi().muteChat(isMute, new SdkCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
                HCLog.i(TAG, " muteMessage onSuccess b: " + b);
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.i(TAG, " muteMessage onFailed retCode: " + sdkerr);
            }
        });
    }

    private void handleMessageMuteStatusChanged(boolean isMsgMuted) {
        HCLog.i(TAG, " handleMessageMuteStatusChanged: " + isMsgMuted);
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();

        // Only hosts and co-hosts get the toast. Other roles only produce the log line.
        boolean isSelfHostOrCohost = selfConfRole == ConfRole.ROLE_COHOST || selfConfRole == ConfRole.ROLE_HOST;

        if (isSelfHostOrCohost && mConfMsgView != null) {
            String text;
            if (isMsgMuted) {
                text = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_chat_is_mute);
            } else {
                text = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_chat_is_unmute);
            }
            mConfMsgView.showToast(text, 2000, 17);
        }

    }

    /**
     * Non-hosts lose the settings button background, and any open settings popup is closed. Hosts
     * and co-hosts get the selector drawable. A null view is logged as an error and nothing
     * changes.
     */
    private void handleSelfRoleChanged(ConfRole selfConfRole) {
        if (mConfMsgView == null) {
            HCLog.e(TAG, " handleSelfRoleChanged mConfMsgView is null ");
            return;
        }

        if (selfConfRole != ConfRole.ROLE_COHOST && selfConfRole != ConfRole.ROLE_HOST) {
            mConfMsgView.setSureTextBgImg(0);
            mConfMsgView.hidePopWindow();
        } else {
            mConfMsgView.setSureTextBgImg(R.drawable.hwmconf_chat_setting_selector);
        }
    }
}
