/*
 * Searches contacts as the user types and shows the results in a summary list plus a slide-in
 * show-all panel. Text edits go to a ContactSearchOperate that has this activity registered as its
 * listener, and getKeyword picks a search routine by the page type taken from the intent. Each
 * routine queries local favourites, the corporate directory, external contacts or the phone
 * address book through RxJava chains or callbacks. It then hands the lists to one of the
 * notifyGlobalListChanged overloads, which rebuild the shared list on the UI thread. mSearchKey,
 * isInSearching, pageIndex and isInLoadingAll tie these asynchronous steps together, and results
 * carrying a keyword other than mSearchKey are dropped.
 */
package com.huawei.contact;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.contact.adapter.ContactSearchItemAdapter;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactSearchItemContentModel;
import com.huawei.contact.model.ContactSearchItemRootModel;
import com.huawei.contact.model.ContactSearchItemTitleModel;
import com.huawei.contact.model.ContactSearchResultModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.contact.util.ContactSearchOperate;
import com.huawei.contact.util.ContactUtil;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.ExternalContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmchat.util.SoftInputUtil;
import com.huawei.hwmclink.R;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.ui.view.edittext.MultifunctionEditText;
import com.huawei.hwmcommonui.utils.AddressBookUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.contact.Contact;
import com.huawei.hwmfoundation.utils.contact.PhoneNumber;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 联系人搜索页面
 */
@CloudlinkRouter(value = "cloudlink://hwmeeting/ContactSearchActivity")
public class ContactSearchActivity extends BaseActivity implements ContactSearchOperate.ISearchListener {
    static final String TAG = ContactSearchActivity.class.getSimpleName();

    /**
     * Root container passed to ContactUtil.doMobileClicked as the anchor view for the dial popup.
     */
    private View mContactSearchRootView;
    private View mContactSearchBack;
    private MultifunctionEditText mContactSearchEdit;
    /**
     * Summary result area; getKeyword hides it at the start of each search and the notify methods
     * show it again when results arrive.
     */
    private View mContactSearchGlobalContactLayout;
    /**
     * Shown only when every result list for the current keyword is empty; tapping it just clears
     * focus from the search box.
     */
    private View mContactSearchGlobalContactEmptyLayout;
    private RecyclerView mContactSearchGlobalContactList;
    private ContactSearchItemAdapter mContactGlobalContactAdapter;

    /**
     * Set by getKeyword when a search starts and cleared when results are published or a phone
     * query is cancelled. While it is true, getKeyword ignores any new keyword.
     */
    boolean isInSearching;
    // 搜索结果全部展示
    private View mContactSearchShowAllContactLayout;
    private RecyclerView mContactSearchShowAllContactList;
    /**
     * Shares the search listener with the summary adapter; its pull-refresh flag decides whether
     * the scroll listener in initData loads further enterprise pages.
     */
    private ContactSearchItemAdapter mContactShowAllContactAdapter;
    /**
     * Last keyword accepted by getKeyword. Show-all queries search with it, and the notify methods
     * discard results whose keyword no longer matches it.
     */
    private String mSearchKey = "";
    /**
     * Next enterprise page to request in the show-all panel; one page is 200 records, so the
     * offset is pageIndex * 200. It is reset to 0 when the panel opens for enterprise or closes.
     */
    private int pageIndex = 0;
    /**
     * True while doSlideRefresh has a request in flight, so scroll events do not start a second
     * load for the same page.
     */
    private boolean isInLoadingAll;
    /**
     *  存放点击显示全部的列表
     */
    private final List<ContactSearchResultModel> showAllContactList = new ArrayList<>();
    /**
     * Backing list bound to mContactGlobalContactAdapter in initData; it is cleared and refilled
     * in place, never replaced, so the adapter keeps seeing the same object.
     */
    private final List<ContactSearchResultModel> globalContactList = new ArrayList<>();
    /**
     * Created in initData; turns text changes into getKeyword calls on this activity.
     */
    private ContactSearchOperate mContactSearchOperate;

    /**
     * Defaults to the all-contacts page unless the intent passes a type. It selects the search
     * routine in getKeyword and decides whether an enterprise-only result list allows pull
     * refresh.
     */
    private String pageType = ContactPageType.CONTACT_PAGE_TYPE_ALL.getTypeDesc();
    /**
     * Used both as the search box hint and as the section title that the single-category notify
     * method inserts.
     */
    private String searchHint = "";

