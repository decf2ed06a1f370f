/*
 * Shows the contacts landing screen: entry rows for search, favourites, phone contacts, enterprise
 * directory and hardware terminals, above a list of contacts from the user's own department. The
 * host sets the mode flags before the views are built, because initViewAndEventListeners and
 * initData read them once. In add-attendee mode, clicks and list actions go to a host-supplied
 * ContactViewListener; otherwise they open pages through Router URLs. For administrators, a
 * leading pending-applicant row is inserted, and its new-invitee mark is refreshed by resumeData
 * and by a sticky event. After each list change, the top layout's AppBar scroll flag is recomputed
 * so the header scrolls only when the list overflows.
 */
package com.huawei.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.contact.adapter.AddContactListItemAdapter;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.contact.presenter.QueryCorpApplicantQueue;
import com.huawei.contact.util.ContactUtil;
import com.huawei.contact.view.ContactViewListener;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.eventbus.HasNewInvitee;
import com.huawei.hwmclink.R;
import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.ui.popup.share.SharePopup;
import com.huawei.hwmcommonui.ui.popup.share.SharePopupBuilder;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.ui.view.activity.HCBaseFragment;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.util.ConfShareUtils;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AdminType;
import com.huawei.hwmsdk.enums.CorpApplicantStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.QueryCorpApplicantListParam;
import com.huawei.hwmsdk.model.result.CorpApplicantList;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.mapp.hcmobileframework.eventbus.SnoResponseEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ContactMainFragment extends HCBaseFragment implements View.OnClickListener {

    // Static join point describing onClick, handed to the click hook
    private static final JoinPoint.StaticPart ON_CLICK_STATIC_PART = createOnClickStaticPart();
    private static final String TAG = ContactMainFragment.class.getSimpleName();
    private RecyclerView mLookingList;
    private View mPhoneView;
    private View mEnterpriseView;
    private View mHardTerminalView;
    private TextView mSearchView;
    private LinearLayout mTopLayout;
    private AddContactListItemAdapter mLookingAdapter;
    /**
     * When true, entry clicks go to mListener, the search hint and scroll listener change, the
     * admin applicant row is left out, and the department code cache survives onDestroy.
     */
    private boolean isAddAttendee = false;
    /**
     * Only controls whether the share button is shown; it is read once in
     * initViewAndEventListeners.
     */
    private boolean isConfAddContact = false;
    /**
     * The same list instance is handed to the adapter, so initLookingForContacts refills it in
     * place and a notify is enough for the adapter to see the new rows.
     */
    private List<ContactModel> contactModels = new ArrayList<>();
    private ContactViewListener mListener;
    private View titleView;
    private View backView;
    private View myFavouriteView;
    private View contactMainShare;
    /**
     * Set by setScheduleAndSmsEnable and applied in initData, where it hides the phone row after
     * the site check has run.
     */
    private boolean removePhoneContact;
    /**
     * Holds selections passed in before the adapter exists, so that initData can hand them over.
     */
    private List<ContactModel> mAddAttendeeModels;
    /**
     * Keeps at most one share popup; doShareConf dismisses the previous one before building
     * another.
     */
    private SharePopupBuilder mSharePopupBuilder;
    private boolean isScheduleAndSmsEnable;
    private boolean isSchedule;

    /**
     * One record is enough, because only whether the returned count is above zero is used.
     */
    private static final int QUERY_DATA_NUMBER = 1;
    private static final int OFFSET = 0;

    /**
     * Builds the static join point for the execution of onClick; onClick combines it with the
     * current target and view through Factory.makeJP.
     */
    private static JoinPoint.StaticPart createOnClickStaticPart() {
        Factory factory = new Factory("ContactMainFragment.java", ContactMainFragment.class);
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.contact.ContactMainFragment", "android.view.View",
                        "v", "", "void"), 365);
    }

    /**
     * The arguments bundle is empty; the mode is configured through the setters afterwards.
     */
    public static ContactMainFragment newInstance() {
        Bundle args = new Bundle();
        ContactMainFragment fragment = new ContactMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Only after the login check succeeds does it decide whether the user is an admin
     * (ADMIN_DEFAULT or ADMIN_NORMAL). Only admins trigger the pending-review query, and a failed
     * login check is only logged.
     */
    @Override
    public void resumeData() {
        HCLog.i(TAG, "resumeData");
        PreMeetingCheck.getInstance().checkLoginStatus(Utils.getApp(), new HwmCallback<Integer>() {
            @Override
            public void onFailed(int retCode, String desc) {
                HCLog.i("TAG", "not login: " + retCode);
            }

            @Override
            public void onSuccess(Integer integer) {
                // Stays false when no corporate config is available, so the review query is
                // skipped.
                boolean isAdmin = false;
                CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
                if (corpConfigParam != null) {
                    isAdmin = corpConfigParam.getAdminType() == AdminType.ADMIN_DEFAULT || corpConfigParam.getAdminType() == AdminType.ADMIN_NORMAL;
                }
                if (isAdmin) {
                    queryPendingReviewData();
                }
            }
        });
    }

    @Override
    public String getTAG() {
        return ContactMainFragment.class.getSimpleName();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.hwmconf_contact_main_view;
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    /**
     * In add-attendee mode the title bar is forced visible on each resume; in other modes its
     * visibility is left as the layout defines it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isAddAttendee) {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recomputes the scroll flags whenever the fragment becomes visible, because the list may have
     * changed while it was hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setTopLayoutScrollFlags();
        }
    }

    /**
     * Binds the views and routes all seven clickable views to onClick. The mode flags must already
     * be set, because they are only read here.
     */
    @Override
    public void initViewAndEventListeners(View subView) {
        titleView = subView.findViewById(R.id.hwmconf_contact_main_title);
        backView = subView.findViewById(R.id.hwmconf_contact_main_title_back);
        contactMainShare = subView.findViewById(R.id.hwmconf_contact_main_share);
        mSearchView = subView.findViewById(R.id.hwmconf_contact_main_search_edit);
        myFavouriteView = subView.findViewById(R.id.hwmconf_contact_main_my_favourite);
        mPhoneView = subView.findViewById(R.id.hwmconf_contact_main_phone_contact);
        mEnterpriseView = subView.findViewById(R.id.hwmconf_contact_main_enterprise);
        mHardTerminalView = subView.findViewById(R.id.hwmconf_contact_main_hard_terminal);
        mLookingList = subView.findViewById(R.id.hwmconf_contact_looking_list);
        mTopLayout = subView.findViewById(R.id.hwmconf_contact_top_layout);
        // In add-attendee mode, the list's scroll events are connected to the host listener
        // through ContactUtil, and the search box shows the add-attendee hint.
        if (isAddAttendee) {
            ContactUtil.addOnScrollListener(mListener, mLookingList);
            mSearchView.setHint(com.huawei.cloudlink.permission.R.string.hwmconf_contact_add_search_hint);
        }
        if (isConfAddContact) {
            contactMainShare.setVisibility(View.VISIBLE);
        }
        //中国地区显示联系人页面，其余地区不显示
        if (!HWMBizSdk.getPublicConfigApi().isChinaSite()) {
            mPhoneView.setVisibility(View.GONE);
        } else {
            mPhoneView.setVisibility(View.VISIBLE);
        }
        backView.setOnClickListener(this);
        contactMainShare.setOnClickListener(this);
        mSearchView.setOnClickListener(this);
        myFavouriteView.setOnClickListener(this);
        mPhoneView.setOnClickListener(this);
        mEnterpriseView.setOnClickListener(this);
        mHardTerminalView.setOnClickListener(this);
    }

    /**
     * Creates the adapter over the shared contactModels list. An empty selection list is installed
     * first and replaced by mAddAttendeeModels when the host supplied one earlier, so the adapter
     * always receives a non-null selection list. The contact query is started last, once the
     * adapter is ready to be notified.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mLookingList.setHasFixedSize(true);
        // Clears child attach listeners left on the list before the adapter is attached.
        mLookingList.clearOnChildAttachStateChangeListeners();
        mLookingList.setLayoutManager(new LinearLayoutManager(getContext()));
        AddContactListItemAdapter.Listener listener = new AddContactListItemAdapter.Listener() {
            @Override
            public void onAddAttendee(ContactModel addContactModel) {
                if (mListener != null) {
                    mListener.onClickAddAttendee(addContactModel);
                }
            }

            @Override
            public void onDeleteAttendee(ContactModel addContactModel) {
                if (mListener != null) {
                    mListener.onDeleteAddAttendee(addContactModel);
                }
            }

            @Override
            public void onClickShowAll(ContactSearchResultItemType itemType) {

            }

            @Override
            public void onClickItem(ContactModel addContactModel) {
                if (addContactModel == null) {
                    HCLog.e(TAG, "addContactModel is null");
                    return;
                }
                // The synthetic applicant row opens the review screen; every other row opens the
                // contact detail.
                if (addContactModel.getType() == ContactSearchResultItemType.ITEM_TYPE_NEW_INVITEE_JOIN) {
                    HCLog.i(TAG, "goRouterReviewApplicantActivity");
                    Router.openUrl("cloudlink://hwmeeting/ReviewApplicantActivity");
                } else {
                    doOpenContactDetail(addContactModel);
                }
            }

            @Override
            public void onClickDeptItem(DeptItemModel deptItemModel) {

            }

            @Override
            public void onAddDept(DeptItemModel deptItemModel, HwmCallback callback) {

            }

            @Override
            public void onDelDept(DeptItemModel deptItemModel, HwmCallback callback) {

            }
        };
        mLookingAdapter = new AddContactListItemAdapter(getActivity(), listener, contactModels);
        List<ContactModel> addAttendeeModelList = new ArrayList<>();
        mLookingAdapter.setAddAttendeeModels(addAttendeeModelList);
        mLookingList.setAdapter(mLookingAdapter);
        mLookingAdapter.setAddContact(isAddAttendee);
        mLookingAdapter.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
        mLookingAdapter.setSchedule(isSchedule);
        // Runs after the site-based visibility in initViewAndEventListeners, so this hides the
        // phone row even on the China site.
        if (removePhoneContact) {
            mPhoneView.setVisibility(View.GONE);
        }
        if (mAddAttendeeModels != null) {
            mLookingAdapter.setAddAttendeeModels(mAddAttendeeModels);
        }
        initLookingForContacts();
    }

    public void resetState() {

    }

    /**
     * Fetches up to 200 contacts of the user's department on a worker thread and delivers them on
     * the main thread. The result replaces the list contents, which are then sorted by
     * ContactModel's natural order. For admins outside add-attendee mode, the applicant row is
     * inserted at index 0 after sorting so that it stays first. A null result leaves the list
     * untouched, and errors are only logged.
     */
    private void initLookingForContacts() {
        CorporateContactInfoImpl.getInstance(Utils.getApp())
                .queryUserDetailsMyDept(OFFSET, 200)
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (result != null) {
                                contactModels.clear();
                                contactModels.addAll(ContactUtil.transCorpContactToContactModel(false,
                                        result.getCorporateContactInfoModelList(), false));
                                // Sorting happens before the applicant row is added, so the
                                // synthetic row never takes part in the ordering.
                                Collections.sort(contactModels);
                                boolean isAdmin = false;
                                CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
                                if (corpConfigParam != null) {
                                    isAdmin = corpConfigParam.getAdminType() == AdminType.ADMIN_DEFAULT || corpConfigParam.getAdminType() == AdminType.ADMIN_NORMAL;
                                }
                                HCLog.i(TAG, "isAdmin: " + isAdmin + " isAddAttendee: " + isAddAttendee);
                                if (isAdmin && !isAddAttendee) {
                                    ContactModel mContactModel = new ContactModel();
                                    mContactModel.setName(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_approve_title));
                                    mContactModel.setType(ContactSearchResultItemType.ITEM_TYPE_NEW_INVITEE_JOIN);
                                    mContactModel.setDeptName(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_approve_newapply));
                                    contactModels.add(0, mContactModel);
                                }
                                mLookingAdapter.notifyDataSetChanged();
                                setTopLayoutScrollFlags();
                            }
                        }, throwable -> HCLog.e(TAG, throwable.toString())
                );
    }

    /**
     * Returns early when the views are not bound yet, because setUserVisibleHint and
     * setAddAttendeeModels can run before initViewAndEventListeners. Flag 0 pins the header when
     * every row fits on screen; SCROLL_FLAG_SCROLL lets it scroll away. The cast assumes the top
     * layout sits inside an AppBarLayout.
     */
    private void setTopLayoutScrollFlags() {
        if (mTopLayout == null || mLookingList == null) {
            return;
        }
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mTopLayout.getLayoutParams();
        layoutParams.setScrollFlags(isAllItemVisible(mLookingList) ? 0 : AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        mTopLayout.setLayoutParams(layoutParams);
    }

    /**
     * Because && binds tighter than ||, this is true when the list is empty, or when no last
     * visible position exists. It is also true when children are shown, the last item is visible,
     * scrolling is idle and item 0 is visible. Example: 5 items with positions 0 to 4 on screen
     * and idle gives true; 30 items with the last visible at 9 gives false.
     */
    private boolean isAllItemVisible(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastItemVisible = linearLayoutManager.findLastVisibleItemPosition();
        int firstItemVisible = linearLayoutManager.findFirstVisibleItemPosition();
        int visibleItemCount = linearLayoutManager.getChildCount();
        int totalItemCount = linearLayoutManager.getItemCount();
        int scrollState = recyclerView.getScrollState();
        return (visibleItemCount > 0 && (lastItemVisible == totalItemCount - 1)
                && scrollState == RecyclerView.SCROLL_STATE_IDLE)
                && (firstItemVisible == 0) || totalItemCount == 0 || lastItemVisible == RecyclerView.NO_POSITION;
    }

    /**
     * Static, so that the click closure can call it with the fragment as an argument. It hides the
     * soft keyboard first when the host is a BaseActivity, then dispatches on the view id.
     */
    @SuppressLint("NonConstantResourceId")
    static void handleClick(ContactMainFragment fragment, View v, JoinPoint point) {
        Context context = fragment.getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideSoftInput();
        }
        switch (v.getId()) {
            case R.id.hwmconf_contact_main_title_back:
                // Posts the response event before leaving the page, so subscribers get it while
                // this fragment is still active.
                EventBus.getDefault().post(new SnoResponseEvent(0, ""));
                fragment.onBackClick();
                break;
            case R.id.hwmconf_contact_main_share:
                fragment.doShareConf();
                break;
            case R.id.hwmconf_contact_main_search_edit:
                fragment.onClickSearch();
                break;
            case R.id.hwmconf_contact_main_my_favourite:
                fragment.onClickMyFavourite();
                break;
            case R.id.hwmconf_contact_main_enterprise:
                fragment.onClickEnterprise();
                break;
            case R.id.hwmconf_contact_main_phone_contact:
                fragment.onClickPhoneContact();
                break;
            case R.id.hwmconf_contact_main_hard_terminal:
                fragment.onClickHardTerminal();
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the fragment, the view and the join point in a closure and passes it to UiHook's
     * around-click advice; handleClick runs only when that advice proceeds with the closure.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, v, point};
            hook.aroundJoinClickPoint(new ContactMainFragmentOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected Boolean needEventBus() {
        return true;
    }

    public void setAddAttendee(boolean addAttendee) {
        isAddAttendee = addAttendee;
    }

    public void setConfAddContact(boolean confAddContact) {
        isConfAddContact = confAddContact;
    }

    public void setListener(ContactViewListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The phone row is removed only when scheduling and SMS are both off and PSTN is disabled. For
     * example, false with PSTN off hides the row in initData. This must be called before initData
     * for the change to take effect.
     */
    public void setScheduleAndSmsEnable(boolean scheduleAndSmsEnable) {
        isScheduleAndSmsEnable = scheduleAndSmsEnable;
        if (!scheduleAndSmsEnable && !ContactUtil.isEnablePstn()) {
            removePhoneContact = true;
        }
    }

    public void setSchedule(boolean Schedule) {
        isSchedule = Schedule;
    }

    /**
     * Before initData the list is only stored for initData; afterwards it is pushed to the adapter
     * at once and the view refreshed.
     */
    public void setAddAttendeeModels(List<ContactModel> addAttendeeModelList) {
        this.mAddAttendeeModels = addAttendeeModelList;
        if (mLookingAdapter != null) {
            mLookingAdapter.setAddAttendeeModels(addAttendeeModelList);
            mLookingAdapter.notifyDataSetChanged();
            setTopLayoutScrollFlags();
        }
    }

    /**
     * Lets the host refresh the list after changing the shared selection data; it does nothing
     * before initData creates the adapter.
     */
    public void notifyData() {
        if (mLookingAdapter != null) {
            mLookingAdapter.notifyDataSetChanged();
            setTopLayoutScrollFlags();
        }
    }

    /**
     * In add-attendee mode mListener is called without a null check, so setListener must have been
     * called; otherwise the search page is opened by URL.
     */
    private void onClickSearch() {
        if (isAddAttendee) {
            //添加与会人
            mListener.onClickSearch(ContactPageType.CONTACT_PAGE_TYPE_ALL, "");
        } else {
            Router.openUrl(
                    "cloudlink://hwmeeting/ContactSearchActivity");
        }
    }

    /**
     * Follows the same split as onClickSearch: the host listener in add-attendee mode, otherwise a
     * ContactPageActivity URL whose contactType is this page's type description.
     */
    private void onClickMyFavourite() {
        if (isAddAttendee) {
            //添加与会人
            mListener.onClickMyFavourite();
        } else {
            Router.openUrl(
                    "cloudlink://hwmeeting/ContactPageActivity?contactType="
                            + ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE.getTypeDesc());
        }
    }

    /**
     * Same split again, with the phone contact page type in the URL.
     */
    private void onClickPhoneContact() {
        if (isAddAttendee) {
            //添加与会人
            mListener.onClickPhoneContact();
        } else {
            Router.openUrl(
                    "cloudlink://hwmeeting/ContactPageActivity?contactType="
                            + ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT.getTypeDesc());
        }
    }

    /**
     * Same split again, with the enterprise page type in the URL.
     */
    private void onClickEnterprise() {
        if (isAddAttendee) {
            //添加与会人
            mListener.onClickEnterprise();
        } else {
            Router.openUrl(
                    "cloudlink://hwmeeting/ContactPageActivity?contactType="
                            + ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE.getTypeDesc());
        }
    }

    /**
     * Same split again, with the hardware terminal page type in the URL.
     */
    private void onClickHardTerminal() {
        if (isAddAttendee) {
            //添加与会人
            mListener.onClickHardTerminal();
        } else {
            Router.openUrl(
                    "cloudlink://hwmeeting/ContactPageActivity?contactType="
                            + ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL.getTypeDesc());
        }
    }

    /**
     * Rebuilds the contact as a ContactDetailModel from its JSON form; if the JSON cannot be
     * parsed, the error is logged and no detail page opens.
     */
    private void doOpenContactDetail(ContactModel addContactModel) {
        if (addContactModel == null) {
            HCLog.e(TAG, "doOpenContactDetail error empty ContactModel");
            return;
        }
        try {
            ContactDetailModel contactDetailModel = new ContactDetailModel(addContactModel.getJSON());
            ContactUtil.doOpenContactDetail(getActivity(), contactDetailModel);
        } catch (JSONException e) {
            HCLog.e(TAG, "openContactDetail failed : " + e);
        }
    }

    /**
     * Shares the current meeting. Nothing happens without meeting info or when no share items are
     * built. A webinar clears the guest URI and password and switches to the audience share type.
     * A configured conference link handler then overwrites the guest URI, webinars included.
     * Before each item click the hook records the share with the user's current conference role.
     */
    private void doShareConf() {
        final MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo == null) {
            return;
        }
        final ConfInfo confInfo = ConfInfo.newInstance(meetingInfo);
        ShareTypeEnum shareType = ShareTypeEnum.SHARE_IN_CONF;
        if (ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR) {
            confInfo.setConfGuestUri("");
            confInfo.setConfPwd("");
            shareType = ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE;
        }
        //生成会议链接，放入confInfo
        if(HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getConfLinkHandle() != null) {
            confInfo.setConfGuestUri(HWMBizSdk.getBizSdkConfig().getConfLinkHandle().buildConfLink(confInfo));
        }
        List<IShareModel> shareModels = ConfUI.getShareHandle().buildShareItems(getActivity(), confInfo, shareType);
        if (shareModels == null || shareModels.isEmpty()) {
            return;
        }
        // Dismisses any popup still open so that only one share popup exists at a time.
        if (mSharePopupBuilder != null) {
            mSharePopupBuilder.dismiss();
            mSharePopupBuilder = null;
        }
        mSharePopupBuilder = new SharePopupBuilder(getActivity());
        mSharePopupBuilder.addShareItems(shareModels);
        SharePopup.SharePopupItemClickHook hook = new SharePopup.SharePopupItemClickHook() {
            @Override
            public void beforeItemClick(IShareModel shareModel) {
                ConfShareUtils.confShareTrack(shareModel, confInfo,
                        TAG, NativeSDK.getConfStateApi().getSelfRole());
            }
        };
        mSharePopupBuilder.setSharePopupItemClickHook(hook);
        mSharePopupBuilder.show();
    }

    /**
     * Asks for at most one applicant in APPLY_APPLICANT status. On success the adapter is marked
     * as having a new invitee when the count is above zero. The result is ignored when it is null
     * or the adapter is not yet created; failures are only logged.
     */
    private void queryPendingReviewData() {
        HCLog.i(TAG, "start queryPendingReviewData");
        QueryCorpApplicantListParam queryPendingReviewListParam = new QueryCorpApplicantListParam();
        queryPendingReviewListParam.setOffset(OFFSET);
        queryPendingReviewListParam.setLimit(QUERY_DATA_NUMBER);
        queryPendingReviewListParam.setStatus(CorpApplicantStatus.APPLY_APPLICANT);
        QueryCorpApplicantQueue.getInstance().queryCorpApplicantList(queryPendingReviewListParam, new SdkCallback<CorpApplicantList>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.i(TAG, "queryPendingReviewList failed: " + sdkerr);
            }

            @Override
            public void onSuccess(CorpApplicantList corpApplicantList) {
                if (corpApplicantList == null || mLookingAdapter == null) {
                    return;
                }
                HCLog.i(TAG, "queryPendingReviewList success, count: " + corpApplicantList.getCount());
                mLookingAdapter.setHasNewInvitee(corpApplicantList.getCount() > 0);
                mLookingAdapter.notifyDataSetChanged();
                setTopLayoutScrollFlags();
            }
        });
    }

    /**
     * The department code cache is cleared only outside add-attendee mode.
     */
    @Override
    public void onDestroy() {
        HCLog.i(TAG, " start onDestroy clearCache " + !isAddAttendee);
        if (!isAddAttendee) {
            ContactUtil.clearDeptCodeCache();
        }
        super.onDestroy();
    }

    /**
     * A sticky subscription, so an event posted before this fragment registered is still delivered
     * on registration. A null event is logged and ignored; otherwise the adapter shows the
     * new-invitee mark and the header flags are recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subscriberHasNewInvitee(HasNewInvitee hasNewInvitee) {
        if (hasNewInvitee == null) {
            HCLog.e(TAG, "hasNewInvitee is null");
            return;
        }
        HCLog.i(TAG, "hasNewInvitee " + hasNewInvitee.isHasNewInvitee());
        if (mLookingAdapter != null) {
            mLookingAdapter.setHasNewInvitee(true);
            mLookingAdapter.notifyDataSetChanged();
            setTopLayoutScrollFlags();
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the erased type parameter performs no check, so the original throwable
        // propagates unchanged; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
