/*
 * Turns a flat list of search results into RecyclerView rows of three kinds: section titles, "show
 * all" rows and contact rows. getItemViewType reads each item's type code, and onCreateViewHolder
 * maps that code to a layout and holder. It attaches the click handlers once per holder at that
 * point. onBindViewHolder fills a holder only when the item's model class matches the holder
 * class. Clicks look up the item by adapter position at click time and pass it to the Listener,
 * while contact rows highlight the current search key and load avatars in the background.
 */
package com.huawei.contact.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactSearchItemContentModel;
import com.huawei.contact.model.ContactSearchItemRootModel;
import com.huawei.contact.model.ContactSearchItemTitleModel;
import com.huawei.contact.model.ContactSearchResultModel;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.contact.util.ContactUtil;
import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmclink.R;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmpinyin.HWMPinYin;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ContactSearchItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final String TAG = ContactSearchItemAdapter.class.getSimpleName();
    /**
     * Holds the list given to the constructor by reference, not a copy, so clearContactList and
     * any outside changes act on the same list.
     */
    List<ContactSearchResultModel> contactList;
    Listener mListener;
    private Context mContext;
    /**
     * Substring highlighted in contact names. It is read at bind time, so rows already on screen
     * keep their old highlight until they are bound again.
     */
    private String mSearchKey = "";
    /**
     * Only stored and returned here; nothing in this adapter reads it.
     */
    private boolean enablePullRefresh;

    /**
     * Takes a raw List whose elements are read back as ContactSearchResultModel, so every element
     * must be of that type or null.
     */
    public ContactSearchItemAdapter(Context context, Listener listener, List contactList) {
        this.contactList = contactList;
        this.mContext = context;
        this.mListener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the numeric code of the item's ContactSearchResultItemType. A null entry falls
        // back to RecyclerView's default view type.
        if (contactList.get(position) != null) {
            return contactList.get(position).getType().getType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Three groups of type codes map to three layouts. Each group's holder class is what
        // onBindViewHolder checks later.
        if (viewType == ContactSearchResultItemType.ITEM_TYPE_TITLE.getType()) {
            View v =
                    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hwmconf_contact_search_title_item,
                            viewGroup, false);
            return new ContactSearchTitleViewHolder(v);
        } else if (viewType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT.getType()
                || viewType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT.getType()
                || viewType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL.getType()
                || viewType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_NUMBER.getType()
                || viewType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_CONTACT.getType()) {
            // All five "show all" types share one root layout. The type code is captured by the
            // click listener so the right enum can be reported back.
            View v =
                    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hwmconf_contact_search_root_item,
                            viewGroup, false);
            ContactSearchRootViewHolder rootViewHolder = new ContactSearchRootViewHolder(v);
            initRootItemViewClick(rootViewHolder, viewType);
            return rootViewHolder;
        } else if (viewType == ContactSearchResultItemType.ITEM_TYPE_CONTENT.getType()
                || viewType == ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER.getType()
                || viewType == ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT.getType()) {
            View v =
                    LayoutInflater.from(viewGroup.getContext()).inflate(
                            R.layout.hwmconf_activity_contact_search_result_item, viewGroup, false);
            ContactSearchContentViewHolder contentViewHolder = new ContactSearchContentViewHolder(v);
            // The call button is made visible only for phone-number rows. Setting it once here is
            // enough because RecyclerView reuses holders only for the same view type.
            if (viewType == ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER.getType()) {
                contentViewHolder.startCallImage.setVisibility(View.VISIBLE);
            }
            initContentItemViewClick(contentViewHolder, viewType);
            return contentViewHolder;
        }
        // type must be correct.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Both instanceof checks must pass. If a type code does not match its model class, the row
        // is left as the holder last showed it.
        ContactSearchResultModel item = contactList.get(position);
        if (viewHolder instanceof ContactSearchTitleViewHolder) {
            if (item instanceof ContactSearchItemTitleModel) {
                ContactSearchItemTitleModel contactSearchTitle = (ContactSearchItemTitleModel) item;
                ((ContactSearchTitleViewHolder) viewHolder).title.setText(contactSearchTitle.getTitle());
            }
        } else if (viewHolder instanceof ContactSearchRootViewHolder) {
            if (item instanceof ContactSearchItemRootModel) {
                ContactSearchItemRootModel contactSearchRoot = (ContactSearchItemRootModel) item;
                ContactSearchRootViewHolder rootViewHolder = (ContactSearchRootViewHolder) viewHolder;
                initRootView(contactSearchRoot, rootViewHolder);
            }
        } else if (viewHolder instanceof ContactSearchContentViewHolder) {
            if (item instanceof ContactSearchItemContentModel) {
                ContactSearchItemContentModel contactSearchItem = (ContactSearchItemContentModel) item;
                ContactSearchContentViewHolder contentViewHolder = (ContactSearchContentViewHolder) viewHolder;
                initContentView(contactSearchItem, contentViewHolder);
            }
        }
    }

    private void initRootItemViewClick(final ContactSearchRootViewHolder rootViewHolder, final int viewType) {
        rootViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Throttle
            public void onClick(View v) {
                // The position is read when the click happens, not captured when the holder is
                // created, because the holder is rebound to other rows. NO_POSITION occurs while a
                // removal or layout pass is still pending.
                int position = rootViewHolder.getAdapterPosition();
                if (RecyclerView.NO_POSITION == position) {
                    HCLog.e(TAG, "NO_POSITION return");
                    return;
                }

                ContactSearchResultModel item = contactList.get(position);
                if (item instanceof ContactSearchItemRootModel) {
                    ContactSearchItemRootModel contactSearchRoot = (ContactSearchItemRootModel) item;
                    // A root row with an empty description ignores clicks, matching initRootView,
                    // which hides that text. valueOf turns the captured code back into its enum.
                    if (mListener != null && !TextUtils.isEmpty(contactSearchRoot.getDescription())) {
                        mListener.onShowAllClicked(ContactSearchResultItemType.valueOf(viewType));
                    }
                }
            }
        });
    }

    private void initContentItemViewClick(final ContactSearchContentViewHolder contentViewHolder,
                                          final int viewType) {
        contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Throttle
            public void onClick(View v) {
                int position = contentViewHolder.getAdapterPosition();
                if (RecyclerView.NO_POSITION == position) {
                    HCLog.e(TAG, "NO_POSITION return");
                    return;
                }

                ContactSearchResultModel item = contactList.get(position);
                if (mListener != null) {
                    // A phone-contact row tap goes to onImageBtnClicked and a plain contact row
                    // tap goes to onItemClicked. A phone-number row tap only logs; those rows act
                    // through the call button below.
                    if (viewType == ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT.getType()) {
                        mListener.onImageBtnClicked(item);
                    } else if (viewType == ContactSearchResultItemType.ITEM_TYPE_CONTENT.getType()) {
                        mListener.onItemClicked(item);
                    } else {
                        HCLog.i(TAG, "phone number clicked doNothing");
                    }
                }
            }
        });

        // This listener is attached to every content holder, but the button is visible only on
        // phone-number rows, so only those rows can fire it.
        contentViewHolder.startCallImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Throttle
            public void onClick(View v) {
                int position = contentViewHolder.getAdapterPosition();
                if (RecyclerView.NO_POSITION == position) {
                    HCLog.e(TAG, "NO_POSITION return");
                    return;
                }

                ContactSearchResultModel item = contactList.get(position);
                if (mListener != null) {
                    mListener.onImageBtnClicked(item);
                }
            }
        });
    }

    private void initRootView(ContactSearchItemRootModel contactSearchRoot,
                              ContactSearchRootViewHolder rootViewHolder) {
        // Visibility is set in both branches because the holder may still show state from the row
        // it displayed before.
        if (!TextUtils.isEmpty(contactSearchRoot.getDescription())) {
            rootViewHolder.description.setText(contactSearchRoot.getDescription());
            rootViewHolder.description.setVisibility(View.VISIBLE);
        } else {
            rootViewHolder.description.setVisibility(View.GONE);
        }
        // The top flag controls splitLine and the bottom flag controls divider.
        if (contactSearchRoot.isShowDividerTop()) {
            rootViewHolder.splitLine.setVisibility(View.VISIBLE);
        } else {
            rootViewHolder.splitLine.setVisibility(View.GONE);
        }
        if (contactSearchRoot.isShowDividerBottom()) {
            rootViewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            rootViewHolder.divider.setVisibility(View.GONE);
        }
    }

    private void initContentView(ContactSearchItemContentModel contactSearchItem,
                                 ContactSearchContentViewHolder contentViewHolder) {
        String itemName = contactSearchItem.getName();
        if (!TextUtils.isEmpty(itemName)) {
            SpannableStringBuilder style = new SpannableStringBuilder(itemName);
            // Only the first, case-sensitive match is colored. For example, name "Ann Annabel"
            // with key "Ann": indexOf gives 0, the span covers characters 0 to 3, and the "Ann" at
            // index 4 stays plain.
            if (itemName.contains(mSearchKey)) {
                int startIndex = itemName.indexOf(mSearchKey);
                style.setSpan(new ForegroundColorSpan(Color.rgb(13, 148, 255)), startIndex,
                        startIndex + mSearchKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentViewHolder.name.setText(style);
        }

        if (!StringUtil.isEmptyOrNullStr(contactSearchItem.getDescription())) {
            contentViewHolder.description.setText(contactSearchItem.getDescription());
            contentViewHolder.description.setVisibility(View.VISIBLE);
        } else {
            contentViewHolder.description.setVisibility(View.GONE);
        }

        // The "me" badge appears when ContactUtil reports the contact id as the signed-in user's
        // own.
        contentViewHolder.meImage
                .setVisibility(ContactUtil.isSelfContact(contactSearchItem.getmContactDetail().getContactId())
                        ? View.VISIBLE : View.GONE);
        contentViewHolder.external.setVisibility(contactSearchItem.getmContactDetail().isExternalContact()
                ? View.VISIBLE : View.GONE);

        ContactDetailModel contactDetailModel = contactSearchItem.getmContactDetail();
        // The default avatar's header text starts as the pinyin of the name. Hard terminals get
        // "-" and phone-number rows get "&". The hard-terminal check comes first, so it wins if
        // both apply.
        String headerPy = HWMPinYin.toPinyin(contactSearchItem.getName(), "");
        if (contactDetailModel != null && contactDetailModel.isHardTerminal()) {
            // 硬终端, 使用 - header
            headerPy = "-";
        } else if (contactSearchItem.getType() == ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER) {
            headerPy = "&";
        }

        CircleHeaderDefaultDrawable circleHeaderDefaultDrawable =
                new CircleHeaderDefaultDrawable(mContext, headerPy, contactSearchItem.getName());
        contentViewHolder.avatarImage.setImageDrawable(circleHeaderDefaultDrawable);
        // The tag records which item this ImageView currently shows. The avatar subscriber
        // compares it by reference to drop results that arrive after the holder has been rebound.
        contentViewHolder.avatarImage.setTag(contactSearchItem);

        if (contactDetailModel != null) {
            // The avatar path is looked up by account, and the decode runs on the foundation's
            // sub-thread scheduler. The result then moves to the main thread to touch the view.
            // Because the map lambda returns either a Bitmap or an Observable, the stream's
            // element type is Object, which is why the subscriber tests with instanceof.
            HeadPortraitInfoImpl.getInstance(Utils.getApp()).getAvatarPathLocal(contactDetailModel.getAccount())
                    .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .map(filePath -> {
                        if (!TextUtils.isEmpty(filePath)) {
                            return BitmapFactory.decodeFile(filePath);
                        }
                        return Observable.empty();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        // Rejects the placeholder emitted for an empty path and a null result from
                        // decodeFile. The holder may have been recycled for another row by the
                        // time this runs, so the result is applied only if the row is still bound.
                        if (bitmap instanceof Bitmap && contentViewHolder.avatarImage.getTag() == contactSearchItem) {
                            contentViewHolder.avatarImage.setImageBitmap((Bitmap) bitmap);
                        }
                    }, throwable -> HCLog.e(TAG, "decodeFile failed" + throwable));
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return contactList == null ? 0 : contactList.size();
    }

    /**
     * Clears the shared list without notifying RecyclerView, so the view changes only after the
     * caller sends a notify call.
     */
    public void clearContactList() {
        contactList.clear();
    }

    /**
     * The new key takes effect on the next bind; existing rows are not refreshed here.
     */
    public void setmSearchKey(String mSearchKey) {
        this.mSearchKey = mSearchKey;
    }

    public boolean isEnablePullRefresh() {
        return enablePullRefresh;
    }

    public void setEnablePullRefresh(boolean enablePullRefresh) {
        this.enablePullRefresh = enablePullRefresh;
    }

    /**
     * Caches the contact row's child views, looked up once per holder so binding does no view
     * searches.
     */
    static class ContactSearchContentViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        TextView description;

        ImageView avatarImage;

        ImageView meImage;

        ImageView startCallImage;

        TextView external;

        ContactSearchContentViewHolder(View itemView) {
            super(itemView);

            // The id lookups must match hwmconf_activity_contact_search_result_item. A missing id
            // leaves the field null and fails at first bind or click.
            this.name = (TextView) itemView.findViewById(R.id.hwmconf_contact_search_result_item_name);
            this.description = (TextView) itemView
                    .findViewById(R.id.hwmconf_contact_search_result_item_description);
            this.avatarImage = (ImageView) itemView.findViewById(R.id.hwmconf_contact_search_result_item_avatar);
            this.meImage = (ImageView) itemView.findViewById(R.id.hwmconf_contact_search_result_item_me);
            this.startCallImage = (ImageView) itemView.findViewById(R.id.hwmconf_contact_search_result_item_image);
            this.external = (TextView) itemView.findViewById(R.id.hwmconf_contact_search_result_item_external);
        }
    }

    /**
     * Caches the views of a "show all" row: the clickable description and the two dividers
     * switched by initRootView.
     */
    static class ContactSearchRootViewHolder extends RecyclerView.ViewHolder {
        TextView description;

        View splitLine;

        View divider;

        ContactSearchRootViewHolder(View itemView) {
            super(itemView);

            this.description = (TextView) itemView.findViewById(R.id.hwmconf_contact_search_root_description);
            // splitLine and divider are kept as plain View because only their visibility is
            // changed.
            this.splitLine = itemView.findViewById(R.id.hwmconf_contact_search_splitline);
            this.divider = itemView.findViewById(R.id.hwmconf_contact_search_root_divider);
        }
    }

    /**
     * Caches the single text view of a section title row.
     */
    static class ContactSearchTitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ContactSearchTitleViewHolder(View itemView) {
            super(itemView);

            this.title = (TextView) itemView.findViewById(R.id.hwmconf_contact_search_title);
        }
    }

    /**
     * Receives the adapter's click callbacks. Every call comes from a view click listener, so it
     * runs on the main thread, after the position check and only when a listener was supplied.
     */
    public interface Listener {
        /**
         * 点击呼叫按钮或手机联系人条目
         *
         * @param item 被点击的条目
         */
        void onImageBtnClicked(ContactSearchResultModel item);

        /**
         * 点击联系人条目
         *
         * @param item 被点击的条目
         */
        void onItemClicked(ContactSearchResultModel item);

        /**
         * 点击查看全部
         *
         * @param type 条目类型
         */
        void onShowAllClicked(ContactSearchResultItemType type);
    }
}
