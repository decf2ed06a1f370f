/*
 * Shows one contact list in a FrameLayout (favourites, phone contacts, hard terminals or an
 * enterprise department, chosen by pageType) and lets the user open a contact, dial a number or
 * pick meeting attendees. refreshData picks a loader for the page type, and each loader fills
 * contactModels on the main thread, notifies the shared adapter and hides the activity's loading
 * indicator. The enterprise page first resolves the user's department, then counts the members of
 * each child department, then pages in contacts 200 at a time as the list nears its end.
 * Department and external drill-downs are EnterpriseContact views stacked above the root layout
 * and tracked in subPageViewStack. Clicks reach onClickBody only through UiHook's around advice
 * and the closure classes, and hiding the view with GONE clears all lists and the select-all
 * state.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.contact.adapter.AddContactListItemAdapter;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.contact.util.ContactUtil;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.DepartmentTreeInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoSearchResultModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmclink.R;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.view.AddAttendeeData;
import com.huawei.hwmconf.presentation.view.component.SectionDecoration;
import com.huawei.hwmconf.presentation.view.component.SideBar;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.contact.Contact;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;

/**
 * Implements the sub-page callback so an EnterpriseContact child can report onBackClicked and
 * onItemClicked back to this view.
 */
public class ContactPageView extends FrameLayout implements View.OnClickListener, EnterpriseContact.EnterpriseContactCallback {
    private static final String TAG = ContactPageView.class.getSimpleName();

    /**
     * Page size for the hard-terminal query; initHardTerminalContacts asks once from offset 0, and
     * no later page is requested for this page type.
     */
    private static final int HARD_TERMINAL_CONTACT_PAGE_SIZE = 500;

    // AspectJ 织入所需的连接点信息
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Like onClickStaticPart, built once in initJoinPoints and used to make a fresh join point on
     * every onItemClicked call.
     */
    private static JoinPoint.StaticPart onItemClickedStaticPart;

    static {
        // A static initializer runs before any instance exists, so both static parts are set
        // before the first click reaches onClick or onItemClicked.
        initJoinPoints();
    }

    private View rootView;
    private TextView contactPageBackText;
    private View contactPageBack;
    private View contactPageAddExternal;
    private TextView contactPageEmpty;

    private View myDeptView;
    private TextView myDeptNameText;
    private TextView myDeptCountText;
    private RecyclerView contactPageList;
    /**
     * Host activity found from the context in init; it drives the loading indicator, toasts and
     * navigation, and when it is null init returns before any child view or the adapter is
     * created.
     */
    BaseActivity mContext;
    private AddContactListItemAdapter contactPageAdapter;
    /**
     * Rows shown by the list; handed to the adapter at construction and never reassigned, so
     * loaders clear and refill it in place and then call notifyDataSetChanged. On the enterprise
     * page it holds department rows first, then contact rows.
     */
    private List<ContactModel> contactModels = new ArrayList<>();
    // 是否为新增与会者界面
    private boolean isAddAttendee = false;
    // 是否正在加载下一页数据
    private boolean isInLoadingAll = false;
    // 已添加与会者联系人列表
    private List<ContactModel> mAddAttendeeModels = new ArrayList<>();
    private ContactViewListener mListener;
    private View contactPageSearch;
    private View contactPageDeptTree;
    private View contactPageEnterpriseExternal;
    private CloseCallback mCloseCallback;

    /**
     * Favourites unless the layout attribute read in the two-argument constructor selects the
     * enterprise page, or setPageType changes it before refreshData.
     */
    private ContactPageType pageType = ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE;
    /**
     * Keeps refreshData from stacking a second SectionDecoration when it is called again on the
     * same view.
     */
    private boolean addedItemDecoration = false;
    /**
     * Lets refreshSideBar choose the highlighted letter only on its first non-empty fill; later
     * fills leave the letter that onScrolled set.
     */
    private boolean firstSetAlphabetArray = true;
    private SideBar mSideBar;
    private View contactPageSelectAll;
    CheckBox contactPageSelectAllCheck;
    private boolean isScheduleAndSmsEnable;
    private boolean isSchedule;
    private CorporateContactSearchConstant.CorporateContactSearchScope searchScope = CorporateContactSearchConstant.CorporateContactSearchScope.ALL;
    /**
     * Filled by initEnterprise and updateMyDeptInfo; myDeptCode also feeds searchEnterprise and
     * the enterprise branch of select-all.
     */
    private String myDeptCode = "";
    private String myDeptName = "";
    private int myDeptContactCount = 0;
    /**
     * Child department names and codes of myDeptCode, set in updateMyDeptInfo and read by
     * updateDepartmentInfo to build one department row per code.
     */
    private Map<String, String> deptNameMap = new HashMap<>();
    private List<String> childDeptCodes = new ArrayList<>();
    // 全选状态
    boolean selectAllChecked = false;

    /**
     * Most recent external-contact sub-page; scrollToLetter forwards side-bar letters to it while
     * pageType is enterprise.
     */
    private EnterpriseContact subContactPage;
    /**
     * Department rows gathered from the count replies; onDeptCountQueriesDone sorts them and puts
     * them ahead of the contacts.
     */
    private List<ContactModel> deptModels = new ArrayList<>();
    /**
     * All contact rows fetched so far, in sorted order; its size is both the offset of the next
     * page and the number of trailing rows in contactModels that each new page replaces.
     */
    private List<ContactModel> contactDataModels = new ArrayList<>();
    /**
     * Open sub-pages, newest on top; onBackPressed pops one, and onBackClicked empties it and
     * removes every child view above rootView.
     */
    private Stack<EnterpriseContact> subPageViewStack = new Stack<>();

