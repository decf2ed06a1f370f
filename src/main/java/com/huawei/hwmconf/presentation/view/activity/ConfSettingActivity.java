/*
 * Hosts the in-meeting settings screen: a ConfSetting page component driven by a
 * ConfSettingPresenter, with this activity acting as the presenter's ConfSettingView. The page is
 * looked up in initView, and the presenter is created in setPresenter and registered as the page's
 * listener, so initView has to run first. The presenter pushes state back through the view
 * setters, which forward to the page. It also asks for bottom sheets, routed screens or leaving
 * the screen. When leaving while a conference or call is still active, the in-meeting screen is
 * relaunched.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.view.ComponentUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.presenter.ConfSettingPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.ConfSettingView;
import com.huawei.hwmconf.presentation.view.component.ConfSetting;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;

import java.util.List;

/**
 * 会控菜单界面
 */
@CloudlinkRouter("cloudlink://hwmeeting/conf?action=confsetting")
public class ConfSettingActivity extends InMeetingBaseActivity implements ConfSettingView {

    /**
     * Log tag built from the simple class name and used by the lifecycle log lines.
     */
    private static final String TAG = ConfSettingActivity.class.getSimpleName();

    /**
     * Created in setPresenter and set back to null in destroy, so every null-guarded call on it
     * becomes a no-op after teardown.
     */
    private ConfSettingPresenter mConfSettingPresenter;

    /**
     * Found by id in initView. Most setters skip their work while it is null, but a few
     * dereference it directly.
     */
    private ConfSetting mConfSettingPage;

    @Override
    public void initView() {
        HCLog.i(TAG, " enter initView ");
        // Keeps the display awake while the settings screen is shown, through LayoutUtil.
        LayoutUtil.setKeepScreenOn(this);
        mConfSettingPage = findViewById(R.id.conf_setting_page);
    }