    @Override
    public void initParamsFromIntent(Bundle bundle) {
        // Missing extras leave the defaults in place. The title is run through Uri.decode first,
        // so percent escapes such as %20 become plain characters.
        if (null != bundle) {
            if (null != bundle.getString("type")) {
                pageType = bundle.getString("type");
            }
            if (null != bundle.getString("title")) {
                searchHint = Uri.decode(bundle.getString("title"));
            }
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_contact_search_layout;
    }

    @Override
    public void initView() {
        // Only looks up and wires the views. The text watcher calls mContactSearchOperate, which
        // is created later in initData, and initData in turn uses the views found here.
        mContactSearchRootView = findViewById(R.id.hwmconf_contact_search_container);
        // 返回
        mContactSearchBack = findViewById(R.id.hwmconf_contact_search_back);
        mContactSearchBack.setOnClickListener(v -> {
            // While the show-all panel is open, back only slides the panel away; otherwise the
            // keyboard is hidden and the page finishes. onBackPressed follows the same rule.
            if (mContactSearchShowAllContactLayout.getVisibility() == View.VISIBLE) {
                doCloseAllView();
            } else {
                hideSoftInput();
                finish();
            }
        });
        mContactSearchEdit = findViewById(R.id.hwmconf_contact_search_edit);
        // Only afterTextChanged does anything: the whole current text, not just the edited span,
        // is forwarded on every change.
        mContactSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 设置不同的搜索词
                mContactSearchOperate.optionSearch(s.toString());
            }
        });
        // 搜索结果展示
        mContactSearchGlobalContactLayout = findViewById(R.id.hwmconf_contact_search_mine_contact_layout);
        mContactSearchGlobalContactEmptyLayout = findViewById(R.id.hwmconf_contact_search_mine_contact_empty);
        // Tapping the no-result area takes focus away from the search box without changing the
        // search.
        mContactSearchGlobalContactEmptyLayout.setOnClickListener(view -> mContactSearchEdit.clearFocus());

        mContactSearchGlobalContactList = findViewById(R.id.hwmconf_contact_search_mine_contact_list);
        mContactSearchGlobalContactList.setHasFixedSize(true);
        mContactSearchGlobalContactList.setLayoutManager(new LinearLayoutManager(this));
        // Returning false hides the keyboard on touch but leaves the event to the RecyclerView, so
        // scrolling still works.
        mContactSearchGlobalContactList.setOnTouchListener((view, motionEvent) -> {
            hideSoftInput();
            return false;
        });
        // 全部展示列表
        mContactSearchShowAllContactLayout = findViewById(R.id.hwmconf_contact_search_show_all_contact_layout);
        mContactSearchShowAllContactList = findViewById(R.id.hwmconf_contact_search_show_all_contact_list);
        mContactSearchShowAllContactList.setHasFixedSize(true);
        // The show-all list gets its own vertical layout manager; its adapter and scroll listener
        // are attached in initData.
        mContactSearchShowAllContactList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
    }

    @Override
    public void initNavigation() {
        addEmptyNavigationBar();
        setNavigationBackgroundColor(R.color.hwmconf_title_grey);
    }

    @Override
    public void initData() {
        ContactSearchItemAdapter.Listener mContactSearchListener = new ContactSearchActivity$2(this);
        mContactGlobalContactAdapter = new ContactSearchItemAdapter(this, mContactSearchListener,
                globalContactList);
        mContactShowAllContactAdapter = new ContactSearchItemAdapter(this, mContactSearchListener,
                showAllContactList);
        if (null != mContactSearchGlobalContactList) {
            mContactSearchGlobalContactList.setAdapter(mContactGlobalContactAdapter);
        }
        if (null != mContactSearchShowAllContactList) {
            mContactSearchShowAllContactList.setAdapter(mContactShowAllContactAdapter);
            mContactSearchShowAllContactList.clearOnChildAttachStateChangeListeners();
            mContactSearchShowAllContactList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only pages opened through doShowAllView(true), which means enterprise
                    // results, load further pages while scrolling.
                    if (!mContactShowAllContactAdapter.isEnablePullRefresh()) {
                        return;
                    }
                    //向上滑动过程中不处理
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    // Upward scrolls (dy < 0) and scrolls during a running load are ignored, so a
                    // page is requested at most once at a time.
                    if (manager instanceof LinearLayoutManager && dy >= 0 && !isInLoadingAll) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                        int totalItemCount = manager.getItemCount();
                        // 获取最后一个可见位置
                        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        // 加载更多
                        if (lastVisibleItem + 3 >= totalItemCount) {
                            doSlideRefresh(pageIndex, true);
                        }
                    }
                }
            });
        }
        // Bound to the looper of the thread running initData, so its callbacks are delivered on
        // that thread.
        mContactSearchOperate = new ContactSearchOperate(Looper.myLooper());
        mContactSearchOperate.setListener(this);
        mContactSearchEdit.requestFocus();
        // Focus and the soft keyboard are requested at once so the user can type without tapping
        // the box first.
        SoftInputUtil.showSoftBoard(getWindow(), mContactSearchEdit);
        // The default hint from the layout stays when no title was passed in.
        if (!TextUtils.isEmpty(searchHint)) {
            mContactSearchEdit.setHint(searchHint);
        }
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    final void doOpenContactDetail(ContactSearchResultModel contactSearchResultModel) {
        // Called from the item-click body in ContactSearchActivity$2. A row without detail data,
        // such as a title row, is logged and ignored.
        if (null == contactSearchResultModel || null == contactSearchResultModel.getmContactDetail()) {
            HCLog.e(TAG, "doOpenContactDetail error empty contactDetail");
            return;
        }
        ContactUtil.doOpenContactDetail(this, contactSearchResultModel.getmContactDetail());
    }

    /**
     * 企业通讯录模型转化
     *
     * @param corporateContactInfoModels 企业模型
     * @param isCollection 是否是收藏联系人
     * @return 联系人模型
     */
    private List<ContactSearchResultModel> transToCorpContactInfoModel(
            List<CorporateContactInfoModel> corporateContactInfoModels, boolean isCollection) {
        // A new mutable list is always returned, and it is empty for null or empty input. Callers
        // can therefore addAll the result without checks.
        List<ContactSearchResultModel> contactSearchResultEnterprise = new ArrayList<>();
        if (null == corporateContactInfoModels || corporateContactInfoModels.isEmpty()) {
            HCLog.e(TAG, "transToCorpContactInfoModel corpContactModels empty");
            return contactSearchResultEnterprise;
        }
        for (CorporateContactInfoModel corporateContactInfoModel : corporateContactInfoModels) {
            ContactSearchItemContentModel contactSearchItemEnterpriseModel =
                    new ContactSearchItemContentModel();
            contactSearchItemEnterpriseModel.setType(ContactSearchResultItemType.ITEM_TYPE_CONTENT);
            contactSearchItemEnterpriseModel.setName(corporateContactInfoModel.getName());
            if (corporateContactInfoModel.isExternalContact()) {
                // 外部成员用企业名称显示，其他的用部门名称显示
                contactSearchItemEnterpriseModel.setDescription(corporateContactInfoModel.getCorpName());
            } else {
                contactSearchItemEnterpriseModel.setDescription(corporateContactInfoModel.getDeptName());
            }
            ContactDetailModel contactDetailModel = new ContactDetailModel();
            contactDetailModel.setAccount(corporateContactInfoModel.getAccount());
            contactDetailModel.setBindNumber(corporateContactInfoModel.getBindNum());
            // The hard-terminal flag is true only when the source value is exactly 1; any other
            // value, including 0, gives false.
            contactDetailModel.setHardTerminal(corporateContactInfoModel.getHardTerminal() == 1);
            contactDetailModel.setContactId(corporateContactInfoModel.getContactId());
            contactDetailModel.setDeptName(corporateContactInfoModel.getDeptName());
            contactDetailModel.setDeptNameEn(corporateContactInfoModel.getDeptName());
            contactDetailModel.setDeptNameCN(corporateContactInfoModel.getDeptName());

            contactDetailModel.setEmail(corporateContactInfoModel.getEmail());
            contactDetailModel.setMobile(corporateContactInfoModel.getMobile());
            contactDetailModel.setName(corporateContactInfoModel.getName());
            contactDetailModel.setPingYing(corporateContactInfoModel.getPinYin());
            contactDetailModel.setShowAccount(corporateContactInfoModel.getShowAccount());
            contactDetailModel.setTitle(corporateContactInfoModel.getTitle());
            contactDetailModel.setTimeStamp(corporateContactInfoModel.getTimeStamp());
            contactDetailModel.setVmrId(corporateContactInfoModel.getVmrId());
            contactDetailModel.setExternalContact(corporateContactInfoModel.isExternalContact());
            // The numeric external type is stored as text, for example 0 becomes "0".
            contactDetailModel.setExternalType(corporateContactInfoModel.getExternalType() + "");
            contactDetailModel.setCollected(corporateContactInfoModel.isCollected());
            contactSearchItemEnterpriseModel.setmContactDetail(contactDetailModel);
            // Outside favourites every record is kept. Favourites drop records without a contact
            // id, and otherwise keep only other users' accounts or external contacts of type 0.
            if (!isCollection) {
                contactSearchResultEnterprise.add(contactSearchItemEnterpriseModel);
            } else {
                if (TextUtils.isEmpty(corporateContactInfoModel.getContactId())) {
                    continue;
                }

                // The own-account info is read synchronously once per record inside the loop.
                MyInfoModel myInfoModel = MyInfoCache.getInstance(Utils.getApp()).getMyInfoCacheSyn();
                // Example: with the own account "a1", a record with account "b2" is kept and one
                // with "a1" is skipped. A record with an empty account, or any record when the
                // cache returns null, is kept only if it is an external contact of type 0.
                if (null != myInfoModel && !TextUtils.isEmpty(corporateContactInfoModel.getAccount())
                        && !corporateContactInfoModel.getAccount().equals(myInfoModel.getAccount())) {
                    contactSearchResultEnterprise.add(contactSearchItemEnterpriseModel);
                } else if (corporateContactInfoModel.isExternalContact()
                        && corporateContactInfoModel.getExternalType() == 0) {
                    // 收藏列表需要添加外部联系人
                    contactSearchResultEnterprise.add(contactSearchItemEnterpriseModel);
                }
            }
        }
        return contactSearchResultEnterprise;
    }

    final List<ContactSearchResultModel> transContactToSearchResultModel(List<Contact> contacts) {
        // Null or empty input returns the shared immutable empty list, so callers must copy it
        // rather than add to it; the callers here only use addAll.
        if (null == contacts || contacts.isEmpty()) {
            return Collections.emptyList();
        }
        List<ContactSearchResultModel> contactSearchResultPhoneContact = new ArrayList<>();
        // Each phone contact becomes a phone-contact row whose detail holds the display name and
        // every non-empty number after trimPhoneNumber, collected in mobilePhones.
        for (Contact contact : contacts) {
            ContactSearchItemContentModel contactSearchItemPhoneModel = new ContactSearchItemContentModel();
            contactSearchItemPhoneModel.setName(contact.getDisplayName());
            contactSearchItemPhoneModel.setType(ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT);
            ContactDetailModel contactDetailModel = new ContactDetailModel();
            contactDetailModel.setName(contact.getDisplayName());
            List<PhoneNumber> phones = contact.getPhoneNumbers();
            List<String> mobileList = new ArrayList<>();
            for (PhoneNumber phone : phones) {
                String number = phone.getNumber();
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                number = StringUtil.trimPhoneNumber(number);
                if (TextUtils.isEmpty(contactSearchItemPhoneModel.getDescription())) {
                    contactDetailModel.setMobile(number);
                }
                mobileList.add(number);
            }
            contactDetailModel.setMobilePhones(mobileList);
            contactSearchItemPhoneModel.setmContactDetail(contactDetailModel);
            contactSearchResultPhoneContact.add(contactSearchItemPhoneModel);
        }
        return contactSearchResultPhoneContact;
    }

    final void doMobileClicked(final ContactSearchResultModel contactSearchResultModel) {
        // Handles the row's image button. A row needs detail data with a mobile number, otherwise
        // the click is only logged.
        if (null == contactSearchResultModel) {
            HCLog.e(TAG, "doMobileClicked contactSearchResultModel is null");
            return;
        }
        final ContactDetailModel contactDetailModel = contactSearchResultModel.getmContactDetail();
        if (null == contactDetailModel || TextUtils.isEmpty(contactDetailModel.getMobile())) {
            HCLog.e(TAG, "doMobileClicked empty mobile");
            return;
        }

        // Popup items are told apart by their tag string: meeting dial, mobile dial or add to the
        // phone address book. Any other tag is only logged.
        PopupWindowItemCallBack popupWindowItemCallBack = (PopWindowItem popWindowItem, int position) -> {
            if ("CONTACT_DETAIL_DIAL_BY_MEETING".equals(popWindowItem.getTag())) {
                // 点击会议
                doCallByMeetingClicked(contactDetailModel);
            } else if ("CONTACT_DETAIL_DIAL_BY_MOBILE".equals(popWindowItem.getTag())) {
                // 点击手机
                String mobile = popWindowItem.getStrData();
                // The number to dial comes from the popup item's own data, not from the detail
                // model, and an empty value does nothing.
                if (!TextUtils.isEmpty(mobile)) {
                    ContactUtil.doCallByMobileClicked(mobile, this);
                }
            } else if ("CONTACT_DETAIL_ADD_CONTACT".equals(popWindowItem.getTag())) {
                // 添加到手机通讯录
                ContactUtil.startEditContactActivity(this, contactDetailModel, false);
            } else {
                HCLog.d(TAG, "no matched item clicked");
            }
        };

        // 在弹窗中显示上面判断手机或账号，所以name和mobile都设为mobile
        contactDetailModel.setName(contactDetailModel.getMobile());
        // The keyboard is hidden before the popup is shown; ContactUtil receives the external flag
        // together with the detail.
        hideSoftInput();
        ContactUtil.doMobileClicked(contactDetailModel.isExternalContact(), mContactSearchRootView, this,
                popupWindowItemCallBack, contactDetailModel);
    }

    private void doCallByMeetingClicked(ContactDetailModel contactDetailModel) {
        // The call type is fetched first and handled on the main thread. Type 1 starts a CTD call
        // directly. Any other value shows loading and starts a call to the mobile, and success,
        // failure and cancel each hide the loading again. A failure of the call-type query itself
        // is only logged, and no loading has been shown at that point.
        HWMBizSdk.getCtdConfigApi().getCallType().observeOn(AndroidSchedulers.mainThread()).subscribe((callType) -> {
            boolean isCTDCall = callType == 1;
            if (isCTDCall) {
                ContactUtil.startCTDCall(contactDetailModel, this);
            } else {
                showLoading(true);
                ContactUtil.startCall(false, contactDetailModel.getMobile(), contactDetailModel.getName(),
                        new HwmCancelableCallBack<Integer>() {
                            @Override
                            public void onSuccess(Integer id) {
                                HCLog.i(TAG, "startCall onSuccess");
                                hideLoading();
                            }

                            @Override
                            public void onFailed(int retCode, String reason) {
                                HCLog.e(TAG, "startCall onFailed retCode : " + retCode);
                                ContactUtil.showToast(
                                        Utils.getResContext()
                                                .getString(
                                                        com.huawei.cloudlink.permission.R.string.hwmconf_sip_disconnect_start_call_error),
                                        ContactSearchActivity.this);
                                hideLoading();
                            }

                            @Override
                            public void onCancel() {
                                HCLog.w(TAG, "startCall onCancel");
                                hideLoading();
                            }
                        });
            }
        }, (throwable) -> {
            HCLog.e(TAG, "doCallByMeetingClicked failed: " + throwable.toString());
        });
    }

    private void queryPhoneContact(String searchKey, boolean strictCompare, boolean showPermissionDialog,
            final HwmCancelableCallBack<List<Contact>> callback) {
        // With an empty key or null callback the method returns without invoking the callback, so
        // the caller's loading indicator and search flag are left as they were.
        if (TextUtils.isEmpty(searchKey) || null == callback) {
            HCLog.e(TAG, "queryPhoneContact failed param is empty");
            return;
        }

        AddressBookUtil util = new AddressBookUtil();
        // strictCompare and showPermissionDialog pass straight to AddressBookUtil. The summary
        // search passes false for the dialog, while the phone-only page and the show-all panel
        // pass true.
        util.query(this, searchKey, strictCompare, showPermissionDialog, new HwmCallback<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> data) {
                HCLog.i(TAG, "query contact result size:" + data.size());
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                HCLog.i(TAG, "query contact fail");
                callback.onFailed(code, msg);
            }
        });
    }

    private void doSearchContact(String searchKey) {
        // 手机号
        List<ContactSearchResultModel> contactSearchResultPhoneNumber = new ArrayList<>();
        // A phone-number block is built only when isChinaSite() is true; otherwise the list stays
        // empty and only the other categories appear.
        if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
            // 判断是否是手机号、
            boolean isPhoneNumber;
            // replace removes every '+', not only the leading one, so "+86138" is checked as
            // "86138".
            if (searchKey.startsWith("+")) {
                String phoneNumber = searchKey.replace("+", "");
                isPhoneNumber = TextUtils.isDigitsOnly(phoneNumber);
            } else {
                isPhoneNumber = TextUtils.isDigitsOnly(searchKey);
            }
            // && binds tighter than ||, so the check reads: digits only and (a "+" prefix with
            // length 2, or length >= 3). "+8" and "138" qualify, while "12" and "12a4" do not.
            if (isPhoneNumber && (searchKey.startsWith("+") && searchKey.length() == 2 || searchKey.length()
                    >= 3)) {
                // 标题 手机号
                ContactSearchItemTitleModel contactSearchItemTitleModel = new ContactSearchItemTitleModel();
                contactSearchItemTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                contactSearchItemTitleModel.setTitle(
                        Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_hint_phone_number));
                // The block is a title row, a number row whose name and mobile are the raw search
                // key, and a show-all-number row with a bottom divider.
                contactSearchResultPhoneNumber.add(0, contactSearchItemTitleModel);

                ContactSearchItemContentModel contactSearchItemPhoneModel = new ContactSearchItemContentModel();
                contactSearchItemPhoneModel.setType(ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER);
                contactSearchItemPhoneModel.setName(searchKey);
                ContactDetailModel contactDetailModel = new ContactDetailModel();
                contactDetailModel.setMobile(searchKey);
                contactSearchItemPhoneModel.setmContactDetail(contactDetailModel);
                contactSearchResultPhoneNumber.add(contactSearchItemPhoneModel);

                ContactSearchItemRootModel contactSearchItemRootModel = new ContactSearchItemRootModel();
                contactSearchItemRootModel.setType(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_NUMBER);
                contactSearchItemRootModel.setShowDividerBottom(true);
                contactSearchResultPhoneNumber.add(contactSearchItemRootModel);
            }
        }

        // The global search always runs; the phone-number list, possibly empty, travels with it to
        // notifyGlobalListChanged.
        doGlobalSearchContact(searchKey, contactSearchResultPhoneNumber);
    }

    private void doEnterpriseSearchContact(String searchKey) {
        List<ContactSearchResultModel> contactSearchResultEnterprise = new ArrayList<>();
        // Requests only the first 200 matches (offset 0). On success and on error alike the list
        // goes to the single-category notify method, so a failure shows the no-result view.
        CorporateContactInfoImpl.getInstance(getApplication()).queryUserDetails(0, 200, searchKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(corpContactSearchResult -> {
                    List<CorporateContactInfoModel> corporateContactInfoModels = corpContactSearchResult.getCorporateContactInfoModelList();
                    if (null != corporateContactInfoModels && !corporateContactInfoModels.isEmpty()) {
                        contactSearchResultEnterprise.addAll(transToCorpContactInfoModel(corporateContactInfoModels,
                                false));
                    }
                    HCLog.i(TAG, "isApEdition do not search queryPhoneContact");
                    notifyGlobalListChanged(contactSearchResultEnterprise, searchKey);
                    hideLoading();
                }, (throwable) -> {
                    hideLoading();
                    notifyGlobalListChanged(contactSearchResultEnterprise, searchKey);
                });
    }

    private void doHardTerminalSearchContact(String searchKey) {
        List<ContactSearchResultModel> contactSearchResultEnterprise = new ArrayList<>();
        // Same flow as the enterprise search, but it queries hard terminals with a limit of 500.
        CorporateContactInfoImpl.getInstance(getApplication()).queryHardTerminal(0, 500, searchKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(corpContactSearchResult -> {
                    List<CorporateContactInfoModel> corporateContactInfoModels = corpContactSearchResult
                            .getCorporateContactInfoModelList();
                    if (null != corporateContactInfoModels && !corporateContactInfoModels.isEmpty()) {
                        contactSearchResultEnterprise.addAll(transToCorpContactInfoModel(corporateContactInfoModels,
                                false));
                    }
                    notifyGlobalListChanged(contactSearchResultEnterprise, searchKey);
                    hideLoading();
                }, (throwable) -> {
                    hideLoading();
                    notifyGlobalListChanged(contactSearchResultEnterprise, searchKey);
                });
    }

    private void doCollectionSearchContact(String searchKey) {
        List<ContactSearchResultModel> contactSearchResultMine = new ArrayList<>();
        // Searches the local favourites store and applies the favourites filter of
        // transToCorpContactInfoModel; errors publish the empty list.
        CorporateContactInfoDBImpl.getInstance(getApplication()).queryCorporateContactInfoByKey(searchKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(corporateContactInfoModels -> {
                    hideLoading();
                    if (!corporateContactInfoModels.isEmpty()) {
                        contactSearchResultMine.addAll(transToCorpContactInfoModel(corporateContactInfoModels, true));
                    }
                    notifyGlobalListChanged(contactSearchResultMine, searchKey);
                }, (throwable) -> {
                    hideLoading();
                    notifyGlobalListChanged(contactSearchResultMine, searchKey);
                });
    }

    private void doPhoneSearchContact(String searchKey) {
        List<ContactSearchResultModel> contactSearchResultPhoneContact = new ArrayList<>();
        // A cancelled query clears isInSearching without publishing anything, so the list keeps
        // whatever it showed before.
        queryPhoneContact(searchKey, true, true, new HwmCancelableCallBack<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> contacts) {
                hideLoading();
                if (null != contacts && !contacts.isEmpty()) {
                    contactSearchResultPhoneContact.addAll(transContactToSearchResultModel(contacts));
                }
                notifyGlobalListChanged(contactSearchResultPhoneContact, searchKey);
            }

            @Override
            public void onFailed(int retCode, String desc) {
                HCLog.e(TAG, "queryPhoneContact onFailed");
                hideLoading();
                notifyGlobalListChanged(contactSearchResultPhoneContact, searchKey);
            }

            @Override
            public void onCancel() {
                HCLog.e(TAG, "queryPhoneContact onCancel");
                hideLoading();
                isInSearching = false;
            }
        });
    }

    /**
     * Runs the categories in sequence and collects each into its own list, in this order: local
     * favourites, the first 20 corporate matches, external contacts, and then, only when
     * isChinaSite() is true, phone contacts. All lists are published together through the six-list
     * notify method. An error at any step jumps to the error handler, which publishes whatever
     * lists were filled up to that point.
     */
    private void doGlobalSearchContact(String searchKey, List<ContactSearchResultModel> phoneNumberResult) {
        List<ContactSearchResultModel> contactSearchResultMine = new ArrayList<>();
        List<ContactSearchResultModel> contactSearchResultEnterprise = new ArrayList<>();
        List<ContactSearchResultModel> contactSearchResultExternal = new ArrayList<>();
        List<ContactSearchResultModel> contactSearchResultPhoneContact = new ArrayList<>();
        CorporateContactInfoDBImpl.getInstance(getApplication()).queryCorporateContactInfoByKey(searchKey)
                .flatMap(corporateContactInfoModels -> {
                    if (!corporateContactInfoModels.isEmpty()) {
                        contactSearchResultMine.addAll(transToCorpContactInfoModel(corporateContactInfoModels, true));
                    }
                    // The summary asks for only 20 corporate records; the full list is loaded page
                    // by page in doSlideRefresh.
                    return CorporateContactInfoImpl.getInstance(getApplication())
                            .queryUserDetails(0, 20, searchKey);

                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(corpContactSearchResult -> {
                    List<CorporateContactInfoModel> corporateContactInfoModels =
                            corpContactSearchResult.getCorporateContactInfoModelList();
                    if (null != corporateContactInfoModels && !corporateContactInfoModels.isEmpty()) {
                        contactSearchResultEnterprise.addAll(transToCorpContactInfoModel(corporateContactInfoModels,
                                false));
                    }
                    // The external query starts only after the corporate result has been converted
                    // on the main thread.
                    return ExternalContactInfoImpl.getInstance(getApplication()).queryCorpExternalContact(searchKey);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((externalContactInfoModels) -> {
                    if (externalContactInfoModels != null && !externalContactInfoModels.isEmpty()) {
                        contactSearchResultExternal.addAll(
                                ContactUtil.transCorpExternalToSearchModel(externalContactInfoModels));
                    }
                    // Outside isChinaSite() the phone address book is not searched, and the
                    // phone-contact list stays empty.
                    if (!HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                        HCLog.i(TAG, "isApEdition do not search queryPhoneContact");
                        notifyGlobalListChanged(phoneNumberResult, contactSearchResultMine,
                                contactSearchResultEnterprise,
                                contactSearchResultExternal, contactSearchResultPhoneContact, searchKey);
                        hideLoading();
                    } else {
                        // A strict lookup without a permission dialog; onCancel clears the search
                        // flag but publishes nothing.
                        queryPhoneContact(searchKey, true, false, new HwmCancelableCallBack<List<Contact>>() {
                            @Override
                            public void onSuccess(List<Contact> contacts) {
                                hideLoading();
                                if (null != contacts && !contacts.isEmpty()) {
                                    contactSearchResultPhoneContact.addAll(transContactToSearchResultModel(contacts));
                                }
                                notifyGlobalListChanged(phoneNumberResult, contactSearchResultMine,
                                        contactSearchResultEnterprise,
                                        contactSearchResultExternal, contactSearchResultPhoneContact, searchKey);
                            }

                            @Override
                            public void onFailed(int retCode, String desc) {
                                HCLog.e(TAG, "queryPhoneContact onFailed");
                                hideLoading();
                                notifyGlobalListChanged(phoneNumberResult, contactSearchResultMine,
                                        contactSearchResultEnterprise,
                                        contactSearchResultExternal, contactSearchResultPhoneContact, searchKey);
                            }

                            @Override
                            public void onCancel() {
                                HCLog.e(TAG, "queryPhoneContact onCancel");
                                hideLoading();
                                isInSearching = false;
                            }
                        });
                    }
                }, (throwable) -> {
                    // Partial results are still shown. For example, if the external query fails,
                    // the favourites and corporate lists already filled are published with empty
                    // external and phone lists.
                    hideLoading();
                    notifyGlobalListChanged(phoneNumberResult, contactSearchResultMine,
                            contactSearchResultEnterprise,
                            contactSearchResultExternal, contactSearchResultPhoneContact, searchKey);

                });
    }

    private List<ContactSearchResultModel> doPhoneContactLogic(List<ContactSearchResultModel> contactSearchResultModels) {
        // Returns an empty list for no input; otherwise a title row followed by the contacts,
        // capped with a show-all row.
        List<ContactSearchResultModel> phoneContactResult = new ArrayList<>();
        if (null == contactSearchResultModels || contactSearchResultModels.isEmpty()) {
            return phoneContactResult;
        }
        phoneContactResult.addAll(contactSearchResultModels);
        ContactSearchItemTitleModel mineContactTitleModel = new ContactSearchItemTitleModel();
        mineContactTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
        mineContactTitleModel.setTitle(
                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_phone_contact));
        phoneContactResult.add(0, mineContactTitleModel);
        // 标题加前三条，其余折叠到"显示全部"
        if (phoneContactResult.size() > 4) {
            // With 5 contacts the list has 6 rows. subList(0, 4) keeps the title and 3 contacts,
            // and sub.add inserts into the backing list at index 4, so the returned view has 5
            // rows ending with the show-all row. With 3 contacts the 4 rows are returned as they
            // are.
            List<ContactSearchResultModel> sub =
                    phoneContactResult.subList(0, 4);
            ContactSearchItemRootModel rootModel = new ContactSearchItemRootModel();
            rootModel.setType(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_CONTACT);
            rootModel.setDescription(Utils.getResContext().getString(
                    com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_all));
            rootModel.setShowDividerTop(true);
            sub.add(rootModel);
            return sub;
        }
        return phoneContactResult;
    }

    final void doShowAllClicked(ContactSearchResultItemType viewType) {
        // Maps the show-all row type from the adapter to the matching full query; each opens the
        // show-all panel only when that query returns data.
        if (viewType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT) {
            showMineCollection();
        } else if (viewType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT) {
            showEnterprise();
        } else if (viewType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_CONTACT) {
            showPhoneContact();
        } else if (viewType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL) {
            showEnterpriseExternal();
        } else {
            HCLog.e(TAG, "unknown type");
        }
    }

    private void showEmptySearchKeyView() {
        // Hides the panel, the result area and the no-result view, then empties the summary list,
        // leaving the page as it was before any typing.
        ContactUtil.setViewVisibility(mContactSearchShowAllContactLayout, View.GONE);
        ContactUtil.setViewVisibility(mContactSearchGlobalContactLayout, View.GONE);
        ContactUtil.setViewVisibility(mContactSearchGlobalContactEmptyLayout, View.GONE);
        globalContactList.clear();
        mContactGlobalContactAdapter.notifyDataSetChanged();
    }

    final void notifyGlobalListChanged(List<ContactSearchResultModel> contactSearchResultPhoneNumber,
            List<ContactSearchResultModel> contactSearchResultMine
            , List<ContactSearchResultModel> contactSearchResultEnterprise,
            List<ContactSearchResultModel> contactSearchResultEnterpriseExternal,
            List<ContactSearchResultModel> contactSearchResultPhoneContact,
            String keyWord) {
        // The body runs on the UI thread; when the caller is already there, runOnUiThread executes
        // it immediately.
        runOnUiThread(() -> {
            // 搜索结束
            isInSearching = false;
            if (TextUtils.isEmpty(mSearchKey)) {
                // 搜索词为空时显示初始页面
                showEmptySearchKeyView();
                return;
            }
            // Results for a keyword other than mSearchKey are dropped without touching the list.
            if (!mSearchKey.equals(keyWord)) {
                // 有正在进行中的搜索，跳过
                HCLog.i(TAG, "mSearchKey change");
                return;
            }
            List<ContactSearchResultModel> contactSearchResultModels = new ArrayList<>();
            boolean isNumberEmpty = contactSearchResultPhoneNumber.isEmpty();
            boolean isMineEmpty = contactSearchResultMine.isEmpty();
            boolean isEnterpriseEmpty = contactSearchResultEnterprise.isEmpty();
            boolean isExternalEmpty = contactSearchResultEnterpriseExternal.isEmpty();
            boolean isPhoneContactEmpty = contactSearchResultPhoneContact.isEmpty();
            boolean enablePullRefresh = false;
            // The & operator evaluates every flag; the no-result view appears only when all five
            // lists are empty.
            boolean allEmpty =
                    isMineEmpty & isNumberEmpty & isEnterpriseEmpty & isPhoneContactEmpty & isExternalEmpty;
            // 显示无搜索结果的view
            ContactUtil.setViewVisibility(mContactSearchGlobalContactEmptyLayout,
                    allEmpty ? View.VISIBLE : View.GONE);
            ContactUtil.setViewVisibility(mContactSearchGlobalContactLayout, View.VISIBLE);
            // & binds tighter than &&, so each branch reads "this category is non-empty and every
            // other list is empty". In that case the category is shown in full under its title,
            // with no show-all rows.
            if (!isMineEmpty && isNumberEmpty & isEnterpriseEmpty & isPhoneContactEmpty & isExternalEmpty) {
                //标题 我的
                ContactSearchItemTitleModel mineContactTitleModel = new ContactSearchItemTitleModel();
                mineContactTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                mineContactTitleModel.setTitle(
                        Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_mine));
                contactSearchResultModels.add(0, mineContactTitleModel);
                contactSearchResultModels.addAll(contactSearchResultMine);
            } else if (!isEnterpriseEmpty && isNumberEmpty & isMineEmpty & isPhoneContactEmpty & isExternalEmpty) {
                //标题 企业通讯录
                enablePullRefresh = true;
                // The enterprise-only layout is the only case here that marks the summary adapter
                // for pull refresh.
                ContactSearchItemTitleModel contactSearchItemTitleModel = new ContactSearchItemTitleModel();
                contactSearchItemTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                contactSearchItemTitleModel.setTitle(
                        Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_enterprise));
                contactSearchResultModels.add(0, contactSearchItemTitleModel);
                contactSearchResultModels.addAll(contactSearchResultEnterprise);
            } else if (!isPhoneContactEmpty && isNumberEmpty & isMineEmpty & isEnterpriseEmpty & isExternalEmpty) {
                // 手机通讯录
                ContactSearchItemTitleModel contactSearchItemTitleModel = new ContactSearchItemTitleModel();
                contactSearchItemTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                contactSearchItemTitleModel.setTitle(
                        Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_phone_contact));
                contactSearchResultModels.add(0, contactSearchItemTitleModel);
                contactSearchResultModels.addAll(contactSearchResultPhoneContact);
            } else if (!isExternalEmpty && isNumberEmpty & isMineEmpty & isEnterpriseEmpty
                    & isPhoneContactEmpty) {
                // 外部联系人
                ContactSearchItemTitleModel contactSearchItemTitleModel = new ContactSearchItemTitleModel();
                contactSearchItemTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                contactSearchItemTitleModel.setTitle(
                        Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_detail_external));
                contactSearchResultModels.add(0, contactSearchItemTitleModel);
                contactSearchResultModels.addAll(contactSearchResultEnterpriseExternal);
            } else {
                // Mixed results, or a phone-number block on its own: the number block comes first,
                // then favourites, enterprise and external lists as shaped by
                // ContactUtil.doContactLogic with their show-all types, and finally phone contacts
                // capped at three by doPhoneContactLogic.
                contactSearchResultModels.addAll(contactSearchResultPhoneNumber);
                contactSearchResultModels.addAll(ContactUtil.doContactLogic(contactSearchResultMine,
                        ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT));
                contactSearchResultModels.addAll(ContactUtil.doContactLogic(contactSearchResultEnterprise,
                        ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT));
                contactSearchResultModels.addAll(ContactUtil.doContactLogic(contactSearchResultEnterpriseExternal,
                        ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL));
                contactSearchResultModels.addAll(doPhoneContactLogic(contactSearchResultPhoneContact));
            }
            // The shared list is refilled in place, and the adapter gets the keyword before it is
            // notified.
            globalContactList.clear();
            globalContactList.addAll(contactSearchResultModels);
            mContactGlobalContactAdapter.setmSearchKey(keyWord);
            mContactGlobalContactAdapter.setEnablePullRefresh(enablePullRefresh);
            mContactGlobalContactAdapter.notifyDataSetChanged();
        });
    }

    private void notifyGlobalListChanged(List<ContactSearchResultModel> contactSearchResultPhoneContact,
            String keyWord) {
        // Used by the single-category pages; it has the same flag, empty-key and stale-key rules
        // as the six-list version.
        runOnUiThread(() -> {
            // 搜索结束
            isInSearching = false;
            if (TextUtils.isEmpty(mSearchKey)) {
                // 搜索词为空时显示初始页面
                showEmptySearchKeyView();
                return;
            }
            if (!mSearchKey.equals(keyWord)) {
                // 有正在进行中的搜索，跳过
                HCLog.i(TAG, "mSearchKey change");
                return;
            }
            boolean isPhoneContactEmpty = contactSearchResultPhoneContact.isEmpty();
            boolean enablePullRefresh = false;
            // 显示无搜索结果的view
            ContactUtil.setViewVisibility(mContactSearchGlobalContactEmptyLayout,
                    isPhoneContactEmpty ? View.VISIBLE : View.GONE);
            ContactUtil.setViewVisibility(mContactSearchGlobalContactLayout, View.VISIBLE);
            if (!isPhoneContactEmpty) {
                // 标题
                ContactSearchItemTitleModel mineContactTitleModel = new ContactSearchItemTitleModel();
                mineContactTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                // The title row uses searchHint and is inserted into the caller's list, so that
                // list is changed too; with no title extra the row text is empty.
                mineContactTitleModel.setTitle(searchHint);
                contactSearchResultPhoneContact.add(0, mineContactTitleModel);
                // Pull refresh is enabled only on the enterprise page and only when there are
                // results.
                if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE.getTypeDesc())) {
                    enablePullRefresh = true;
                }
            }

            globalContactList.clear();
            globalContactList.addAll(contactSearchResultPhoneContact);
            mContactGlobalContactAdapter.setmSearchKey(keyWord);
            mContactGlobalContactAdapter.setEnablePullRefresh(enablePullRefresh);
            mContactGlobalContactAdapter.notifyDataSetChanged();
        });
    }

    private void showMineCollection() {
        // Searches local favourites with mSearchKey. With no match the panel stays closed and only
        // the loading indicator is cleared.
        showLoading(true);
        List<ContactSearchResultModel> contentModelList = new ArrayList<>();
        CorporateContactInfoDBImpl.getInstance(getApplication()).queryCorporateContactInfoByKey(mSearchKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(corporateContactInfoModels -> {
                    if (!corporateContactInfoModels.isEmpty()) {
                        contentModelList.addAll(transToCorpContactInfoModel(corporateContactInfoModels, true));
                    }
                    if (!contentModelList.isEmpty()) {
                        //标题 我的
                        ContactSearchItemTitleModel mineContactTitleModel = new ContactSearchItemTitleModel();
                        mineContactTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                        mineContactTitleModel.setTitle(
                                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_mine));
                        contentModelList.add(0, mineContactTitleModel);

                        // The panel content is replaced, not appended, and opened without paging.
                        showAllContactList.clear();
                        showAllContactList.addAll(contentModelList);
                        doShowAllView(false);
                    }
                    hideLoading();
                }, (throwable -> {
                    HCLog.e(TAG, "throwable " + throwable);
                    hideLoading();
                }));
    }

    private void showEnterpriseExternal() {
        showLoading(true);
        List<ContactSearchResultModel> contentModelList = new ArrayList<>();
        // The full external list comes from queryExternalContacts, not the
        // queryCorpExternalContact call that the summary uses.
        ExternalContactInfoImpl.getInstance(getApplication()).queryExternalContacts(mSearchKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((externalContactInfoModels -> {
                    if (!externalContactInfoModels.isEmpty()) {
                        contentModelList.addAll(ContactUtil.transCorpExternalToSearchModel(externalContactInfoModels));
                    }
                    if (!contentModelList.isEmpty()) {
                        //标题 外部联系人
                        ContactSearchItemTitleModel externalCOntactTitle = new ContactSearchItemTitleModel();
                        externalCOntactTitle.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                        externalCOntactTitle.setTitle(
                                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_detail_external));
                        contentModelList.add(0, externalCOntactTitle);
                        showAllContactList.clear();
                        showAllContactList.addAll(contentModelList);
                        doShowAllView(false);
                    }
                    hideLoading();
                }), (throwable -> {
                    HCLog.e(TAG, "throwable " + throwable);
                    hideLoading();
                }));
    }

    private void showEnterprise() {
        // Starts enterprise paging from the first page and replaces the panel content. A non-empty
        // result moves pageIndex to 1, so the first scroll load asks for offset 200.
        showLoading(true);
        pageIndex = 0;
        doSlideRefresh(0, false);
    }

    private void showPhoneContact() {
        showLoading(true);
        // Queries the phone address book with mSearchKey and allows a permission dialog. Only a
        // non-empty result opens the panel, under a phone-contact title, and failure or cancel
        // just clear the loading indicator.
        queryPhoneContact(mSearchKey, true, true, new HwmCancelableCallBack<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> contacts) {
                hideLoading();
                if (null != contacts && !contacts.isEmpty()) {
                    List<ContactSearchResultModel> contactSearchResultList = new ArrayList<>();
                    //标题 手机通讯录
                    ContactSearchItemTitleModel mineContactTitleModel = new ContactSearchItemTitleModel();
                    mineContactTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                    mineContactTitleModel.setTitle(
                            Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_phone_contact));
                    contactSearchResultList.add(0, mineContactTitleModel);

                    contactSearchResultList.addAll(transContactToSearchResultModel(contacts));
                    showAllContactList.clear();
                    showAllContactList.addAll(contactSearchResultList);
                    doShowAllView(false);
                }
            }

            @Override
            public void onFailed(int retCode, String desc) {
                HCLog.e(TAG, "queryPhoneContact onFailed");
                hideLoading();
            }

            @Override
            public void onCancel() {
                HCLog.e(TAG, "queryPhoneContact onCancel");
                hideLoading();
            }
        });
    }

    private void doSlideRefresh(final int pageIdx, final boolean isAppend) {
        // The flag is set first so scroll events stop requesting while the key is checked. With an
        // empty key it is cleared again and nothing is loaded.
        isInLoadingAll = true;
        if (TextUtils.isEmpty(mSearchKey)) {
            isInLoadingAll = false;
            hideLoading();
            return;
        }
        // Fetches 200 records starting at pageIdx * 200; for example, page 2 covers offsets 400 to
        // 599.
        CorporateContactInfoImpl.getInstance(getApplication()).queryUserDetails(pageIdx * 200, 200, mSearchKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(corpContactSearchResult -> {
                    hideLoading();
                    // A null result ends the load without changing the list or pageIndex.
                    if (corpContactSearchResult == null) {
                        isInLoadingAll = false;
                        return;
                    }
                    List<CorporateContactInfoModel> corporateContactInfoModelList =
                            corpContactSearchResult.getCorporateContactInfoModelList();
                    if (null != corporateContactInfoModelList && !corporateContactInfoModelList.isEmpty()) {
                        List<ContactSearchResultModel> list =
                                transToCorpContactInfoModel(corporateContactInfoModelList, false);
                        // Only the first page gets the enterprise title, so appended pages
                        // continue the same section.
                        if (pageIdx == 0) {
                            //标题 企业通讯录
                            ContactSearchItemTitleModel contactSearchItemTitleModel = new ContactSearchItemTitleModel();
                            contactSearchItemTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                            contactSearchItemTitleModel.setTitle(
                                    Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_enterprise));
                            list.add(0, contactSearchItemTitleModel);
                        }
                        // pageIndex advances only when a page has records; after an empty page the
                        // next scroll requests the same offset again.
                        pageIndex++;
                        // Scroll loads append and notify the adapter. A first load replaces the
                        // content and opens the panel with pull refresh enabled.
                        if (isAppend) {
                            showAllContactList.addAll(list);
                            mContactShowAllContactAdapter.notifyDataSetChanged();
                        } else {
                            showAllContactList.clear();
                            showAllContactList.addAll(list);
                            doShowAllView(true);
                        }
                    }
                    isInLoadingAll = false;
                }, (throwable) -> {
                    HCLog.e(TAG, "doRefresh " + throwable);
                    hideLoading();
                    isInLoadingAll = false;
                    // On failure the list is left unchanged, the flag is cleared so a later scroll
                    // can retry, and a toast is shown.
                    ContactUtil.showToast(
                            Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_toast_operation_fail),
                            ContactSearchActivity.this);
                });
    }

    @Override
    public void onBackPressed() {
        // Back first closes the show-all panel and goes back only when the panel is not visible.
        if (mContactSearchShowAllContactLayout.getVisibility() == View.VISIBLE) {
            doCloseAllView();
        } else {
            super.onBackPressed();
        }
    }

    private void doCloseAllView() {
        // Plays the exit animation and hides the panel, then resets pageIndex and empties the
        // show-all adapter, so reopening any section starts fresh.
        runOnUiThread(() -> {
            Animation mLoadingAnimation =
                    AnimationUtils.loadAnimation(ContactSearchActivity.this,
                            com.mapp.hccommonui.R.anim.hwmconf_exit_right);
            mContactSearchShowAllContactLayout.startAnimation(mLoadingAnimation);
            ContactUtil.setViewVisibility(mContactSearchShowAllContactLayout, View.GONE);
            pageIndex = 0;
            mContactShowAllContactAdapter.clearContactList();
            mContactShowAllContactAdapter.notifyDataSetChanged();
        });
    }

    private void doShowAllView(boolean enablePullRefresh) {
        // An empty key closes the panel instead of opening it.
        if (TextUtils.isEmpty(mSearchKey)) {
            doCloseAllView();
            return;
        }
        runOnUiThread(() -> {
            Animation mLoadingAnimation =
                    AnimationUtils.loadAnimation(ContactSearchActivity.this,
                            com.mapp.hccommonui.R.anim.hwmconf_enter_right);
            // The panel slides in and takes the pull-refresh flag and the key from the caller
            // before it is notified.
            mContactSearchShowAllContactLayout.startAnimation(mLoadingAnimation);
            ContactUtil.setViewVisibility(mContactSearchShowAllContactLayout, View.VISIBLE);
            mContactShowAllContactAdapter.setEnablePullRefresh(enablePullRefresh);
            mContactShowAllContactAdapter.setmSearchKey(mSearchKey);
            mContactShowAllContactAdapter.notifyDataSetChanged();
            // The list scrolls back to the top so a freshly loaded section does not open at an old
            // position.
            mContactSearchShowAllContactList.scrollToPosition(0);
        });
    }

    private void doExternalSearchContact(String searchKey) {
        List<ContactSearchResultModel> contactSearchResultEnterprise = new ArrayList<>();
        // Only the corporate external query runs here; success and error both publish through the
        // single-category notify method.
        ExternalContactInfoImpl.getInstance(getApplication()).queryCorpExternalContact(searchKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((externalContactInfoModels) -> {
                    if (externalContactInfoModels != null && !externalContactInfoModels.isEmpty()) {
                        contactSearchResultEnterprise.addAll(
                                ContactUtil.transCorpExternalToSearchModel(externalContactInfoModels));
                    }
                    notifyGlobalListChanged(contactSearchResultEnterprise, searchKey);
                    hideLoading();
                }, (throwable) -> {
                    hideLoading();
                    notifyGlobalListChanged(contactSearchResultEnterprise, searchKey);

                });
    }

    @Override
    public void getKeyword(String keyword) {
        // Reached through mContactSearchOperate. A keyword that arrives while a search is running
        // is dropped here and never replayed by this class.
        if (isInSearching) {
            // 有正在进行中的搜索，跳过
            HCLog.i(TAG, "inSearch do not doSearch");
            return;
        }
        isInSearching = true;

        ContactUtil.setViewVisibility(mContactSearchShowAllContactLayout, View.GONE);
        ContactUtil.setViewVisibility(mContactSearchGlobalContactLayout, View.GONE);
        // mSearchKey is stored before any query starts, so the notify methods can compare
        // returning results against it.
        mSearchKey = keyword;
        showLoading(false);
        ContactUtil.setViewVisibility(mContactSearchGlobalContactEmptyLayout, View.GONE);
        // An empty keyword clears the summary list and ends the search at once without querying.
        if (TextUtils.isEmpty(keyword)) {
            globalContactList.clear();
            mContactGlobalContactAdapter.notifyDataSetChanged();
            hideLoading();
            isInSearching = false;
            return;
        }
        // The page type from the intent picks exactly one routine; a value that matches none of
        // these starts no query.
        if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_ALL.getTypeDesc())) {
            doSearchContact(keyword);
        } else if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE.getTypeDesc())) {
            doCollectionSearchContact(keyword);
        } else if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT.getTypeDesc())) {
            doPhoneSearchContact(keyword);
        } else if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE.getTypeDesc())) {
            doEnterpriseSearchContact(keyword);
        } else if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL.getTypeDesc())) {
            doHardTerminalSearchContact(keyword);
        } else if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL.getTypeDesc())) {
            doExternalSearchContact(keyword);
        }
    }
}
