/*
 * Runs the in-meeting chat screen. A ChatFragment shows the messages, a ChatInputProvider lays a
 * text input over the chat layout, and a ConfMsgPresenter loads data from the intent and handles
 * back presses and the mute-message button. restoreView either finishes the screen when no
 * conference is running or creates or recovers the fragment; initView adds that fragment only if
 * it has already been assigned by then. The device orientation decides the layout background and
 * the fullscreen flag, both on resume and on configuration changes. On API level 26 the screen
 * orientation is left unspecified instead of following the sensor.
 */
package com.huawei.hwmchat.view.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmchat.presenter.ConfMsgPresenter;
import com.huawei.hwmchat.util.ActivityOrientationUtil;
import com.huawei.hwmchat.view.ConfMsgView;
import com.huawei.hwmchat.view.fragment.ChatFragment;
import com.huawei.hwmchat.view.widget.ChatInputAndSendView;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupLayout;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ChatInputProvider;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;

import java.util.List;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=confmsg")
public class ConfMsgActivity extends InMeetingBaseActivity implements ConfMsgView, ChatFragment.ChatFragmentClickListener,
        ChatInputAndSendView.ChatInputAndSendViewListener {
    private static final String TAG = ConfMsgActivity.class.getSimpleName();

    /**
     * Created in setPresenter and set back to null in destroy, which is why every use first checks
     * it for null.
     */
    private ConfMsgPresenter mConfMsgPresenter;
    /**
     * Stays null until restoreFragments runs.
     */
    private ChatFragment mChatFragment;

    /**
     * Cached between calls to showPopWindow. Both the dismiss listener and hidePopWindow reset it
     * to null, so the next call builds a new layout from the new item list.
     */
    private PopupLayout mSettingPopupLayout;

    private ChatInputProvider mProvider;

    private FrameLayout mChatLayout;

    @Override
    protected void callOnCreate() {
        // Applies only when the running API level is exactly 26 (O); on every other version this
        // method does nothing.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            ActivityOrientationUtil.resetOrientationByReflect(this);
        }
    }

    @Override
    protected void setTabletScreenOrientation() {
        // On API 26, tablets get an unspecified orientation and phones are left unchanged. Every
        // other version uses the base class behaviour.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            if (LayoutUtil.isTablet(getApplication())) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        } else {
            super.setTabletScreenOrientation();
        }
    }

    @Override
    protected int getScreenOrientation() {
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } else {
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        }
    }

    @Override
    public void initParamsFromIntent(Bundle bundle) {
    }

    @Override
    public int bindLayout() {
        // The keyboard stays hidden when the screen opens, and the window pans instead of resizing
        // when the keyboard does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.hwmconf_activity_confmsg_layout;
    }

    @Override
    public void initView() {
        LayoutUtil.setKeepScreenOn(this);
        mChatLayout = findViewById(R.id.hwmconf_chat_layout);
        // The isAdded check keeps the fragment from being added twice. This matters when it was
        // recovered from saved state and is already attached.
        if (mChatFragment != null && !mChatFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, mChatFragment).commit();
        }
        mProvider = new ChatInputProvider(this, mChatLayout);
        mProvider.setChatInputAndSendViewListener(this);
        // Keeps the keyboard up after a message is sent, so the user can type the next one.
        mProvider.setHideSoftBoardOnSend(false);
    }

    @Override
    public void onBackPressed() {
        // The presenter and the fragment are both told about the back press. super.onBackPressed
        // is not called, so the activity is not finished here.
        if (mConfMsgPresenter != null) {
            mConfMsgPresenter.onBackPressed();
        }
        if (null != mChatFragment) {
            mChatFragment.hideChatFragment();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An undefined orientation matches neither branch and leaves the background and window
        // flags as they are.
        int value = getResources().getConfiguration().orientation;
        if (value == Configuration.ORIENTATION_LANDSCAPE) {
            mChatLayout.setBackgroundColor(getResources().getColor(R.color.hwmconf_transparent));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (value == Configuration.ORIENTATION_PORTRAIT) {
            mChatLayout.setBackgroundColor(getResources().getColor(R.color.hwmconf_white));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void restoreView(Bundle savedInstanceState) {
        HCLog.i(TAG, " restoreView ");
        // If the native conference manager reports that no conference is running, the screen
        // closes instead of rebuilding its fragments.
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.i(TAG, " restoreView not is not in conf finish ");
            finishUi();
            return;
        }
        restoreFragments(savedInstanceState);
    }

    private void restoreFragments(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // Recovers the fragment instance stored under the key "ChatFragment". If nothing was
            // stored, a fresh one is created below.
            mChatFragment = (ChatFragment) fragmentManager.getFragment(savedInstanceState, "ChatFragment");
        }

        if (mChatFragment == null) {
            HCLog.i(TAG, " restoreFragments mChatFragment is null ");
            mChatFragment = ChatFragment.newInstance();
        }

        // Runs for both a restored and a new fragment, so the fragment's clicks always reach this
        // activity.
        mChatFragment.setChatFragmentClickListener(this);
    }

    @Override
    public void initNavigation() {

    }

    @Override
    public void initData() {
        if (mConfMsgPresenter != null) {
            mConfMsgPresenter.initDataWithIntent(getIntent());
        }
    }

    @Override
    public void setPresenter() {
        mConfMsgPresenter = new ConfMsgPresenter(this);
    }

    @Override
    protected void onSureClicked() {
        if (mConfMsgPresenter != null) {
            mConfMsgPresenter.onMuteMessageBtnClicked();
        }
    }

    @Override
    public void finishUi() {
        if (null != mChatFragment) {
            mChatFragment.hideSoftBoard();
        }
        super.finish();
        // Called after finish so that the close animation replaces the default exit transition.
        overridePendingTransition(R.anim.hwmconf_close_enter_anim, R.anim.hwmconf_exit_alpha);
    }

    @Override
    public void showPopWindow(List<PopWindowItem> itemList, String headStr, PopupDialogItemCallBack popupDialogItemCallBack) {
        if (isFinishing()) {
            return;
        }
        // Reuses an existing layout. Its item list and title are still updated below through
        // setItemList and setTitleText.
        if (null == mSettingPopupLayout) {
            mSettingPopupLayout = new PopupLayout(Utils.getResContext(), R.style.hwmconf_popupLayout_dialog, itemList);
        }
        // The orientation is read before the work is posted to the UI thread, and that captured
        // value is the one used inside the lambda.
        final int rotation = this.getResources().getConfiguration().orientation;
        this.runOnUiThread(() -> {
            // For an undefined orientation nothing is shown, but the layout created above stays
            // cached.
            if (rotation == Configuration.ORIENTATION_PORTRAIT || rotation == Configuration.ORIENTATION_LANDSCAPE) {
                HCLog.i(TAG, "showPopWindow rotation : " + rotation);
                boolean isPortrait = (rotation == Configuration.ORIENTATION_PORTRAIT);
                mSettingPopupLayout.setPopupDialogItemCallBack(popupDialogItemCallBack)
                        .setDismissListener(() -> mSettingPopupLayout = null)
                        .setShowMask(true).setBackgroundRes(R.color.hwmconf_white).setmWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setItemList(itemList).setTitleText(headStr)
                        .setFootText(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_cancel_text))
                        .setHasHeadLayout(false).setHasTitleLayout(true).setHasFootLayout(true).setHasBottomLayout(false);
                // Portrait shows a full-height sheet from the bottom with touch events off.
                // Landscape shows a panel from the right with touch events on.
                mSettingPopupLayout.setmHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                mSettingPopupLayout.setEnableTouchEvent(!isPortrait);
                mSettingPopupLayout.show(isPortrait ? Gravity.BOTTOM : Gravity.RIGHT);
            }
        });
    }

    @Override
    public void showToast(String s, int duration, int gravity) {
        // Uses the application context, so the toast does not depend on this activity still
        // existing.
        ToastBuilder.getInstance().setmContextReference(Utils.getApp()).setmText(s).setmDuration(duration)
                .setmGravity(gravity).showToast();
    }

    @Override
    public void hidePopWindow() {
        if (mSettingPopupLayout != null) {
            mSettingPopupLayout.dismiss();
            mSettingPopupLayout = null;
        }

        // Also closes the input overlay if it is open, so one call clears every floating element
        // on the screen.
        if (mProvider != null && mProvider.isShowing()) {
            mProvider.dismiss();
        }
    }

    @Override
    public void hideSoftBoard() {
        if (mChatFragment != null) {
            mChatFragment.hideSoftBoard();
        }
    }

    @Override
    public void destroy() {
        HCLog.i(TAG, " start onDestroy  task no: " + getTaskId());
        // 清除保持常亮状态
        LayoutUtil.releaseScreenOn(this);
        // The presenter is released once and then set to null, so later callbacks skip it.
        if (mConfMsgPresenter != null) {
            mConfMsgPresenter.onDestroy();
            mConfMsgPresenter = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape shows the chat over a transparent background in fullscreen and hides the
        // keyboard. Portrait goes back to a white background and a normal window.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mChatLayout.setBackgroundColor(getResources().getColor(R.color.hwmconf_transparent));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            hideSoftInput();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mChatLayout.setBackgroundColor(getResources().getColor(R.color.hwmconf_white));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Runs on every configuration change whatever the orientation, closing the settings popup
        // and the input overlay.
        hidePopWindow();
    }

    @Override
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onSettingImageClicked() {
        // The settings image goes to the same mute-message handler as the sure button.
        onSureClicked();
    }

    @Override
    public void onClickEdit(String textStr) {
        if (mProvider != null) {
            // Opens the input overlay pre-filled with textStr.
            mProvider.start(textStr);
        }
    }

    @Override
    public void onNavigationColorChange(int statusResId) {
        // statusResId is a color resource id, resolved here before it is applied to the status
        // bar.
        this.getWindow().setStatusBarColor(getResources().getColor(statusResId));
    }

    @Override
    public void onInputSendViewHide(String textStr) {
        if (mChatFragment != null) {
            // Passes any text left in the overlay back to the fragment when the overlay closes.
            mChatFragment.onInputSendViewHide(textStr);
        }
    }

    @Override
    public void setSureTextBgImg(int sureTextImgRes) {
        if (mChatFragment != null) {
            // Ignored if the fragment has not been created yet.
            mChatFragment.setSureBgImg(sureTextImgRes);
        }
    }
}