    @Override
    public void setPresenter() {
        // If the page was not found, the presenter still exists but receives no page events.
        mConfSettingPresenter = new ConfSettingPresenter(this);
        if (mConfSettingPage != null) {
            mConfSettingPage.setListener(mConfSettingPresenter);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_setting_layout;
    }

    @Override
    public void initNavigation() {
        // Dereferences the page without a null check, so it relies on initView having found
        // R.id.conf_setting_page. The navigation title comes from the page's component helper.
        NavigationBar navigationBar =
                initNavigationBar(mConfSettingPage.getComponentHelper().getTitle(), null);
        ConfUI.getInstance().getiThmeHandle().setThemeFont(navigationBar.getBackTextView());
        // Makes the page's components visible only after the navigation bar is set up.
        ComponentUtil.setComponentVisibility(this, mConfSettingPage.getComponentHelper(), View.VISIBLE);
    }

    @Override
    public void initData() {
        if (mConfSettingPresenter != null) {
            // The launching intent is handed to the presenter, which reads its settings input from
            // it.
            mConfSettingPresenter.initDataWithIntent(getIntent());
        }
    }

    @Override
    protected void onResume() {
        HCLog.i(TAG, " start onResume  task no: " +  getTaskId());
        super.onResume();
        if (mConfSettingPresenter != null) {
            mConfSettingPresenter.onResume();
        }
        // Runs on every resume, so the text of the route menus is refreshed each time the screen
        // returns to the foreground.
        updateRouterMenuWithText();
    }

    @Override
    public void destroy() {
        HCLog.i(TAG, " start onDestroy  task no: " +  getTaskId());
        if (mConfSettingPresenter != null) {
            // The presenter is told to clean up before the reference is dropped; the order matters
            // because after nulling there is no way to reach it.
            mConfSettingPresenter.onDestroy();
            mConfSettingPresenter = null;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default back action of finishing the activity
        // does not happen here. Whatever the presenter does decides whether the screen closes.
        if (mConfSettingPresenter != null) {
            mConfSettingPresenter.onBackPressed();
        }
    }

    @Override
    public void leaveConfSettingActivity() {
        // finish is called first and the conference or call check comes after, so the settings
        // screen closes whether or not the in-meeting screen is relaunched.
        finish();
        // 仍在会中或通话中时,重新拉起会中界面
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            Intent solveIntent = new Intent(this, InMeetingActivity.class);
            solveIntent.setAction(ConfRouter.ACTION_RETURN_TO_CONF);
            // The NEW_TASK flag lets the in-meeting activity be started even though this activity
            // is already finishing.
            solveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(solveIntent);
        }
    }

    @Override
    public void setEnableWaitingRoomAreaVisibility(int visibility) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setEnableWaitingRoomAreaVisibility(visibility);
        }
    }

    @Override
    public void setAllowChatAreaVisibility(int visibility) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setAllowChatAreaVisibility(visibility);
        }
    }

    @Override
    public void setAllowJoinConfAreaVisibility(int visibility) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setAllowJoinConfAreaVisibility(visibility);
        }
    }

    @Override
    public void goRouteNetworkDetectionActivity(final String routeUrl) {
        // Runs on the UI thread, so the presenter may call this from any thread.
        runOnUiThread(() -> {
            // Stays empty unless a conference is active and meeting info is available. For
            // example, during a call the URL ends with "&confId=".
            String confId = "";
            if (NativeSDK.getConfMgrApi().isInConf()
                    && NativeSDK.getConfStateApi().getMeetingInfo() != null) {
                confId = NativeSDK.getConfStateApi().getMeetingInfo().getConfId();
            }
            // The entrance is sent as the ordinal of the enum value: InMeeting when a conference
            // is active, otherwise InCalling.
            int entrance = (NativeSDK.getConfMgrApi().isInConf() ? NetworkDetectionActivity.Entrance.InMeeting :
                            NetworkDetectionActivity.Entrance.InCalling).ordinal();
            // A "?" is appended directly, so routeUrl is expected to carry no query of its own.
            // For example, routeUrl "R" with conf id "123" gives
            // "R?entrance=<ordinal>&confId=123".
            Router.openUrl(routeUrl + "?entrance=" + entrance + "&confId=" + confId);
        });

    }

    @Override
    public void goRouteCameraDirectionActivity(final String routeUrl) {
        // Opens the route unchanged, with no parameters, on the UI thread.
        runOnUiThread(() -> Router.openUrl(routeUrl));

    }

    @Override
    public void goRouteFeedBackActivity(final String routeUrl) {
        runOnUiThread(() -> Router.openUrl(routeUrl));
    }

    @Override
    public void setSelfRoleChanged() {
        // No null guard: the page must already have been found by the time the presenter reports a
        // role change.
        mConfSettingPage.setSelfRoleChanged();
    }

    private void updateRouterMenuWithText() {
        if (mConfSettingPage != null) {
            mConfSettingPage.updateRouterMenuWithText();
        }
    }

    @Override
    public void showBottomSheet(List<PopWindowItem> itemList, String head,
                                PopupWindowItemCallBack popupWindowItemCallBack) {
        // The sheet is anchored to the page at the bottom with zero offsets. It shows the given
        // head string over a darkened outside area, and each item tap goes to the supplied
        // callback.
        new PopupWindowBuilder(this).setItemList(itemList)
                .setPopupWindowItemCallBack(popupWindowItemCallBack).setmWidth(-1)
                .setmHeight(-1).setHasHeadLayout(true).setHeadStr(head).setHasRootLayout(true)
                .setOutsideDark(true).showAtLocation(mConfSettingPage, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void setConfLocked(boolean isLocked) {
        // Like setSelfRoleChanged, this relies on the page being present.
        mConfSettingPage.setConfLocked(isLocked);
    }

    @Override
    public void setTextMenuRightText(int menuId, String text) {
        // menuId picks which text menu on the page gets the right-hand text. Nothing happens if
        // the page is missing.
        if (mConfSettingPage != null) {
            mConfSettingPage.setTextMenuRightText(menuId, text);
        }
    }

    @Override
    public void setEnableWaitingRoomSwitchChecked(boolean isChecked) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setEnableWaitingRoomSwitchChecked(isChecked);
        }
    }

    @Override
    public void setAllowChatSwitchChecked(boolean isChecked) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setAllowChatSwitchChecked(isChecked);
        }
    }

    @Override
    public void setAllowUnMuteSwitchChecked(boolean isChecked) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setAllowUnMuteSwitchChecked(isChecked);
        }
    }

    @Override
    public void setShareLockedSwitchChecked(boolean isChecked) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setShareLockedSwitchChecked(isChecked);
        }
    }

    @Override
    public void setAllowRenameSwitchChecked(boolean isChecked) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setAllowRenameSwitchChecked(isChecked);
        }
    }

    @Override
    public void setClientRecMode() {
        if (mConfSettingPage != null) {
            mConfSettingPage.setClientRecMode();
        }
    }

    @Override
    public void setAllowOpenCameraSwitchChecked(boolean isChecked) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setAllowOpenCameraSwitchChecked(isChecked);
        }
    }
}
