/*
 * A RecyclerView adapter that lists attendees, showing avatar, name, external badge, device icon,
 * hands-up state and mic state, and that can be filtered by search text. updateAudienceList copies
 * the full list into items and reruns the shared filter with the last search string. The filter
 * computes matches off the main thread and posts them into mFilterList, which is the list that
 * rows, clicks and speaker updates read. When more than 500 filtered entries exist, a footer row
 * of view type 1 showing mFooterView is appended. The Listener receives item clicks and whether a
 * search produced no results.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.utils.OnSingleClickListener;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.util.DeviceTypeUtil;
import com.huawei.hwmconf.presentation.util.ParticipantFilterUtil;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudienceAdapter extends RecyclerView.Adapter<AudienceAdapter.AudienceViewHolder> implements Filterable {

    /**
     * Shown as the last row only when there are more than 500 filtered entries; onCreateViewHolder
     * passes it straight to the holder for type 1, so it must be set before such a list is bound.
     */
    private View mFooterView;
    /**
     * Last search text applied by the filter; updateAudienceList reuses it so fresh data keeps the
     * current search.
     */
    private String curSearchStr = "";

    public interface Listener {
        void onItemClicked(AttendeeInfo participant);

        void onSearchResult(boolean isEmpty);
    }

    class AudienceViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;
        TextView displayName;
        TextView external;
        ImageView stateImgHandsUp;
        ImageView stateImgMic;
        ImageView deviceType;

        AudienceViewHolder(View itemView) {
            super(itemView);
            // The footer holder leaves every view field null; onBindViewHolder returns early for
            // type 1 so those fields are never touched.
            if (itemView == mFooterView) {
                return;
            }
            avatarImg = itemView.findViewById(R.id.audience_avatar);
            displayName = itemView.findViewById(R.id.audience_displayname);
            external = itemView.findViewById(R.id.audience_external);
            stateImgHandsUp = itemView.findViewById(R.id.audience_state_img_handsup);
            stateImgMic = itemView.findViewById(R.id.audience_state_img_mic);
            deviceType = itemView.findViewById(R.id.audience_device);
        }
    }

    // datas, info list
    private List<AttendeeInfo> items = new ArrayList<>();
    /**
     * mFilterList is what is displayed, while items is the unfiltered source the filter reads.
     */
    private List<AttendeeInfo> mFilterList = new ArrayList<>();
    private Listener mListener;
    private Filter mFilter;

    public AudienceAdapter(Listener mListener) {
        this.mListener = mListener;
    }

    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // Refreshes the footer position only when it exists; for example, with 501 entries the
        // count is 502 and row 501 is rebound.
        if (mFilterList != null && mFilterList.size() > 500) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @NonNull
    @Override
    public AudienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new AudienceViewHolder(mFooterView);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_audience_item, parent, false);
        AudienceViewHolder viewHolder = new AudienceViewHolder(v);
        viewHolder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                int position = viewHolder.getAdapterPosition();
                // The position is checked against mFilterList so a stale position or the footer
                // row never reaches the listener.
                if (position != RecyclerView.NO_POSITION && position < mFilterList.size()) {
                    AttendeeInfo item = mFilterList.get(position);
                    if (mListener != null) {
                        mListener.onItemClicked(item);
                    }
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AudienceViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            return;
        }
        // Guards against positions beyond the filtered list, for example during the removal
        // notification in publishResults.
        if (position < 0 || position > mFilterList.size() - 1) {
            return;
        }

        AttendeeInfo item = mFilterList.get(position);
        if (item == null) {
            return;
        }

        // headPortrait
        setHeadPortrait(holder, item);

        // name
        setName(holder, item);

        // external
        setExternal(holder, item);

        // number
        setNumber(holder, item);

        // hands up
        setHandsUpStatus(holder, item);

        // mic
        setMicStatus(holder, item);
    }

    private void setHeadPortrait(AudienceViewHolder holder, AttendeeInfo item) {
        if (item == null) {
            return;
        }
        int deviceHead = DeviceTypeUtil.getDeviceTypeHead(item.getClientDeviceType());
        // A value of -1 means no device-specific avatar exists: a number in phone format gets the
        // blue header, and any other attendee gets a drawable built from pinyin and name.
        if (deviceHead == -1) {
            if (item.getNumber() != null && PhoneNumUtil.checkFormat(item.getNumber())) {
                holder.avatarImg.setImageResource(R.drawable.hwmconf_participant_header_blue);
            } else {
                holder.avatarImg.setImageDrawable(new CircleHeaderDefaultDrawable(Utils.getApp(), item.getPinyin(), item.getName()));
            }
        } else {
            holder.avatarImg.setImageResource(deviceHead);
        }
    }

    private void setName(AudienceViewHolder holder, AttendeeInfo item) {
        //设置参会人名称
        String displayName;
        // Falls back to the number when the name is null or empty.
        if (TextUtils.isEmpty(item.getName())) {
            displayName = item.getNumber();
        } else {
            displayName = item.getName();
        }
        holder.displayName.setText(displayName);
        TextViewUtil.ellipsizeEmoji(holder.displayName, displayName);
        ConfUI.getInstance().getiThmeHandle().setThemeFont(holder.displayName);
        // Attendees in the LEAVED state use the dimmer colour three, and everyone else uses colour
        // two.
        holder.displayName.setTextColor(holder.displayName.getResources().getColor(item.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED ?
                R.color.hwmconf_color_normal_three : R.color.hwmconf_color_normal_two));
    }

    private void setExternal(AudienceViewHolder holder, AttendeeInfo item) {
        //是否为外部人员
        int external = View.GONE;
        // With no meeting info the badge stays hidden. Otherwise it shows unless the conference
        // org id is non-empty, equals the attendee's org id, and the attendee is not anonymous;
        // for example, org "A" with an attendee in "A" hides it, and an anonymous attendee in "A"
        // shows it.
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            external = View.VISIBLE;
            String confOrgId = meetingInfo.getOrgId();
            if (!StringUtil.isEmpty(confOrgId) && confOrgId.equals(item.getOrgId())
                    && !item.getIsAnonymous()) {
                external = View.GONE;
            }
        }
        holder.external.setVisibility(external);
    }

    private void setNumber(AudienceViewHolder holder, AttendeeInfo item) {
        if (item == null) {
            return;
        }
        int deviceIcon = DeviceTypeUtil.getDeviceTypeIcon(item.getClientDeviceType());
        // -1 is the same "no device" result as for the avatar and hides the icon.
        if (deviceIcon == -1) {
            holder.deviceType.setVisibility(View.GONE);
        } else {
            holder.deviceType.setVisibility(View.VISIBLE);
            holder.deviceType.setImageResource(deviceIcon);
        }
    }

    private void setHandsUpStatus(AudienceViewHolder holder, AttendeeInfo item) {
        if (item.getIsHandup()) {
            holder.stateImgHandsUp.setVisibility(View.VISIBLE);
        } else {
            holder.stateImgHandsUp.setVisibility(View.GONE);
        }
    }

    private void setMicStatus(AudienceViewHolder holder, AttendeeInfo item) {
        // Attendees not allowed to speak show no mic icon, whatever their mute state.
        if (!item.getAllowSpeaking()) {
            holder.stateImgMic.setVisibility(View.GONE);
            return;
        }

        // Priority is muted, then speaking, then unmuted. The content description is "mute" or
        // "unMute" for both speaking and non-speaking open mics.
        if (item.getIsMute()) {
            holder.stateImgMic.setImageResource(R.drawable.hwmconf_participant_state_mute);
            holder.stateImgMic.setVisibility(View.VISIBLE);
            holder.stateImgMic.setContentDescription("mute");
        } else {
            if (item.getIsSpeaking()) {
                holder.stateImgMic.setImageResource(R.drawable.hwmconf_guest_speaker);
            } else {
                holder.stateImgMic.setImageResource(R.drawable.hwmconf_participant_state_unmute);
            }
            holder.stateImgMic.setVisibility(View.VISIBLE);
            holder.stateImgMic.setContentDescription("unMute");
        }

        // The speaking icon may be an animation, which does not run unless started after it is
        // set.
        Drawable drawable = holder.stateImgMic.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    public int getItemCount() {
        if (mFilterList == null) {
            return 0;
        }
        // beyond 500 entries an extra footer row is shown
        if (mFilterList.size() > 500) {
            return mFilterList.size() + 1;
        }
        return mFilterList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A count above 500 happens only when the footer is appended, so the last position is the
        // footer; for example, 600 entries give a count of 601 and position 600 is type 1.
        if (getItemCount() > 500) {
            if (position == getItemCount() - 1) {
                return 1;
            }
            return 0;
        }
        return 0;
    }

    public void updateAudienceList(List<AttendeeInfo> list) {
        // A null list is ignored, and the current rows stay as they are. The new ArrayList copies
        // the list container, but the AttendeeInfo objects are shared.
        if (list == null) return;
        items = new ArrayList<>(list);
        getFilter().filter(curSearchStr);
    }

    public void updateSpeakerState(List<ConfSpeaker> confSpeakers) {
        // Speakers are keyed by user id, and a null or empty list leaves the map empty, which
        // clears every speaking flag below.
        Map<Integer, ConfSpeaker> speakMap = new HashMap<>();
        if (confSpeakers != null && !confSpeakers.isEmpty()) {
            for (ConfSpeaker speakerInfo : confSpeakers) {
                speakMap.put(speakerInfo.getUserId(), speakerInfo);
            }
        }
        if (mFilterList == null || mFilterList.isEmpty()) return;
        for (int i = 0; i < mFilterList.size(); i++) {
            AttendeeInfo attendeeInfo = mFilterList.get(i);
            if (attendeeInfo == null) continue;
            // Only rows whose flag differs from the map are changed and notified; for example, a
            // row with user 7 not speaking becomes speaking if 7 is in the map, and a speaking row
            // whose id is absent is reset.
            if (attendeeInfo.getIsSpeaking()) {
                if (!speakMap.containsKey(attendeeInfo.getUserId())) {
                    attendeeInfo.setIsSpeaking(false);
                    notifyItemChanged(i);
                }
            } else {
                if (speakMap.containsKey(attendeeInfo.getUserId())) {
                    attendeeInfo.setIsSpeaking(true);
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Returns the live unfiltered list, not the displayed subset.
     */
    public List<AttendeeInfo> getList() {
        return items;
    }

    @Override
    public Filter getFilter() {
        // One Filter is shared by all calls; filtering runs off the main thread, and the results
        // are applied on the global handler.
        if (mFilter != null) {
            return mFilter;
        }
        mFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // Runs on a worker thread and reads items as it stands when filtering begins.
                filterResults.values = ParticipantFilterUtil.filterAudienceList(items, charSequence);
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                    // The search string is stored only when results are applied, so a later
                    // updateAudienceList filters with the text that produced the visible rows.
                    curSearchStr = charSequence.toString();
                    if (mFilterList == null) {
                        return;
                    }
                    // The old rows are cleared and their removal notified before the new results
                    // are added, and notifyDataSetChanged then refreshes everything.
                    int mFilterSize = mFilterList.size();
                    mFilterList.clear();
                    notifyItemRangeRemoved(0, mFilterSize);
                    // Null results leave the list empty, which the listener then reports as an
                    // empty search.
                    if (filterResults != null && filterResults.values != null) {
                        mFilterList.addAll((Collection<? extends AttendeeInfo>) filterResults.values);
                    }
                    if (mListener != null) {
                        mListener.onSearchResult(mFilterList.isEmpty());
                    }
                    notifyDataSetChanged();
                });
            }
        };
        return mFilter;
    }

}
