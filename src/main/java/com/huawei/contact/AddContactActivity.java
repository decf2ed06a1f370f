/*
 * Runs a contact picker where the user gathers attendees from a search view, favourite, phone,
 * enterprise and hard-terminal pages and a main fragment, then hands them back.
 * initParamsFromIntent parses the schedule and SMS flags, and initView pushes them into every
 * page. setPresenter wires the search view, the grid, the four pages and the fragment to one
 * ContactPresenter, whose callbacks arrive in the ContactViewListener methods here. Each add or
 * delete edits mAddAttendeeModels, passes it to the fragment and calls notifyAllDateChanged. That
 * call refreshes the views and resizes bottom margins. Confirm stores the converted list in
 * AddAttendeeData and posts a SnoResponseEvent carrying requestId before finishing.
 */
package com.huawei.contact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.presenter.ContactPresenter;
import com.huawei.contact.util.ContactUtil;
import com.huawei.contact.view.AddContactGridViewLayout;
import com.huawei.contact.view.AddContactSearchView;
import com.huawei.contact.view.ContactPageView;
import com.huawei.contact.view.ContactViewListener;
import com.huawei.hwmchat.util.SoftInputUtil;
import com.huawei.hwmclink.R;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.view.AddAttendeeData;
import com.huawei.hwmconf.presentation.view.component.SideBar;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.mapp.hcmobileframework.eventbus.SnoResponseEvent;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

@CloudlinkRouter("cloudlink://hwmeeting/AddContactActivity")
public class AddContactActivity extends BaseActivity implements ContactViewListener {
    private static final String TAG = AddContactActivity.class.getSimpleName();

    /**
     * Root container whose layout changes are watched to detect the soft keyboard; destroy
     * detaches that watcher.
     */
    private RelativeLayout rootView;

    /**
     * Holds the main fragment; measureLayout changes its bottom margin so the content sits clear
     * of the selected-attendee grid.
     */
    private View mFragmentContainer;

    private AddContactSearchView mAddSearchContact;
    private ContactPageView mAddMyFavouriteContact;
    private ContactPageView mAddPhoneContact;
    private ContactPageView mAddEnterpriseContact;
    private ContactPageView mAddHardTerminalContact;
    /**
     * Shows the selected attendees; the keyboard listener scrolls it and hides its inner grid
     * while the keyboard is open.
     */
    private AddContactGridViewLayout mAddContactGridView;
    private ContactMainFragment mContactMainFragment;
    /**
     * Kept so removeSoftKeyBoardListener can detach the same instance that addSoftKeyBoardListener
     * registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mSoftKeyBoardListener;

    /**
     * Shared by the four pages; a touched letter scrolls all four to it, visible or not.
     */
    private SideBar mSideBar;

    private ContactPresenter mAddContactPresenter;

    /**
     * Selected attendees; each view receives this list in initView, and the add and delete
     * callbacks below change it before refreshing.
     */
    private List<ContactModel> mAddAttendeeModels = new ArrayList<>();

    /**
     * Parsed from the launch bundle and sent back in the SnoResponseEvent on confirm; stays 0 if
     * parsing fails.
     */
    private int requestId;

    private boolean isSchedule;

    /**
     * True only when isSchedule is true and the logged-in corporation's config allows SMS.
     */
    private boolean isScheduleAndSmsEnable;

    private boolean isConfAddContact;

    @Override
    public void initParamsFromIntent(Bundle bundle) {
        // Every value arrives as a string. Integer.parseInt throws NumberFormatException on a
        // missing or non-numeric requestId, and since it runs first, the catch leaves every flag
        // false: requestId "abc" with isSchedule "true" still gives isSchedule false.
        // Boolean.parseBoolean is true only for "true", ignoring case.
        try {
            requestId = Integer.parseInt(bundle.getString("requestId"));
            isSchedule = Boolean.parseBoolean(bundle.getString("isSchedule"));
            // The && short-circuits, so the native login API is queried only when isSchedule is
            // true.
            isScheduleAndSmsEnable = isSchedule && isEnableSms();
            // The stored string value decides this flag, so "false" leaves it false.
            isConfAddContact = Boolean.parseBoolean(bundle.getString("isConfAddContact"));
        } catch (NumberFormatException e) {
            HCLog.e(TAG, "parseRequestId failed");
        }
    }

