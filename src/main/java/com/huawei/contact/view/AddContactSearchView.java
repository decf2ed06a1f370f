/*
 * Provides a search panel for picking meeting attendees. Typed text goes to ContactSearchOperate,
 * whose listener callback getKeyword uses the current page type to query one or more sources:
 * local favourites, the corporate directory, external contacts, hard terminals or the device
 * address book. Each query publishes on the main thread through a notifyGlobalListChanged
 * overload, which drops results whose key no longer equals mSearchKey and refills
 * globalContactList for the global adapter. Show-all rows open a second list backed by
 * showAllContactList; the enterprise case there pages 200 rows at a time as the user scrolls.
 * Clicks pass through the UiHook around-advice before reaching onClickAround, and init must have
 * found an activity for any other method to work.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.contact.adapter.AddContactListItemAdapter;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.contact.util.ContactSearchOperate;
import com.huawei.contact.util.ContactUtil;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.ExternalContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmclink.R;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.ui.view.edittext.MultifunctionEditText;
import com.huawei.hwmcommonui.utils.AddressBookUtil;
import com.huawei.hwmcommonui.utils.CustomSelectionActionModeCallback;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.contact.Contact;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 实现查询的View
 */
public class AddContactSearchView extends FrameLayout implements View.OnClickListener,
        ContactSearchOperate.ISearchListener {
    static final String TAG = AddContactSearchView.class.getSimpleName();

    /**
     * Rows requested per corporate directory query; doSlideRefresh multiplies it by the page
     * number for the offset, so page 2 starts at row 400.
     */
    private static final int PAGE_SIZE = 200;

    /**
     * Cut-off for the phone-contact section of the mixed view: the title plus at most three
     * contacts, then a show-all row.
     */
    private static final int NUM_FOUR = 4;

    /**
     * Describes the onClick execution join point; built once in the static initializer and reused
     * by every onClick call.
     */
    private static JoinPoint.StaticPart clickJoinPointPart;

    static {
        initJoinPoints();
    }

    /**
     * Host callbacks for adding, removing and opening contacts and for leaving search; each use is
     * null-checked, so the panel still works before setListener is called.
     */
    private ContactViewListener mContactView;

    /**
     * Selects which source getKeyword queries; while it is null no search runs at all.
     */
    private ContactPageType mPageType;

    /**
     * Hosting activity resolved from the constructor context; used for runOnUiThread, hiding the
     * loading indicator and showing toasts.
     */
    private BaseActivity mContext;

    /**
     * First-level list adapter, backed by globalContactList; the show-all adapter below is backed
     * by showAllContactList.
     */
    private AddContactListItemAdapter mAddContactGlobalAdapter;
    private AddContactListItemAdapter mAddContactShowAllAdapter;
    private ContactSearchOperate mAddContactSearchOperate;

    private View mContactSearchRootView;
    private View mContactSearchBack;
    private MultifunctionEditText mContactSearchEdit;

    /**
     * The global layout holds the first-level list, its empty layout appears when a finished query
     * found nothing, and the show-all layout slides over them with one full category.
     */
    private View mAddContactSearchGlobalLayout;
    private View mAddContactSearchGlobalEmptyLayout;
    private View mAddContactSearchShowAllLayout;
    private RecyclerView mAddContactSearchGlobalList;
    private RecyclerView mAddContactSearchShowAllList;

    /**
     * Latest keyword; async results compare their own key with it and are discarded on mismatch,
     * and an empty value makes result handlers reset to the blank view.
     */
    private String mSearchKey = "";
    /**
     * Title row text for single-source pages, set by setPageTypeAndTitle.
     */
    private String title;
    /**
     * When true, doSearchEmail offers the keyword itself as an e-mail attendee.
     */
    private boolean isSchedule;

    /**
     * Next enterprise page to fetch for the show-all list; reset to 0 when that list opens or
     * closes and incremented after each non-empty page.
     */
    private int pageIndex = 0;
    /**
     * Stops a second page load from starting while one is pending; every completion path of
     * doSlideRefresh clears it.
     */
    private boolean isInLoadingAll;
    /**
     * The two backing lists are handed to the adapters once and afterwards only cleared and
     * refilled, never replaced, so the adapters keep seeing the same instances.
     */
    private final List<ContactModel> showAllContactList = new ArrayList<>();
    private final List<ContactModel> globalContactList = new ArrayList<>();
    /**
     * Attendees already chosen; shared by reference with both adapters and replaced only through
     * setAddAttendeeModels.
     */
    private List<ContactModel> mAddAttendeeModels = new ArrayList<>();
    /**
     * Together with PSTN support on the China site, this enables the typed-number row in
     * doSearchContact.
     */
    private boolean isScheduleAndSmsEnable;

    /**
     * Builds the static join point part for the public void onClick(View v) signature, which
     * onClick later combines with the live target and argument.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AddContactSearchView.java", AddContactSearchView.class);
        clickJoinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.contact.view.AddContactSearchView",
                "android.view.View", "v", "", "void"), 975);
    }

    /**
     * Every constructor defers to init, so the panel is set up the same way whether created in
     * code or inflated from XML.
     */
    public AddContactSearchView(Context context) {
        super(context);
        init(context);
    }

    public AddContactSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddContactSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AddContactSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * 内部初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // Without an activity nothing is inflated and every view and adapter field stays null, so
        // callers must pass a context that resolves to an activity.
        mContext = ContactUtil.getActivity(context);
        if (mContext == null) {
            HCLog.e(TAG, "context Activity is null");
            return;
        }

        // Inflated with attachToRoot false and then added explicitly, making the layout the single
        // child of this FrameLayout.
        View layout = LayoutInflater.from(context).inflate(R.layout.hwmconf_activity_contact_search_layout, this,
                false);
        addView(layout);

        mContactSearchRootView = findViewById(R.id.hwmconf_contact_search_container);
        // The container, the back button and later the empty layout all route their clicks through
        // onClick.
        mContactSearchRootView.setOnClickListener(this);
        mContactSearchBack = findViewById(R.id.hwmconf_contact_search_back);
        mContactSearchBack.setOnClickListener(this);
        mContactSearchEdit = findViewById(R.id.hwmconf_contact_search_edit);
        mContactSearchEdit.setHint(com.huawei.cloudlink.permission.R.string.hwmconf_contact_add_search_hint);
        mContactSearchEdit.setCustomSelectionActionModeCallback(new CustomSelectionActionModeCallback());
        mContactSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Forwards the full current text on every edit; mAddContactSearchOperate is
                // assigned later in initData, which still runs before any user edit can reach this
                // callback.
                mAddContactSearchOperate.optionSearch(s.toString());
            }
        });

        mAddContactSearchGlobalLayout = findViewById(R.id.hwmconf_contact_search_mine_contact_layout);
        mAddContactSearchGlobalEmptyLayout = findViewById(R.id.hwmconf_contact_search_mine_contact_empty);
        mAddContactSearchGlobalEmptyLayout.setOnClickListener(this);
        mAddContactSearchGlobalList = findViewById(R.id.hwmconf_contact_search_mine_contact_list);
        mAddContactSearchGlobalList.setHasFixedSize(true);
        mAddContactSearchGlobalList.setLayoutManager(new LinearLayoutManager(context));
        // Touching either list hides the keyboard and returns false, so the touch still reaches
        // the RecyclerView for scrolling and item clicks.
        mAddContactSearchGlobalList.setOnTouchListener((view, motionEvent) -> {
            hideSoftInput();
            return false;
        });

        mAddContactSearchShowAllLayout = findViewById(R.id.hwmconf_contact_search_show_all_contact_layout);
        mAddContactSearchShowAllList = findViewById(R.id.hwmconf_contact_search_show_all_contact_list);
        mAddContactSearchShowAllList.setHasFixedSize(true);
        mAddContactSearchShowAllList.setLayoutManager(new LinearLayoutManager(Utils.getApp()));
        mAddContactSearchShowAllList.setOnTouchListener((view, motionEvent) -> {
            hideSoftInput();
            return false;
        });

        // Adapters and the search helper are wired only now because initData attaches adapters to
        // the lists found above.
        initData(context);
    }

    private void initData(Context context) {
        // One listener serves both adapters; add, delete and open go to the host if present,
        // show-all opens a category here, and the department callbacks do nothing.
        AddContactListItemAdapter.Listener listener = new AddContactListItemAdapter.Listener(){
            @Override
            public void onAddAttendee(ContactModel model) {
                if (mContactView != null) {
                    mContactView.onClickAddAttendee(model);
                }
            }

            @Override
            public void onDeleteAttendee(ContactModel model) {
                if (mContactView != null) {
                    mContactView.onDeleteAddAttendee(model);
                }
            }

            @Override
            public void onClickDeptItem(DeptItemModel model) {

            }

            @Override
            public void onAddDept(DeptItemModel model, HwmCallback hwmCallback) {
            }

            @Override
            public void onDelDept(DeptItemModel model, HwmCallback hwmCallback) {
            }

            @Override
            public void onClickShowAll(ContactSearchResultItemType type) {
                doShowAllClicked(type);
            }

            @Override
            public void onClickItem(ContactModel bean) {
                if (mContactView != null) {
                    mContactView.onOpenContactDetail(bean);
                }
            }
        };
        // The adapters hold references to the backing lists, so later clear and addAll calls
        // followed by notifyDataSetChanged are how the displayed rows change.
        mAddContactGlobalAdapter = new AddContactListItemAdapter(mContext, listener, globalContactList);
        mAddContactShowAllAdapter = new AddContactListItemAdapter(mContext, listener, showAllContactList);
        mAddContactGlobalAdapter.setAddContact(true);
        mAddContactShowAllAdapter.setAddContact(true);
        mAddContactGlobalAdapter.setAddAttendeeModels(mAddAttendeeModels);
        mAddContactShowAllAdapter.setAddAttendeeModels(mAddAttendeeModels);
        mAddContactSearchGlobalList.setAdapter(mAddContactGlobalAdapter);
        mAddContactSearchShowAllList.setAdapter(mAddContactShowAllAdapter);
        mAddContactSearchShowAllList.clearOnChildAttachStateChangeListeners();

        mAddContactSearchShowAllList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging applies only while the show-all adapter has pull refresh on, which
                // doShowAllView enables only for the enterprise list built by doSlideRefresh.
                if (!mAddContactShowAllAdapter.isEnablePullRefresh()) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }
                // ignore upward scrolling
                if (dy < 0) {
                    return;
                }
                // a page is already loading
                if (isInLoadingAll) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                // Loads the next page once the last visible row is within three of the end: with
                // 200 rows, position 197 gives 200 >= 200 and triggers, 196 gives 199 and does
                // not.
                int thresholdPosition = 3;
                int loadPosition = lastVisibleItem + thresholdPosition;
                if (loadPosition >= totalItemCount) {
                    // Appends page pageIndex; doSlideRefresh raises isInLoadingAll, so further
                    // scroll events are ignored until that query settles.
                    doSlideRefresh(pageIndex, true);
                }
            }
        });

        // Bound to the looper of the thread running init; the helper reports back through
        // getKeyword.
        mAddContactSearchOperate = new ContactSearchOperate(Looper.myLooper());
        mAddContactSearchOperate.setListener(this);
    }

    /**
     * 设置监听
     *
     * @param listener 监听器
     */
    public void setListener(ContactViewListener listener) {
        // Both lists also get a scroll listener tied to the host through ContactUtil.
        mContactView = listener;
        ContactUtil.addOnScrollListener(mContactView, mAddContactSearchGlobalList);
        ContactUtil.addOnScrollListener(mContactView, mAddContactSearchShowAllList);
    }

    /**
     * 设置已添加成员
     *
     * @param addAttendeeModels
     *            成员列表
     */
    public void setAddAttendeeModels(List<ContactModel> addAttendeeModels) {
        // The same list instance goes to both adapters, so the host can mutate it later and call
        // notifyData to redraw.
        mAddAttendeeModels = addAttendeeModels;
        mAddContactGlobalAdapter.setAddAttendeeModels(addAttendeeModels);
        mAddContactShowAllAdapter.setAddAttendeeModels(mAddAttendeeModels);
    }

    /**
     * Stored before forwarding because doSearchContact reads the field; the null checks matter
     * only when init found no activity.
     */
    public void setScheduleAndSmsEnable(boolean scheduleAndSmsEnable) {
        isScheduleAndSmsEnable = scheduleAndSmsEnable;
        if (mAddContactGlobalAdapter != null) {
            mAddContactGlobalAdapter.setScheduleAndSmsEnable(scheduleAndSmsEnable);
        }
        if (mAddContactShowAllAdapter != null) {
            mAddContactShowAllAdapter.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
        }
    }
    /**
     * doSearchEmail reads isSchedule to decide whether the keyword is also offered as an e-mail
     * entry.
     */
    public void setSchedule(boolean schedule) {
        isSchedule = schedule;
        if (mAddContactGlobalAdapter != null) {
            mAddContactGlobalAdapter.setSchedule(schedule);
        }
        if (mAddContactShowAllAdapter != null) {
            mAddContactShowAllAdapter.setSchedule(schedule);
        }
    }

    /**
     * Wraps the address book query: an empty key or null callback logs and returns without ever
     * calling the callback; otherwise success and failure pass straight through, and onCancel is
     * never called from here.
     */
    private void queryPhoneContact(String searchKey, boolean showMobileContact, boolean needShowPermission,
        final HwmCancelableCallBack<List<Contact>> callBack) {
        if (TextUtils.isEmpty(searchKey) || callBack == null) {
            HCLog.e(TAG, "queryPhoneContact failed param is empty");
            return;
        }
        final AddressBookUtil addressBookUtil = new AddressBookUtil();
        addressBookUtil.query(mContext, searchKey, showMobileContact, needShowPermission, new HwmCallback<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> value) {
                HCLog.i(TAG, "query contact result size:" + value.size());
                callBack.onSuccess(value);
            }

            @Override
            public void onFailed(int errorCode, String reason) {
                HCLog.i(TAG, "query contact fail");
                callBack.onFailed(errorCode, reason);
            }
        });
    }

    /**
     * Builds the optional typed-number and e-mail sections first, then hands them to
     * doGlobalSearchContact as the leading rows of the mixed result.
     */
    private void doSearchContact(String keyword) {
        List<ContactModel> contactSearchResult = new ArrayList<>();
        if (HWMBizSdk.getPublicConfigApi().isChinaSite() && (ContactUtil.isEnablePstn() || isScheduleAndSmsEnable)) {
            String searchKeyStr = keyword.startsWith("+") ? keyword.replace("+", "") : keyword;
            boolean isDigit = TextUtils.isDigitsOnly(searchKeyStr);
            boolean isPlus = keyword.startsWith("+");
            // A number row appears for a plus followed by one digit or for any all-digit key of at
            // least three characters: "+8", "123" and "+12" qualify, "12" and "12a" do not.
            if (isDigit && ((isPlus && keyword.length() == 2) || keyword.length() >= 3)) {
                ContactModel titleBean = new ContactModel();
                titleBean.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                titleBean.setName(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_hint_phone_number));
                contactSearchResult.add(0, titleBean);
                ContactModel resultBean = new ContactModel();
                resultBean.setType(ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER);
                resultBean.setName(keyword);
                resultBean.setMobileNumber(keyword);
                resultBean.setHwmAttendeeType(HwmAttendeeType.ATTENDEE_TYPE_TELEPHONE);
                contactSearchResult.add(resultBean);
                // Closes the section with a divider row of the show-all phone number type, for
                // which doShowAllClicked has no branch.
                ContactModel phoneNumberItem = new ContactModel();
                phoneNumberItem.setType(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_NUMBER);
                phoneNumberItem.setShowDividerBottom(true);
                contactSearchResult.add(phoneNumberItem);
            }
        }
        // 查询email
        doSearchEmail(contactSearchResult, keyword);
        // 自己 联系人 手机联系人
        doGlobalSearchContact(keyword, contactSearchResult);
    }

    /**
     * 预约会议时把关键字作为邮箱追加到搜索结果
     */
    private void doSearchEmail(List<ContactModel> contactSearchResult, String keyword) {
        // Appends to the caller's list instead of returning one, so e-mail rows follow any number
        // rows already there; nothing is added unless isSchedule is set.
        if (contactSearchResult == null || TextUtils.isEmpty(keyword)) {
            HCLog.e(TAG, "doSearchEmail return");
            return;
        }
        if (isSchedule) {
            ContactModel titleBean = new ContactModel();
            titleBean.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
            titleBean.setName(Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_mine_email));
            contactSearchResult.add(titleBean);
            ContactModel resultBean = new ContactModel();
            resultBean.setType(ContactSearchResultItemType.ITEM_TYPE_EMAIL);
            resultBean.setName(keyword);
            resultBean.setEmail(keyword);
            // The raw keyword becomes both name and address with no format check, and the attendee
            // is typed as outside.
            resultBean.setHwmAttendeeType(HwmAttendeeType.ATTENDEE_TYPE_OUTSIDE);
            contactSearchResult.add(resultBean);
            ContactModel emailItem = new ContactModel();
            emailItem.setType(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_NUMBER);
            emailItem.setShowDividerBottom(true);
            contactSearchResult.add(emailItem);
        }
    }

    /**
     * Enterprise page search: one query of up to 200 directory rows; success and error both
     * publish through the single-list notifyGlobalListChanged, and an error publishes the
     * still-empty list so the empty layout appears.
     */
    private void doEnterpriseSearchContact(String keyword) {
        List<ContactModel> enterpriseResult = new ArrayList<>();
        CorporateContactInfoImpl.getInstance(Utils.getApp())
            .queryUserDetails(0, PAGE_SIZE, keyword)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                List<CorporateContactInfoModel> list = result.getCorporateContactInfoModelList();
                if (list != null && !list.isEmpty()) {
                    enterpriseResult.addAll(ContactUtil.transCorpContactToContactModel(false, list, false));
                }

                HCLog.i(TAG, "isApEdition do not search queryPhoneContact");
                notifyGlobalListChanged(enterpriseResult, keyword);
                mContext.hideLoading();
            }, throwable -> {
                mContext.hideLoading();
                notifyGlobalListChanged(enterpriseResult, keyword);
            });
    }

    /**
     * Same flow as the enterprise search but against hard terminals, converting rows with the same
     * corporate contact mapping.
     */
    private void doHardTerminalSearchContact(String keyword) {
        List<ContactModel> enterpriseResult = new ArrayList<>();
        CorporateContactInfoImpl.getInstance(Utils.getApp()).queryHardTerminal(0, PAGE_SIZE, keyword).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe(result -> {
                List <CorporateContactInfoModel> list = result.getCorporateContactInfoModelList();
                if (list != null && !list.isEmpty()) {
                    enterpriseResult.addAll(ContactUtil.transCorpContactToContactModel(false, list, false));
                }
                notifyGlobalListChanged(enterpriseResult, keyword);
                mContext.hideLoading();
            }, throwable -> {
                mContext.hideLoading();
                notifyGlobalListChanged(enterpriseResult, keyword);
            });
    }

    /**
     * External-contact page search; a null or empty result and an error both end with an empty
     * list and the empty layout.
     */
    private void doExternalSearchContact(String keyword) {
        List<ContactModel> enterpriseResult = new ArrayList<>();
        ExternalContactInfoImpl.getInstance(Utils.getApp())
            .queryCorpExternalContact(keyword)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(externelList -> {
                if (externelList != null && !externelList.isEmpty()) {
                    enterpriseResult.addAll(ContactUtil.transCorpExternalToContactModel(externelList));
                }
                notifyGlobalListChanged(enterpriseResult, keyword);
                mContext.hideLoading();
            }, throwable -> {
                notifyGlobalListChanged(enterpriseResult, keyword);
                mContext.hideLoading();
            });
    }

    /**
     * Favourites page search against the local database query; loading is hidden before the result
     * is published on both paths.
     */
    private void doCollectionSearchContact(String keyword) {
        List<ContactModel> collectionResult = new ArrayList<>();
        CorporateContactInfoDBImpl.getInstance(Utils.getApp())
            .queryCorporateContactInfoByKey(keyword)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(models -> {
                mContext.hideLoading();
                if (!models.isEmpty()) {
                    collectionResult.addAll(ContactUtil.transCorpContactToContactModel(false, models, true));
                }
                notifyGlobalListChanged(collectionResult, keyword);
            },throwable -> {
                mContext.hideLoading();
                notifyGlobalListChanged(collectionResult, keyword);
            });
    }

    /**
     * Phone page search with both address book flags true; onCancel only hides loading and
     * publishes nothing, so the layouts hidden by getKeyword stay hidden.
     */
    private void doPhoneSearchContact(String keyword) {
        List<ContactModel> contactSearchResultPhoneContact = new ArrayList<>();
        queryPhoneContact(keyword, true, true, new HwmCancelableCallBack<List<Contact>>() {
            @Override
            public void onCancel() {
                HCLog.e(TAG, "queryPhoneContact onCancel");
                mContext.hideLoading();
            }

            @Override
            public void onSuccess(List<Contact> phoneList) {
                mContext.hideLoading();
                if (null != phoneList && !phoneList.isEmpty()) {
                    contactSearchResultPhoneContact.addAll(ContactUtil.transContactToSearchResultModel(phoneList));
                }
                notifyGlobalListChanged(contactSearchResultPhoneContact, keyword);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                HCLog.e(TAG, "queryPhoneContact onFailed");
                mContext.hideLoading();
                notifyGlobalListChanged(contactSearchResultPhoneContact, keyword);
            }
        });
    }

    /**
     * Chains three queries: favourites, then the first 20 directory users, then external contacts,
     * each filling its own list captured by the lambdas. The address book is queried last, only on
     * the China site with PSTN on. Every ending, including an error at any step, publishes all
     * five lists, so rows gathered before the failing step still show.
     */
    private void doGlobalSearchContact(String searchKey, List<ContactModel> contactSearchPhoneNumber) {
        List<ContactModel> contactSearchResultMine = new ArrayList<>();
        List<ContactModel> contactSearchResultEnterprise = new ArrayList<>();
        List<ContactModel> contactSearchResultExternal = new ArrayList<>();
        List<ContactModel> contactSearchResultPhoneContact = new ArrayList<>();
        CorporateContactInfoDBImpl.getInstance(Utils.getApp())
            .queryCorporateContactInfoByKey(searchKey)
            .flatMap(models -> {
                if (!models.isEmpty()) {
                    contactSearchResultMine.addAll(ContactUtil.transCorpContactToContactModel(false, models, true));
                }
                // Only 20 rows for the mixed view; the full enterprise list is paged later by
                // doSlideRefresh into showAllContactList.
                return CorporateContactInfoImpl.getInstance(Utils.getApp())
                    .queryUserDetails(0, 20, searchKey);
            })
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(result -> {
                List<CorporateContactInfoModel> list = result.getCorporateContactInfoModelList();
                if (list != null && !list.isEmpty()) {
                    contactSearchResultEnterprise.addAll(ContactUtil.transCorpContactToContactModel(false, list, false));
                }
                return ExternalContactInfoImpl.getInstance(Utils.getApp()).queryCorpExternalContact(searchKey);
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(externalList -> {
                if (externalList != null && !externalList.isEmpty()) {
                    contactSearchResultExternal.addAll(ContactUtil.transCorpExternalToContactModel(externalList));
                }

                if (HWMBizSdk.getPublicConfigApi().isChinaSite() && ContactUtil.isEnablePstn()) {
                    // Passes false as the second address book flag, while the phone page and the
                    // show-all path pass true.
                    queryPhoneContact(searchKey, true, false, new HwmCancelableCallBack<List<Contact>>() {
                        // A cancel publishes nothing, so the global layout hidden by getKeyword
                        // stays hidden for this keyword.
                        @Override
                        public void onCancel() {
                            HCLog.e(TAG, "queryPhoneContact onCancel");
                        }

                        @Override
                        public void onSuccess(List<Contact> phoneList) {
                            if (null != phoneList && !phoneList.isEmpty()) {
                                contactSearchResultPhoneContact.addAll(ContactUtil.transContactToSearchResultModel(phoneList));
                            }

                            notifyGlobalListChanged(contactSearchPhoneNumber, contactSearchResultMine,
                                contactSearchResultEnterprise, contactSearchResultExternal,
                                contactSearchResultPhoneContact, searchKey);
                        }

                        @Override
                        public void onFailed(int errCode, String errMsg) {
                            HCLog.e(TAG, "queryPhoneContact onFailed");
                            notifyGlobalListChanged(contactSearchPhoneNumber, contactSearchResultMine,
                                contactSearchResultEnterprise, contactSearchResultExternal,
                                contactSearchResultPhoneContact, searchKey);
                        }
                    });
                } else {
                    HCLog.i(TAG, "isApEdition do not search queryPhoneContact");
                    notifyGlobalListChanged(contactSearchPhoneNumber, contactSearchResultMine,
                        contactSearchResultEnterprise, contactSearchResultExternal,
                        contactSearchResultPhoneContact, searchKey);
                }
            }, throwable -> {
                notifyGlobalListChanged(contactSearchPhoneNumber, contactSearchResultMine,
                    contactSearchResultEnterprise, contactSearchResultExternal,
                    contactSearchResultPhoneContact, searchKey);
            });
    }

    /**
     * Returns an empty list when there are no phone contacts, so no title appears. Otherwise a
     * title is prepended and, when the list then exceeds four rows, only the first four are kept
     * plus a show-all row: six contacts give title, three contacts and show-all.
     */
    private List<ContactModel> doPhoneContactLogic(List<ContactModel> contactList) {
        List<ContactModel> contactSearchResult = new ArrayList<>();
        if (contactList.isEmpty()) {
            return contactSearchResult;
        }

        contactSearchResult.addAll(contactList);
        ContactModel contactTitleBean = new ContactModel();
        contactTitleBean.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
        contactTitleBean.setName(Utils.getResContext()
                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_phone_contact));
        contactSearchResult.add(0, contactTitleBean);

        // res.add inserts into the backing list at index four, and the returned view then covers
        // those five rows.
        if (contactSearchResult.size() > NUM_FOUR) {
            List<ContactModel> res = contactSearchResult.subList(0, NUM_FOUR);
            ContactModel showAllItemBean = new ContactModel();
            showAllItemBean.setType(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_CONTACT);
            showAllItemBean.setName(Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_all));
            showAllItemBean.setShowDividerTop(true);
            res.add(showAllItemBean);
            return res;
        }

        return contactSearchResult;
    }

    /**
     * Maps a show-all row type to its loader; each loader fills showAllContactList and slides the
     * show-all layout in only when it found rows.
     */
    private void doShowAllClicked(ContactSearchResultItemType type) {
        if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT) {
            // 显示收藏联系人
            showMyFavourite();
        } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT) {
            // 显示企业通讯录
            showEnterprise();
        } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_CONTACT) {
            // 显示手机联系人
            showPhoneContact();
        } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL) {
            showExternal();
        } else {
            HCLog.e(TAG, "unknown type");
        }
    }

    /**
     * Hides all three result layouts and empties the first-level list; the show-all list contents
     * are left as they are.
     */
    private void showEmptySearchKeyView() {
        ContactUtil.setViewVisibility(mAddContactSearchGlobalEmptyLayout, View.GONE);
        ContactUtil.setViewVisibility(mAddContactSearchShowAllLayout, View.GONE);
        ContactUtil.setViewVisibility(mAddContactSearchGlobalLayout, View.GONE);

        globalContactList.clear();
        mAddContactGlobalAdapter.notifyDataSetChanged();
    }

    /**
     * Publishes the mixed search on the UI thread after dropping stale keys and resetting for a
     * cleared key. When exactly one of the four contact sources has rows and there are no number
     * or e-mail rows, that source alone is shown under its title with no show-all row; otherwise
     * each section is trimmed by ContactUtil.doAddContactLogic or doPhoneContactLogic. Pull
     * refresh is enabled only for the enterprise-only case.
     */
    final void notifyGlobalListChanged(final List<ContactModel> contactSearchPhoneNumber,
        final List<ContactModel> contactSearchResultMine,
        final List<ContactModel> contactSearchResultEnterprise,
        final List<ContactModel> contactSearchResultExternal,
        final List<ContactModel> contactSearchResultPhoneContact,
        final String searchKey) {
        mContext.runOnUiThread(() -> {
            if (TextUtils.isEmpty(mSearchKey)) {
                showEmptySearchKeyView();
                return;
            }
            if (!mSearchKey.equals(searchKey)) {
                HCLog.i(TAG, "mSearchKey change");
                return;
            }
            List<ContactModel> globalContactItems = new ArrayList<>();

            boolean emptyPhoneNumber = contactSearchPhoneNumber.isEmpty();
            boolean emptyContacts = contactSearchResultMine.isEmpty();
            boolean emptyEnterprise = contactSearchResultEnterprise.isEmpty();
            boolean emptyEnterpriseExternal = contactSearchResultExternal.isEmpty();
            boolean emptyPhoneContact = contactSearchResultPhoneContact.isEmpty();
            // The non-short-circuit & gives the same result as && here; all five lists must be
            // empty for the empty layout, so a schedule search, which always carries the e-mail
            // section, never shows it.
            boolean currentContactEmpty = emptyPhoneNumber & emptyEnterprise & emptyPhoneContact & emptyContacts &
                emptyEnterpriseExternal;
            boolean enablePullRefresh = false;
            ContactUtil.setViewVisibility(mAddContactSearchGlobalEmptyLayout,
                currentContactEmpty ? View.VISIBLE : View.GONE);
            ContactUtil.setViewVisibility(mAddContactSearchGlobalLayout, View.VISIBLE);

            if (!emptyContacts & emptyPhoneNumber & emptyEnterprise &
                emptyPhoneContact & emptyEnterpriseExternal) {
                ContactModel titleMineBean = new ContactModel();
                titleMineBean.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                titleMineBean.setName(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_mine));
                globalContactItems.add(0, titleMineBean);
                globalContactItems.addAll(contactSearchResultMine);
            } else if (!emptyEnterprise & emptyPhoneNumber & emptyContacts &
                emptyPhoneContact & emptyEnterpriseExternal) {
                enablePullRefresh = true;
                ContactModel titleEnterpriseBean = new ContactModel();
                titleEnterpriseBean.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                titleEnterpriseBean.setName(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_enterprise));
                globalContactItems.add(0, titleEnterpriseBean);
                globalContactItems.addAll(contactSearchResultEnterprise);
            } else if (!emptyPhoneContact & emptyPhoneNumber & emptyContacts &
                emptyEnterprise & emptyEnterpriseExternal) {
                ContactModel titlePhoneBean = new ContactModel();
                titlePhoneBean.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                titlePhoneBean.setName(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_phone_contact));
                globalContactItems.add(0, titlePhoneBean);
                globalContactItems.addAll(contactSearchResultPhoneContact);
            } else if (!emptyEnterpriseExternal & emptyPhoneNumber & emptyContacts &
                emptyEnterprise & emptyPhoneContact) {
                ContactModel externalBean = new ContactModel();
                externalBean.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                externalBean.setName(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_detail_external));
                globalContactItems.add(0, externalBean);
                globalContactItems.addAll(contactSearchResultExternal);
            } else {
                // Mixed case: number and e-mail rows first, then favourites, enterprise, external
                // and phone sections; a number row plus two favourites lands here even though only
                // one contact source has rows.
                globalContactItems.addAll(contactSearchPhoneNumber);
                globalContactItems.addAll(ContactUtil.doAddContactLogic(contactSearchResultMine,
                    ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT));
                globalContactItems.addAll(ContactUtil.doAddContactLogic(contactSearchResultEnterprise,
                    ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT));
                globalContactItems.addAll(ContactUtil.doAddContactLogic(contactSearchResultExternal,
                    ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL));
                globalContactItems.addAll(doPhoneContactLogic(contactSearchResultPhoneContact));
            }

            // Refills the adapter's own list in place and scrolls to the top, so a new keyword
            // always starts at the first row.
            globalContactList.clear();
            globalContactList.addAll(globalContactItems);
            mAddContactGlobalAdapter.setmSearchKey(searchKey);
            mAddContactGlobalAdapter.setEnablePullRefresh(enablePullRefresh);
            mAddContactGlobalAdapter.notifyDataSetChanged();
            mAddContactSearchGlobalList.scrollToPosition(0);
        });
    }

    /**
     * Publishes a single-source page search. The title from setPageTypeAndTitle is inserted into
     * the caller's list, which each query creates fresh; pull refresh is turned on only for the
     * enterprise page, and unlike the mixed overload the list is not scrolled back to the top.
     */
    private void notifyGlobalListChanged(List<ContactModel> contactResult, final String searchKey) {
        mContext.runOnUiThread(() -> {
            if (TextUtils.isEmpty(mSearchKey)) {
                showEmptySearchKeyView();
                return;
            }
            // A reply for an earlier keyword is dropped here, so a slow result for "ab" cannot
            // overwrite the rows already shown for "abc".
            if (!mSearchKey.equals(searchKey)) {
                HCLog.i(TAG, "searchKey change");
                return;
            }
            boolean emptyContacts = contactResult.isEmpty();
            boolean enablePullRefresh = false;
            ContactUtil.setViewVisibility(mAddContactSearchGlobalEmptyLayout,
                emptyContacts ? View.VISIBLE : View.GONE);
            ContactUtil.setViewVisibility(mAddContactSearchGlobalLayout, View.VISIBLE);
            if (!emptyContacts) {
                ContactModel titleBean = new ContactModel();
                titleBean.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                titleBean.setName(title);
                contactResult.add(0, titleBean);
                if (mPageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
                    enablePullRefresh = true;
                }
            }

            globalContactList.clear();
            globalContactList.addAll(contactResult);
            mAddContactGlobalAdapter.setmSearchKey(searchKey);
            mAddContactGlobalAdapter.setEnablePullRefresh(enablePullRefresh);
            mAddContactGlobalAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Queries favourites again for the current key instead of reusing the preview rows, then shows
     * them all under one title; an empty result or an error leaves the show-all layout closed.
     */
    private void showMyFavourite() {
        List<ContactModel> mineCollection = new ArrayList<>();
        // 查询本地收藏联系人
        CorporateContactInfoDBImpl.getInstance(Utils.getApp())
            .queryCorporateContactInfoByKey(mSearchKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(models -> {
                if (!models.isEmpty()) {
                    mineCollection.addAll(ContactUtil.transCorpContactToContactModel(false, models, true));
                }
                if (!mineCollection.isEmpty()) {
                    ContactModel titleMineBean = new ContactModel();
                    titleMineBean.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                    titleMineBean.setName(Utils.getResContext()
                            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_mine));
                    mineCollection.add(0, titleMineBean);
                    showAllContactList.clear();
                    showAllContactList.addAll(mineCollection);
                    doShowAllView(false);
                }
            }, throwable -> {
                HCLog.e(TAG, "throwable " + throwable);
            });
    }

    /**
     * Starts enterprise paging from page 0; doSlideRefresh then replaces the show-all list and
     * enables pull refresh for further pages.
     */
    private void showEnterprise() {
        pageIndex = 0;
        doSlideRefresh(0, false);
    }

    /**
     * Fetches the complete external list in a single query with no paging, replacing the show-all
     * rows only when it found some.
     */
    private void showExternal() {
        ExternalContactInfoImpl.getInstance(Utils.getApp())
            .queryCorpExternalContact(mSearchKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(externalList -> {
                if (externalList != null && !externalList.isEmpty()) {
                    ContactModel externalBean = new ContactModel();
                    externalBean.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                    externalBean.setName(Utils.getResContext()
                            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_detail_external));
                    showAllContactList.clear();
                    showAllContactList.add(externalBean);
                    showAllContactList.addAll(ContactUtil.transCorpExternalToContactModel(externalList));
                    doShowAllView(false);
                }
            }, throwable -> {
                HCLog.e(TAG, "throwable " + throwable);
            });
    }

    /**
     * Opens the full address book result for the current key; cancel and failure only log, leaving
     * the show-all layout closed.
     */
    private void showPhoneContact() {
        queryPhoneContact(mSearchKey, true, true, new HwmCancelableCallBack<List<Contact>>() {
            @Override
            public void onCancel() {
                HCLog.e(TAG, "queryPhoneContact onCancel");
            }

            @Override
            public void onSuccess(List<Contact> value) {
                // The update is posted through runOnUiThread, unlike the Rx loaders, which already
                // observe on the main thread.
                mContext.runOnUiThread(() -> {
                    List<ContactModel> addContactModels= new ArrayList<>();
                    if (value != null && !value.isEmpty()) {
                        ContactModel contactTitleBean = new ContactModel();
                        contactTitleBean.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                        contactTitleBean.setName(Utils.getResContext()
                                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_phone_contact));
                        addContactModels.add(0, contactTitleBean);
                        addContactModels.addAll(ContactUtil.transContactToSearchResultModel(value));
                        showAllContactList.clear();
                        showAllContactList.addAll(addContactModels);
                        doShowAllView(false);
                    }
                });
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                HCLog.e(TAG, "queryPhoneContact onFailed");
            }
        });
    }

    /**
     * Fetches page page at offset page * PAGE_SIZE for mSearchKey, adding a title row on page 0.
     * With isMoreRefresh the rows are appended and the adapter refreshed in place; otherwise they
     * replace the list and the layout slides in with pull refresh on. isInLoadingAll is cleared on
     * every path, including the empty-key return.
     */
    private void doSlideRefresh(int page, boolean isMoreRefresh) {
        isInLoadingAll = true;
        if (TextUtils.isEmpty(mSearchKey)) {
            isInLoadingAll = false;
            return;
        }
        CorporateContactInfoImpl.getInstance(Utils.getApp())
            .queryUserDetails(page * PAGE_SIZE, PAGE_SIZE, mSearchKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                if (result == null) {
                    isInLoadingAll = false;
                    return;
                }
                List<CorporateContactInfoModel> list = result.getCorporateContactInfoModelList();
                // A null or empty page leaves pageIndex unchanged and the screen as it was, so the
                // next scroll to the end asks for the same page again.
                if (list == null || list.isEmpty()) {
                    isInLoadingAll = false;
                    return;
                }
                List<ContactModel> contactModels = ContactUtil.transCorpContactToContactModel(false, list, false);
                if (page == 0) {
                    // 添加标题
                    ContactModel titleEnterpriseBean = new ContactModel();
                    titleEnterpriseBean.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                    titleEnterpriseBean.setName(Utils.getResContext()
                            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_enterprise));
                    contactModels.add(0, titleEnterpriseBean);
                }
                // Advanced only after a non-empty page, so a failed request is retried with the
                // same offset.
                pageIndex++;
                if (isMoreRefresh) {
                    showAllContactList.addAll(contactModels);
                    mAddContactShowAllAdapter.notifyDataSetChanged();
                } else {
                    showAllContactList.clear();
                    showAllContactList.addAll(contactModels);
                    doShowAllView(true);
                }
                isInLoadingAll = false;
            }, throwable -> {
                HCLog.e(TAG, "doRefresh " + throwable);
                isInLoadingAll = false;
                ContactUtil.showToast(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_toast_operation_fail), mContext);
            });
    }

    /**
     * Slides the show-all layout out, resets paging to page 0 and has the adapter clear its rows.
     */
    public void doCloseAllView() {
        mContext.runOnUiThread(() -> {
            Animation mLoadingAnimation = AnimationUtils.loadAnimation(Utils.getApp(),
                    com.mapp.hccommonui.R.anim.hwmconf_exit_right);
            mAddContactSearchShowAllLayout.startAnimation(mLoadingAnimation);
            ContactUtil.setViewVisibility(mAddContactSearchShowAllLayout, View.GONE);
            pageIndex = 0;
            mAddContactShowAllAdapter.clearContactList();
            mAddContactShowAllAdapter.notifyDataSetChanged();
        });
    }

    /**
     * An empty key closes rather than opens the panel, so a loader finishing after the field was
     * cleared cannot reopen it.
     */
    private void doShowAllView(boolean pullRefresh) {
        if (TextUtils.isEmpty(mSearchKey)) {
            doCloseAllView();
            return;
        }
        mContext.runOnUiThread(() -> {
            Animation mLoadingAnimation = AnimationUtils.loadAnimation(Utils.getApp(),
                    com.mapp.hccommonui.R.anim.hwmconf_enter_right);
            mAddContactSearchShowAllLayout.startAnimation(mLoadingAnimation);
            ContactUtil.setViewVisibility(mAddContactSearchShowAllLayout, View.VISIBLE);
            mAddContactShowAllAdapter.setEnablePullRefresh(pullRefresh);
            mAddContactShowAllAdapter.setmSearchKey(mSearchKey);
            mAddContactShowAllAdapter.notifyDataSetChanged();
            mAddContactSearchShowAllList.scrollToPosition(0);
        });
    }

    /**
     * Entry point for each keyword from the search helper: hides every result layout, stores the
     * key that results are checked against and dispatches by page type. The layouts reappear only
     * when a query publishes; an empty key just empties the first-level list.
     */
    @Override
    public void getKeyword(String keyword) {
        ContactUtil.setViewVisibility(mAddContactSearchShowAllLayout, View.GONE);
        ContactUtil.setViewVisibility(mAddContactSearchGlobalLayout, View.GONE);
        mSearchKey = keyword;
        ContactUtil.setViewVisibility(mAddContactSearchGlobalEmptyLayout, View.GONE);
        if (TextUtils.isEmpty(keyword)) {
            globalContactList.clear();
            mAddContactGlobalAdapter.notifyDataSetChanged();
            return;
        }
        if (mPageType != null){
            switch (mPageType) {
                case CONTACT_PAGE_TYPE_ALL:
                    doSearchContact(keyword);
                    break;
                case CONTACT_PAGE_TYPE_MY_FAVOURITE:
                    doCollectionSearchContact(keyword);
                    break;
                case CONTACT_PAGE_TYPE_PHONE_CONTACT:
                    doPhoneSearchContact(keyword);
                    break;
                case CONTACT_PAGE_TYPE_ENTERPRISE:
                    doEnterpriseSearchContact(keyword);
                    break;
                case CONTACT_PAGE_TYPE_HARD_TERMINAL:
                    doHardTerminalSearchContact(keyword);
                    break;
                case CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL:
                    doExternalSearchContact(keyword);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs after the click hook. The keyboard is always hidden first; without a host listener
     * nothing else happens. Back closes the show-all panel when it is visible, otherwise asks the
     * host to leave search; the empty layout clears the edit field's focus, and the container only
     * hides the keyboard.
     */
    static final void onClickAround(AddContactSearchView searchView, View view, JoinPoint joinPoint) {
        searchView.hideSoftInput();
        if (searchView.mContactView == null) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.hwmconf_contact_search_back) {
            if (searchView.mAddContactSearchShowAllLayout.getVisibility() == View.VISIBLE) {
                searchView.doCloseAllView();
                return;
            }
            searchView.mContactView.onClickSearchBack();
        } else if (viewId == R.id.hwmconf_contact_search_mine_contact_empty) {
            searchView.mContactSearchEdit.clearFocus();
        }
    }

    /**
     * 点击事件经由UiHook切面分发到onClickAround
     */
    @Override
    public void onClick(View view) {
        // Packs this view, the clicked view and the join point into the state read by
        // AddContactSearchView$AjcClosure1.run; any throwable from the hook, checked or not,
        // leaves unchanged through rethrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPointPart, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, view, joinPoint};
            hook.aroundJoinClickPoint(new AddContactSearchView$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Uses getContext directly, so a wrapping context that is not itself a BaseActivity leaves the
     * keyboard as it is.
     */
    private void hideSoftInput() {
        Context context = getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity)context).hideSoftInput();
        }
    }

    /**
     * Redraws both lists without changing their data, for example after the host changed the
     * shared attendee list.
     */
    public void notifyData() {
        if (mAddContactGlobalAdapter != null) {
            mAddContactGlobalAdapter.notifyDataSetChanged();
        }
        if (mAddContactShowAllAdapter != null) {
            mAddContactShowAllAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requires the parent to have given this view RelativeLayout params; any other params type
     * fails the cast.
     */
    public void setMarginBottom(int marginBottom) {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams();
        params.bottomMargin = marginBottom;
        setLayoutParams(params);
    }

    /**
     * Setting empty text also fires afterTextChanged, so the search helper receives the empty text
     * as well.
     */
    public void clearSearch() {
        mSearchKey = "";
        mContactSearchEdit.setText("");
        notifyData();
    }

    /**
     * Only the all-contacts page keeps the generic hint; every other page shows its title as the
     * hint, and the same title heads single-source results.
     */
    public void setPageTypeAndTitle(ContactPageType pageType, String searchTitle) {
        mPageType = pageType;
        title = searchTitle;
        if (pageType != null && pageType == ContactPageType.CONTACT_PAGE_TYPE_ALL) {
            mContactSearchEdit.setHint(com.huawei.cloudlink.permission.R.string.hwmconf_contact_add_search_hint);
        } else {
            mContactSearchEdit.setHint(searchTitle);
        }
    }

    public MultifunctionEditText getmContactSearchEdit() {
        return mContactSearchEdit;
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable is thrown as is while
     * onClick needs no throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
