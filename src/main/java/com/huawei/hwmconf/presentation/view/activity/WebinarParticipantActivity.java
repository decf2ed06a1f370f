/*
 * Hosts the webinar participant list as two tabs, panelists and audience, in a ViewPager bound to
 * a TabLayout. It also exposes the view methods through which WebinarParticipantPresenter updates
 * tab titles, the title count, menu visibility and bottom tips. The presenter is created in
 * setPresenter, receives the lifecycle callbacks and back presses, and is dropped in destroy; each
 * of these forwards checks it for null first. Navigation menu taps go to a MenuClickHandler, which
 * reads the package-private presenter field and the two menu id constants. Menu visibility, bottom
 * tips and the popup display are posted with runOnUiThread.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationMenu;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowViewCallBack;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.adapter.FragmentAdapter;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.more.ContantMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.more.ParticipantShareMenu;
import com.huawei.hwmconf.presentation.presenter.WebinarParticipantPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.KeyboardUtil;
import com.huawei.hwmconf.presentation.view.WebinarParticipantView;
import com.huawei.hwmconf.presentation.view.component.BottomTips;
import com.huawei.hwmconf.presentation.view.fragment.AudienceFragment;
import com.huawei.hwmconf.presentation.view.fragment.GuestFragment;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHookDispatcher;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=webinarconfparticipant")
public class WebinarParticipantActivity extends InMeetingBaseActivity implements WebinarParticipantView,
        View.OnTouchListener {
    /**
     * Package-private so MenuClickHandler logs under this activity's tag.
     */
    static final String TAG = WebinarParticipantActivity.class.getSimpleName();
    /**
     * Fully qualified class name, reported together with the selected tab to UiHookDispatcher.
     */
    private static final String CLASS_NAME = WebinarParticipantActivity.class.getName();

    /**
     * Parallel to mTableList: index 0 holds the guest fragment and the panelist title, index 1 the
     * audience fragment and the attendee title.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTableList = new ArrayList<>();
    private GuestFragment mGuestFragment;
    private AudienceFragment mAudienceFragment;
    private FragmentAdapter mAdapter;
    /**
     * Package-private so MenuClickHandler can reach it; it is null before setPresenter and after
     * destroy.
     */
    WebinarParticipantPresenter mWebinarParticipantPresenter;
    private BottomTips mBottomTips;
    private TabLayout mWebinarParticipantTab;
    private ViewPager mViewPager;
    /**
     * Last selected page index, set both by page selection and by onTouch.
     */
    private int mCurrentPosition;
    /**
     * Either "guest_tab" or "audience_tab", sent to UiHookDispatcher on each page selection.
     */
    private String mCurrentTab;

    /**
     * Ids of the two built-in menu items; MenuClickHandler compares tapped ids against them, and
     * the two visibility setters toggle them.
     */
    static final int MENU_SHARE_ID = R.id.hwmconf_participant_download_link_share;
    static final int MENU_ADD_ID = R.id.hwmconf_participant_participants_add;
    /**
     * Created with this activity, so the handler always reads the current presenter field rather
     * than a copy.
     */
    private NavigationMenu.MenuClickListener menuClickListener = new MenuClickHandler(this);

    /**
     * Finds the tab, tips and pager views before initViewPager, which needs mViewPager and
     * mWebinarParticipantTab to be non-null; the soft keyboard starts hidden.
     */
    @Override
    public void initView() {
        HCLog.i(TAG, " enter initView ");
        LayoutUtil.setKeepScreenOn(this);
        mWebinarParticipantTab = findViewById(R.id.webinar_participant_tl);
        mBottomTips = findViewById(R.id.bottom_tips);
        mViewPager = findViewById(R.id.webinar_participant_view_pager);
        initViewPager();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void initViewPager() {
        // Fragments are created once and reused if initViewPager runs again, and both lists are
        // cleared first so each holds exactly two entries.
        if (mGuestFragment == null) {
            mGuestFragment = GuestFragment.newInstance(true);
        }
        if (mAudienceFragment == null) {
            mAudienceFragment = AudienceFragment.newInstance();
        }
        mFragments.clear();
        mFragments.add(mGuestFragment);
        mFragments.add(mAudienceFragment);
        mTableList.clear();
        // Tab titles start with a count of 0; updateAttendeeCount and updateAudienceCount later
        // rewrite them with the real numbers.
        mTableList.add(String.format(Locale.getDefault(),
                Utils.getResContext().getString(
                        com.huawei.cloudlink.permission.R.string.hwmconf_webinar_panelist_num), 0));
        mTableList.add(String.format(Locale.getDefault(),
                Utils.getResContext().getString(
                        com.huawei.cloudlink.permission.R.string.hwmconf_webinar_attendee_num), 0));
        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        mAdapter.setData(mFragments, mTableList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                // Any position other than 0 counts as the audience tab; for example, position 1
                // gives "audience_tab".
                if (position == 0) {
                    mCurrentTab = "guest_tab";
                } else {
                    mCurrentTab = "audience_tab";
                }

                // Reports the tab switch to UiHookDispatcher as a view click named after the tab.
                UiHookDispatcher.dispatchViewClick(CLASS_NAME, mCurrentTab);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Binding after the adapter is set lets the TabLayout take its tab labels from the
        // adapter's page titles.
        mWebinarParticipantTab.setupWithViewPager(mViewPager);
    }

    @Override
    protected int getScreenOrientation() {
        // SENSOR lets the screen follow the device's rotation.
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    }

    @Override
    public void setPresenter() {
        // The only place the presenter is created; until this runs, initData and the lifecycle
        // forwards do nothing.
        mWebinarParticipantPresenter = new WebinarParticipantPresenter(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_webinar_participant_layout;
    }

    @Override
    public void initNavigation() {
        NavigationBar navigationBar = initNavigationBar(Utils.getResContext().getString(
                com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_participant_str), null);
        ConfUI.getInstance();
        ConfUI.getiThmeHandle().setThemeFont(navigationBar.getBackTextView());
        // Registers the share and contact menu entries with menuClickListener, which dispatches
        // taps by menu id.
        setMenuList(buildWebinarParticipantMoreMenuItems(), menuClickListener);
    }

    @Override
    public void initData() {
        if (mWebinarParticipantPresenter != null) {
            mWebinarParticipantPresenter.initDataWithIntent();
        }
    }

    @Override
    public boolean isRegisterOrientationChangedListener() {
        return true;
    }

    @Override
    protected void onResume() {
        HCLog.i(TAG, " start onResume  task no: " + this.getTaskId());
        // super runs before the presenter is told, so the base class's resume work is done first.
        super.onResume();
        if (mWebinarParticipantPresenter != null) {
            mWebinarParticipantPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        HCLog.i(TAG, " start onPause  task no: " + this.getTaskId());
        super.onPause();
        if (mWebinarParticipantPresenter != null) {
            mWebinarParticipantPresenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        HCLog.i(TAG, " start onStop  task no: " + this.getTaskId());
        super.onStop();
        if (mWebinarParticipantPresenter != null) {
            mWebinarParticipantPresenter.onStop();
        }
    }

    @Override
    public void destroy() {
        HCLog.i(TAG, " start onDestroy  task no: " + this.getTaskId());
        // Releases the keep-screen-on set in initView.
        LayoutUtil.releaseScreenOn(this);
        if (mWebinarParticipantPresenter != null) {
            mWebinarParticipantPresenter.onDestroy();
            // Clearing the field turns later menu clicks and lifecycle forwards into no-ops.
            mWebinarParticipantPresenter = null;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen is up to the presenter; with no
        // presenter, back does nothing.
        if (mWebinarParticipantPresenter != null) {
            mWebinarParticipantPresenter.onBackPressed();
        }
    }

    @Override
    public void setNavigationBarTitle(int num) {
        // Fills num into the online-count format; for example, 12 gives that string with 12
        // substituted.
        setTitle(String.format(Utils.getResContext().getString(
                com.huawei.cloudlink.permission.R.string.hwmconf_participant_num_only_online), num));
    }

    @Override
    public void setShareBtnVisibility(int isVisible) {
        // isVisible is passed unchanged to setMenuVisiable for the share item.
        runOnUiThread(() -> {
            setMenuVisiable(MENU_SHARE_ID, isVisible);
        });
    }

    @Override
    public void setBottomTipsParams(final String tips, final int tipsLevel, final int time) {
        runOnUiThread(() -> {
            // Nothing happens unless mBottomTips exists and accepts the parameters. Then null or
            // empty tips hide the tip at tipsLevel, and any other text shows it; tips and time are
            // only used in the check.
            if (mBottomTips != null && mBottomTips.checkBottomTipsParams(tips, tipsLevel, time)) {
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
    public void leaveParticipantActivity(boolean isWatch) {
        // Always finishes this screen, and reopens InMeetingActivity only while a conference or a
        // private call is still active, passing isWatch and the return-to-conference action.
        finish();
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            Intent intent = new Intent(this, InMeetingActivity.class);
            intent.putExtra("isWatch", isWatch);
            intent.setAction(ConfRouter.ACTION_RETURN_TO_CONF);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public FrameLayout getLocalVideoHideView() {
        // This screen has no local video view, so callers get null.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ConfUI.getInstance();
        // Every result goes to the add-attendees handler; a contact-selection request that returns
        // data is also passed to dealContactSelect.
        ConfUI.getAddAttendees().onActivityResult(requestCode, resultCode, data);
        if (Constants.REQUEST_WELINK_CONTACT == requestCode && data != null) {
            ConfUI.getInstance();
            ConfUI.getAddAttendees().dealContactSelect(data);
        }
    }

    @Override
    public void showMorePopupWindow(View v, List<ViewGroup> viewList, PopupWindowViewCallBack callBack) {
        // Width bounds: on tablets a fixed maximum of 714 and minimum of 450, on phones 238dp and
        // 150dp converted to pixels.
        int maxMenuWidth = LayoutUtil.isTablet(this) ? 714
                : DensityUtil.dp2px(this, 238);
        int currentMenuWidth = LayoutUtil.isTablet(this) ? 450
                : DensityUtil.dp2px(this, 150);

        for (ViewGroup view : viewList) {
            // Unspecified measure specs make each item report its natural width; the width grows
            // to the widest item plus its padding and is then capped. For example, at density 3
            // the bounds are 450 and 714, so an item of 500 with 24 padding gives 524.
            view.measure(0, 0);
            currentMenuWidth = Math.max((view.getMeasuredWidth()
                    + view.getPaddingStart() + view.getPaddingEnd()), currentMenuWidth);
        }
        currentMenuWidth = Math.min(maxMenuWidth, currentMenuWidth);

        for (ViewGroup view : viewList) {
            // Every item gets the same minimum width, so all rows match the popup width.
            view.setMinimumWidth(currentMenuWidth);
        }

        // Effectively-final copy so the lambda can capture the computed width.
        int finalCurrentMenuWidth = currentMenuWidth;
        // Anchored as a dropdown under v, with outside-cancel enabled and the caller's callback
        // attached.
        runOnUiThread(() -> new PopupWindowBuilder(WebinarParticipantActivity.this)
                .setViewList(viewList)
                .setmWidth(finalCurrentMenuWidth)
                .setOutsideCancel(true)
                .setPopupWindowViewCallBack(callBack)
                .showAsDropDown(v));
    }

    @Override
    public void updateAudienceCount(int count) {
        if (mAdapter != null) {
            // Rewrites only the audience tab title at the index from Constants.PageType; it is
            // skipped while the adapter is not yet created.
            mAdapter.setPageTitle(Constants.PageType.AUDIENCE_PAGE.getIndex(), String.format(Locale.getDefault(),
                    Utils.getResContext().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_webinar_attendee_num), count));
        }
    }

    @Override
    public void setAddAttendeesBtnVisibility(final int isVisible) {
        runOnUiThread(() -> {
            setMenuVisiable(MENU_ADD_ID,isVisible);
        });
    }

    @Override
    public void updateAttendeeCount(int count) {
        if (mAdapter != null) {
            // Same as updateAudienceCount, but for the guest tab and the panelist format.
            mAdapter.setPageTitle(Constants.PageType.GUEST_PAGE.getIndex(), String.format(Locale.getDefault(),
                    Utils.getResContext().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_webinar_panelist_num), count));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only finger-up switches the page. The view's tag must be a String holding the page
        // index, for example "1" for the audience tab; a non-String tag or a non-numeric one
        // throws. The method returns true, so the touch is always consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mCurrentPosition = Integer.parseInt((String) v.getTag());
            mViewPager.setCurrentItem(mCurrentPosition);
        }
        return true;
    }

    private List<IConfMenu> buildWebinarParticipantMoreMenuItems() {
        // List order sets the menu order: ParticipantShareMenu first, then ContantMenu.
        List<IConfMenu> menuTypes = new ArrayList<>();
        menuTypes.add(new ParticipantShareMenu());
        menuTypes.add(new ContantMenu());
        return menuTypes;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each new touch, if KeyboardUtil.isShouldHideKeyboard approves for the focused view
        // and this event, the keyboard hides and edit-text focus clears; the event is still
        // dispatched normally either way.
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
