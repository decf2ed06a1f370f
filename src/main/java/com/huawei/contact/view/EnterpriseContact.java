/*
 * A FrameLayout that shows a contact list in one of two modes: an organisation view that walks a
 * department tree, or an external-contacts view sorted by first letter with a side index bar. In
 * department mode, showEnterprise shows child departments as rows, each with a member count from
 * its own query, then loads members in pages of 200 through a scroll listener that fires near the
 * end of the list. Department rows and member rows are merged into one list that the adapter
 * renders by reference. In external mode, a single query fills that list, which is then sorted and
 * grouped under letter headers. Adapter taps go to a ContactViewListener for attendee selection,
 * or to EnterpriseContactCallback for department navigation. setAddContact should be called before
 * either show method, because both read that flag to set up select-all and pull-to-refresh.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.huawei.contact.adapter.AddContactListItemAdapter;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.contact.util.ContactUtil;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.ExternalContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.DepartmentTreeInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoSearchResultModel;
import com.huawei.hwmbiz.contact.cache.model.DepartmentInfoModel;
import com.huawei.hwmclink.R;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.view.AddAttendeeData;
import com.huawei.hwmconf.presentation.view.component.SectionDecoration;
import com.huawei.hwmconf.presentation.view.component.SideBar;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Handles the back, search and select-all clicks itself. All list state lives in the ContactModel
 * lists below, so every path that changes them ends with a notify on the adapter.
 */
public class EnterpriseContact extends FrameLayout implements View.OnClickListener {

    private static final String TAG = EnterpriseContact.class.getSimpleName();

    private SwipeRefreshLayout swipeRefreshLayout;
    private View enterprisePageBack;
    private ImageView enterprisePageBackImageView;
    private TextView enterprisePageBackText;
    private BreadCrumbsView deptCodesTabView;
    private RecyclerView contactPageList;
    private TextView contactPageEmpty;
    private View enterprisePageSearch;
    private AddContactListItemAdapter enterpriseContactPageAdapter;
    private EnterpriseContact.EnterpriseContactCallback callback;
    private ContactViewListener mListener;
    /**
     * Never reassigned in this class, so every member page query searches with scope ALL.
     */
    private CorporateContactSearchConstant.CorporateContactSearchScope searchScope = CorporateContactSearchConstant.CorporateContactSearchScope.ALL;
    /**
     * Only updateDepartmentInfo sets this to true. It is reset after a member page returns or
     * fails, and while it is true the scroll listener does not start paging.
     */
    private boolean isInLoadingAll = false;
    /**
     * The department whose members are paged, and the key under which the shown list is cached. It
     * is empty after clearData and in external mode.
     */
    private String currentDeptCode = "";
    private ContactPageType pageType = ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE;

    /**
     * The current selection, shared with the adapter. setAddAttendeeModels swaps in the caller's
     * list, and selectAllClicked checks its size against the 500 limit.
     */
    private List<ContactModel> mAddAttendeeModels = new ArrayList<>();

    /**
     * The list the adapter renders. It is passed by reference in init, so each change must be
     * followed by notifyDataSetChanged. In department mode it holds department rows first, then
     * members; in external mode it holds the sorted external contacts.
     */
    private List<ContactModel> enterpriseContacttModels = new ArrayList<>();
    /**
     * Child department rows of the current department. The department load adds them to the
     * shown list once every count query has come back, whether it succeeded or failed.
     */
    private List<ContactModel> enterpriseContactDeptModels = new ArrayList<>();
    /**
     * Members loaded so far in department mode. Its size is the offset of the next page query, so
     * it must hold only member rows.
     */
    private List<ContactModel> enterpriseContactDataModels = new ArrayList<>();

    private SideBar mSideBar;
    /**
     * Only the first refresh that has data picks the initial side bar letter. After that, the
     * scroll listener keeps the letter in step with the list.
     */
    private boolean firstSetAlphabetArray = true;
    /**
     * Replaced by the child-name map of the last department loaded through the network path. Its
     * keys are child department codes.
     */
    Map<String, String> deptNameMap = new HashMap<>();

    /**
     * Filled in the flatMap step of the network load, before the main-thread subscriber reads its
     * size and entries.
     */
    private List<String> enterpriseChinldDeptCodes = new ArrayList<>();

