/*
 * Adapter for the grid of selected contacts. It keeps a reference to the caller's list and, on
 * every notifyDataSetChanged, rebuilds the shown subset: the whole list when expanded or when
 * there are five or fewer contacts, otherwise only the last group of up to five. getView binds the
 * name, shows the divider from position 5 on, and picks an avatar. A contact with a mobile number
 * gets a "&" placeholder, one without mobile or SIP number gets "@", and any other gets a
 * pinyin-based placeholder and then an asynchronous load of the locally stored avatar. Each holder
 * records the account it is bound to, so late bitmaps meant for another contact are dropped.
 */
package com.huawei.contact.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.contact.model.ContactModel;
import com.huawei.contact.view.AddContactGridView;
import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmclink.R;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.ui.view.CircleImageView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmpinyin.HWMPinYin;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class AddContactItemAdapter extends BaseAdapter {
    private static final String TAG = AddContactItemAdapter.class.getSimpleName();

    private Context mContext;

    /**
     * The rows actually displayed; getCount, getItem and getView all index into this list, not
     * contactList.
     */
    private List<ContactModel> contactsData = new ArrayList<>();

    /**
     * The caller's list, referenced rather than copied, so changes the caller makes to it appear
     * at the next rebuild.
     */
    private List<ContactModel> contactList;

    private boolean isExpanded = false;

    public AddContactItemAdapter(Context context, List list) {
        mContext = context;
        contactList = list;
    }

    /**
     * This is zero until getDataSources has run at least once, for instance through
     * notifyDataSetChanged.
     */
    public int getCount() {
        return contactsData.size();
    }

    @Override
    public void notifyDataSetChanged() {
        // The subset is rebuilt before the base notification, so views bound afterwards see the
        // new rows.
        getDataSources();
        super.notifyDataSetChanged();
    }

    public List<ContactModel> getDataSources() {
        contactsData.clear();
        int allSize = contactList.size();
        if (isExpanded || allSize <= 5) {
            contactsData.addAll(contactList);
        } else {
            // Only the trailing partial group is kept. With 12 contacts, 12 % 5 = 2, so indexes 10
            // and 11 are shown; with 10 contacts, the remainder 0 becomes 5, so indexes 5 to 9 are
            // shown.
            int showSize = allSize % 5 == 0 ? 5 : allSize % 5;
            contactsData.addAll(contactList.subList(allSize - showSize, allSize));
        }
        return contactsData;
    }

    public ContactModel getItem(int position) {
        return contactsData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Only stored here; it takes effect at the next notifyDataSetChanged.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ContactModel addContactModel = getItem(position);
        AddContactHolder addContactHolder;

        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hwmconf_contact_add_selected_item, parent, false);
            addContactHolder = new AddContactHolder(convertView);
            convertView.setTag(addContactHolder);
        } else {
            addContactHolder = (AddContactHolder) convertView.getTag();
        }
        // During the grid's measuring pass a bare view is enough for sizing, so binding and avatar
        // loading are skipped.
        if (parent instanceof AddContactGridView && ((AddContactGridView) parent).isOnMeasure()) {
            return convertView;
        }
        addContactHolder.name.setText(addContactModel.getName());
        // Set synchronously so that an avatar load still running for an earlier binding can tell
        // the view has moved on.
        addContactHolder.boundAccount = addContactModel.getAccount();
        addContactHolder.splitView.setVisibility(position < 5 ? View.GONE
                : View.VISIBLE);
        // 本地联系人
        if (!TextUtils.isEmpty(addContactModel.getMobileNumber())) {
            CircleHeaderDefaultDrawable circleHeaderDefaultDrawable =
                    new CircleHeaderDefaultDrawable(mContext,
                            "&",
                            addContactModel.getName());
            addContactHolder.avatarImage.setImageDrawable(circleHeaderDefaultDrawable);
            return convertView;
        } else if (TextUtils.isEmpty(addContactModel.getMobileNumber())
                && TextUtils.isEmpty(addContactModel.getSipNumber())) {
            CircleHeaderDefaultDrawable circleHeaderDefaultDrawable =
                    new CircleHeaderDefaultDrawable(mContext,
                            "@",
                            addContactModel.getName());
            addContactHolder.avatarImage.setImageDrawable(circleHeaderDefaultDrawable);
            return convertView;
        }
        // The name is converted to pinyin with an empty separator and used to draw the
        // placeholder.
        String name = HWMPinYin.toPinyin(addContactModel.getName(), "");
        CircleHeaderDefaultDrawable circleHeaderDefaultDrawable = new CircleHeaderDefaultDrawable(
                mContext,
                name,
                addContactModel.getName());
        // An empty account has no avatar to look up, so only the placeholder is shown.
        if (TextUtils.isEmpty(addContactModel.getAccount())) {
            addContactHolder.avatarImage.setImageDrawable(
                    circleHeaderDefaultDrawable);
            HCLog.e(TAG, "empty account");
            return convertView;
        } else if (!addContactModel.getAccount().equals(addContactHolder.avatarImage.getTag())) {
            // 绑定不一样，重置背景
            addContactHolder.avatarImage.setImageDrawable(
                    circleHeaderDefaultDrawable);
        }
        // The placeholder is kept when the tag already matches this account, so a view rebound to
        // the same contact keeps its loaded bitmap during the reload.
        final AddContactHolder finalViewHolder = addContactHolder;
        HeadPortraitInfoImpl.getInstance(Utils.getApp())
                .getAvatarPathLocal(addContactModel.getAccount())
                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .map(file -> {
                    // When no file exists, an Observable object is emitted as the value rather
                    // than ending the stream; the instanceof check below ignores it. A null from
                    // decodeFile would reach the error callback instead.
                    if (!TextUtils.isEmpty(file)) {
                        return BitmapFactory.decodeFile(file);
                    } else {
                        return Observable.empty();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // A recycled view may be bound to another contact before this load completes,
                    // so the bitmap is applied only if the view still shows this contact.
                    if (bitmap instanceof Bitmap
                            && TextUtils.equals(finalViewHolder.boundAccount, addContactModel.getAccount())) {
                        finalViewHolder.avatarImage.setImageBitmap((Bitmap) bitmap);
                        // The tag tells later binds that this account's bitmap is already shown,
                        // so they skip resetting to the placeholder.
                        finalViewHolder.avatarImage.setTag(addContactModel.getAccount());
                    }
                }, throwable -> {
                    HCLog.e(TAG, "decodeFile failed" + throwable);
                });
        return convertView;
    }

    static class AddContactHolder {
        TextView name;

        CircleImageView avatarImage;

        View splitView;

        /**
         * The account this recycled view currently shows, compared when an asynchronous avatar
         * load completes.
         */
        String boundAccount;

        AddContactHolder(View view) {
            name = view.findViewById(R.id.hwmconf_contact_add_selected_item_name);
            avatarImage = view.findViewById(R.id.hwmconf_contact_add_selected_item_avatar);
            splitView = view.findViewById(R.id.hwmconf_contact_add_selected_item_split);
        }
    }
}
