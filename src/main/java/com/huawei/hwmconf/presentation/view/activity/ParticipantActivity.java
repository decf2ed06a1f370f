/*
 * Shows the in-meeting participant screen: a guest list fragment filtered by a search box, a strip
 * naming up to two current speakers, bottom tips and a navigation menu with share, add-attendee
 * and custom items. The activity is the passive view for ParticipantPresenter, which it creates in
 * setPresenter, forwards lifecycle events and back presses to, and drops in destroy. The presenter
 * calls back through the ParticipantView methods, and most of them post their work with
 * runOnUiThread, so they can be called from other threads. Menu clicks go to
 * ParticipantActivityMenuListener, which reads the presenter field directly.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationMenu;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.presenter.ParticipantPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.KeyboardUtil;
import com.huawei.hwmconf.presentation.view.ParticipantView;
import com.huawei.hwmconf.presentation.view.component.BottomTips;
import com.huawei.hwmconf.presentation.view.component.SearchLayout;
import com.huawei.hwmconf.presentation.view.fragment.GuestFragment;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.List;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=confparticipant")
public class ParticipantActivity extends InMeetingBaseActivity
                                implements ParticipantView {
    /**
     * Static, so it holds whichever of initData (true) or destroy (false) ran last across all
     * instances.
     */
    public static boolean isInParticipantActivity = false;

    static final String TAG = ParticipantActivity.class.getSimpleName();

    /**
     * Menu ids used both to toggle item visibility and, in
     * ParticipantActivityMenuListener.handleClick, to route clicks; any other id counts as a
     * custom menu item.
     */
    static final int MENU_SHARE_ID = R.id.hwmconf_participant_download_link_share;
    static final int MENU_ADD_ID = R.id.hwmconf_participant_participants_add;

    private SearchLayout mSearchLayout;
    private LinearLayout mSpeakerArea;
    private View mNoSpeakerArea;
    private LinearLayout mHasSpeakerArea;
    private LinearLayout mSpeakerOneArea;
    private TextView mSpeakerOneName;
    private LinearLayout mSpeakerTwoArea;
    private TextView mSpeakerTwoName;
    private RelativeLayout mParticipantPage;
    private BottomTips mBottomTips;

    /**
     * Package-private so the menu listener can reach it. It is null before setPresenter and after
     * destroy, which is why every use checks it first.
     */
    ParticipantPresenter mParticipantPresenter;

    private NavigationMenu.MenuClickListener menuClickListener = new ParticipantActivityMenuListener(this);

    @Override
    public void initView() {
        HCLog.i(TAG, " enter initView ");
        // Holds the screen on while the page is open; destroy releases it.
        LayoutUtil.setKeepScreenOn(this);
        mParticipantPage = findViewById(R.id.participant_page);
        mSearchLayout = findViewById(R.id.conf_participant_search_layout);
        mSpeakerArea = findViewById(R.id.conf_participant_spokesman);
        mNoSpeakerArea = findViewById(R.id.conf_participant_no_spokesman);
        mHasSpeakerArea = findViewById(R.id.conf_participant_has_spokesman);
        mSpeakerOneArea = findViewById(R.id.spokesman_one);
        mSpeakerOneName = findViewById(R.id.spokesman_one_name);
        mSpeakerTwoArea = findViewById(R.id.spokesman_two);
        mSpeakerTwoName = findViewById(R.id.spokesman_two_name);
        // Starts in the no-speaker state until updateParticipantSpeaker gets a non-empty list.
        mNoSpeakerArea.setVisibility(View.VISIBLE);
        mHasSpeakerArea.setVisibility(View.GONE);
        mBottomTips = findViewById(R.id.bottom_tips);

        // A fragment restored into the container is reused when present, so the add runs only for
        // a fresh instance.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.participant_container);
        // The text watcher below captures this instance, so searches always reach the fragment
        // that is actually in the container.
        GuestFragment mGuestFragment =
                restored instanceof GuestFragment ? (GuestFragment) restored : GuestFragment.newInstance(false);
        if (!mGuestFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.participant_container, mGuestFragment)
                    .commit();
        }

        mSearchLayout.setEmptyView(findViewById(R.id.conf_empty_view));
        mSearchLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change, including clearing the box, passes the whole current text rather
                // than only the edited span.
                mGuestFragment.searchParticipant(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Keeps the soft keyboard hidden when the page opens, even though the search box is on
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected int getScreenOrientation() {
        // Lets the page follow the device sensor into any orientation.
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    }

    @Override
    public void setPresenter() {
        mParticipantPresenter = new ParticipantPresenter(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_participant_layout;
    }

    @Override
    public void initNavigation() {
        NavigationBar nb  = initNavigationBar(
                Utils.getResContext().getString(
                        com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_participant_str), null);
        View navigationView = nb.getmNavigationView();
        // The navigation view may be absent, so the 4dp left and right padding is applied only
        // when it exists, keeping its top and bottom padding.
        if (navigationView != null) {
            navigationView.setPadding(DensityUtil.dp2px(4.0F), navigationView.getPaddingTop(),
                    DensityUtil.dp2px(4.0F), navigationView.getPaddingBottom());
        }
        ConfUI.getInstance().getiThmeHandle().setThemeFont(nb.getBackTextView());
        // Menu entries come from the configured participant menu strategy, and all their clicks
        // reach menuClickListener.
        setMenuList(ConfUI.getParticipantMenuStrategy().buildParticipantMoreMenuItems(), menuClickListener);
    }

    @Override
    public void initData() {
        isInParticipantActivity = true;
        // The presenter reads its starting data from the launching intent; this is skipped when no
        // presenter was created.
        if (mParticipantPresenter != null) {
            mParticipantPresenter.initDataWithIntent();
        }
    }

    @Override
    public boolean isRegisterOrientationChangedListener() {
        return true;
    }

    @Override
    protected void onResume() {
        HCLog.i(TAG, " start onResume  task no: " + getTaskId());
        // Each lifecycle hook lets the base class run first and only then tells the presenter.
        super.onResume();

        if (mParticipantPresenter != null) {
            mParticipantPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        HCLog.i(TAG, " start onPause  task no: " + getTaskId());
        super.onPause();
        if (mParticipantPresenter != null) {
            mParticipantPresenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        HCLog.i(TAG, " start onStop  task no: " + getTaskId());
        super.onStop();
        if (mParticipantPresenter != null) {
            mParticipantPresenter.onStop();
        }
    }

    @Override
    public void destroy() {
        // The flag is cleared and the screen-on hold released before the presenter is torn down.
        // Nulling the presenter turns later menu clicks and back presses into no-ops.
        isInParticipantActivity = false;
        HCLog.i(TAG, " start onDestroy  task no: " + getTaskId());
        LayoutUtil.releaseScreenOn(this);
        if (mParticipantPresenter != null) {
            mParticipantPresenter.onDestroy();
            mParticipantPresenter = null;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity does not finish here by itself;
        // closing is left to the presenter.
        if (mParticipantPresenter != null) {
            mParticipantPresenter.onBackPressed();
        }
    }

    public void setNavigationBarTitle(CharSequence title) {
        setTitle(title);
    }

    @Override
    public void updateParticipantSpeaker(List<ConfSpeaker> speakers) {
        // Examples: null or an empty list shows the placeholder. [A] shows A and hides the second
        // slot. [A, B, C] shows A and B, and C is not shown.
        runOnUiThread(() -> {
            if (speakers == null || speakers.isEmpty()) {
                mNoSpeakerArea.setVisibility(View.VISIBLE);
                mHasSpeakerArea.setVisibility(View.GONE);
            } else {
                mNoSpeakerArea.setVisibility(View.GONE);
                mHasSpeakerArea.setVisibility(View.VISIBLE);
                // 一个说话人
                mSpeakerOneArea.setVisibility(View.VISIBLE);
                mSpeakerOneName.setText(speakers.get(0).getName());
                TextViewUtil.ellipsizeEmoji(mSpeakerOneName, speakers.get(0).getName());
                if (speakers.size() > 1)  { // 两个说话人
                    mSpeakerTwoArea.setVisibility(View.VISIBLE);
                    mSpeakerTwoName.setText(speakers.get(1).getName());
                    TextViewUtil.ellipsizeEmoji(mSpeakerTwoName, speakers.get(1).getName());
                } else {
                    mSpeakerTwoArea.setVisibility(View.GONE);
                    // Clears the second name so a speaker from an earlier update does not linger
                    // in the hidden view.
                    mSpeakerTwoName.setText("");
                }
            }
        });
    }

    @Override
    public void showParticipantBottomSheet(List<PopWindowItem> itemList, String head,
            PopupWindowItemCallBack popupWindowItemCallBack) {
        // Unlike most callbacks here, this one does not post to the UI thread, so it must be
        // called on it. The sheet is anchored at the bottom of the page root, with a header and a
        // darkened outside.
        new PopupWindowBuilder(this).setItemList(itemList).setPopupWindowItemCallBack(popupWindowItemCallBack)
                .setmWidth(-1).setmHeight(-1).setHasHeadLayout(true).setHeadStr(head).setHasRootLayout(true)
                .setOutsideDark(true)
                .showAtLocation(mParticipantPage, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void setShareBtnVisibility(int visibility) {
        runOnUiThread(() -> {
            setMenuVisiable(MENU_SHARE_ID, visibility);
        });
    }

    @Override
    public void setAddAttendeesBtnVisibility(int visibility) {
        runOnUiThread(() -> {
            setMenuVisiable(MENU_ADD_ID, visibility);
        });
    }

    @Override
    public void setSpeakerAreaVisibility(int visibility) {
        runOnUiThread(() -> {
            // Guards against a call that arrives before initView has found the view.
            if (mSpeakerArea != null) {
                mSpeakerArea.setVisibility(visibility);
            }
        });
    }

    @Override
    public void leaveParticipantActivity(boolean isWatch) {
        // The page is finished first. If a conference or call is still running, InMeetingActivity
        // is started with the return-to-conference action, and isWatch is passed on.
        finish();
        // 仍在会议或通话中时，关闭与会者列表页面后返回会中界面
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            Intent intent = new Intent(this, InMeetingActivity.class);
            intent.putExtra("isWatch", isWatch);
            intent.setAction(ConfRouter.ACTION_RETURN_TO_CONF);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void showCheckboxDialog(String title, String checkboxDesc, boolean isChecked,
            ButtonParams.OnDialogButtonClick sureListener) {
        runOnUiThread(() -> {
            ConfUI.getInstance().getiBaseDailogHandle()
                    .showCheckBoxDialog(title, null, checkboxDesc, -1, isChecked, null, sureListener, this);
        });
    }

    @Override
    public void goRouteQRCodeActivity(String content) {
        // Uri.encode percent-escapes the content, so characters such as & or = cannot break the
        // guesturi query parameter.
        Router.openUrl("cloudlink://hwmeeting/conf?action=confqr&guesturi=" + Uri
                .encode(content));
        // The enter and exit animations replace the default transition for the page that was just
        // routed to.
        overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the add-attendees handler. The contact-selection handler
        // runs as well, but only when result data came back.
        ConfUI.getAddAttendees().onActivityResult(requestCode, resultCode, data);
        // 116: 选择联系人返回
        if (requestCode == Constants.REQUEST_WELINK_CONTACT && data != null) {
            ConfUI.getAddAttendees().dealContactSelect(data);
        }

    }

    @Override
    public Activity getParticipantActivity() {
        return ParticipantActivity.this;
    }

    @Override
    public void setBottomTipsParams(String tips, int tipsLevel, int maxWidth) {
        runOnUiThread(() -> {
            // Nothing animates unless checkBottomTipsParams accepts the values. After that, a null
            // or empty tips string hides the tip at that level, and any other string shows it.
            if (null != mBottomTips && mBottomTips.checkBottomTipsParams(tips, tipsLevel, maxWidth)) {
                if (TextUtils.isEmpty(tips)) {
                    if (mBottomTips != null) {
                        mBottomTips.hideAnimation(tipsLevel);
                    }
                } else {
                    if (mBottomTips != null) {
                        mBottomTips.showAnimation(tipsLevel);
                    }
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, KeyboardUtil decides from the focused view and the event whether the
        // keyboard should close. If so, it is hidden and focus is cleared. The event is always
        // passed on afterwards, so normal touch handling still runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtil.isShouldHideKeyboard(v, ev)) {
                hideSoftInput();
                clearEditTextFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