    /**
     * Added when a load completes or an external list is shown. Removed when paging reaches the
     * end or the view is cleared, so it is active only while there is more to load or letters to
     * track.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (mListener != null) {
                // The host is told only when a drag starts in add-contact mode, not on every
                // scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && isAddContact) {
                    mListener.onScroll();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Keeps the side bar letter matched to the first visible row. This applies in external
            // mode only.
            if (layoutManager instanceof LinearLayoutManager && mSideBar != null && pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int loc = linearLayoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is laid out,
                // so the index is range-checked before use.
                if (loc >= 0 && loc < enterpriseContacttModels.size()) {
                    mSideBar.setChooseLetter("" + enterpriseContacttModels.get(loc).getFirstLetter());
                }
            }
            // Paging runs only while the adapter's pull-refresh flag is on. showEnterprise turns
            // it on; showEnterpriseExternal and the last page turn it off.
            if (!enterpriseContactPageAdapter.isEnablePullRefresh()) {
                return;
            }
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                if (dy >= 0) {
                    if (!isInLoadingAll) {
                        int totalItemCount = layoutManager.getItemCount();
                        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // Starts the next page within three rows of the end. For example, with 200
                        // items and row 197 as the last visible one, 197 + 3 >= 200 triggers a
                        // load. Because dy of 0 also passes, the layout pass that RecyclerView
                        // reports after a data change can start a load without any user scroll.
                        if (lastVisibleItem + 3 >= totalItemCount) {
                            searchEnterprise();
                        }
                    }
                }
            }
        }
    };

    BaseActivity mContext;

    /**
     * Routes adapter events: attendee changes and department add or remove go to mListener through
     * ContactUtil, and department navigation goes to callback.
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
        public void onClickShowAll(ContactSearchResultItemType itemType) {

        }

        // The detail model is built from the row's JSON. If parsing fails, the error is logged and
        // no detail screen opens.
        @Override
        public void onClickItem(ContactModel contactModel) {
            if (contactModel == null) {
                HCLog.e(TAG, "doOpenContactDetail error empty ContactModel");
                return;
            }
            try {
                ContactDetailModel baseModel = new ContactDetailModel(contactModel.getJSON());
                ContactUtil.doOpenContactDetail(mContext, baseModel);
            } catch (JSONException e) {
                HCLog.e(TAG, "openContactDetail failed : " + e);
            }
        }

        // This view does not load the tapped department itself. It only passes the code to the
        // callback holder, which decides what to show.
        @Override
        public void onClickDeptItem(DeptItemModel deptItemModel) {
            if (callback != null && deptItemModel != null) {
                callback.onItemClicked(deptItemModel.getDeptCode());
            }
        }

        // The parameter named callback shadows the field, so the adapter's HwmCallback gets the
        // result here, not EnterpriseContactCallback. The whole department is added by code
        // through ContactUtil, with the current selection list.
        @Override
        public void onAddDept(DeptItemModel deptItemModel, HwmCallback callback) {
            if (deptItemModel == null) {
                return;
            }
            ContactUtil.doDeptItemClickedContact(deptItemModel.getDeptCode(), true, mListener, mAddAttendeeModels, callback);
        }

        @Override
        public void onDelDept(DeptItemModel deptItemModel, HwmCallback callback) {
            if (deptItemModel == null) {
                return;
            }
            ContactUtil.doDeptItemClickedContact(deptItemModel.getDeptCode(), false, mListener, mAddAttendeeModels, callback);
        }
    };

    /**
     * Each constructor hands off to init after the FrameLayout super call.
     */
    public EnterpriseContact(Context context) {
        super(context);
        init(context);
    }

