/*
 * Lists meeting attendees to choose from, with search, and reports the tapped attendee to a
 * Listener. updateParticipant copies the new attendee list under a lock and re-runs the filter
 * with the current search text. AttendeeFilter takes a snapshot through buildAllItemsList and
 * filters it with ParticipantFilterUtil. Its publishResults posts a task to the global handler,
 * which updates the search text, the shown list and the empty-result callback before a full
 * refresh. Rows and clicks read only mFilterList, and each bound row sets avatar, name, device
 * icon and external label from the attendee and the current meeting.
 */
package com.huawei.hwmconf.presentation.adapter;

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
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.util.DeviceTypeUtil;
import com.huawei.hwmconf.presentation.util.ParticipantFilterUtil;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.ArrayList;
import java.util.List;

public class TransferChairParticipantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private static final String TAG = TransferChairParticipantAdapter.class.getSimpleName();

    /**
     * Latest attendees passed to updateParticipant; also the lock object that guards this list and
     * allItemsList.
     */
    private List<AttendeeInfo> attendeeInMeetingList = new ArrayList<>();
    private List<AttendeeInfo> allItemsList = new ArrayList<>();
    /**
     * The filtered rows currently shown; they are replaced only inside the task posted by
     * publishResults.
     */
    private List<AttendeeInfo> mFilterList = new ArrayList<>();
    /**
     * Search text of the last published filter result, not the last requested one. It is reused
     * when the attendee list changes and decides which usage event a click records.
     */
    private String curSearchStr = "";
    private AttendeeFilter mFilter;

    private Listener mListener;

    public interface Listener {
        void onItemClicked(AttendeeInfo attendeeInfo);

        void onSearchResult(boolean isEmpty);
    }

    public TransferChairParticipantAdapter(Listener listener) {
        mListener = listener;
    }

    static class TransferChairParticipantViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;
        TextView displayName;
        ImageView deviceType;
        TextView external;

        TransferChairParticipantViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.hwmconf_transfer_chair_participant_avatar);
            displayName = itemView.findViewById(R.id.hwmconf_transfer_chair_participant_displayname);
            deviceType = itemView.findViewById(R.id.hwmconf_transfer_chair_participant_device);
            external = itemView.findViewById(R.id.hwmconf_transfer_chair_participant_external);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so onBindViewHolder casts the holder without checking.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_transfer_chair_participant_item,
                parent, false);
        TransferChairParticipantViewHolder viewHolder = new TransferChairParticipantViewHolder(view);

        viewHolder.itemView.setOnClickListener(view1 -> {
            int position = viewHolder.getAdapterPosition();
            // The position can be NO_POSITION while the layout is changing, or past the end after
            // the list shrank, and such clicks are dropped.
            if ((position == RecyclerView.NO_POSITION) || (position >= mFilterList.size())) {
                return;
            }
            HCLog.i(TAG, "userClick Participant item position = " + position);
            boolean isSearch = !TextUtils.isEmpty(curSearchStr);
            //添加ut打点
            Foundation.getUTHandle().addUTActionCounter(isSearch ? "ut_event_search_select" : "ut_event_direct_select", null);
            if (mListener != null) {
                mListener.onItemClicked(mFilterList.get(position));
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TransferChairParticipantViewHolder holder = (TransferChairParticipantViewHolder) viewHolder;
        // The bounds and null checks leave the row's earlier content untouched.
        if (position >= mFilterList.size()) {
            return;
        }
        if (mFilterList.get(position) == null) {
            return;
        }
        AttendeeInfo item = mFilterList.get(position);

        setHeadPortrait(holder, item);
        setName(holder, item);
        setDeviceType(holder, item);
        setExternal(holder, item);
    }

    private void setHeadPortrait(TransferChairParticipantViewHolder holder, AttendeeInfo item) {
        if (item == null) {
            return;
        }
        int deviceTypeHead = DeviceTypeUtil.getDeviceTypeHead(item.getClientDeviceType());
        // -1 means the device type has no dedicated avatar. In that case a valid phone number gets
        // the blue header, and anything else gets a default circle built from pinyin and name.
        if (deviceTypeHead == -1) {
            if (item.getNumber() != null && PhoneNumUtil.checkFormat(item.getNumber())) {
                holder.avatarImg.setImageResource(R.drawable.hwmconf_participant_header_blue);
            } else {
                holder.avatarImg.setImageDrawable(new CircleHeaderDefaultDrawable(Utils.getApp(), item.getPinyin(),
                        item.getName()));
            }
        } else {
            holder.avatarImg.setImageResource(deviceTypeHead);
        }
    }

    private void setName(TransferChairParticipantViewHolder holder, AttendeeInfo item) {
        // An attendee with an empty name is shown by their number instead.
        String displayName = TextUtils.isEmpty(item.getName()) ? item.getNumber() : item.getName();
        holder.displayName.setText(displayName);
        TextViewUtil.ellipsizeEmoji(holder.displayName, displayName);
        ConfUI.getInstance().getiThmeHandle().setThemeFont(holder.displayName);
        // Attendees who have left are drawn in the third normal color and all others in the
        // second.
        holder.displayName.setTextColor(holder.displayName.getResources().getColor(
                item.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED ? R.color.hwmconf_color_normal_three : R.color.hwmconf_color_normal_two));
    }

    private void setDeviceType(TransferChairParticipantViewHolder holder, AttendeeInfo item) {
        int deviceTypeIcon = DeviceTypeUtil.getDeviceTypeIcon(item.getClientDeviceType());
        // -1 means there is no icon for this device type, so the view is hidden.
        if (deviceTypeIcon == -1) {
            holder.deviceType.setVisibility(View.GONE);
        } else {
            holder.deviceType.setVisibility(View.VISIBLE);
            holder.deviceType.setImageResource(deviceTypeIcon);
        }
    }

    private void setExternal(TransferChairParticipantViewHolder holder, AttendeeInfo item) {
        // Starts hidden. The label is shown only when meeting info exists and the hide handler
        // does not ask to hide it, and it is hidden again when the attendee's org id equals a
        // non-empty meeting org id; a meeting org "A" with an attendee org "B" shows the label.
        int visibility = View.GONE;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null && !isHideExternalLabel()) {
            visibility = View.VISIBLE;
            String confOrgId = meetingInfo.getOrgId();
            if (!StringUtil.isEmpty(confOrgId) && confOrgId.equals(item.getOrgId())) {
                visibility = View.GONE;
            }
        }
        holder.external.setVisibility(visibility);
    }

    @Override
    public int getItemCount() {
        return mFilterList == null ? 0 : mFilterList.size();
    }

    // 更新与会人数据
    public void updateParticipant(List<AttendeeInfo> list) {
        if (list == null) {
            return;
        }
        synchronized (attendeeInMeetingList) {
            attendeeInMeetingList.clear();
            attendeeInMeetingList.addAll(list);
        }
        // Re-filtering with the last published search text keeps the current search applied to the
        // new attendees, and the rows change only after publishResults runs.
        getFilter().filter(this.curSearchStr);
    }

    private boolean isHideExternalLabel() {
        // Asked again on every bind, so a change in the handler's answer applies to rows bound
        // afterwards.
        return ConfUI.getHideExternalLabelHandle()
                .onHideExternalLabelEvent();
    }

    @Override
    public AttendeeFilter getFilter() {
        // One filter is shared by all calls, so an older search can't publish after a newer one.
        if (mFilter == null) {
            mFilter = new AttendeeFilter();
        }
        return mFilter;
    }

    public class AttendeeFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Filter runs this on a worker thread, and the snapshot from buildAllItemsList keeps a
            // concurrent updateParticipant from changing the list while it is being filtered.
            FilterResults filterResults = new FilterResults();
            filterResults.values = ParticipantFilterUtil.filterAttendeeList(
                    TransferChairParticipantAdapter.this.buildAllItemsList(), charSequence);
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The whole update is posted as one task, so the search text, the shown rows and the
            // callback change together before the refresh.
            ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                TransferChairParticipantAdapter.this.curSearchStr = charSequence.toString();
                mFilterList.clear();
                // A null result leaves the list empty, which is then reported as an empty search
                // result.
                List<AttendeeInfo> filteredList = (List<AttendeeInfo>) filterResults.values;
                if (filteredList != null) {
                    mFilterList.addAll(filteredList);
                }
                if (mListener != null) {
                    mListener.onSearchResult(mFilterList.isEmpty());
                }
                TransferChairParticipantAdapter.this.notifyDataSetChanged();
            });
        }
    }

    /**
     * Refills the shared list under the attendee list lock and returns a fresh copy of it, so an
     * earlier returned reference does not change.
     */
    private List<AttendeeInfo> buildAllItemsList() {
        // Using the same lock as updateParticipant keeps the copy from seeing a half-replaced
        // list.
        synchronized (attendeeInMeetingList) {
            this.allItemsList.clear();
            this.allItemsList.addAll(attendeeInMeetingList);
            return new ArrayList<>(allItemsList);
        }
    }
}