    /**
     * Builds the static descriptions of onClick(View) and onItemClicked(String) as
     * method-execution join points; those two methods make a join point from them on each call.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ContactPageView.java", ContactPageView.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.contact.view.ContactPageView", "android.view.View",
                "v", "", "void"), 768);
        onItemClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicked", "com.huawei.contact.view.ContactPageView",
                "java.lang.String", "deptCode", "", "void"), 965);
    }

    public ContactPageView(Context context) {
        super(context);
        // This constructor and the three- and four-argument ones keep the favourites page type;
        // only the two-argument one reads the page-type attribute.
        init(context);
    }

    public ContactPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The boolean attribute defaults to false; true switches to the enterprise page, and the
        // TypedArray is recycled before init runs.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_contact_ContactPageView);
        boolean isEnterprisePage = ta.getBoolean(R.styleable.hwmconf_contact_ContactPageView_hwmconf_contact_page_type, false);
        if (isEnterprisePage) {
            pageType = ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE;
        }
        ta.recycle();
        init(context);
    }

    public ContactPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ContactPageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Instance field initializers such as listener and mOnScrollListener have already run at
        // this point, since Java runs them right after the super constructor.
        mContext = ContactUtil.getActivity(context);
        if (mContext == null) {
            HCLog.e(TAG, "context Activity is null");
            return;
        }

        // Inflated without attaching and then added, so rootView is child 0; onBackClicked relies
        // on that when it removes every child from index 1.
        rootView = LayoutInflater.from(context).inflate(R.layout.hwmconf_contact_my_favourite_layout, this, false);
        addView(rootView);

        contactPageBack = findViewById(R.id.hwmconf_contact_my_favourite_title_back);
        contactPageBackText = findViewById(R.id.hwmconf_contact_my_favourite_title_back_text);
        contactPageAddExternal = findViewById(R.id.hwmconf_contact_my_favourite_title_back_add_external);
        // When isChinaSite is false the add-external button starts hidden, and refreshData shows
        // it again only for favourites on that site.
        if (!HWMBizSdk.getPublicConfigApi().isChinaSite()) {
            ContactUtil.setViewVisibility(contactPageAddExternal, View.GONE);
        }
        contactPageDeptTree = findViewById(R.id.hwmconf_contact_my_favourite_title_dept_tree);
        contactPageEnterpriseExternal = findViewById(R.id.hwmconf_contact_my_favourite_external);
        contactPageSearch = findViewById(R.id.hwmconf_contact_my_favourite_title_back_search);
        myDeptView = findViewById(R.id.hwmconf_contact_my_dept);
        myDeptNameText = findViewById(R.id.hwmconf_contact_my_dept_name);
        myDeptCountText = findViewById(R.id.hwmconf_contact_my_dept_count);
        initOnclickListener(contactPageBack);
        initOnclickListener(contactPageAddExternal);
        initOnclickListener(contactPageDeptTree);
        initOnclickListener(contactPageEnterpriseExternal);
        initOnclickListener(contactPageSearch);

        contactPageSelectAll = findViewById(R.id.hwmconf_contact_my_favourite_select_all);
        contactPageSelectAllCheck = findViewById(R.id.hwmconf_contact_my_favourite_select_check);
        contactPageSelectAllCheck.setChecked(false);
        initOnclickListener(contactPageSelectAll);

        contactPageList = findViewById(R.id.hwmconf_contact_my_favourite_list);
        contactPageList.setHasFixedSize(true);
        contactPageList.clearOnChildAttachStateChangeListeners();
        contactPageList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the listener field for row clicks and attendee changes, and it reads
        // the shared attendee list.
        contactPageAdapter = new AddContactListItemAdapter(mContext, listener, contactModels);
        contactPageAdapter.setAddAttendeeModels(mAddAttendeeModels);
        contactPageList.setAdapter(contactPageAdapter);

        // 无数据时显示的提示
        contactPageEmpty = findViewById(R.id.hwmconf_contact_my_favourite_list_empty);
    }

    public void refreshData() {
        // Each branch's loader hides the loading indicator when its data or its error arrives. The
        // page type and attendee settings must be set before this call, because they are read
        // here.
        mContext.showLoading(true);

        // The decoration groups rows by first letter. The enterprise page, which lists departments
        // before contacts, never gets one, and the flag keeps repeat calls from adding another.
        if ((pageType != ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) && !addedItemDecoration) {
            contactPageList.addItemDecoration(new SectionDecoration(mContext, DensityUtil.dp2px(mContext, 30), DensityUtil.sp2px(mContext, 14F), DensityUtil.dp2px(mContext, 16), new SectionDecoration.DecorationCallback() {
                @Override
                public String getGroupName(int position) {
                    // Positions outside the list, such as -1 or contactModels.size(), give an
                    // empty group name instead of throwing.
                    if (position < 0 || position > contactModels.size() - 1) {
                        return "";
                    }

                    return "" + contactModels.get(position).getFirstLetter();
                }
            }));
            addedItemDecoration = true;
        }

        contactPageAdapter.setAddContact(isAddAttendee);
        // In add-attendee mode the select-all row is shown and its box cleared; the phone-contact
        // branch below hides it again.
        if (isAddAttendee) {
            ContactUtil.setViewVisibility(contactPageSelectAll, VISIBLE);
            contactPageSelectAllCheck.setChecked(false);
        }

        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE) {
            if (!isAddAttendee && HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                ContactUtil.setViewVisibility(contactPageAddExternal, VISIBLE);
            }
            contactPageBackText.setText(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_mine);
            contactPageAdapter.setEnablePullRefresh(false);
            // On this page the scroll listener only syncs the side bar and forwards drags, because
            // pull refresh is off and onScrolled returns before paging.
            contactPageList.addOnScrollListener(mOnScrollListener);

            initMyFavouriteContacts();
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT) {
            contactPageBackText.setText(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_phone_contact);
            contactPageAdapter.setEnablePullRefresh(false);
            contactPageList.addOnScrollListener(mOnScrollListener);
            ContactUtil.setViewVisibility(contactPageSelectAll, GONE);

            initPhoneContacts();
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL) {
            contactPageBackText.setText(com.huawei.cloudlink.permission.R.string.hwmconf_contact_add_hard_terminal);
            contactPageEmpty.setText(com.huawei.cloudlink.permission.R.string.hwmconf_hard_terminal_empty);
            contactPageAdapter.setEnablePullRefresh(false);
            contactPageList.addOnScrollListener(mOnScrollListener);
            initHardTerminalContacts();
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            // 外部联系人入口
            contactPageEnterpriseExternal.setVisibility(VISIBLE);
            // 部门树图标
            contactPageDeptTree.setVisibility(VISIBLE);
            contactPageBackText.setText(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_enterprise);
            // Pull refresh is on, but the scroll listener is attached only after the department
            // counts arrive, in updateDepartmentInfo or onDeptCountQueriesDone.
            contactPageAdapter.setEnablePullRefresh(true);
            initEnterprise();
        }
    }

    // 点击号码后触发
    private void doMobileClicked(ContactModel contactSearchResultModel) {
        if (contactSearchResultModel == null) {
            HCLog.e(TAG, "doMobileClicked contactSearchResultModel is null");
            return;
        }

        // The detail model copies the row's name and numbers; the popup callback and the
        // saved-contact check both use it.
        ContactDetailModel model = new ContactDetailModel();
        model.setMobile(contactSearchResultModel.getMobileNumber());
        model.setName(contactSearchResultModel.getName());
        model.setMobilePhones(contactSearchResultModel.getMobilePhones());

        // Popup items are told apart by their tag. Add opens the contact editor, dial-by-mobile
        // dials the item's number when it is non-empty, and dial-by-meeting starts a call only
        // when checkCallOrConfConnected returns false.
        PopupWindowItemCallBack callBack = (item, pos) -> {
            if ("CONTACT_DETAIL_ADD_CONTACT".equals(item.getTag())) {
                ContactUtil.startEditContactActivity(mContext, model, false);
            } else if ("CONTACT_DETAIL_DIAL_BY_MOBILE".equals(item.getTag())) {
                String mobile = item.getStrData();
                if (!TextUtils.isEmpty(mobile)) {
                    ContactUtil.doCallByMobileClicked(mobile, mContext);
                }
            } else if ("CONTACT_DETAIL_DIAL_BY_MEETING".equals(item.getTag())) {
                if (ContactUtil.checkCallOrConfConnected(mContext)) {
                    return;
                }
                // The loading indicator stays up until the meeting call reports cancel, success or
                // failure, and each of those paths hides it.
                mContext.showLoading(true);
                ContactUtil.doCallByMeetingClicked(mContext, model, new HwmCancelableCallBack() {
                    @Override
                    public void onCancel() {
                        mContext.hideLoading();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        mContext.hideLoading();
                    }

                    @Override
                    public void onFailed(int code, String desc) {
                        mContext.hideLoading();
                    }
                });
            } else {
                HCLog.d(TAG, "no matched item clicked");
            }
        };
        // The popup differs for a number already saved as an external contact, detected by a
        // non-empty name in the lookup result; if the lookup fails, the popup is shown as for an
        // unsaved number.
        ContactUtil.getSavedExternalContact(model.getName(), model.getMobile()).observeOn(AndroidSchedulers.mainThread()).subscribe(savedResult -> {
            boolean isSavedContact = !StringUtil.isEmptyOrNullStr(savedResult.getName());
            ContactUtil.doMobileClicked(isSavedContact, getRootView(), mContext.getApplication(), callBack, model);
        }, throwable -> {
            ContactUtil.doMobileClicked(false, getRootView(), mContext.getApplication(), callBack, model);
            HCLog.e(TAG, "doMobileClicked failed " + throwable);
        });
    }

    private void initMyFavouriteContacts() {
        // The database query runs on the foundation sub-thread scheduler, and its result is
        // observed on the main thread, where contactModels and the adapter are touched.
        CorporateContactInfoDBImpl.getInstance(Utils.getApp()).queryAllCorporateContactInfo().subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).observeOn(AndroidSchedulers.mainThread()).subscribe(allCorporateContactInfoModels -> {
            if (allCorporateContactInfoModels != null) {
                contactModels.clear();
                // A null result keeps the old rows. Otherwise the list is rebuilt and sorted, so
                // rows sharing a first letter sit together for the section headers and the side
                // bar.
                contactModels.addAll(ContactUtil.transCorpContactToContactModel(false, allCorporateContactInfoModels, true));
                Collections.sort(contactModels);
                refreshSideBar();
                contactPageAdapter.notifyDataSetChanged();
            }

            // With no rows, the select-all entry is hidden and the empty hint shown; with rows,
            // the hint is hidden and select-all is left as refreshData set it.
            if (contactModels.isEmpty()) {
                contactPageSelectAll.setVisibility(GONE);
            }
            contactPageEmpty.setVisibility(contactModels.isEmpty() ? VISIBLE : GONE);

            mContext.hideLoading();
        }, throwable -> {
            HCLog.e(TAG, throwable.toString());
            mContext.hideLoading();
            showEmptyView();
        });
    }

    private void showEmptyView() {
        // Shared by the loaders' empty and error paths: it clears the rows, empties the side bar
        // through refreshSideBar, and shows the hint in place of select-all.
        contactModels.clear();
        refreshSideBar();
        contactPageAdapter.notifyDataSetChanged();
        contactPageEmpty.setVisibility(View.VISIBLE);
        contactPageSelectAll.setVisibility(GONE);
    }

    private void initEnterprise() {
        // First step of the enterprise load; on success updateMyDeptInfo continues the chain, and
        // on failure the loading indicator is hidden here.
        DepartmentTreeInfoCache.getInstance(Utils.getApp()).getMyDepartmentCode().subscribe(deptCode -> {
            myDeptCode = deptCode;
            updateMyDeptInfo();
        }, throwable -> {
            mContext.hideLoading();
            HCLog.e(TAG, throwable.toString());
        });
    }

    private void updateMyDeptInfo() {
        // zip waits for one item from each source: the department record for myDeptCode, the
        // record from getRootDepartment, and a user query for myDeptCode of which only the total
        // count is kept. Any error skips the combiner and goes to the error callback.
        Observable.zip(DepartmentTreeInfoCache.getInstance(Utils.getApp()).getDepartmentInfo(myDeptCode), DepartmentTreeInfoCache.getInstance(Utils.getApp()).getRootDepartment(), CorporateContactInfoImpl.getInstance(Utils.getApp()).queryUserDetail(0, 1, "", myDeptCode, true, CorporateContactSearchConstant.CorporateContactSearchScope.ALL), (myDeptInfo, rootDeptInfo, myDeptContactInfo) -> {
            // The combiner stores the department's children, names and member count in fields, and
            // passes the getRootDepartment record on as the emitted value.
            childDeptCodes.clear();
            if (myDeptInfo.getChildDeptsCode() != null) {
                childDeptCodes.addAll(myDeptInfo.getChildDeptsCode());
            }
            myDeptName = myDeptInfo.getDeptName();
            deptNameMap = myDeptInfo.getChildDeptsNameMap();
            myDeptContactCount = myDeptContactInfo.getTotalCount();
            return rootDeptInfo;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(deptInfo -> {
            // The title shows the name of the getRootDepartment record, and the list is emptied
            // before the department rows are rebuilt.
            contactPageBackText.setText(deptInfo.getDeptName());
            contactModels.clear();
            contactPageAdapter.notifyDataSetChanged();

            myDeptNameText.setText(myDeptName);
            myDeptCountText.setText("" + myDeptContactCount);
            myDeptView.setVisibility(VISIBLE);
            // Tapping the user's own department row opens it as an enterprise sub-page.
            myDeptView.setOnClickListener(v -> {
                doShowEnterprise(myDeptCode);
            });

            updateDepartmentInfo();
        }, throwable -> {
            mContext.hideLoading();
            HCLog.e(TAG, throwable.toString());
        });
    }

    private void updateDepartmentInfo() {
        // One count query per child department runs at once. replyCount is a one-slot array
        // because the lambdas may only capture effectively final locals, yet they must bump a
        // shared counter.
        int size = childDeptCodes.size();
        int[] replyCount = {0};
        deptModels.clear();
        contactDataModels.clear();
        for (int i = 0; i < size; i++) {
            String deptCode = childDeptCodes.get(i);
            // Null when the map has no name for this code; the row then carries a null name.
            String deptName = deptNameMap.get(deptCode);
            CorporateContactInfoImpl.getInstance(Utils.getApp()).queryUserDetail(0, 1, "", deptCode, true, CorporateContactSearchConstant.CorporateContactSearchScope.ALL).observeOn(AndroidSchedulers.mainThread()).subscribe(departmentContactInfoModel -> {
                // Only the reply's total count is used, and the row is flagged when
                // isDeptContainSelf reports the department contains the current user.
                int subDeptContactCount = departmentContactInfoModel.getTotalCount();
                DeptItemModel deptItemModel = new DeptItemModel();
                deptItemModel.setType(ContactSearchResultItemType.ITEM_TYPE_DEPARTMENT);
                deptItemModel.setDeptName(deptName);
                deptItemModel.setName(deptName);
                deptItemModel.setDeptContactCount(subDeptContactCount);
                boolean deptContainSelf = ContactUtil.isDeptContainSelf(deptCode);
                deptItemModel.setSelfDept(deptContainSelf);
                deptItemModel.setDeptCode(deptCode);
                deptModels.add(deptItemModel);
                // Replies can arrive in any order, so the count of replies, successful or failed,
                // is the only sign that all have arrived.
                if (++replyCount[0] == size) {
                    onDeptCountQueriesDone();
                }
            }, throwable -> {
                // A failed department gets no row but still counts as a reply, so 3 children with
                // one failure still reach onDeptCountQueriesDone, with 2 rows.
                HCLog.e(TAG, throwable.toString());
                mContext.hideLoading();
                if (++replyCount[0] == size) {
                    onDeptCountQueriesDone();
                }
            });
        }
        // With no child departments no reply will ever come, so the first contact page is
        // requested directly.
        if (size == 0) {
            // 没有子部门，直接加载一页联系人
            doSlideRefresh();
            contactPageList.addOnScrollListener(mOnScrollListener);
        }
    }

    private void onDeptCountQueriesDone() {
        // Sorting undoes the arbitrary reply order. Inserting at index 0 keeps departments ahead
        // of the contacts, which refreshSearchData appends and replaces only at the tail.
        Collections.sort(deptModels);
        contactModels.addAll(0, deptModels);
        contactPageAdapter.notifyDataSetChanged();
        doSlideRefresh();
        // The scroll listener is attached only now, so scrolling cannot request a page before the
        // department rows are in place.
        contactPageList.addOnScrollListener(mOnScrollListener);
        mContext.hideLoading();
    }

    private void initPhoneContacts() {
        ContactUtil.queryPhoneContact(mContext, "", true, new HwmCancelableCallBack<List<Contact>>() {
            @Override
            public void onCancel() {
                HCLog.e(TAG, "queryPhoneContact onCancel");
                mContext.hideLoading();
                showEmptyView();
            }

            @Override
            public void onSuccess(List<Contact> contacts) {
                // The success work is posted with runOnUiThread before it touches contactModels or
                // the adapter.
                mContext.runOnUiThread(() -> {
                    contactModels.clear();
                    // A null or empty contact list shows the empty view; otherwise the contacts
                    // are converted, sorted for the sections and side bar, and shown.
                    if (contacts == null || contacts.isEmpty()) {
                        contactPageAdapter.notifyDataSetChanged();
                        mContext.hideLoading();
                        showEmptyView();
                    } else {
                        contactModels.addAll(ContactUtil.transContactToSearchResultModel(contacts));
                        Collections.sort(contactModels);
                        refreshSideBar();
                        contactPageEmpty.setVisibility(GONE);
                        contactPageAdapter.notifyDataSetChanged();
                        mContext.hideLoading();
                    }
                });
            }

            @Override
            public void onFailed(int code, String desc) {
                HCLog.e(TAG, "queryPhoneContact onFailed");
                mContext.hideLoading();
                showEmptyView();
            }
        });
    }

    private void initHardTerminalContacts() {
        // 清空数据
        contactModels.clear();
        // Both lists are cleared so refreshSearchData starts from previousSize 0 and removes no
        // rows before appending.
        contactDataModels.clear();
        contactPageAdapter.notifyDataSetChanged();

        // One request from offset 0 with HARD_TERMINAL_CONTACT_PAGE_SIZE and an empty keyword; its
        // result goes through refreshSearchData with isEnterprise false.
        CorporateContactInfoImpl.getInstance(mContext.getApplication()).queryHardTerminal(0, HARD_TERMINAL_CONTACT_PAGE_SIZE, "").observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            refreshSearchData(result, false);
        }, throwable -> {
            mContext.hideLoading();
            HCLog.e(TAG, "queryHardTerminal failed");
            isInLoadingAll = false;
        });

    }

    private void doSlideRefresh() {
        // The flag makes onScrolled skip further page requests until refreshSearchData or an error
        // path clears it; only the enterprise page actually fetches here.
        isInLoadingAll = true;
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            searchEnterprise();
        }
    }

    private void searchEnterprise() {
        // The offset is the number of contacts already held, so with 400 held the next call asks
        // from 400 for another 200, under myDeptCode and searchScope.
        int currentSize = contactDataModels.size();
        CorporateContactInfoImpl.getInstance(mContext.getApplication()).queryUserDetail(currentSize, 200, "", myDeptCode, false, searchScope).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            refreshSearchData(result, true);
        }, throwable -> {
            HCLog.e(TAG, "refreshEnterprise failed");
            mContext.hideLoading();
            isInLoadingAll = false;
        });
    }

    /**
     * 刷新检索数据
     *
     * @param searchResultModel 检索结果
     * @param isEnterprise      是否为查看企业
     */
    private void refreshSearchData(CorporateContactInfoSearchResultModel searchResultModel, boolean isEnterprise) {
        // A null result only clears the loading flag. A non-empty page is merged:
        // contactDataModels grows, is sorted with the user moved to the top, and replaces the
        // earlier contact rows at the tail of contactModels. Example: 3 department rows plus 200
        // contacts, then a new page of 200; previousSize is 200, so rows 3 to 202 are removed and
        // the 400 sorted contacts appended, giving 403 rows with the departments still first.
        if (searchResultModel != null) {
            int totalCount = searchResultModel.getTotalCount();
            List<CorporateContactInfoModel> list = searchResultModel.getCorporateContactInfoModelList();
            if ((list != null) && (!list.isEmpty())) {
                // Once the rows held reach the total count, paging ends: pull refresh is turned
                // off, the scroll listener is removed, and this page is not added.
                if (contactDataModels.size() >= totalCount) {
                    contactPageAdapter.setEnablePullRefresh(false);
                    contactPageList.removeOnScrollListener(mOnScrollListener);
                    return;
                }

                int previousSize = contactDataModels.size();
                contactDataModels.addAll(ContactUtil.transCorpContactToContactModel(isEnterprise, list, false));
                Collections.sort(contactDataModels);
                // 如果有自己，将自己放在最上面
                ContactUtil.reOrderSelfToTop(contactDataModels);
                // Replaces the contact rows added before with the whole sorted accumulated list.
                contactModels.subList(contactModels.size() - previousSize, contactModels.size()).clear();
                contactModels.addAll(contactDataModels);

                // The side bar is refreshed only for non-enterprise lists; on the enterprise page,
                // letters go to the external sub-page instead.
                if (pageType != ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
                    refreshSideBar();

                }
                contactPageEmpty.setVisibility(GONE);

                mContext.hideLoading();
            } else {
                // An empty page marks the end of the data. The empty view is shown only when
                // nothing at all is listed, so department rows or earlier contacts stay.
                if (contactModels.isEmpty()) {
                    showEmptyView();
                }
                contactPageAdapter.setEnablePullRefresh(false);
                contactPageList.removeOnScrollListener(mOnScrollListener);
                mContext.hideLoading();
            }
            contactPageAdapter.notifyDataSetChanged();
        }
        // Cleared after a null result or a merged or empty page, so a later scroll can ask for the
        // next page.
        isInLoadingAll = false;
    }