    public EnterpriseContact(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EnterpriseContact(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EnterpriseContact(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * If the context does not resolve to the hosting activity, init returns before inflating, and
     * every view field stays null. The other methods assume init finished, so this view has to be
     * created inside an Activity.
     */
    private void init(Context context) {
        mContext = ContactUtil.getActivity(context);
        if (null == mContext) {
            HCLog.e(TAG, "context Activity is null");
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with attachToRoot set to false and then added explicitly, so the layout root
        // becomes this FrameLayout's single child.
        View contentView = layoutInflater.inflate(R.layout.hwmconf_contact_enterprise_layout, this, false);
        addView(contentView);

        // swipeRefreshLayout
        swipeRefreshLayout = findViewById(R.id.hwmconf_contact_enterprise_swiper);
        // Pull-to-refresh reloads data only in external mode. The spinner is hidden at once, not
        // when the reload finishes.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL) {
                refreshAllCorpExternalFromUsg();
            }
            swipeRefreshLayout.setRefreshing(false);
        });
        // back
        enterprisePageBack = findViewById(R.id.hwmconf_contact_enterprise_title_back);
        enterprisePageBack.setOnClickListener(this);
        enterprisePageBackImageView = findViewById(R.id.hwmconf_contact_enterprise_title_back_view);
        enterprisePageBackText = findViewById(R.id.hwmconf_contact_enterprise_title_back_text);
        // breadCrumbs
        deptCodesTabView = findViewById(R.id.hwmconf_contact_enterprise_bread_crumbs);
        // A breadcrumb tap goes through the same callback path as a department row tap, using the
        // tab's department code.
        deptCodesTabView.setOnTabListener(new BreadCrumbsView.OnTabListener() {
            @Override
            public void onActivated(BreadCrumbsView.TabDept tab) {
                callback.onItemClicked(tab.getDepCode());
            }
        });

        // select all
        enterpriseContactPageSelectAll = findViewById(R.id.hwmconf_contact_enterprise_select_all);
        enterpriseContactPageSelectAllCheck = findViewById(R.id.hwmconf_contact_enterprise_select_check);
        enterpriseContactPageSelectAllCheck.setChecked(false);
        enterpriseContactPageSelectAll.setOnClickListener(this);
        // empty
        contactPageEmpty = findViewById(R.id.hwmconf_contact_enterprise_list_empty);

        // search
        enterprisePageSearch = findViewById(R.id.hwmconf_contact_enterprise_title_back_search);
        enterprisePageSearch.setOnClickListener(this);
        // List
        contactPageList = findViewById(R.id.hwmconf_contact_enterprise_list);
        contactPageList.setHasFixedSize(true);
        contactPageList.clearOnChildAttachStateChangeListeners();
        contactPageList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter keeps a reference to enterpriseContacttModels, not a copy, which is why the
        // code below clears and refills that list in place.
        enterpriseContactPageAdapter = new AddContactListItemAdapter(mContext, listener, enterpriseContacttModels);
        enterpriseContactPageAdapter.setAddAttendeeModels(mAddAttendeeModels);
        contactPageList.setAdapter(enterpriseContactPageAdapter);
    }

    /**
     * Mirrors the select-all checkbox. It is flipped before the work runs and flipped back in
     * onFailed.
     */
    boolean selectAllChecked = false;
    CheckBox enterpriseContactPageSelectAllCheck;

    @Override
    @Throttle
    public void onClick(final View v) {
        if (mContext != null) {
            mContext.hideSoftInput();
        }
        int id = v.getId();
        if (id == R.id.hwmconf_contact_enterprise_title_back) {
            doCloseView();
            if (callback != null) {
                callback.onBackClicked();
            }
        } else if (id == R.id.hwmconf_contact_enterprise_title_back_search) {
            doSearch();
        } else if (id == R.id.hwmconf_contact_enterprise_select_all) {
            // Example: false becomes true and the box is checked. If adding would pass 500
            // attendees, onFailed sets it back to false, unchecks the box and shows the limit
            // toast.
            selectAllChecked = !selectAllChecked;
            enterpriseContactPageSelectAllCheck.setChecked(selectAllChecked);
            doSelectAllClicked(selectAllChecked, new HwmCallback() {
                @Override
                public void onSuccess(Object o) {
                    enterpriseContactPageSelectAllCheck.setChecked(selectAllChecked);
                }

                @Override
                public void onFailed(int i, String s) {
                    selectAllChecked = !selectAllChecked;
                    enterpriseContactPageSelectAllCheck.setChecked(selectAllChecked);
                    Context context = Utils.getResContext();
                    ContactUtil.showToast(context.getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_add_exceed), mContext);
                }
            });

        }
    }