    /**
     * 当前登录的企业，是否支持短信会议
     */
    private boolean isEnableSms() {
        CorpConfigParam corpConfigInfo = NativeSDK.getLoginApi().getCorpConfigInfo();
        // Returns false while no corporate config is available.
        return corpConfigInfo != null && corpConfigInfo.getIsSMSEnable();
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_contact_add_layout;
    }

    /**
     * Must run after initParamsFromIntent, because it copies the parsed flags into the views. Must
     * run before setPresenter and initData, which use the views and the fragment created here.
     */
    @Override
    public void initView() {
        rootView = findViewById(R.id.hwmconf_contact_add_container);
        mFragmentContainer = findViewById(R.id.hwmconf_contact_add_fragment_main);

        mAddSearchContact = findViewById(R.id.hwmconf_contact_add_search_layout);
        mAddSearchContact.setAddAttendeeModels(mAddAttendeeModels);
        mAddSearchContact.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
        mAddSearchContact.setSchedule(isSchedule);

        mAddContactGridView = findViewById(R.id.hwmconf_contact_add_gridview);
        mAddContactGridView.setAddAttendeeModels(mAddAttendeeModels);
        mAddEnterpriseContact = findViewById(R.id.hwmconf_contact_add_enterprise_layout);
        mAddEnterpriseContact.setPageType(ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE);
        mAddEnterpriseContact.setAddAttendee(true);
        mAddEnterpriseContact.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
        mAddEnterpriseContact.setSchedule(isSchedule);
        mAddEnterpriseContact.setAddAttendeeModels(mAddAttendeeModels);
        mAddPhoneContact = findViewById(R.id.hwmconf_contact_add_phone_layout);
        mAddPhoneContact.setPageType(ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT);
        mAddPhoneContact.setAddAttendee(true);
        mAddPhoneContact.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
        mAddPhoneContact.setSchedule(isSchedule);
        mAddPhoneContact.setAddAttendeeModels(mAddAttendeeModels);
        mAddMyFavouriteContact = findViewById(R.id.hwmconf_contact_add_favourite_layout);
        mAddMyFavouriteContact.setPageType(ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE);
        mAddMyFavouriteContact.setAddAttendee(true);
        mAddMyFavouriteContact.setSchedule(isSchedule);
        mAddMyFavouriteContact.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
        mAddMyFavouriteContact.setAddAttendeeModels(mAddAttendeeModels);
        mAddHardTerminalContact = findViewById(R.id.hwmconf_contact_add_hard_terminal_layout);
        mAddHardTerminalContact.setPageType(ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL);
        mAddHardTerminalContact.setAddAttendee(true);
        mAddHardTerminalContact.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
        mAddHardTerminalContact.setSchedule(isSchedule);
        mAddHardTerminalContact.setAddAttendeeModels(mAddAttendeeModels);

        mSideBar = findViewById(R.id.hwmconf_sidebar);
        mAddMyFavouriteContact.setSideBar(mSideBar);
        mAddPhoneContact.setSideBar(mSideBar);
        mAddEnterpriseContact.setSideBar(mSideBar);
        mAddHardTerminalContact.setSideBar(mSideBar);
        // A letter touched on the side bar is forwarded to all four pages.
        mSideBar.setOnTouchingLetterChangedListener((s) -> {
            mAddMyFavouriteContact.scrollToLetter(s);
            mAddPhoneContact.scrollToLetter(s);
            mAddEnterpriseContact.scrollToLetter(s);
            mAddHardTerminalContact.scrollToLetter(s);
        });

        // Created here but added to the container only in initData.
        mContactMainFragment = new ContactMainFragment();
        mContactMainFragment.setConfAddContact(isConfAddContact);
    }