    private void doOpenContactDetail(ContactModel addContactModel) {
        if (addContactModel == null) {
            HCLog.e(TAG, "doOpenContactDetail error empty ContactModel");
            return;
        }

        // The detail screen is built from the row's JSON form; a JSONException is logged and no
        // screen opens.
        try {
            ContactUtil.doOpenContactDetail(mContext, new ContactDetailModel(addContactModel.getJSON()));
        } catch (JSONException e) {
            HCLog.e(TAG, "openContactDetail failed : " + e);
        }
    }

    private void initOnclickListener(View contactMyFavouriteBack) {
        // Tolerates null, since findViewById returns null for ids absent from the inflated layout.
        if (contactMyFavouriteBack != null) {
            contactMyFavouriteBack.setOnClickListener(this);
        }
    }

    // 点击事件的实际处理
    static final void onClickBody(ContactPageView page, View v, JoinPoint point) {
        // Runs as the innermost step of a click, after UiHook's click advice and its throttle
        // advice have proceeded; the soft keyboard is hidden first for every button.
        Context context = page.getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideSoftInput();
        }
        int id = v.getId();
        if (id == R.id.hwmconf_contact_my_favourite_title_back) {
            if (page.mCloseCallback != null) {
                page.mCloseCallback.onClickClose();
            }
            page.doCloseView();
        } else if (id == R.id.hwmconf_contact_my_favourite_title_back_search) {
            page.doSearch();
        } else if (id == R.id.hwmconf_contact_my_favourite_external) {
            page.doShowEnterpriseExternal();
        } else if (id == R.id.hwmconf_contact_my_favourite_title_back_add_external) {
            ContactUtil.startEditContactActivity(page.mContext, new ContactDetailModel(), false);
        } else if (id == R.id.hwmconf_contact_my_favourite_title_dept_tree) {
            // The dept-tree button opens an enterprise sub-page for the fixed code "1".
            page.doShowEnterprise("1");
        } else if (id == R.id.hwmconf_contact_my_favourite_select_all) {
            // The flag is flipped first. Success copies it to the checkbox, and failure flips it
            // back and shows the add-exceed toast, so the box shows only a state that was applied.
            page.selectAllChecked = !page.selectAllChecked;
            page.doSelectAllCLick(page.selectAllChecked, new HwmCallback() {
                @Override
                public void onSuccess(Object o) {
                    page.contactPageSelectAllCheck.setChecked(page.selectAllChecked);
                }

                @Override
                public void onFailed(int i, String s) {
                    page.selectAllChecked = !page.selectAllChecked;
                    page.contactPageSelectAllCheck.setChecked(page.selectAllChecked);
                    String resString = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_add_exceed);
                    ContactUtil.showToast(resString, page.mContext);
                }
            });
        }
    }

    // 防重复点击切面包裹实际处理
    static final void onClickThrottle(ContactPageView page, View v, JoinPoint point) {
        // Wraps onClickBody in an OnClickBodyClosure and hands its join point to
        // throttleClickAround, which runs the body when it proceeds; unlink in finally runs even
        // when the body throws.
        try {
            UiHook hook = UiHook.aspectOf();
            Object[] state = {page, v, point};
            AroundClosure closure = new OnClickBodyClosure(state);
            ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.throttleClickAround(proceedingPoint);
            } finally {
                closure.unlink();
            }
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves unchanged through sneakyRethrow, so this
            // method needs no throws clause.
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * Outer layer of the click chain: aroundJoinClickPoint proceeds into OnClickThrottleClosure,
     * that closure into onClickThrottle, and throttleClickAround into onClickBody. Each closure's
     * state holds this page, the view and the join point in that order, which is how their run
     * methods unpack them.
     */
    @Override
    @Throttle
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, v, point};
            AroundClosure closure = new OnClickThrottleClosure(state);
            ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.aroundJoinClickPoint(proceedingPoint);
            } finally {
                closure.unlink();
            }
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    private void doSearch() {
        // The title matches the page type and stays empty for any other type; it is encoded with
        // Uri.encode before it goes into the query string.
        String searchTitle = "";
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            searchTitle = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_enterprise);
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL) {
            searchTitle = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_add_hard_terminal);
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE) {
            searchTitle = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_mine);
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT) {
            searchTitle = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_phone_contact);
        }
        // Outside add-attendee mode, search opens as its own screen through the router; in
        // add-attendee mode the listener handles it with the same type and title.
        if (!isAddAttendee) {
            Router.openUrl("cloudlink://hwmeeting/ContactSearchActivity?type=" + pageType.getTypeDesc() + "&title=" + Uri.encode(searchTitle));
        } else {
            mListener.onClickSearch(pageType, searchTitle);
        }

    }

    private void refreshSideBar() {
        // Nothing happens without a side bar. Letters are collected in row order without repeats,
        // so sorted rows A, A, B, D give [A, B, D].
        if (mSideBar != null) {
            List<String> alphabetArray = new ArrayList<>();
            for (int i = 0; i < contactModels.size(); ++i) {
                char firstLetter = contactModels.get(i).getFirstLetter();
                if (!alphabetArray.contains("" + firstLetter)) {
                    alphabetArray.add("" + firstLetter);
                }
            }

            // The new letters are applied through an observable observed on the main thread, while
            // visibility is set at once from the same list; the first non-empty fill also
            // highlights the first row's letter.
            Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                mSideBar.setAlphabetArray(alphabetArray);
                if ((contactModels.size() > 0) && firstSetAlphabetArray) {
                    firstSetAlphabetArray = false;
                    mSideBar.setChooseLetter("" + contactModels.get(0).getFirstLetter());
                }
            }, throwable -> {
                HCLog.e(TAG, throwable.toString());
            });
            mSideBar.setVisibility(alphabetArray.size() > 0 ? VISIBLE : GONE);
        }
    }

    private void doShowEnterpriseExternal() {
        // The department code is empty because showSubPageView reads it only for enterprise
        // sub-pages.
        showSubPageView("", ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL);
    }

    private void doShowEnterprise(String deptCode) {
        showSubPageView(deptCode, ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE);
    }

    /**
     * Attached by the loaders. It forwards drags in add-attendee mode, keeps the side-bar letter
     * on the first visible row, and asks for the next page near the end of the list.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (mListener != null && newState == RecyclerView.SCROLL_STATE_DRAGGING && isAddAttendee) {
                mListener.onScroll();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if ((layoutManager instanceof LinearLayoutManager) && (mSideBar != null) && pageType != ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firsVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // The index is bounds-checked because the layout manager can report -1 when no
                // item is visible, or a position outside contactModels.
                if ((firsVisibleItem >= 0) && (firsVisibleItem < contactModels.size())) {
                    mSideBar.setChooseLetter("" + contactModels.get(firsVisibleItem).getFirstLetter());
                }
            }
            if (!contactPageAdapter.isEnablePullRefresh()) {
                return;
            }

            if ((layoutManager instanceof LinearLayoutManager) && (dy >= 0) && !isInLoadingAll) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // A page is requested when the last visible row is within three of the end, the
                // list is not scrolling up and no load is running; for example, 203 items with row
                // 200 visible gives 203 >= 203.
                if (lastVisibleItem + 3 >= totalItemCount) {
                    doSlideRefresh();
                }
            }
        }
    };

    /**
     * Lets the owner react to the back button before this page hides itself.
     */
    public interface CloseCallback {
        void onClickClose();
    }

    /**
     * Adapter events: attendee changes go to mListener when it is set, rows open details or a dial
     * popup, and department rows open or add whole departments.
     */
    private AddContactListItemAdapter.Listener listener = new AddContactListItemAdapter.Listener() {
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
        public void onClickShowAll(ContactSearchResultItemType showType) {

        }

        @Override
        public void onClickItem(ContactModel contactSearchResultModel) {
            // A phone contact not yet marked external is first looked up among saved external
            // contacts by name and number. A match turns it into an external contact with that id
            // and opens its detail, while no match or a failed lookup shows the dial popup.
            if ((contactSearchResultModel.getType() == ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT) && (!contactSearchResultModel.isExternalContact())) {
                ContactUtil.getSavedExternalContact(contactSearchResultModel.getName(), contactSearchResultModel.getMobileNumber()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultContact -> {
                    boolean isSavedContact = !StringUtil.isEmptyOrNullStr(resultContact.getName());
                    if (isSavedContact) {
                        contactSearchResultModel.setExternalContact(true);
                        contactSearchResultModel.setContactId(resultContact.getId());
                        doOpenContactDetail(contactSearchResultModel);
                    } else {
                        doMobileClicked(contactSearchResultModel);
                    }
                }, throwable -> {
                    doMobileClicked(contactSearchResultModel);
                    HCLog.e(TAG, throwable.toString());
                });
            } else {
                doOpenContactDetail(contactSearchResultModel);
            }
        }

        @Override
        public void onClickDeptItem(DeptItemModel deptItemModel) {
            doShowEnterprise(deptItemModel.getDeptCode());
        }

        @Override
        public void onAddDept(DeptItemModel deptItemModel, HwmCallback hwmCallback) {
            // Null department rows are ignored; otherwise doDeptItemClickedContact gets true for
            // add, and onDelDept below passes false.
            if (deptItemModel == null) {
                return;
            }
            ContactUtil.doDeptItemClickedContact(deptItemModel.getDeptCode(), true, mListener, mAddAttendeeModels, hwmCallback);
        }

        @Override
        public void onDelDept(DeptItemModel deptItemModel, HwmCallback hwmCallback) {
            if (deptItemModel == null) {
                return;
            }
            ContactUtil.doDeptItemClickedContact(deptItemModel.getDeptCode(), false, mListener, mAddAttendeeModels, hwmCallback);
        }
    };

    static final void onItemClickedBody(ContactPageView page, String deptCode, JoinPoint point) {
        // Reached through OnItemClickBodyClosure; opens the department a sub-page reported as a
        // new enterprise sub-page.
        page.doShowEnterprise(deptCode);
    }

    /**
     * Called by a sub-page when a department is chosen. It passes only through
     * aroundJoinClickPoint, with OnItemClickBodyClosure running onItemClickedBody, and any
     * Throwable is rethrown unchanged.
     */
    @Override
    public void onItemClicked(String deptCode) {
        try {
            JoinPoint point = Factory.makeJP(onItemClickedStaticPart, this, this, deptCode);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, deptCode, point};
            hook.aroundJoinClickPoint(new OnItemClickBodyClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    private void doSelectAllCLick(boolean selectStatus, HwmCallback callback) {
        // Favourites and hard terminals select from the rows on screen; the enterprise page hands
        // the whole of myDeptCode to doDeptItemClickedContact.
        if ((pageType == ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE) || (pageType == ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL)) {
            selectAllMyFavouriteOrHardTerminal(selectStatus, callback);
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            // 企业下面查询部门所有数据添加
            ContactUtil.doDeptItemClickedContact(myDeptCode, selectStatus, mListener, mAddAttendeeModels, callback);
        }
    }

    // 我的关注和企业硬件全选
    private void selectAllMyFavouriteOrHardTerminal(boolean select, HwmCallback callback) {
        // Builds the rows to add or remove: a row is skipped when buildAddContactModel returns
        // true, and is otherwise kept unless it is already among the meeting's attendees.
        List<ContactModel> allAddList = new ArrayList<>();
        // 参会成员
        List<AttendeeModel> attendeeModels = AddAttendeeData.getAttendeeModels();
        // 所有contactModels数据中待选中的数据
        for (int i = 0; i < contactModels.size(); i++) {
            ContactModel contactModel = contactModels.get(i);
            if (ContactUtil.buildAddContactModel(contactModel, allAddList, isSchedule, isScheduleAndSmsEnable)) {
                continue;
            }
            // 已经是参会成员的不再添加
            boolean alreadyContain = ContactUtil.checkAlreadyContains(contactModel, attendeeModels);
            if (!alreadyContain) {
                allAddList.add(contactModel);
            }
        }
        if (select) {
            // 当前已选择列表和即将全选的列表是否会超过上限
            if (mAddAttendeeModels.size() + allAddList.size() > 500) {
                callback.onFailed(0, "");
                return;
            }
            mListener.onAddAllAttendees(allAddList);
        } else {
            mListener.onDeleteAllAttendees(allAddList);
        }

        // Success is reported with 0 after the listener call, and onClickBody then copies the flag
        // to the checkbox.
        callback.onSuccess(0);
    }

    private void showSubPageView(String deptCode, ContactPageType subPageType) {
        // Each call makes a new EnterpriseContact that shares the attendee list, listener and
        // schedule flags, pushes it on the stack and adds it as the last child, so it draws over
        // rootView and earlier sub-pages.
        Animation mLoadingAnimation = AnimationUtils.loadAnimation(mContext, com.mapp.hccommonui.R.anim.hwmconf_enter_right);
        EnterpriseContact subPageView = new EnterpriseContact(getContext());
        subPageView.setAddAttendeeModels(mAddAttendeeModels);
        subPageView.setListener(mListener);
        subPageView.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
        subPageView.setSchedule(isSchedule);
        subPageView.setAddContact(isAddAttendee);
        subPageViewStack.push(subPageView);
        subPageView.setPageType(subPageType);
        // The callback lets the sub-page report back presses and department picks through
        // onBackClicked and onItemClicked.
        subPageView.setCallback(this);
        addView(subPageView);
        if (subPageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            subPageView.showEnterprise(deptCode);
        } else if (subPageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL) {
            // Only the external sub-page gets the side bar and becomes the target of
            // scrollToLetter.
            subPageView.setSideBar(mSideBar);
            subContactPage = subPageView;
            subPageView.showEnterpriseExternal();
        }
        subPageView.startAnimation(mLoadingAnimation);
        ContactUtil.setViewVisibility(subPageView, View.VISIBLE);
    }

    /**
     * Erasure turns the cast into a no-op, so any Throwable, checked ones included, is thrown
     * unchanged without a throws clause. The method never returns; the RuntimeException return
     * type lets callers write throw in front of the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public void setListener(ContactViewListener listener) {
        mListener = listener;
    }

    public void setmCloseCallback(CloseCallback mCloseCallback) {
        this.mCloseCallback = mCloseCallback;
    }

    public void setSideBar(SideBar mSideBar) {
        this.mSideBar = mSideBar;
    }

    /**
     * Acts only while the view is visible. Enterprise pages forward to the external sub-page if
     * one was opened; other pages scroll so the letter's first row sits at the top, and letter
     * must be non-empty because charAt(0) is read.
     */
    public void scrollToLetter(String letter) {
        if (getVisibility() == View.VISIBLE) {
            if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
                if (subContactPage != null) {
                    subContactPage.scrollToLetter(letter);
                }
            } else {
                int position = contactPageAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    ((LinearLayoutManager) contactPageList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
            }

        }
    }

    public void setAddAttendeeModels(List<ContactModel> addAttendeeModels) {
        // Replaces the shared list both here and in the adapter; sub-pages opened later receive
        // this list.
        this.mAddAttendeeModels = addAttendeeModels;
        contactPageAdapter.setAddAttendeeModels(addAttendeeModels);
    }

    public void setPageType(ContactPageType type) {
        pageType = type;
    }

    public void setScheduleAndSmsEnable(boolean scheduleAndSmsEnable) {
        this.isScheduleAndSmsEnable = scheduleAndSmsEnable;
        // The adapter is null when init stopped early for lack of an activity, hence the check;
        // the flag is still kept for sub-pages and select-all.
        if (contactPageAdapter != null) {
            contactPageAdapter.setScheduleAndSmsEnable(scheduleAndSmsEnable);
        }
    }

    public void setSchedule(boolean schedule) {
        this.isSchedule = schedule;
        if (contactPageAdapter != null) {
            contactPageAdapter.setSchedule(schedule);
        }
    }

    public void doCloseView() {
        // Plays the exit animation and sets GONE, which makes the overridden setVisibility clear
        // all lists and the select-all state.
        Animation mCloseAnimation = AnimationUtils.loadAnimation(Utils.getApp(), com.mapp.hccommonui.R.anim.hwmconf_exit_right);
        startAnimation(mCloseAnimation);
        this.setVisibility(GONE);
    }

    public void setAddAttendee(boolean addAttendee) {
        this.isAddAttendee = addAttendee;
    }

    public void notifyData() {
        if (contactPageAdapter != null) {
            contactPageAdapter.notifyDataSetChanged();
        }
        if (subPageViewStack.size() > 0) {
            subPageViewStack.peek().notifyData();
        }
    }

    public void setMarginBottom(int bottom) {
        // The layout params must be RelativeLayout.LayoutParams; any other type throws
        // ClassCastException at the cast.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.bottomMargin = bottom;
        setLayoutParams(params);
    }

    // 关闭此页面，这时清除数据和状态
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only GONE resets data (rows, department and contact lists, select-all flag and box, and
        // the side bar), so a later refreshData starts from empty; other visibilities keep
        // everything.
        if (GONE == visibility) {
            this.contactModels.clear();
            deptModels.clear();
            contactDataModels.clear();
            selectAllChecked = false;
            this.contactPageSelectAllCheck.setChecked(false);
            this.contactPageAdapter.notifyDataSetChanged();
            if (mSideBar != null) {
                this.mSideBar.setVisibility(GONE);
            }
        }
    }

    /**
     * A sub-page's back clears the stack and removes every child after rootView; for example, root
     * plus two sub-pages gives removeViews(1, 2).
     */
    @Override
    public void onBackClicked() {
        // 在子页面上点击返回，清空所有子页面，返回后所有流程跟没有进子页面是一样的
        subPageViewStack.clear();
        removeViews(1, getChildCount() - 1);
    }

    public boolean onBackPressed() {
        // Returns false when a sub-page was popped, meaning the press was handled here, and true
        // when none is open; after a pop the new top sub-page refreshes its data.
        if (subPageViewStack.size() > 0) {
            subPageViewStack.pop().onBackPressed();
            if (!subPageViewStack.isEmpty()) {
                subPageViewStack.peek().notifyData();
            }
            return false;
        } else {
            return true;
        }
    }

}