    /**
     * External mode selects from the rows loaded here. Department mode passes the current
     * department code to ContactUtil instead of the loaded rows.
     */
    private void doSelectAllClicked(boolean selected, HwmCallback callback) {
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL) {
            selectAllClicked(selected, callback);
        } else {
            ContactUtil.doDeptItemClickedContact(currentDeptCode, selected, mListener, mAddAttendeeModels, callback);
        }
    }

    /**
     * Clears the data and starts the exit animation before hiding. The setVisibility(GONE)
     * override then also empties the shown list and hides the side bar.
     */
    private void doCloseView() {
        clearData();
        Animation mCloseViewAnimation = AnimationUtils.loadAnimation(Utils.getApp(), com.mapp.hccommonui.R.anim.hwmconf_exit_right);
        this.startAnimation(mCloseViewAnimation);
        this.setVisibility(View.GONE);
    }

    public void setSideBar(SideBar sideBar) {
        this.mSideBar = sideBar;
    }

    /**
     * The title defaults to the enterprise search text. In add-contact mode the host opens search
     * with the page type and title. Otherwise a search screen is opened through the router, with
     * the title Uri-encoded so spaces or separators cannot break the query string.
     */
    private void doSearch() {
        Context context = Utils.getResContext();
        String desc = context.getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_enterprise);
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            desc = context.getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_search_enterprise);
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL) {
            desc = context.getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_detail_external);
        }

        if (isAddContact) {
            if (mListener != null) {
                mListener.onClickSearch(pageType, desc);
            }
        } else {
            String target = "cloudlink://hwmeeting/ContactSearchActivity?type=" + pageType.getTypeDesc() + "&title="
                + Uri.encode(desc);
            Router.openUrl(target);
        }
    }

    /**
     * Returns the view to a blank state. The decoration removed at index 0 is the
     * SectionDecoration that showEnterpriseExternal adds. The scroll listener is removed because
     * each show path adds it again.
     */
    private void clearData() {
        enterpriseContacttModels.clear();
        enterpriseContactDataModels.clear();
        enterpriseContactDeptModels.clear();
        selectAllChecked = false;
        enterpriseContactPageSelectAllCheck.setChecked(false);
        enterpriseContactPageAdapter.notifyDataSetChanged();
        currentDeptCode = "";
        if (contactPageList.getItemDecorationCount() > 0) {
            contactPageList.removeItemDecorationAt(0);
        }
        contactPageEmpty.setVisibility(View.GONE);
        contactPageList.removeOnScrollListener(mOnScrollListener);
        deptCodesTabView.clearTab();
    }


    /**
     * Both this view and the adapter then refer to the caller's list, so selection changes made by
     * the host appear here after notifyData.
     */
    public void setAddAttendeeModels(List<ContactModel> addAttendeeModels) {
        this.mAddAttendeeModels = addAttendeeModels;
        enterpriseContactPageAdapter.setAddAttendeeModels(this.mAddAttendeeModels);
    }

    private boolean isAddContact;

    /**
     * Stored here for doSearch, the scroll listener and the show methods, and forwarded to the
     * adapter so rows show add controls.
     */
    public void setAddContact(boolean addContact) {
        isAddContact = addContact;
        if (this.enterpriseContactPageAdapter != null) {
            this.enterpriseContactPageAdapter.setAddContact(addContact);
        }
    }

    public void setListener(ContactViewListener mListener) {
        this.mListener = mListener;
    }

    private View enterpriseContactPageSelectAll;

    /**
     * In add-contact mode, pull-to-refresh is turned off and select-all is shown unchecked. The
     * header decoration labels each position with its row's first letter. Paging stays off because
     * one query returns every external contact, but the scroll listener is still added so the side
     * bar letter follows the list.
     */
    public void showEnterpriseExternal() {
        swipeRefreshLayout.setEnabled(true);
        if (isAddContact) {
            swipeRefreshLayout.setEnabled(false);
            enterpriseContactPageSelectAll.setVisibility(View.VISIBLE);
            selectAllChecked = false;
            enterpriseContactPageSelectAllCheck.setChecked(selectAllChecked);
        }
        enterprisePageBackText.setText(com.huawei.cloudlink.permission.R.string.hwmconf_contact_detail_external);
        enterprisePageBackImageView.setBackgroundResource(R.drawable.hwmconf_ic_back);
        deptCodesTabView.setVisibility(View.GONE);
        // Header height, text size and padding are converted from dp or sp to pixels for the
        // device. Positions outside the list get an empty label.
        contactPageList.addItemDecoration(new SectionDecoration(mContext,
                DensityUtil.dp2px(mContext, 30), DensityUtil.sp2px(mContext, 14),
                DensityUtil.dp2px(mContext, 16), position -> {
            if (position >= 0 && position <= enterpriseContacttModels.size() - 1) {
                return "" + enterpriseContacttModels.get(position).getFirstLetter();
            }
            return "";
        }));
        enterpriseContactPageAdapter.setEnablePullRefresh(false);
        contactPageList.addOnScrollListener(mOnScrollListener);
        refreshAllCorpExternalFromUsg();
    }

    /**
     * Each successful reply replaces the whole list and sorts it by ContactModel's natural order.
     * On failure, any list already shown is kept, and only an empty list turns on the empty label.
     */
    private void refreshAllCorpExternalFromUsg() {
        ExternalContactInfoImpl.getInstance(Utils.getApp())
                               .queryAllCorpExternalContact()
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(result -> {
                                   enterpriseContacttModels.clear();
                                   if (result != null && !result.isEmpty()) {
                                       List<ContactModel> contactModels
                                           = ContactUtil.transCorpExternalToContactModel(result);
                                       enterpriseContacttModels.addAll(contactModels);
                                       Collections.sort(enterpriseContacttModels);
                                   }
                                   enterpriseContactPageAdapter.notifyDataSetChanged();

                                   // Select-all is shown only in add-contact mode and only when
                                   // there are rows to select.
                                   if (enterpriseContacttModels.isEmpty()) {
                                       enterpriseContactPageSelectAll.setVisibility(View.GONE);
                                   } else {
                                       if (isAddContact) {
                                           enterpriseContactPageSelectAll.setVisibility(View.VISIBLE);
                                       }
                                   }
                                   contactPageEmpty.setVisibility(
                                       enterpriseContacttModels.size() == 0 ? View.VISIBLE : View.GONE);
                                   refreshSideBar();

                               }, throwable -> {
                                   HCLog.e(TAG, throwable.toString());
                                   if (enterpriseContacttModels.isEmpty()) {
                                       enterpriseContactPageSelectAll.setVisibility(View.GONE);
                                       contactPageEmpty.setVisibility(View.VISIBLE);
                                   }
                               });
    }

    /**
     * currentDeptCode is set before loading because searchEnterprise and the cache read it. The
     * list load and the breadcrumb load run separately, and their results may arrive in either
     * order.
     */
    public void showEnterprise(String deptCode) {
        swipeRefreshLayout.setEnabled(true);
        if (isAddContact) {
            swipeRefreshLayout.setEnabled(false);
            enterpriseContactPageSelectAll.setVisibility(View.VISIBLE);
            selectAllChecked = false;
            enterpriseContactPageSelectAllCheck.setChecked(selectAllChecked);
        }
        enterprisePageBackImageView.setBackgroundResource(R.drawable.hwmconf_contact_main_close);
        currentDeptCode = deptCode;
        enterprisePageBackText.setText(com.huawei.cloudlink.permission.R.string.hwmconf_contact_organization);
        deptCodesTabView.setVisibility(View.VISIBLE);
        enterpriseContactPageAdapter.setEnablePullRefresh(true);
        updateDepartmentInfo(deptCode);
        updateDeptCodesTab(deptCode);
    }

    /**
     * Walks up the parent chain. Ancestor tabs are inserted nearest first, the tab order is then
     * reversed, and the current department is added last.
     */
    private void updateDeptCodesTab(String deptCode) {
        DepartmentTreeInfoCache.getInstance(Utils.getApp())
                               .getDepartmentInfo(deptCode)
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(departmentInfoModel -> {
                                   deptCodesTabView.clearTab();
                                   String temDeptCode = departmentInfoModel.getParentCode();
                                   String temDeptName = departmentInfoModel.getParentName();
                                   DepartmentInfoModel parentModel = departmentInfoModel.getParentDeptInfoModel();
                                   // The loop ends at the first ancestor whose code or name is
                                   // empty. While both are present, each step reads the next
                                   // parent from parentModel, so the parent models must be filled
                                   // to that depth.
                                   while (!TextUtils.isEmpty(temDeptCode) && !TextUtils.isEmpty(temDeptName)) {
                                       deptCodesTabView.insertTab(temDeptName, temDeptCode);
                                       temDeptCode = parentModel.getParentCode();
                                       temDeptName = parentModel.getParentName();
                                       parentModel = parentModel.getParentDeptInfoModel();
                                   }
                                   deptCodesTabView.reverseOrder();
                                   deptCodesTabView.addTab(departmentInfoModel.getDeptName(), deptCode);
                               }, throwable -> HCLog.e(TAG, throwable.toString()));

    }

    /**
     * Two paths. A department already in ContactUtil.deptDataCache is rebuilt from the cached
     * rows; any other department is loaded from the department tree and the count queries.
     */
    private void updateDepartmentInfo(String deptCode) {
        if (ContactUtil.deptDataCache.containsKey(deptCode)) {
            // Posted to the main thread through Observable.just, so the cached path also completes
            // asynchronously, like the network path.
            Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                List<ContactModel> contactModelsCache = ContactUtil.deptDataCache.get(deptCode);
                enterpriseContacttModels.clear();
                enterpriseContactDeptModels.clear();
                enterpriseContactDataModels.clear();
                // Cached rows are split back into department rows and member rows. The member
                // count then gives the correct offset for the next page, and later pages rebuild
                // with the department rows first. Members are also collapsed.
                for (int i = 0; i < contactModelsCache.size(); ++i) {
                    ContactModel contactModel = contactModelsCache.get(i);
                    if (contactModel instanceof DeptItemModel) {
                        DeptItemModel da = (DeptItemModel) contactModel;
                        enterpriseContactDeptModels.add(da);
                    } else if (contactModel instanceof ContactModel) {
                        contactModel.setExpanded(false);
                        enterpriseContactDataModels.add(contactModel);
                    }
                }


                // The cached list is already ordered with departments first, then members, so it
                // is shown as it is.
                enterpriseContacttModels.addAll(contactModelsCache);

                if (enterpriseContacttModels.isEmpty()) {
                    enterpriseContactPageSelectAll.setVisibility(View.GONE);
                }
                contactPageEmpty.setVisibility(enterpriseContacttModels.size() == 0 ? View.VISIBLE : View.GONE);
                enterpriseContactPageAdapter.notifyDataSetChanged();
                // Listening is re-enabled, so scrolling near the end can continue paging from the
                // cached member count.
                contactPageList.addOnScrollListener(mOnScrollListener);

            }, throwable -> HCLog.e(TAG, throwable.toString()));
        } else {
            DepartmentTreeInfoCache.getInstance(Utils.getApp())
                                   .getDepartmentInfo(deptCode)
                                   .flatMap(departmentInfoModel -> {
                                       enterpriseChinldDeptCodes.clear();
                                       if (departmentInfoModel.getChildDeptsCode() != null) {
                                           enterpriseChinldDeptCodes.addAll(departmentInfoModel.getChildDeptsCode());
                                       }
                                       deptNameMap = departmentInfoModel.getChildDeptsNameMap();
                                       return Observable.just(departmentInfoModel);
                                   })
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .subscribe(departmentInfoModel -> {
                                       // Captured once, so every reply in this load compares
                                       // against the same total.
                                       final int deptCodesCount = enterpriseChinldDeptCodes.size();
                                       enterpriseContacttModels.clear();
                                       enterpriseContactDeptModels.clear();
                                       enterpriseContactDataModels.clear();
                                       // Stops scroll paging while the count queries are still
                                       // running. The first member page resets it.
                                       isInLoadingAll = true;
                                       enterpriseContactPageAdapter.notifyDataSetChanged();
                                       // A one-element array because the lambdas can only capture
                                       // effectively final values. All replies are observed on the
                                       // main thread, so the increments do not overlap.
                                       final int[] replyCount = {0};
                                       // Runs once, on the last reply. The sorted department rows
                                       // go to index 0, ahead of members, and then the first
                                       // member page is requested. For example, with children
                                       // replying in the order B, C, A, the rows still end up
                                       // sorted before any member.
                                       final Runnable onAllReplied = () -> {
                                           Collections.sort(enterpriseContactDeptModels);
                                           enterpriseContacttModels.addAll(0, enterpriseContactDeptModels);
                                           enterpriseContactPageAdapter.notifyDataSetChanged();
                                           searchEnterprise();
                                           contactPageList.addOnScrollListener(mOnScrollListener);
                                       };
                                       for (int i = 0; i < deptCodesCount; i++) {
                                           final String deptCodeItem = enterpriseChinldDeptCodes.get(i);
                                           final String deptName = deptNameMap.get(deptCodeItem);
                                           // One request per child department, each asking for a
                                           // single record, only to get the member count. Replies
                                           // arrive in any order, so the rows are sorted once all
                                           // have arrived. A failed request counts as a reply
                                           // without a row, so member paging still starts.
                                           CorporateContactInfoImpl.getInstance(Utils.getApp())
                                                                   .queryUserDetail(0,
                                                                       1,
                                                                       "",
                                                                       deptCodeItem,
                                                                       true,
                                                                       CorporateContactSearchConstant.CorporateContactSearchScope.ALL)
                                                                   .observeOn(AndroidSchedulers.mainThread())
                                                                   .subscribe(departmentContactInfoModel -> {
                                                                       doDepartmentContact(
                                                                           departmentContactInfoModel.getTotalCount(),
                                                                           deptCodeItem,
                                                                           deptName);
                                                                       if (++replyCount[0] == deptCodesCount) {
                                                                           onAllReplied.run();
                                                                       }
                                                                   }, throwable -> {
                                                                       HCLog.e(TAG, throwable.toString());
                                                                       if (++replyCount[0] == deptCodesCount) {
                                                                           onAllReplied.run();
                                                                       }
                                                                   });
                                       }
                                       // With no child departments no reply will ever arrive, so
                                       // member paging starts directly.
                                       if (deptCodesCount == 0) {
                                           searchEnterprise();
                                           contactPageList.addOnScrollListener(mOnScrollListener);
                                       }
                                   }, throwable -> HCLog.e(TAG, throwable.toString()));
        }
    }

    /**
     * The department name is used for both the department name and the display name. The row is
     * marked when the user belongs to that department.
     */
    private void doDepartmentContact(int totalCount, String deptCodeItem, String deptName) {
        DeptItemModel deptItemModel = new DeptItemModel();
        deptItemModel.setType(ContactSearchResultItemType.ITEM_TYPE_DEPARTMENT);
        deptItemModel.setDeptName(deptName);
        deptItemModel.setName(deptName);
        deptItemModel.setDeptContactCount(totalCount);
        deptItemModel.setDeptCode(deptCodeItem);
        deptItemModel.setSelfDept(ContactUtil.isDeptContainSelf(deptCodeItem));
        enterpriseContactDeptModels.add(deptItemModel);
    }

    /**
     * The offset is the number of members loaded so far, and the page size is 200. For example,
     * after two full pages the next query starts at offset 400.
     */
    private void searchEnterprise() {

        int offset = enterpriseContactDataModels.size();
        CorporateContactInfoImpl.getInstance(mContext.getApplication())
                                .queryUserDetail(offset,
                                    200,
                                    "",
                                    currentDeptCode,
                                    false,
                                    searchScope)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::refreshSearchData, throwable -> {
                                    HCLog.e(TAG, "refreshEnterprise failed");
                                    isInLoadingAll = false;
                                });
    }

    /**
     * A non-empty page adds its members, unless the loaded count has already reached the total. In
     * that case paging stops, and the return also skips the notify, the cache update and the flag
     * reset below. For example, with a total of 450, pages of 200, 200 and 50 load everything, and
     * an empty page or this check then ends paging.
     */
    private void refreshSearchData(CorporateContactInfoSearchResultModel corporateContactInfoSearchResultModel) {
        contactPageEmpty.setVisibility(View.GONE);
        if (corporateContactInfoSearchResultModel != null) {
            final int totalCount = corporateContactInfoSearchResultModel.getTotalCount();
            final List<CorporateContactInfoModel> corporateContactInfoModelList
                = corporateContactInfoSearchResultModel.getCorporateContactInfoModelList();
            if (corporateContactInfoModelList != null && !corporateContactInfoModelList.isEmpty()) {
                if (enterpriseContactDataModels.size() >= totalCount) {
                    enterpriseContactPageAdapter.setEnablePullRefresh(false);
                    contactPageList.removeOnScrollListener(mOnScrollListener);
                    return;
                }
                List<ContactModel> contactList =
                    ContactUtil.transCorpContactToContactModel(true, corporateContactInfoModelList, false);
                enterpriseContactDataModels.addAll(contactList);
                // Members are sorted, and then the user's own entry is moved to the top.
                Collections.sort(enterpriseContactDataModels);
                ContactUtil.reOrderSelfToTop(enterpriseContactDataModels);
                // The shown list is rebuilt from the department rows and all members loaded so far.
                enterpriseContacttModels.clear();
                enterpriseContacttModels.addAll(enterpriseContactDeptModels);
                enterpriseContacttModels.addAll(enterpriseContactDataModels);
            } else {
                if (enterpriseContacttModels.isEmpty()) {
                    enterpriseContactPageSelectAll.setVisibility(View.GONE);
                    contactPageEmpty.setVisibility(View.VISIBLE);
                }
                enterpriseContactPageAdapter.setEnablePullRefresh(false);
                contactPageList.removeOnScrollListener(mOnScrollListener);
            }
            enterpriseContactPageAdapter.notifyDataSetChanged();
            // Stores the shown list under the department code, so that a later showEnterprise for
            // this code takes the cached path and does not query again for the rows it holds.
            ContactUtil.addDeptCache(currentDeptCode, enterpriseContacttModels);
        }
        isInLoadingAll = false;
    }

    public void setPageType(ContactPageType pageType) {
        this.pageType = pageType;
    }

    /**
     * Collects distinct first letters in list order, which is alphabetical once the list is
     * sorted. The side bar's visibility is set at once, while the letter array is applied in a
     * step posted to the main thread.
     */
    private void refreshSideBar() {
        if (this.mSideBar != null) {
            List<String> alphabetLiAr = new ArrayList<>();
            for (int i = 0; i < enterpriseContacttModels.size(); ++i) {
                char c = enterpriseContacttModels.get(i).getFirstLetter();
                if (!alphabetLiAr.contains("" + c)) {
                    alphabetLiAr.add("" + c);
                }
            }
            Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                mSideBar.setAlphabetArray(alphabetLiAr);
                if (enterpriseContacttModels.size() > 0 && firstSetAlphabetArray) {
                    firstSetAlphabetArray = false;
                    mSideBar.setChooseLetter("" + enterpriseContacttModels.get(0).getFirstLetter());
                }
            }, throwable -> HCLog.e(TAG, throwable.toString()));
            mSideBar.setVisibility(alphabetLiAr.size() > 0 ? VISIBLE : GONE);
        }
    }


    /**
     * Hiding the view empties the shown list and hides the side bar. The department and member
     * lists are left to clearData.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (GONE == visibility) {
            enterpriseContacttModels.clear();
            enterpriseContactPageAdapter.notifyDataSetChanged();
            if (mSideBar != null) {
                mSideBar.setVisibility(GONE);
            }
        }
    }

    /**
     * Acts only while visible and in external mode. letter must be non-empty because its first
     * char is read. The adapter returns -1 when no row starts with that letter, and nothing
     * scrolls then.
     */
    public void scrollToLetter(String letter) {
        if (getVisibility() == View.VISIBLE) {
            if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL) {
                int index = enterpriseContactPageAdapter.getPositionForSection(letter.charAt(0));
                if (index != -1) {
                    final LinearLayoutManager linearLayoutManager
                        = (LinearLayoutManager) contactPageList.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(index, 0);
                }
            }
        }
    }

    /**
     * Collects the loaded rows to add. Rows for which buildAddContactModel returns true are
     * skipped, and so are rows already among the attendees. When selecting, the 500 cap counts the
     * current selection: for example, 480 selected plus 30 new is 510, which fails.
     */
    private void selectAllClicked(boolean selectAll, HwmCallback callback) {
        List<ContactModel> needToAddList = new ArrayList<>();
        final List<AttendeeModel> attendeeModels = AddAttendeeData.getAttendeeModels();
        for (int i = 0; i < enterpriseContacttModels.size(); ++i) {
            ContactModel contactModel = enterpriseContacttModels.get(i);

            if (ContactUtil.buildAddContactModel(contactModel, needToAddList,
                isSchedule, isScheduleAndSmsEnable)) {
                continue;
            }
            boolean isAlready = ContactUtil.checkAlreadyContains(contactModel, attendeeModels);
            if (!isAlready) {
                needToAddList.add(contactModel);
            }
        }
        if (selectAll) {
            if (mAddAttendeeModels.size() + needToAddList.size() > 500) {
                callback.onFailed(0, "");
                return;
            }
            mListener.onAddAllAttendees(needToAddList);
        } else {
            mListener.onDeleteAllAttendees(needToAddList);
        }
        callback.onSuccess(0);
    }

    /**
     * Lets the host redraw rows after it changes the shared selection list.
     */
    public void notifyData() {
        if (enterpriseContactPageAdapter != null) {
            enterpriseContactPageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Kept here for selectAllClicked and forwarded to the adapter.
     */
    public void setScheduleAndSmsEnable(boolean scheduleAndSmsEnable) {
        this.isScheduleAndSmsEnable = scheduleAndSmsEnable;
        if (enterpriseContactPageAdapter != null) {
            enterpriseContactPageAdapter.setScheduleAndSmsEnable(scheduleAndSmsEnable);
        }
    }

    /**
     * Kept here for selectAllClicked and forwarded to the adapter.
     */
    public void setSchedule(boolean schedule) {
        isSchedule = schedule;
        if (enterpriseContactPageAdapter != null) {
            enterpriseContactPageAdapter.setSchedule(schedule);
        }
    }

    private boolean isSchedule;
    private boolean isScheduleAndSmsEnable;

    public void setCallback(EnterpriseContact.EnterpriseContactCallback callback) {
        this.callback = callback;
    }

    /**
     * Closes the view the same way as the back button, but does not call onBackClicked.
     */
    public void onBackPressed() {
        doCloseView();
    }

    /**
     * onItemClicked receives a department code from a department row or a breadcrumb tab.
     * onBackClicked is called only from the back button.
     */
    interface EnterpriseContactCallback {
        void onItemClicked(String deptCode);

        void onBackClicked();
    }
}
