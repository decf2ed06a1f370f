/*
 * Feeds a RecyclerView of contact picker rows (titles, "show all" root rows, departments and
 * contacts), choosing each row's layout from its ContactModel item type. Binding compares every
 * contact with two lists, the current attendees from AddAttendeeData and the pending list from
 * setAddAttendeeModels, to decide which boxes are ticked and which rows are disabled. Click
 * handling lives in the listener classes of this package, which read contactList, isAddContact and
 * mListener directly and call back into doListItemClicked, doMobileItemClicked or
 * isChildContactAdded. In add mode clicks change the selection through onAddAttendee and
 * onDeleteAttendee, with pending additions capped at 500; otherwise a row click goes to
 * onClickItem.
 */
package com.huawei.contact.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.contact.util.ContactUtil;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmclink.R;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmconf.presentation.view.AddAttendeeData;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmpinyin.HWMPinYin;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 添加联系人列表选项
 *
 */
public class AddContactListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
    /**
     * Log tag, also used by the listener classes when a click arrives for a holder that has no
     * adapter position.
     */
    static final String TAG = AddContactListItemAdapter.class.getSimpleName();

    /**
     * Host activity, used for resources, toasts and opening the contact editor; DeptCheckCallback
     * also reads it to show its toast.
     */
    Activity mContext;

    /**
     * Pending selections, held by reference to the caller's list. Binding, click handling and
     * department checks iterate it with no null check, so setAddAttendeeModels must be called
     * before any content or department row binds. Its size is compared with the 500 cap before
     * each addition.
     */
    private List<ContactModel> mAddAttendeeModels;

    /**
     * Receives all outward events. The department and root click paths skip the call when it is
     * null; the single attendee add and delete calls use it directly.
     */
    Listener mListener;

    /**
     * Rows to show, stored as the very list passed to the constructor. It is package-private so
     * the click listeners can fetch the row at a holder's adapter position at click time.
     */
    List<ContactModel> contactList;

    // 搜索的关键字
    private String mSearchKey = "";

    /**
     * Lets rows on a China site (isChinaSite) offer the mobile number even when isEnablePstn is
     * false; read by initExpandVisibility, initMobileSubLayoutVisibility and initItemEnable.
     */
    private boolean isScheduleAndSmsEnable = false;

    /**
     * Read only for contacts that have an email and no SIP or mobile number: in schedule mode they
     * stay selectable unless already an attendee.
     */
    private boolean isSchedule = false;

    private boolean enablePullRefresh;

    /**
     * Controls whether the description line of the new-invitee row is shown.
     */
    private boolean hasNewInvitee = false;

    /**
     * Mode switch. When true, check boxes and expand arrows appear, the enable rules apply, and a
     * row click changes the selection instead of calling onClickItem.
     */
    boolean isAddContact;

    /**
     * Takes effect at the next bind; this setter does not refresh the list.
     */
    public void setAddContact(boolean addContact) {
        this.isAddContact = addContact;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the numeric value of the row's item type, so onCreateViewHolder can map
        // it back; a null entry falls back to the base class value.
        if (contactList.get(position) != null) {
            return contactList.get(position).getType().getType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = null;
        RecyclerView.ViewHolder holder = null;

        if (viewType == ContactSearchResultItemType.ITEM_TYPE_DEPARTMENT.getType()) {
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.hwmconf_contact_department_item, viewGroup, false);
            holder = new AddContactListDeptViewHolder(v);
            // On department rows, clicking the row opens the department while clicking the check
            // box adds or removes the whole department.
            initDeptItemClicked((AddContactListDeptViewHolder) holder, viewType);
        } else if (viewType == ContactSearchResultItemType.ITEM_TYPE_TITLE.getType()) {
            v =
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.hwmconf_contact_search_title_item, viewGroup, false);
            holder = new AddContactListTitleViewHolder(v);
        } else if (viewType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT.getType() ||
                viewType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT.getType() ||
                viewType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL.getType() ||
                viewType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_NUMBER.getType() ||
                viewType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_CONTACT.getType()) {
            v =
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.hwmconf_contact_search_root_item, viewGroup, false);
            holder = new AddContactListRootViewHolder(v);
            // The view type is stored in the listener so the click can report which group's full
            // list is wanted.
            initRootItemViewClick((AddContactListRootViewHolder) holder, viewType);
        } else if (viewType == ContactSearchResultItemType.ITEM_TYPE_CONTENT.getType() ||
                viewType == ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER.getType() ||
                viewType == ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT.getType() ||
                viewType == ContactSearchResultItemType.ITEM_TYPE_EMAIL.getType() ||
                viewType == ContactSearchResultItemType.ITEM_TYPE_NEW_INVITEE_JOIN.getType()) {
            v =
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.hwmconf_activity_add_contact_list_item, viewGroup, false);
            holder = new AddContactListContentViewHolder(v);
            initContentItemViewClick((AddContactListContentViewHolder) holder, viewType);
        }
        return holder;
    }

    public void setScheduleAndSmsEnable(boolean scheduleAndSmsEnable) {
        isScheduleAndSmsEnable = scheduleAndSmsEnable;
    }

    public void setSchedule(boolean schedule) {
        isSchedule = schedule;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ContactModel item = contactList.get(position);

        if (viewHolder instanceof AddContactListTitleViewHolder) {
            ((AddContactListTitleViewHolder) viewHolder).title.setText(item.getName());
        } else if (viewHolder instanceof AddContactListRootViewHolder) {
            AddContactListRootViewHolder holder = ((AddContactListRootViewHolder) viewHolder);
            initRootView(item, holder);
        } else if (viewHolder instanceof AddContactListContentViewHolder) {
            AddContactListContentViewHolder holder = ((AddContactListContentViewHolder) viewHolder);
            initContentView(item, holder);
        } else if (viewHolder instanceof AddContactListDeptViewHolder) {
            AddContactListDeptViewHolder holder = ((AddContactListDeptViewHolder) viewHolder);
            initDeptView(item, holder);
        }
    }

    /**
     * Stable ids are turned on, and getItemId returns the row position as the id.
     */
    public AddContactListItemAdapter(Activity mContext, Listener listener, List contactList) {
        this.contactList = contactList;
        this.mContext = mContext;
        this.mListener = listener;
        setHasStableIds(true);
    }

    private void initRootItemViewClick(final AddContactListRootViewHolder rootViewHolder, final int viewType) {
        rootViewHolder.itemView.setOnClickListener(new RootItemClickListener(this, rootViewHolder, viewType));
    }

    private void initDeptItemClicked(final AddContactListDeptViewHolder deptViewHolder, final int viewType) {
        deptViewHolder.itemView.setOnClickListener(new DeptItemClickListener(this, deptViewHolder));
        deptViewHolder.checkBox.setOnClickListener(new DeptCheckClickListener(this, deptViewHolder));
    }

    /**
     * Wires every control of a content row once per holder. Each handler looks up the row at the
     * holder's current adapter position and logs and returns when the holder is no longer bound to
     * a position.
     */
    private void initContentItemViewClick(final AddContactListContentViewHolder contentViewHolder,
            final int viewType) {
        // ItemView
        contentViewHolder.itemView.setOnClickListener(new ContentItemClickListener(this, contentViewHolder));

        // 外部联系人
        contentViewHolder.mobileAddExternal.setOnClickListener(v -> {
            int position = contentViewHolder.getAdapterPosition();
            if (RecyclerView.NO_POSITION == position) {
                HCLog.e(TAG, "NO_POSITION return");
                return;
            }

            ContactModel addContactModel = contactList.get(position);
            // Copies the row's name, mobile number and phone list into a detail model and opens
            // the contact editor with it.
            ContactDetailModel contactDetailModel = new ContactDetailModel();
            contactDetailModel.setMobile(addContactModel.getMobileNumber());
            contactDetailModel.setName(addContactModel.getName());
            contactDetailModel.setMobilePhones(addContactModel.getMobilePhones());
            ContactUtil.startEditContactActivity(mContext, contactDetailModel, false);
        });

        // sip号子选项
        contentViewHolder.sipSubLayout.setOnClickListener(v -> {
            int position = contentViewHolder.getAdapterPosition();
            if (RecyclerView.NO_POSITION == position) {
                HCLog.e(TAG, "NO_POSITION return");
                return;
            }

            ContactModel addContactModel = contactList.get(position);
            // The SIP box still holds its state from before this click, which decides between
            // adding and removing; doSipItemClicked then sets it to the new state.
            boolean currentChecked = contentViewHolder.sipSubCheck.isChecked();
            doSipItemClicked(contentViewHolder, currentChecked, addContactModel);
        });

        // 手机号子选项
        contentViewHolder.mobileSubLayout.setOnClickListener(new MobileSubClickListener(this, contentViewHolder));

        // 展开按钮点击
        contentViewHolder.expandImage.setOnClickListener(v -> {
            int position = contentViewHolder.getAdapterPosition();
            if (RecyclerView.NO_POSITION == position) {
                HCLog.e(TAG, "NO_POSITION return");
                return;
            }

            // Expansion is stored on the model as well as on the view, so initContentView restores
            // it when the holder binds this row again after recycling.
            ContactModel addContactModel = contactList.get(position);
            if (contentViewHolder.subLayout.getVisibility() == View.VISIBLE) {
                contentViewHolder.subLayout.setVisibility(View.GONE);
                addContactModel.setExpanded(false);
                // Passing true shows the expand icon, used while the sub options are hidden.
                setExpandImage(contentViewHolder, true);
            } else {
                addContactModel.setExpanded(true);
                contentViewHolder.subLayout.setVisibility(View.VISIBLE);
                setExpandImage(contentViewHolder, false);
            }
        });

    }

    private void initRootView(final ContactModel addContactModel, AddContactListRootViewHolder holder) {
        // A root row with no name hides its text, and RootItemClickListener ignores clicks on such
        // a row. The top split line and bottom divider follow the model's flags.
        if (!TextUtils.isEmpty(addContactModel.getName())) {
            holder.description.setText(addContactModel.getName());
            holder.description.setVisibility(View.VISIBLE);
        } else {
            holder.description.setVisibility(View.GONE);
        }

        if (addContactModel.isShowDividerTop()) {
            holder.splitLine.setVisibility(View.VISIBLE);
        } else {
            holder.splitLine.setVisibility(View.GONE);
        }

        if (addContactModel.isShowDividerBottom()) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a contact row in a fixed order in which later steps override earlier ones. The
     * description must be set before doItemsVisibility, which hides it when empty; the new-invitee
     * rule then overrides that visibility; and the phone number format check at the end can
     * disable a row that initCheckLayout had enabled.
     */
    private void initContentView(final ContactModel contactModel, AddContactListContentViewHolder contentViewHolder) {
        // Recorded first so the asynchronous avatar and external-contact lookups started below can
        // tell, when they finish, whether this holder still shows this contact.
        contentViewHolder.boundModel = contactModel;
        String displayName = contactModel.getName();
        String sip = contactModel.getSipNumber();
        String phone = contactModel.getMobileNumber();
        String email = contactModel.getEmail();

        if (!TextUtils.isEmpty(displayName)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(displayName);
            // Only the first match is coloured, since indexOf finds the first one: name "Li Lei
            // Lei" with key "Lei" gives index 3 and colours characters 3 to 5.
            if (displayName.contains(mSearchKey)) {
                int index = displayName.indexOf(mSearchKey);
                builder.setSpan(new ForegroundColorSpan(Color.rgb(13, 148, 255)), index,
                        index + mSearchKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentViewHolder.name.setText(builder);
        }

        boolean isHasEmail = !TextUtils.isEmpty(email);
        boolean isHasSip = !TextUtils.isEmpty(sip);
        boolean isHasPhone = !TextUtils.isEmpty(phone);

        setDescriptionText(contactModel, contentViewHolder);

        doItemsVisibility(contentViewHolder, isHasSip, isHasPhone, contactModel);
        contentViewHolder.sipSubNumber.setText(sip);
        contentViewHolder.mobileSubNumber.setText(phone);

        // Sub options follow the expansion stored on the model, so a row expanded before scrolling
        // away comes back expanded.
        boolean isExpanded = contactModel.isExpanded();
        if (isExpanded) {
            contentViewHolder.subLayout.setVisibility(View.VISIBLE);
        } else {
            contentViewHolder.subLayout.setVisibility(View.GONE);
        }

        // Shows the "me" badge when the row is the signed-in user's own contact.
        contentViewHolder.meImage.setVisibility(
                ContactUtil.isSelfContact(contactModel.getContactId()) ? View.VISIBLE : View.GONE);
        initAvatar(contentViewHolder, contactModel);

        if (contactModel.getType() == ContactSearchResultItemType.ITEM_TYPE_NEW_INVITEE_JOIN) {
            // Overrides whatever doItemsVisibility chose for the description, based only on
            // hasNewInvitee.
            contentViewHolder.description.setVisibility(hasNewInvitee ? View.VISIBLE : View.GONE);
            contentViewHolder.itemView.setId(R.id.hwmconf_apply_item);
        }

        // The icon shows "expand" when collapsed and "fold" when expanded.
        setExpandImage(contentViewHolder, !isExpanded);

        // For email rows the row name is the address. A name that fails the email check leaves the
        // row disabled and unticked. Either way the return below skips initCheckLayout and the
        // phone number check.
        if (contactModel.getType() == ContactSearchResultItemType.ITEM_TYPE_EMAIL) {
            if (StringUtil.checkEmail(displayName)) {
                initEmailUI(displayName, contentViewHolder);
            } else {
                contentViewHolder.itemView.setEnabled(false);
                contentViewHolder.mCheckBox.setChecked(false);
            }
            return;
        }

        initCheckLayout(contentViewHolder, isHasSip, isHasPhone, isHasEmail, contactModel);

        if (contactModel.getType() == ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER
                && !PhoneNumUtil.checkFormat(phone)) {
            contentViewHolder.itemView.setEnabled(false);
        }
    }

    private void setDescriptionText(ContactModel contactModel, AddContactListContentViewHolder contentViewHolder) {
        //通讯录联系人不需要设置
        if (contactModel.getType() != ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT) {
            if (contactModel.isExternalContact()) {
                contentViewHolder.description.setText(StringUtil.isEmptyOrNullStr(contactModel.getCompany()) ?
                        "" : contactModel.getCompany());
            } else {
                contentViewHolder.description.setText(StringUtil.isEmptyOrNullStr(contactModel.getDeptName()) ?
                        "" : contactModel.getDeptName());
            }
        }
    }

    /**
     * Fills a ContainSet from both lists, applies the enable rules, then ticks boxes; contacts
     * that have only an email take the separate path. Otherwise the main box is ticked when the
     * SIP or mobile number is pending or already attending, and an option already attending is
     * disabled so it cannot be removed here. Example: SIP attending, mobile not chosen: main and
     * SIP boxes ticked, SIP option disabled, mobile option enabled and unticked, whole sub layout
     * disabled.
     */
    private void initCheckLayout(AddContactListContentViewHolder contentViewHolder, boolean isHasSip, boolean isHasPhone,
            boolean isHasEmail, ContactModel contactModel) {
        boolean onlyEmail = !isHasPhone && !isHasSip && isHasEmail;
        ContainSet containSet = new ContainSet();
        initAlreadyContains(containSet, contactModel);
        initContains(containSet, contactModel);
        initItemEnable(containSet, isHasSip, isHasPhone, isHasEmail, contentViewHolder);

        if (onlyEmail) {
            onlyEmailCheckLayout(containSet.alreadyContainEmail, containSet.containEmail, contentViewHolder);
            return;
        }
        contentViewHolder.mCheckBox.setChecked(containSet.containSip
                || containSet.containMobile
                || containSet.alreadyContainSip
                || containSet.alreadyContainMobile);
        contentViewHolder.sipSubCheck.setChecked(containSet.containSip || containSet.alreadyContainSip);
        contentViewHolder.mobileSubCheck.setChecked(containSet.containMobile || containSet.alreadyContainMobile);
        contentViewHolder.sipSubLayout.setEnabled(!containSet.alreadyContainSip);
        contentViewHolder.mobileSubLayout.setEnabled(!containSet.alreadyContainMobile);
        contentViewHolder.subLayout.setEnabled(!containSet.alreadyContainSip && !containSet.alreadyContainMobile);
    }

    /**
     * Compares the contact with the current attendees. SIP and mobile numbers are both compared
     * with the attendee's number, email with its email. Each flag latches: once true, its guard
     * keeps later attendees from resetting it. Empty values are never compared, so their flags
     * stay false.
     */
    private void initAlreadyContains(ContainSet containSet, ContactModel contactModel) {
        if (containSet == null || contactModel == null) {
            return;
        }
        List<AttendeeModel> attendeeModels = AddAttendeeData.getAttendeeModels();
        String sip = contactModel.getSipNumber();
        String phone = contactModel.getMobileNumber();
        String email = contactModel.getEmail();
        for (AttendeeModel attendeeModel : attendeeModels) {
            if (!containSet.alreadyContainSip && !TextUtils.isEmpty(sip)) {
                containSet.alreadyContainSip = sip.equals(attendeeModel.getNumber());
            }

            if (!containSet.alreadyContainMobile && !TextUtils.isEmpty(phone)) {
                containSet.alreadyContainMobile = phone.equals(attendeeModel.getNumber());
            }

            if (!containSet.alreadyContainEmail && !TextUtils.isEmpty(email)) {
                containSet.alreadyContainEmail = email.equals(attendeeModel.getEmail());
            }
        }
    }

    /**
     * Same latching scan against the pending list, but each field is compared with the same field
     * of the pending entry, so a SIP number only matches a pending SIP number.
     */
    private void initContains(ContainSet containSet, ContactModel contactModel) {
        if (containSet == null || contactModel == null) {
            return;
        }
        String sip = contactModel.getSipNumber();
        String phone = contactModel.getMobileNumber();
        String email = contactModel.getEmail();
        for (ContactModel addContactModel : mAddAttendeeModels) {
            if (!containSet.containSip && !TextUtils.isEmpty(sip)) {
                containSet.containSip = sip.equals(addContactModel.getSipNumber());
            }
            if (!containSet.containMobile && !TextUtils.isEmpty(phone)) {
                containSet.containMobile = phone.equals(addContactModel.getMobileNumber());
            }
            if (!containSet.containEmail && !TextUtils.isEmpty(email)) {
                containSet.containEmail = email.equals(addContactModel.getEmail());
            }
        }

    }

    /**
     * Runs after initItemEnable and overrides its enabled state for contacts with only an email.
     * Schedule mode is tested first and wins when both flags are set: the row is selectable unless
     * the email already attends, and ticked when pending or attending. In add mode without
     * schedule the row is disabled and unticked. With neither flag nothing changes.
     */
    private void onlyEmailCheckLayout(boolean alreadyContainEmail, boolean containEmail,
            AddContactListContentViewHolder contentViewHolder) {
        if (isSchedule) {
            contentViewHolder.itemView.setEnabled(!alreadyContainEmail);
            contentViewHolder.mCheckBox.setChecked(containEmail || alreadyContainEmail);
        } else if (isAddContact) {
            contentViewHolder.itemView.setEnabled(false);
            contentViewHolder.mCheckBox.setChecked(false);
        }
    }

    private void initEmailUI(String emailAddr, AddContactListContentViewHolder contentViewHolder) {
        // An address already among the attendees disables the row, ticks it and returns at once.
        // Otherwise the row is enabled and ticked only when some pending entry has the same email.
        // Null entries in either list are skipped.
        List<AttendeeModel> attendeeModels = AddAttendeeData.getAttendeeModels();
        for (AttendeeModel attendeeModel : attendeeModels) {
            if (attendeeModel == null) {
                continue;
            }
            boolean alreadyContainEmail = emailAddr.equals(attendeeModel.getEmail());
            if (alreadyContainEmail) {
                contentViewHolder.itemView.setEnabled(false);
                contentViewHolder.mCheckBox.setChecked(true);
                return;
            }
        }

        // 还要判断待添加列表中有没有添加
        boolean containEmail = false;
        for (ContactModel addContactModel : mAddAttendeeModels) {
            if (addContactModel == null) {
                continue;
            }
            containEmail = emailAddr.equals(addContactModel.getEmail());
            if (containEmail) {
                break;
            }
        }
        contentViewHolder.itemView.setEnabled(true);
        contentViewHolder.mCheckBox.setChecked(containEmail);

    }

    /**
     * Decides which sub options, badges and controls show. Phone-book rows depend on the
     * external-contact lookup below; every other row decides at once from the model and from the
     * description text set earlier.
     */
    private void doItemsVisibility(AddContactListContentViewHolder contentViewHolder, boolean isHasSip, boolean isHasPhone,
            ContactModel contactModel) {

        initExpandVisibility(isHasSip, isHasPhone, contentViewHolder, contactModel);
        contentViewHolder.sipSubLayout.setVisibility(!isHasSip ? View.GONE : View.VISIBLE);
        initMobileSubLayoutVisibility(isHasPhone, contentViewHolder);

        // The main check box exists only in add mode; outside it rows act as plain links.
        contentViewHolder.mCheckBox.setVisibility(isAddContact ? View.VISIBLE : View.GONE);

        if (contactModel.getType() == ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT) {
            // The lookup completes asynchronously on the main thread. A result that arrives after
            // the holder has been rebound to another contact is ignored. On failure
            // the external badge, the edit button and the description are all hidden.
            ContactUtil.getSavedExternalContact(contactModel.getName(), contactModel.getMobileNumber())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(externalContactInfoModel -> {
                        if (contentViewHolder.boundModel != contactModel) {
                            return;
                        }
                        // A contact counts as a saved external contact when the lookup returns a
                        // non-empty name. The edit button then shows only outside add mode for
                        // contacts not yet saved; for saved ones it is greyed out and made
                        // unclickable.
                        boolean isExternalContact = !StringUtil.isEmptyOrNullStr(externalContactInfoModel.getName());
                        contentViewHolder.mobileExternal.setVisibility(
                                isExternalContact ? View.VISIBLE : View.GONE);
                        /*如果是外部联系人，不允许编辑，不显示编辑，重新设置一个不可点击属性*/
                        contentViewHolder.mobileAddExternal.setVisibility(
                                (!isAddContact && !isExternalContact) ? View.VISIBLE : View.GONE);
                        contentViewHolder.mobileAddExternal.setClickable(!isExternalContact);
                        contentViewHolder.mobileAddExternal.setTextColor(
                                mContext.getResources().getColor(isExternalContact ? R.color.hwmconf_color_gray_cccccc
                                        : R.color.hwmconf_stroke_color));
                        contentViewHolder.mobileAddExternal.setBackground(
                                mContext.getResources().getDrawable(
                                        isExternalContact ? R.drawable.hwmconf_participant_external_bg3
                                                : R.drawable.hwmconf_participant_external_bg));
                        // The corporate name from the lookup replaces the description, which is
                        // hidden when that name is empty.
                        contentViewHolder.description.setText(externalContactInfoModel.getCorpName());
                        contentViewHolder.description.setVisibility(
                                StringUtil.isEmptyOrNullStr(externalContactInfoModel.getCorpName()) ? View.GONE :
                                        View.VISIBLE);
                    }, throwable -> {
                        HCLog.e(TAG, throwable.toString());
                        if (contentViewHolder.boundModel != contactModel) {
                            return;
                        }
                        contentViewHolder.mobileExternal.setVisibility(View.GONE);
                        contentViewHolder.mobileAddExternal.setVisibility(View.GONE);
                        contentViewHolder.description.setVisibility(View.GONE);
                    });
        } else {
            /*非搜索界面企业通讯录的外部联系人是没有编辑按钮*/
            if (contactModel.getType() == ContactSearchResultItemType.ITEM_TYPE_CONTENT &&
                    contactModel.isExternalContact()) {
                // Enterprise directory external contacts show the external badge but never the
                // edit button.
                contentViewHolder.mobileExternal.setVisibility(View.VISIBLE);
                contentViewHolder.mobileAddExternal.setVisibility(View.GONE);
                //企业通信录外部联系人有组织名,展示组织
                contentViewHolder.description.setVisibility(
                        TextUtils.isEmpty(contentViewHolder.description.getText()) ? View.GONE : View.VISIBLE);
            } else {
                contentViewHolder.mobileExternal.setVisibility(View.GONE);
                contentViewHolder.mobileAddExternal.setVisibility(View.GONE);
                contentViewHolder.description.setVisibility(
                        TextUtils.isEmpty(contentViewHolder.description.getText()) ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * New-invitee rows get a fixed icon. Other rows build a default round drawable keyed by the
     * pinyin of the name, replaced by a marker character for hard terminals, phone number rows and
     * email rows, in that order of priority. Without an account the default drawable is set at
     * once. Otherwise the local avatar path is decoded off the main thread and applied on it, but
     * only if the holder still shows this contact.
     */
    private void initAvatar(AddContactListContentViewHolder contentViewHolder, ContactModel addContactModel) {
        if (addContactModel.getType() == ContactSearchResultItemType.ITEM_TYPE_NEW_INVITEE_JOIN) {
            contentViewHolder.avatarImage.setImageDrawable(
                    Utils.getApp().getDrawable(R.drawable.hwmconf_invite_member));
            return;
        }

        String pinyinSearchKey = HWMPinYin.toPinyin(addContactModel.getName(), "");

        if (addContactModel.isHardTerminal()) {
            pinyinSearchKey = "-";
        } else if (addContactModel.getType() == ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER) {
            pinyinSearchKey = "&";
        } else if (addContactModel.getType() == ContactSearchResultItemType.ITEM_TYPE_EMAIL) {
            pinyinSearchKey = "@";
        }

        CircleHeaderDefaultDrawable drawable =
                new CircleHeaderDefaultDrawable(mContext, pinyinSearchKey, addContactModel.getName());

        if (TextUtils.isEmpty(addContactModel.getAccount())) {
            contentViewHolder.avatarImage.setImageDrawable(drawable);
            HCLog.e(TAG, "empty account");
            return;
        }
        // 从本地拿头像
        HeadPortraitInfoImpl.getInstance(Utils.getApp())
                .getAvatarPathLocal(addContactModel.getAccount())
                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .map(filePath -> {
                    // An empty path maps to a value that is not a Bitmap, so the subscriber falls
                    // back to the default drawable.
                    if (!TextUtils.isEmpty(filePath)) {
                        return BitmapFactory.decodeFile(filePath);
                    }
                    return Observable.empty();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    if (contentViewHolder.boundModel != addContactModel) {
                        return;
                    }
                    if (object instanceof Bitmap) {
                        contentViewHolder.avatarImage.setImageBitmap((Bitmap) object);
                        return;
                    }
                    contentViewHolder.avatarImage.setImageDrawable(drawable);
                }, throwable -> HCLog.e(TAG, "decodeFile failed" + throwable));
    }

    /**
     * Only DeptItemModel rows are bound. The check box shows only in add mode, is enabled only
     * when the department has at least one contact, and is ticked when any pending entry belongs
     * to the department.
     */
    private void initDeptView(final ContactModel contactModel, AddContactListDeptViewHolder holder) {
        if (contactModel instanceof DeptItemModel) {
            DeptItemModel deptItemModel = (DeptItemModel) contactModel;
            holder.deptImageMe.setVisibility(deptItemModel.isSelfDept() ? View.VISIBLE : View.GONE);
            holder.title.setText(deptItemModel.getDeptName());
            holder.count.setText(deptItemModel.getDeptContactCount() + "");
            holder.checkBox.setVisibility(isAddContact ? View.VISIBLE : View.GONE);
            holder.checkBox.setEnabled(deptItemModel.getDeptContactCount() > 0);
            boolean isChecked = isChildContactAdded(deptItemModel);
            holder.checkBox.setChecked(isChecked);
        }
    }

    /**
     * Outside add mode, and for phone number rows, the arrow is hidden. Otherwise, off China sites
     * only a SIP number gives something to expand; on China sites a mobile number counts too when
     * isEnablePstn or isScheduleAndSmsEnable is true. Example: China site, both off, contact with
     * only a mobile: the arrow is hidden.
     */
    private void initExpandVisibility(boolean isHasSip, boolean isHasPhone,
            AddContactListContentViewHolder contentViewHolder, ContactModel contactModel) {
        if (isAddContact) {
            if (contactModel.getType() == ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER) {
                contentViewHolder.expandImage.setVisibility(View.GONE);
            } else {
                int visibility;
                if (!HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                    visibility = isHasSip ? View.VISIBLE : View.GONE;
                } else {
                    if (ContactUtil.isEnablePstn() || isScheduleAndSmsEnable) {
                        visibility = (isHasSip || isHasPhone) ? View.VISIBLE : View.GONE;
                    } else {
                        visibility = isHasSip ? View.VISIBLE : View.GONE;
                    }
                }
                contentViewHolder.expandImage.setVisibility(visibility);
            }
        } else {
            contentViewHolder.expandImage.setVisibility(View.GONE);
        }
    }

    /**
     * Only acts in add mode. A contact with no SIP, mobile or email is disabled. Off China sites
     * it is disabled when its SIP or email already attends, or when it has neither. On China sites
     * the checks run in order: email-only contacts are disabled when that email attends; with
     * PSTN, when SIP or mobile attends; with schedule SMS, also when there is neither SIP nor
     * mobile; otherwise when SIP attends or is missing. Example: China, both off, mobile only:
     * disabled.
     */
    private void initItemEnable(ContainSet containSet, boolean isHasSip, boolean isHasPhone,
            boolean isHasEmail, AddContactListContentViewHolder contentViewHolder) {
        if (containSet == null) {
            return;
        }
        if (isAddContact) {
            boolean disable = false;
            // 如果号码和邮箱均为空，默认不可点击
            if (!isHasSip && !isHasPhone && !isHasEmail) {
                disable = true;
            } else if (!HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                if (containSet.alreadyContainSip || containSet.alreadyContainEmail || (!isHasSip && !isHasEmail)) {
                    disable = true;
                }
            } else {
                boolean onlyEmail = !isHasSip && !isHasPhone && isHasEmail;
                if (onlyEmail) {
                    if (containSet.alreadyContainEmail) {
                        disable = true;
                    }
                } else if (ContactUtil.isEnablePstn()) {
                    if (containSet.alreadyContainSip || containSet.alreadyContainMobile) {
                        disable = true;
                    }
                } else if (isScheduleAndSmsEnable) {
                    if (containSet.alreadyContainSip || containSet.alreadyContainMobile ||
                            (!isHasSip && !isHasPhone)) {
                        disable = true;
                    }
                } else {
                    if (containSet.alreadyContainSip || !isHasSip) {
                        disable = true;
                    }
                }
            }
            contentViewHolder.itemView.setEnabled(!disable);
        }
    }

    /**
     * Keeps the mobile option in step with initExpandVisibility: shown only on China sites, only
     * when isEnablePstn or isScheduleAndSmsEnable is true, and only when the contact has a mobile
     * number. Outside add mode the visibility is left as it was.
     */
    private void initMobileSubLayoutVisibility(boolean isHasPhone, AddContactListContentViewHolder contentViewHolder) {
        if (isAddContact) {
            int mobileSubLayoutVisibility = View.GONE;
            if (!HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                mobileSubLayoutVisibility = View.GONE;
            } else if (ContactUtil.isEnablePstn()) {
                mobileSubLayoutVisibility = isHasPhone ? View.VISIBLE : View.GONE;
            } else if (isScheduleAndSmsEnable) {
                mobileSubLayoutVisibility = isHasPhone ? View.VISIBLE : View.GONE;
            }
            contentViewHolder.mobileSubLayout.setVisibility(mobileSubLayoutVisibility);
        }
    }

    /**
     * True as soon as the string form of some pending entry's department code list contains this
     * department's code. Department binding uses it to tick the box, and DeptCheckClickListener
     * uses it to choose between removing and adding the department.
     */
    final boolean isChildContactAdded(DeptItemModel model) {
        String code = model.getDeptCode();
        boolean isContains = false;
        for (int index = 0; index < mAddAttendeeModels.size(); index++) {
            ContactModel addContactModel = mAddAttendeeModels.get(index);
            String addContactModelCode = addContactModel.getDeptCodes().toString();
            if (addContactModelCode.contains(code)) {
                return true;
            }
        }
        return isContains;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return contactList == null ? 0 : contactList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clearContactList() {
        // Clears the caller's list itself, since the adapter holds that same list; no change
        // notification is sent here.
        contactList.clear();
    }

    public void setmSearchKey(String mSearchKey) {
        // Used for highlighting from the next bind on.
        this.mSearchKey = mSearchKey;
    }

    public boolean isEnablePullRefresh() {
        return enablePullRefresh;
    }

    public void setEnablePullRefresh(boolean enablePullRefresh) {
        this.enablePullRefresh = enablePullRefresh;
    }

    public void setAddAttendeeModels(List<ContactModel> addAttendeeModels) {
        // Kept by reference, so later changes to the caller's list show up at the next bind and in
        // the 500 cap check.
        this.mAddAttendeeModels = addAttendeeModels;
    }

    public void setHasNewInvitee(boolean hasNewInvitee) {
        this.hasNewInvitee = hasNewInvitee;
    }

    private void doContactAdded(ContactModel contactModel) {
        // Every single add or remove of an attendee, from a row or a sub option, reaches the
        // Listener through these two calls.
        mListener.onAddAttendee(contactModel);
    }

    private void doContactDelete(ContactModel contactModel) {
        mListener.onDeleteAttendee(contactModel);
    }

    // Item点击事件
    final void doListItemClicked(AddContactListContentViewHolder contentViewHolder, boolean currentChecked,
            ContactModel contactModel) {
        // Works on a copy so the row's own model keeps all its values. Removing sends one entry
        // per ticked option, SIP then mobile, reusing the copy with the other fields blanked; an
        // email-only contact is removed as one email-typed entry. Adding sends a single entry,
        // preferring SIP, then mobile, then email: a contact with both SIP and mobile adds only
        // the SIP and ticks only the SIP option.
        ContactModel model = new ContactModel(contactModel);
        boolean isHasSip = !TextUtils.isEmpty(model.getSipNumber());
        boolean isHasPhone = !TextUtils.isEmpty(model.getMobileNumber());
        boolean isHasEmail = !TextUtils.isEmpty(model.getEmail());

        if (currentChecked) {
            // 删除

            if (isHasSip) {
                boolean isSipChecked = contentViewHolder.sipSubCheck.isChecked();
                if (isSipChecked) {
                    model.setEmail("");
                    model.setSipNumber(contactModel.getSipNumber());
                    model.setMobileNumber("");
                    contentViewHolder.sipSubCheck.setChecked(false);
                    doContactDelete(model);
                }
            }
            if (isHasPhone) {
                boolean isPhoneChecked = contentViewHolder.mobileSubCheck.isChecked();
                if (isPhoneChecked) {
                    model.setEmail("");
                    model.setSipNumber("");
                    model.setMobileNumber(contactModel.getMobileNumber());
                    contentViewHolder.mobileSubCheck.setChecked(false);
                    doContactDelete(model);
                }
            }

            if (isHasEmail) {
                // 只有邮箱的情况
                if (!isHasSip && !isHasPhone) {
                    model.setEmail(contactModel.getEmail());
                    model.setSipNumber("");
                    model.setMobileNumber("");
                    model.setType(ContactSearchResultItemType.ITEM_TYPE_EMAIL);
                    doContactDelete(model);
                }
            }
        } else {
            // Additions stop at 500 pending entries: with 500 pending, the toast shows and nothing
            // changes, not even the main box. Removals are never blocked.
            if (mAddAttendeeModels.size() >= 500) {
                ContactUtil.showToast(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_add_exceed), mContext);
                return;
            }
            // 添加
            if (isHasSip) {
                contentViewHolder.sipSubCheck.setChecked(true);
                model.setMobileNumber("");
                model.setEmail("");
            } else if (isHasPhone) {
                contentViewHolder.mobileSubCheck.setChecked(true);
                model.setSipNumber("");
                model.setEmail("");
            } else if (isHasEmail) {
                model.setSipNumber("");
                model.setMobileNumber("");
                model.setType(ContactSearchResultItemType.ITEM_TYPE_EMAIL);
            }
            doContactAdded(model);
        }
        // Set last so the main box shows the new state; the early return at the cap skips it.
        contentViewHolder.mCheckBox.setChecked(!currentChecked);
    }

    private void doSipItemClicked(AddContactListContentViewHolder contentViewHolder, boolean currentChecked,
            ContactModel contactModel) {
        // The Listener receives a copy holding only the SIP number. Removing clears the main box
        // only when the mobile option is not ticked too, so a contact with both selected stays
        // ticked after one is removed. Adding is subject to the same 500 cap and ticks the main
        // box.
        ContactModel model = new ContactModel(contactModel);
        model.setMobileNumber("");
        model.setEmail("");
        if (currentChecked) {
            if (!contentViewHolder.mobileSubCheck.isChecked()) {
                contentViewHolder.mCheckBox.setChecked(false);
            }
            contentViewHolder.sipSubCheck.setChecked(false);
            doContactDelete(model);
        } else {
            if (mAddAttendeeModels.size() >= 500) {
                ContactUtil.showToast(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_add_exceed), mContext);
                return;
            }
            contentViewHolder.mCheckBox.setChecked(true);
            contentViewHolder.sipSubCheck.setChecked(true);
            doContactAdded(model);
        }
    }

    final void doMobileItemClicked(AddContactListContentViewHolder contentViewHolder, boolean currentChecked,
            ContactModel contactModel) {
        // The mobile counterpart of doSipItemClicked: the copy keeps only the mobile number, and
        // removing clears the main box only when the SIP option is unticked.
        ContactModel model = new ContactModel(contactModel);
        model.setSipNumber("");
        model.setEmail("");
        if (currentChecked) {
            if (!contentViewHolder.sipSubCheck.isChecked()) {
                contentViewHolder.mCheckBox.setChecked(false);
            }
            contentViewHolder.mobileSubCheck.setChecked(false);
            doContactDelete(model);
        } else {
            if (mAddAttendeeModels.size() >= 500) {
                ContactUtil.showToast(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_add_exceed), mContext);
                return;
            }
            contentViewHolder.mCheckBox.setChecked(true);
            contentViewHolder.mobileSubCheck.setChecked(true);
            doContactAdded(model);
        }
    }

    private void setExpandImage(AddContactListContentViewHolder contentViewHolder, boolean isExpandImage) {
        // True shows the expand background and false the fold background; the view id is switched
        // together with the background, so each state has its own id.
        if (isExpandImage) {
            contentViewHolder.expandImage.setId(R.id.hwmconf_contact_add_search_item_expand_image);
            contentViewHolder.expandImage.setBackgroundResource(R.drawable.hwmconf_add_contact_search_item_expand);
        } else {
            contentViewHolder.expandImage.setBackgroundResource(R.drawable.hwmconf_add_contact_search_item_fold);
            contentViewHolder.expandImage.setId(R.id.hwmconf_contact_add_search_item_fold_image);
        }
    }

    @Override
    public Object[] getSections() {
        // No section labels are provided; indexing goes only through the first-letter values of
        // the rows.
        return new Object[0];
    }

    @Override
    public int getSectionForPosition(int position) {
        // A row's section is its first-letter value as an int.
        return contactList.get(position).getFirstLetter();
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose first letter equals the section; returns 0 when none
        // does.
        for (int index = 0; index < getItemCount(); index++) {
            ContactModel model = contactList.get(index);
            if (model.getFirstLetter() == section) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Views of one contact row, found once per holder. boundModel is the contact last bound, which
     * the asynchronous callbacks compare against before touching the views.
     */
    static class AddContactListContentViewHolder extends RecyclerView.ViewHolder {
        CheckBox mCheckBox;

        ImageView avatarImage;

        ImageView meImage;

        TextView name;

        TextView description;

        ImageView expandImage;

        View subLayout;

        View sipSubLayout;

        CheckBox sipSubCheck;

        TextView sipSubNumber;

        View mobileSubLayout;

        CheckBox mobileSubCheck;

        TextView mobileSubNumber;

        View mobileExternal;

        TextView mobileAddExternal;

        ContactModel boundModel;

        AddContactListContentViewHolder(View view) {
            super(view);
            mCheckBox = (CheckBox) view.findViewById(R.id.hwmconf_contact_add_search_item_check);
            avatarImage = (ImageView) view.findViewById(R.id.hwmconf_contact_add_search_item_avatar);
            meImage = (ImageView) view.findViewById(R.id.hwmconf_contact_add_search_item_me);
            name = (TextView) view.findViewById(R.id.hwmconf_contact_add_search_item_name);
            description = (TextView) view.findViewById(R.id.hwmconf_contact_add_search_item_description);
            expandImage = (ImageView) view.findViewById(R.id.hwmconf_contact_add_search_item_expand_image);
            subLayout = view.findViewById(R.id.hwmconf_contact_add_search_item_title_sub);
            sipSubLayout = view.findViewById(R.id.hwmconf_contact_add_search_item_sub_sip);
            sipSubCheck = (CheckBox) view.findViewById(R.id.hwmconf_contact_add_search_item_sub_sip_check);
            sipSubNumber = (TextView) view.findViewById(R.id.hwmconf_contact_add_search_item_sub_sip_description);
            mobileSubLayout = view.findViewById(R.id.hwmconf_contact_add_search_item_sub_phone);
            mobileSubCheck = (CheckBox) view.findViewById(R.id.hwmconf_contact_add_search_item_sub_phone_check);
            mobileSubNumber =
                    (TextView) view.findViewById(R.id.hwmconf_contact_add_search_item_sub_phone_description);
            mobileExternal = view.findViewById(R.id.hwmconf_contact_add_search_item_external);
            mobileAddExternal = (TextView) view.findViewById(R.id.hwmconf_contact_add_search_item_add_external);
        }
    }

    /**
     * Flags starting with "already" mean a value matches a current attendee; the others mean it
     * matches a pending entry. All start false and are only set while one row binds.
     */
    static class ContainSet {
        boolean alreadyContainSip = false;

        boolean alreadyContainMobile = false;

        boolean alreadyContainEmail = false;

        boolean containSip = false;

        boolean containMobile = false;

        boolean containEmail = false;
    }

    /**
     * Holds the single text view of a section title row.
     */
    static class AddContactListTitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        AddContactListTitleViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.hwmconf_contact_search_title);
        }
    }

    /**
     * Views of a "show all" row: its label and the top and bottom dividers.
     */
    static class AddContactListRootViewHolder extends RecyclerView.ViewHolder {

        TextView description;

        View splitLine;

        View divider;

        AddContactListRootViewHolder(View view) {
            super(view);
            description = (TextView) view.findViewById(R.id.hwmconf_contact_search_root_description);
            splitLine = view.findViewById(R.id.hwmconf_contact_search_splitline);
            divider = view.findViewById(R.id.hwmconf_contact_search_root_divider);
        }
    }

    /**
     * Views of a department row; the binding code sets only the me badge, name, count and check
     * box.
     */
    static class AddContactListDeptViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        View titleImageLayout;

        ImageView titleImage;

        ImageView deptImageMe;

        TextView title;

        TextView count;

        View deptItemBtn;

        AddContactListDeptViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.hwmconf_contact_item_dept_check);
            titleImageLayout = view.findViewById(R.id.hwmconf_contact_item_dept_image_layout);
            titleImage = (ImageView) view.findViewById(R.id.hwmconf_contact_item_dept_image);
            deptImageMe = (ImageView) view.findViewById(R.id.hwmconf_contact_item_dept_me);
            title = (TextView) view.findViewById(R.id.hwmconf_contact_item_dept);
            count = (TextView) view.findViewById(R.id.hwmconf_contact_item_dept_count);
            deptItemBtn = view.findViewById(R.id.hwmconf_contact_item_dept_count_btn);
        }
    }

    /**
     * Events sent out by the adapter: row, department and "show all" clicks, department add or
     * remove with a callback reporting failure, and single attendee add or remove.
     */
    public interface Listener {
        void onClickItem(ContactModel model);

        void onClickDeptItem(DeptItemModel deptItemModel);

        void onClickShowAll(ContactSearchResultItemType searchResultItemType);

        void onAddDept(DeptItemModel deptItemModel, HwmCallback callback);

        void onDelDept(DeptItemModel deptItemModel, HwmCallback callback);

        void onAddAttendee(ContactModel addContactModel);

        void onDeleteAttendee(ContactModel addContactModel);
    }
}