    @Override
    public void initNavigation() {
        addEmptyNavigationBar();
        setNavigationBackgroundColor(R.color.hwmconf_navigation_background);
    }

    @Override
    public void initData() {
        // The keyboard listener moves the attendee grid when the visible window area shrinks or
        // grows.
        addSoftKeyBoardListener(rootView, mAddContactGridView);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.hwmconf_contact_add_fragment_main, mContactMainFragment);
        // The fragment's flags and list are set after add and before commit, so they are in place
        // when the transaction runs.
        mContactMainFragment.setAddAttendee(true);
        mContactMainFragment.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
        mContactMainFragment.setSchedule(isSchedule);
        mContactMainFragment.setAddAttendeeModels(mAddAttendeeModels);
        transaction.commit();
        mFragmentContainer.clearFocus();
    }

    @Override
    public void setPresenter() {
        // One presenter serves every view, so each view's events come back through this activity's
        // listener methods.
        mAddContactPresenter = new ContactPresenter(this);
        mAddSearchContact.setListener(mAddContactPresenter);
        mAddContactGridView.setListener(mAddContactPresenter);
        mAddMyFavouriteContact.setListener(mAddContactPresenter);
        mAddEnterpriseContact.setListener(mAddContactPresenter);
        mAddPhoneContact.setListener(mAddContactPresenter);
        mAddHardTerminalContact.setListener(mAddContactPresenter);
        mContactMainFragment.setListener(mAddContactPresenter);
    }

    @Override
    public void onClickSearch(ContactPageType searchType, String localTitle) {
        enterSearchView(searchType, localTitle);
    }

    @Override
    public void onClickSearchBack() {
        leaveSearchView();
    }

    @Override
    public void onClickMyFavourite() {
        showMyFavouriteView();
    }

    @Override
    public void onClickPhoneContact() {
        showPhoneContactView();
    }

    @Override
    public void onClickEnterprise() {
        showEnterpriseView();
    }

    @Override
    public void onClickHardTerminal() {
        showHardTerminalView();
    }

    @Override
    public void onClickAddContactConfirm(List<ContactModel> contactModels) {
        // The converted attendees are stored in AddAttendeeData before the event is posted, so a
        // receiver of the event can read them. Posting and finishing both happen on the UI thread.
        AddAttendeeData.setAttendeeModels(ContactUtil.tranContactModelToAttendee(contactModels));
        runOnUiThread(() -> {
            EventBus.getDefault().post(new SnoResponseEvent(requestId, ""));
            finish();
        });
    }

    @Override
    public void onClickAddAttendee(ContactModel contactModel) {
        // Appends the model as given, then pushes the list to the fragment and refreshes the
        // views.
        mAddAttendeeModels.add(contactModel);
        mContactMainFragment.setAddAttendeeModels(mAddAttendeeModels);
        notifyAllDateChanged();
    }


    @Override
    public void onDeleteAddAttendee(ContactModel contactModel) {
        // A null model is logged and ignored, leaving the list and the views unchanged.
        if (contactModel == null) {
            HCLog.e(TAG, "onDeleteAddAttendee ContactModel is null");
            return;
        }
        ContactUtil.deleteContactModel(contactModel, mAddAttendeeModels);
        mContactMainFragment.setAddAttendeeModels(mAddAttendeeModels);
        notifyAllDateChanged();
    }

    @Override
    public void onDeleteAllAttendees(List<ContactModel> models) {
        if (models == null || models.isEmpty()) {
            return;
        }

        // Removes one equal entry per given model and skips models that are not selected. Selected
        // [A, B, C] with models [B, D] leaves [A, C].
        for (int i = 0; i < models.size(); i++) {
            ContactModel contactModel = models.get(i);
            if (!mAddAttendeeModels.contains(contactModel)) {
                continue;
            }
            mAddAttendeeModels.remove(contactModel);
        }
        mContactMainFragment.setAddAttendeeModels(mAddAttendeeModels);
        notifyAllDateChanged();
    }

    @Override
    public void onAddAllAttendees(List<ContactModel> models) {
        if (models == null || models.isEmpty()) {
            return;
        }

        // Appends only models not already present, so selected [A, B] plus [B, C] becomes [A, B,
        // C].
        for (int i = 0; i < models.size(); i++) {
            ContactModel contactModel = models.get(i);
            if (mAddAttendeeModels.contains(contactModel)) {
                continue;
            }
            mAddAttendeeModels.add(contactModel);
        }
        mContactMainFragment.setAddAttendeeModels(mAddAttendeeModels);
        notifyAllDateChanged();
    }

    @Override
    public void onOpenContactDetail(ContactModel contactModel) {
        ContactUtil.openContactDetail(this, contactModel);
    }

    /**
     * Greys the navigation bar and slides the search view in from the right. The view gets the
     * page type and title to search within, and the keyboard opens on its edit field.
     */
    private void enterSearchView(ContactPageType pageType, String localTitle) {
        runOnUiThread(() -> {
            setNavigationBackgroundColor(R.color.hwmconf_title_grey);
            Animation mLoadingAnimation = AnimationUtils.loadAnimation(this,
                    com.mapp.hccommonui.R.anim.hwmconf_enter_right);
            mAddSearchContact.startAnimation(mLoadingAnimation);
            mAddSearchContact.setPageTypeAndTitle(pageType, localTitle);
            ContactUtil.setViewVisibility(mAddSearchContact, View.VISIBLE);
            //显示键盘
            SoftInputUtil.showSoftBoard(getWindow(), mAddSearchContact.getmContactSearchEdit());
        });
    }

    /**
     * Reverses enterSearchView: restores the navigation colour, slides the view out, clears the
     * query, hides the view and closes the keyboard.
     */
    private void leaveSearchView() {
        runOnUiThread(() -> {
            setNavigationBackgroundColor(R.color.hwmconf_navigation_background);
            Animation mLoadingAnimation = AnimationUtils.loadAnimation(this,
                    com.mapp.hccommonui.R.anim.hwmconf_exit_right);
            mAddSearchContact.startAnimation(mLoadingAnimation);
            mAddSearchContact.clearSearch();
            ContactUtil.setViewVisibility(mAddSearchContact, View.GONE);

            hideSoftInput();
        });
    }

    /**
     * Each page is opened the same way: slide in from the right, make it visible, then reload its
     * data.
     */
    private void showMyFavouriteView() {
        runOnUiThread(() -> {
            Animation mLoadingAnimation = AnimationUtils.loadAnimation(this,
                    com.mapp.hccommonui.R.anim.hwmconf_enter_right);
            mAddMyFavouriteContact.startAnimation(mLoadingAnimation);
            ContactUtil.setViewVisibility(mAddMyFavouriteContact, View.VISIBLE);
            mAddMyFavouriteContact.refreshData();
        });
    }

    private void showPhoneContactView() {
        runOnUiThread(() -> {
            Animation mLoadingAnimation = AnimationUtils.loadAnimation(this,
                    com.mapp.hccommonui.R.anim.hwmconf_enter_right);
            mAddPhoneContact.startAnimation(mLoadingAnimation);
            ContactUtil.setViewVisibility(mAddPhoneContact, View.VISIBLE);
            // The phone page gets its schedule flags set again just before it reloads.
            mAddPhoneContact.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
            mAddPhoneContact.setSchedule(isSchedule);
            mAddPhoneContact.refreshData();
        });
    }

    private void showEnterpriseView() {
        runOnUiThread(() -> {
            Animation mLoadingAnimation = AnimationUtils.loadAnimation(this,
                    com.mapp.hccommonui.R.anim.hwmconf_enter_right);
            mAddEnterpriseContact.startAnimation(mLoadingAnimation);
            ContactUtil.setViewVisibility(mAddEnterpriseContact, View.VISIBLE);
            mAddEnterpriseContact.refreshData();
        });
    }

    private void showHardTerminalView() {
        runOnUiThread(() -> {
            Animation mLoadingAnimation = AnimationUtils.loadAnimation(this,
                    com.mapp.hccommonui.R.anim.hwmconf_enter_right);
            mAddHardTerminalContact.startAnimation(mLoadingAnimation);
            ContactUtil.setViewVisibility(mAddHardTerminalContact, View.VISIBLE);
            mAddHardTerminalContact.refreshData();
        });
    }

    /**
     * The grid and the fragment are always refreshed, but only visible pages are notified. Margins
     * are then re-measured, because the grid's height follows the number of selected attendees.
     */
    public void notifyAllDateChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAddContactGridView.updateAttendeeList();
                if (mAddSearchContact.getVisibility() == View.VISIBLE) {
                    mAddSearchContact.notifyData();
                }
                if (mAddMyFavouriteContact.getVisibility() == View.VISIBLE) {
                    mAddMyFavouriteContact.notifyData();
                }
                if (mAddPhoneContact.getVisibility() == View.VISIBLE) {
                    mAddPhoneContact.notifyData();
                }
                if (mAddHardTerminalContact.getVisibility() == View.VISIBLE) {
                    mAddHardTerminalContact.notifyData();
                }
                if (mAddEnterpriseContact.getVisibility() == View.VISIBLE) {
                    mAddEnterpriseContact.notifyData();
                }
                mContactMainFragment.notifyData();
                measureLayout();
            }
        });
    }

    private void measureLayout() {
        // 先调用这个函数才能获取到view的宽高
        mAddContactGridView.measure(0, 0);
        int viewHeight = mAddContactGridView.getMeasuredHeight();
        // A grid taller than 200dp changes nothing, so the containers keep the margin from the
        // last smaller measurement. Otherwise, for example, a 150dp grid gives each container a
        // bottom margin of 130dp in pixels, 20dp less than the grid's height.
        if (viewHeight > DensityUtil.dp2px(200)) {
            return;
        }
        viewHeight -= DensityUtil.dp2px(20);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFragmentContainer.getLayoutParams();
        layoutParams.bottomMargin = viewHeight;
        mFragmentContainer.setLayoutParams(layoutParams);
        mAddSearchContact.setMarginBottom(viewHeight);
        mAddMyFavouriteContact.setMarginBottom(viewHeight);
        mAddPhoneContact.setMarginBottom(viewHeight);
        mAddHardTerminalContact.setMarginBottom(viewHeight);
        mAddEnterpriseContact.setMarginBottom(viewHeight);
    }

    /**
     * Does nothing when no listener was registered.
     */
    public void removeSoftKeyBoardListener(View activityRootView) {
        if (mSoftKeyBoardListener != null) {
            activityRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mSoftKeyBoardListener);
        }
    }

    /**
     * Registers a new SoftKeyBoardListener on the root's view tree and keeps it for later removal.
     */
    public void addSoftKeyBoardListener(View activityRootView, View view) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activityRootView, view);
        this.mSoftKeyBoardListener = softKeyBoardListener;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(mSoftKeyBoardListener);
    }

    /**
     * Detaches the layout listener from rootView.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (rootView != null) {
            removeSoftKeyBoardListener(rootView);
        }
    }

    /**
     * Watches the visible window bottom on each global layout: a smaller bottom is treated as the
     * keyboard opening, and a larger one as the keyboard closing.
     */
    private class SoftKeyBoardListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
        private View view;
        private View root;
        int lastHeight = 0;
        /**
         * -1 means no frame has been seen yet; the first layout only records the bottom as a
         * baseline.
         */
        int lastBottom = -1;

        SoftKeyBoardListener(View root, View view) {
            this.root = root;
            this.view = view;
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect(); // To help you track the display area.
            root.getWindowVisibleDisplayFrame(r);
            if (lastBottom == -1) {
                lastBottom = r.bottom;
            } else {
                // The frame bottom moved up, so the view is scrolled by however far its bottom
                // reaches past the visible frame. With the view's bottom at 1800 and the frame
                // bottom at 1200, it scrolls by 600, and the inner grid is hidden.
                if (r.bottom < lastBottom) {
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    //计算view底部在窗体中的坐标
                    int viewBottom = location[1] + view.getHeight();
                    int offHeight = viewBottom - r.bottom;
                    view.scrollTo(0, offHeight);
                    mAddContactGridView.getAddContactGridView().setVisibility(View.GONE);
                    lastHeight = offHeight;
                } else if (r.bottom > lastBottom) {
                    view.scrollTo(0, 0);
                    if (!mAddAttendeeModels.isEmpty()) {
                        mAddContactGridView.getAddContactGridView().setVisibility(View.VISIBLE);
                    }
                }
                // Stores the new bottom so the next layout is compared against it.
                if (r.bottom != lastBottom) {
                    lastBottom = r.bottom;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The enterprise page decides first; when it returns false, back is consumed and nothing
        // else happens.
        if (!mAddEnterpriseContact.onBackPressed()) {
            return;
        }
        // Closes the first visible view in this order: search, favourite, phone, hard terminal,
        // enterprise.
        if (mAddSearchContact.getVisibility() == View.VISIBLE) {
            mAddSearchContact.doCloseAllView();
            leaveSearchView();
        } else if (mAddMyFavouriteContact.getVisibility() == View.VISIBLE) {
            mAddMyFavouriteContact.doCloseView();
        } else if (mAddPhoneContact.getVisibility() == View.VISIBLE) {
            mAddPhoneContact.doCloseView();
        } else if (mAddHardTerminalContact.getVisibility() == View.VISIBLE) {
            mAddHardTerminalContact.doCloseView();
        } else if (mAddEnterpriseContact.getVisibility() == View.VISIBLE) {
            mAddEnterpriseContact.doCloseView();
        } else {
            // With no page open, posts a response with id 0 instead of requestId, then lets the
            // activity close.
            EventBus.getDefault().post(new SnoResponseEvent(0, ""));
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK reloads the favourite and phone pages; other results are
        // ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        mAddMyFavouriteContact.refreshData();
        mAddPhoneContact.refreshData();
    }

    @Override
    public void onScroll() {
        // Collapses the selected-attendee grid, then re-measures margins to match its new height.
        if (mAddContactGridView != null) {
            mAddContactGridView.contractGridView(true);
            measureLayout();
        }
    }

    /**
     * Set by the static initializer, which runs when the class loads and so before any
     * onItemClicked call.
     */
    private static JoinPoint.StaticPart onItemClickedJoinPoint;

    static {
        initJoinPoints();
    }


    // Routes the click through the UI hook aspect before running the body
    @Override
    public void onItemClicked() {
        try {
            // The closure carries this activity and the join point; when the hook proceeds, the
            // closure's run calls onItemClickedBody.
            JoinPoint joinPoint =
                    Factory.makeJP(onItemClickedJoinPoint, this, this);
            UiHook hook = UiHook.aspectOf();
            hook.aroundJoinClickPoint(
                    (new OnItemClickedClosure(new Object[]{this, joinPoint})).linkClosureAndJoinPoint(
                            69648));
        } catch (Throwable throwable) {
            // Any throwable from the hook, checked or not, escapes unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as-is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Builds the static join-point description of onItemClicked as a method execution, which
     * onItemClicked passes to the hook.
     */
    private static void initJoinPoints() {
        Factory factory =
                new Factory("AddContactActivity.java", AddContactActivity.class);
        onItemClickedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicked",
                        "com.huawei.contact.AddContactActivity", "", "", "",
                        "void"), 513);
    }

    /**
     * The click's actual work: refresh the grid, the visible pages and the fragment.
     */
    static final void onItemClickedBody(AddContactActivity activity, JoinPoint joinPoint) {
        activity.notifyAllDateChanged();
    }
}
