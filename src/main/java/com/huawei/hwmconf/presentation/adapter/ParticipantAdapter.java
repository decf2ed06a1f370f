/*
 * Shows conference participants in a RecyclerView as one flat list that may hold a waiting-room
 * header, waiting attendees, an in-meeting header and in-meeting attendees. Callers push new lists
 * through updateParticipant and updateAttendeeInWaitingRoom, and each call runs AttendeeFilter.
 * The filter snapshots both lists with their headers via buildAllItemsList and filters them by the
 * saved search text. It then posts the result to the conference handler, where it replaces
 * mFilterList, the list every adapter callback reads. publishResults also splits the result into
 * filtered waiting and in-meeting lists, which the waiting header uses for its count and to
 * collapse or expand its rows in place, while clicks, admits and search outcomes go back through
 * Listener.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.constant.LanguageManager;
import com.huawei.hwmconf.presentation.model.AttendeeInMeetingHeader;
import com.huawei.hwmconf.presentation.model.AttendeeInWaitingRoomHeader;
import com.huawei.hwmconf.presentation.model.IAttendeeHeaderModel;
import com.huawei.hwmconf.presentation.model.LanguageModel;
import com.huawei.hwmconf.presentation.util.DeviceTypeUtil;
import com.huawei.hwmconf.presentation.util.ParticipantFilterUtil;
import com.huawei.hwmconf.presentation.view.component.StickyHeaders;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.enums.ParticipantCameraState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class ParticipantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
                                implements Filterable, StickyHeaders {
    private static final String TAG = ParticipantAdapter.class.getSimpleName();

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder to choose the
     * header layout or the attendee row layout.
     */
    private static final int ITEM_VIEW_TYPE_ATTENDEE_HEADER = 0;

    private static final int ITEM_VIEW_TYPE_ATTENDEE_CONTENT = 1;

    private Listener mListener;

    /**
     * Time in milliseconds of the last accepted row click, compared with delaySecond to drop
     * clicks that come too soon after it.
     */
    private long preTime;

    /**
     * Last published search text, reused by the update methods so new attendee data keeps the
     * current search applied.
     */
    private String curSearchStr = "";

    /**
     * Scratch list rebuilt on each filtering pass; buildAllItemsList hands out a copy of it rather
     * than the list itself.
     */
    private List allItemsList;

    /**
     * Rows currently displayed, mixing IAttendeeHeaderModel headers and AttendeeInfo entries;
     * adapter position n is index n here.
     */
    private List mFilterList;

    /**
     * Click debounce window in milliseconds.
     */
    private int delaySecond = 1000;

    private List<AttendeeInfo> attendeeInMeetingList = new Vector<>();

    private List<AttendeeInfo> attendeeInWaitingList;

    /**
     * Waiting and in-meeting attendees split out of the last filter result; they are refreshed
     * only when that result contained the in-meeting header, otherwise they keep their previous
     * contents.
     */
    private List<AttendeeInfo> filterAttendeeInWaitingList;

    private List<AttendeeInfo> filterAttendeeInMeetingList;

    //用于标识，判断在显示的是全部列表（包含等候室），还是只有在会中的列表
    private boolean isAttendeeInWaitingHeaderExpand = true;

    /**
     * Views of one attendee row; the binders set each widget's visibility explicitly because a
     * holder is reused for different attendees.
     */
    static class ParticipantViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;

        TextView displayName;

        TextView description;

        LinearLayout inConfIcons;

        ImageView stateImgHandsUp;

        ImageView stateImgRecord;

        ImageView stateImgShare;

        ImageView stateImgMic;

        ImageView stateImgCamera;

        ImageView participantStatus;

        ImageView deviceType;

        TextView external;

        Button admitButton;

        ParticipantViewHolder(View view) {
            super(view);
            avatarImg = view.findViewById(R.id.participant_avatar);
            displayName = view.findViewById(R.id.participant_displayname);
            description = view.findViewById(R.id.participant_description);
            inConfIcons = view.findViewById(R.id.participant_state_in_conf);
            stateImgHandsUp = view.findViewById(R.id.participant_state_img_handup);
            stateImgRecord = view.findViewById(R.id.participant_state_img_record);
            stateImgShare = view.findViewById(R.id.participant_state_img_share);
            stateImgMic = view.findViewById(R.id.participant_state_img_mic);
            stateImgCamera = view.findViewById(R.id.participant_state_img_camera);
            participantStatus = view.findViewById(R.id.participant_status);
            deviceType = view.findViewById(R.id.participant_device);
            external = view.findViewById(R.id.participant_external);
            admitButton = view.findViewById(R.id.participant_admit_button);
        }
    }

    /**
     * Views of a section header row: a title that can carry an arrow drawable, an admit-all text
     * and a more image.
     */
    static class AttendeeHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        TextView rightText;

        ImageView rightImage;

        public AttendeeHeaderViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.attendee_list_title_text);
            rightText = view.findViewById(R.id.attendee_list_right_text);
            rightImage = view.findViewById(R.id.attendee_list_right_image);
        }
    }

    /**
     * All lists start empty, so getItemCount and filtering work before the first update arrives.
     */
    public ParticipantAdapter(Listener listener) {
        mListener = listener;
        allItemsList = new Vector<AttendeeInfo>();
        mFilterList = new Vector<AttendeeInfo>();
        attendeeInWaitingList = new Vector<>();
        filterAttendeeInWaitingList = new Vector<>();
        filterAttendeeInMeetingList = new Vector<>();
    }

    @Override
    public int getItemViewType(int position) {
        Object model = mFilterList.get(position);

        if ((model instanceof IAttendeeHeaderModel)) {
            return ITEM_VIEW_TYPE_ATTENDEE_HEADER;
        }
        return ITEM_VIEW_TYPE_ATTENDEE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_ATTENDEE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hwmconf_attendee_in_waiting_header_item, parent, false);
            return new AttendeeHeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hwmconf_participant_item, parent, false);
        ParticipantViewHolder participantViewHolder = new ParticipantViewHolder(view);

        // Set once per holder, the listener reads the adapter position at click time so it follows
        // the holder after recycling; a position that is missing or past the end of mFilterList is
        // ignored.
        participantViewHolder.itemView.setOnClickListener(v -> {
            int position = participantViewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || position >= mFilterList.size()) {
                return;
            }
            long lastTime = System.currentTimeMillis();
            // Example with a 1000 ms window: a click at 5000 ms is accepted and stored in preTime;
            // one at 5600 is ignored (600 is not over 1000); one at 6100 is accepted. preTime
            // moves only on accepted clicks.
            boolean isClick = (lastTime - preTime) > delaySecond;
            if (mListener != null && isClick) {
                if (mFilterList.get(position) instanceof AttendeeInfo) {
                    HCLog.i(TAG, "userClick Participant item position = " + position);
                    mListener.onItemClicked((AttendeeInfo) mFilterList.get(position));
                }
                preTime = lastTime;
            } else {
                HCLog.i(TAG, "userClick ignore last = " + preTime);
            }
        });

        return participantViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AttendeeHeaderViewHolder) {
            bindAttendeeHeaderViewHolder(holder, position);
            return;
        }

        // Non-header view types always get a ParticipantViewHolder from onCreateViewHolder, so
        // this cast matches the holder.
        ParticipantViewHolder viewHolder = (ParticipantViewHolder) holder;
        // Guards against a position that no longer exists after the list changed, and against null
        // entries.
        if (position >= mFilterList.size() || mFilterList.get(position) == null) {
            return;
        }

        if (!(mFilterList.get(position) instanceof AttendeeInfo)) {
            HCLog.e(TAG, "Model in list didn't match view holder!");
            return;
        }

        AttendeeInfo model = (AttendeeInfo) mFilterList.get(position);

        setHeadPortrait(viewHolder, model);
        setName(viewHolder, model);

        setNumber(viewHolder, model);
        setExternal(viewHolder, model);

        // Waiting-room attendees get only the admit button; each in-meeting widget, including the
        // hands-up avatar background, is hidden because a reused holder may still show them.
        if (model.getRole() == ConfRole.ROLE_WAITING) {
            viewHolder.admitButton.setVisibility(View.VISIBLE);
            // The lambda captures the model bound now, so each rebind replaces it with a listener
            // for the new attendee.
            viewHolder.admitButton.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onAdmitClicked(model);
                }
            });
            viewHolder.description.setVisibility(View.GONE);
            viewHolder.stateImgShare.setVisibility(View.GONE);
            viewHolder.stateImgRecord.setVisibility(View.GONE);
            viewHolder.stateImgHandsUp.setVisibility(View.GONE);

            viewHolder.avatarImg.setBackground(null);

            viewHolder.inConfIcons.setVisibility(View.GONE);
            viewHolder.participantStatus.setVisibility(View.GONE);
            viewHolder.stateImgCamera.setVisibility(View.GONE);
            viewHolder.stateImgMic.setVisibility(View.GONE);

        } else {
            // The description is made visible here, but setDescription hides it again when its
            // text comes out empty.
            viewHolder.admitButton.setVisibility(View.GONE);
            viewHolder.description.setVisibility(View.VISIBLE);

            setDescription(viewHolder, model);
            setShareState(viewHolder, model);
            setRecordState(viewHolder, model);
            setHandsUpStatus(viewHolder, model);

            // Only attendees in the conference show mic and camera icons; every other state shows
            // the single status image instead.
            if (model.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
                viewHolder.inConfIcons.setVisibility(View.VISIBLE);
                viewHolder.participantStatus.setVisibility(View.GONE);

                setCameraStatus(viewHolder, model);
                setMicStatus(viewHolder, model);
            } else {
                viewHolder.inConfIcons.setVisibility(View.GONE);
                viewHolder.participantStatus.setVisibility(View.VISIBLE);

                setParticipantStatus(viewHolder, model);
            }
        }
    }

    /**
     * Reset first so a reused row drops an old icon. Conference-wide cloud recording is shown only
     * on host and cohost rows and takes precedence over the attendee's own local recording.
     */
    private void setRecordState(ParticipantViewHolder holder, AttendeeInfo model) {
        holder.stateImgRecord.setVisibility(View.GONE);

        if (model.getRole() == ConfRole.ROLE_COHOST || model.getRole() == ConfRole.ROLE_HOST) {
            CloudRecordInfo cloudRecordInfo = NativeSDK.getConfStateApi().getConfCloudRecord();
            if (cloudRecordInfo != null
                    && cloudRecordInfo.getCloudRecordState() == CloudRecordState.CLOUD_RECORD_RUNNING) {
                //显示云录的按钮
                holder.stateImgRecord.setImageResource(R.drawable.hwmconf_cloud_recording_state);
                holder.stateImgRecord.setVisibility(View.VISIBLE);
                return;
            }
        }
        if (model.getLocalRecordState() == LocalRecordState.LOCAL_RECORD_RUNNING) {
            //显示本地录制的按钮
            holder.stateImgRecord.setImageResource(R.drawable.hwmconf_recording);
            holder.stateImgRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Active sharing outranks an invitation to share; when neither applies the icon is hidden.
     */
    private void setShareState(ParticipantViewHolder holder, AttendeeInfo model) {
        if (model.getIsSharing()) {
            holder.stateImgShare.setImageResource(R.drawable.hwmconf_participant_state_share);
            holder.stateImgShare.setVisibility(View.VISIBLE);
        }else if (model.getIsInviteShare()) {
            holder.stateImgShare.setImageResource(R.drawable.hwmconf_participant_state_invite_share);
            holder.stateImgShare.setVisibility(View.VISIBLE);
        } else {
            holder.stateImgShare.setVisibility(View.GONE);
        }
    }

    /**
     * Binds either header; both share one layout and differ only by title, arrow and the
     * right-hand actions the model enables.
     */
    private void bindAttendeeHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttendeeHeaderViewHolder viewHolder = (AttendeeHeaderViewHolder) holder;
        Object object = mFilterList.get(position);

        if (!(object instanceof IAttendeeHeaderModel)) {
            HCLog.e(TAG, "Model in list didn't match view holder!");
            return;
        }

        IAttendeeHeaderModel model = (IAttendeeHeaderModel) object;
        // The waiting header counts filtered waiting rows, while the in-meeting header shows the
        // SDK total, so a search does not change the in-meeting number.
        boolean isInWaiting = model instanceof AttendeeInWaitingRoomHeader;

        int count = isInWaiting ? filterAttendeeInWaitingList.size() : accountOnlineAttendee();
        // The arrow appears only when the model allows it and at least one waiting attendee
        // survived filtering.
        boolean isShowArrow = model.isShowArrowImage() && filterAttendeeInWaitingList.size() != 0;
        Drawable drawable = null;
        // The expand flag is re-derived on every header bind, so it follows the list after each
        // filter pass; publishResults reads it to keep a collapsed waiting room collapsed after a
        // new search.
        if (isShowArrow) {
            //如果等候室人数为0，不显示箭头；位置1为参会者时表示等候室已展开
            isAttendeeInWaitingHeaderExpand = mFilterList.get(1) instanceof AttendeeInfo;
            drawable = Utils.getApp().getResources()
                    .getDrawable(isAttendeeInWaitingHeaderExpand ? R.drawable.hwmconf_waiting_room_arrow_up
                            : R.drawable.hwmconf_waiting_room_arrow_down, null);
        }
        // The title resource is a format string that receives the count.
        viewHolder.titleText.setText(String.format(Utils.getResContext().getString(model.getTitleStringResourceId()), count));
        viewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        if(model instanceof AttendeeInWaitingRoomHeader) {
            // Toggles waiting rows in place without refiltering: collapsing removes the filtered
            // waiting attendees and reports them removed from index 1, just under the header at
            // index 0; expanding reinserts them at index 1. Example with two waiting: collapsing
            // removes rows 1 and 2, moving the in-meeting header from 3 to 1.
            viewHolder.titleText.setOnClickListener(view -> {
                if (filterAttendeeInWaitingList.size() != 0) {
                    if (mFilterList.get(1) instanceof AttendeeInfo) {// 收起
                        isAttendeeInWaitingHeaderExpand = false;
                        viewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                Utils.getApp().getResources().getDrawable(R.drawable.hwmconf_waiting_room_arrow_down, null), null);
                        mFilterList.removeAll(filterAttendeeInWaitingList);
                        notifyItemRangeRemoved(1, filterAttendeeInWaitingList.size());
                    } else {// 展开
                        isAttendeeInWaitingHeaderExpand = true;
                        viewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                Utils.getApp().getResources().getDrawable(R.drawable.hwmconf_waiting_room_arrow_up, null), null);
                        mFilterList.addAll(1, filterAttendeeInWaitingList);
                        notifyItemRangeInserted(1, filterAttendeeInWaitingList.size());

                    }
                    try {
                        //位置1为参会者时表示等候室已展开
                        int status = (mFilterList.get(1) instanceof AttendeeInfo) ? 0 : 1;
                        Foundation.getUTHandle().addUTUiUserClick("Participant", "waiting_list_fold",
                                new JSONObject().put("waiting_list_status", status));
                    } catch (JSONException e) {
                        HCLog.e(TAG,e.toString());
                    }
                }
            });
        }

        // Admit-all and the more action are offered only when at least two filtered waiting
        // attendees are present.
        viewHolder.rightText.setVisibility(model.isShowAdmitButton() && filterAttendeeInWaitingList.size() > 1 ?
                View.VISIBLE : View.GONE);
        viewHolder.rightText.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onAdmitAllClicked();
            }
        });

        viewHolder.rightImage.setVisibility(model.isShowMoreButton() && filterAttendeeInWaitingList.size() > 1 ?
                View.VISIBLE : View.GONE);
        viewHolder.rightImage.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onInWaitingRoomMoreClicked();
            }
        });
    }

    /**
     * 获取参会人的数量
     * */
    private int accountOnlineAttendee() {
        // Sum of the video and audio attendee sizes reported by the SDK, or 0 without size info.
        // Example: 4 video plus 2 audio gives 6.
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        int attendeesInMeetingCount;
        if (attendeeSizeInfo == null) {
            attendeesInMeetingCount = 0;
        } else {
            attendeesInMeetingCount = attendeeSizeInfo.getVideoAttendeeSize() + attendeeSizeInfo.getAudioAttendeeSize();
        }
        HCLog.i(TAG, "accountOnlineAttendee attendeesInMeetingCount = " + attendeesInMeetingCount);
        return attendeesInMeetingCount;
    }

    private void setHeadPortrait(ParticipantViewHolder holder, AttendeeInfo model) {
        if (model == null) {
            return;
        }

        // -1 means the device type has no dedicated avatar; then a number that passes the phone
        // format check gets the blue default image, otherwise an avatar drawn from pinyin and
        // name.
        int imgSource = DeviceTypeUtil.getDeviceTypeHead(model.getClientDeviceType());
        if (imgSource == -1) {

            if (model.getNumber() != null && PhoneNumUtil.checkFormat(model.getNumber())) {
                holder.avatarImg.setImageResource(R.drawable.hwmconf_participant_header_blue);
            } else {
                holder.avatarImg.setImageDrawable(
                        new CircleHeaderDefaultDrawable(Utils.getApp(), model.getPinyin(), model.getName()));
            }
        } else {
            holder.avatarImg.setImageResource(imgSource);
        }
    }

    private void setName(ParticipantViewHolder holder, AttendeeInfo model) {
        // Falls back to the number when the name is null or empty.
        String displayName = "";
        if (TextUtils.isEmpty(model.getName())) {
            displayName = model.getNumber();
        } else {
            displayName = model.getName();
        }
        holder.displayName.setText(displayName);
        TextViewUtil.ellipsizeEmoji(holder.displayName, displayName);

        ConfUI.getInstance();
        ConfUI.getiThmeHandle().setThemeFont(holder.displayName);

        // Attendees that left use colour three, all others colour two.
        holder.displayName.setTextColor(holder.displayName.getResources().
                getColor(model.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED ? R.color.hwmconf_color_normal_three : R.color.hwmconf_color_normal_two));
    }

    private void setNumber(ParticipantViewHolder holder, AttendeeInfo model) {
        if (model == null) {
            return;
        }

        // -1 means no icon for this device type, so the device view is hidden.
        int deviceType = DeviceTypeUtil.getDeviceTypeIcon(model.getClientDeviceType());
        if (deviceType == -1) {
            holder.deviceType.setVisibility(View.GONE);
        } else {
            holder.deviceType.setVisibility(View.VISIBLE);
            holder.deviceType.setImageResource(deviceType);
        }
    }

    private void setExternal(ParticipantViewHolder holder, AttendeeInfo model) {
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();

       // The label is hidden when there is no meeting info or the external-label handle asks to
       // hide it.
       if (meetingInfo == null || isHideExternalLabel()) {
           holder.external.setVisibility(View.GONE);
           return;
       }

        // The label shows when the conference org id is empty or differs from the attendee's.
        // Example: conference org "a" and attendee org "b" show the label; both "a" hide it.
        String confOrgId = meetingInfo.getOrgId();
        holder.external.setVisibility(!StringUtil.isEmpty(confOrgId)
                && confOrgId.equals(model.getOrgId()) ? View.GONE : View.VISIBLE);
    }

    private boolean isHideExternalLabel() {
        return ConfUI.getHideExternalLabelHandle().onHideExternalLabelEvent();
    }

    private void setDescription(ParticipantViewHolder holder, AttendeeInfo model) {
        String descriptionTextStr = "";
        // Leavers get red and everyone else colour three, but text is built only for attendees in
        // the conference, so a leaver's red applies to an empty, hidden description.
        int colorId = model.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED
                ? Utils.getApp().getResources().getColor(R.color.hwmconf_red) :
                Utils.getApp().getResources().getColor(R.color.hwmconf_color_normal_three);

        if (model.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            descriptionTextStr = model.getIsSelf() ? Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_participant_me) : "";
            String speakerStr = "";
            String hostStr = "";

            InterpreterInfo interpreterInfo = model.getInterpreInfo();

            ConfRole role = model.getRole();
            if (role == ConfRole.ROLE_COHOST) {
                hostStr = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_co_host);
            }
            if (role == ConfRole.ROLE_HOST) {
                hostStr = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_is_chairman);
            }

            // " | " is inserted only when both sides are non-empty. Example: self and host gives
            // "me | host"; host but not self gives only the host text, with no leading separator.
            descriptionTextStr = descriptionTextStr + (StringUtil.isNotEmpty(descriptionTextStr) && StringUtil.isNotEmpty(hostStr) ? " | " : "") + hostStr;

            // The interpreter label is added only after confirmation and only when LanguageManager
            // knows the channel code; an unknown code adds nothing.
            if (interpreterInfo != null && interpreterInfo.getHasConfirm()) {
                LanguageModel selectedLanguage = LanguageManager.findLanguageByCode(interpreterInfo.getSpeakChannel());
                speakerStr = selectedLanguage != null ? Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_interpreter) + selectedLanguage.getLanguageName() : "";
            }

            descriptionTextStr = descriptionTextStr + (StringUtil.isNotEmpty(descriptionTextStr) && StringUtil.isNotEmpty(speakerStr) ? " | " : "") + speakerStr;
        }
        holder.description.setVisibility(StringUtil.isEmpty(descriptionTextStr) ? View.GONE : View.VISIBLE);
        holder.description.setTextColor(colorId);
        holder.description.setText(descriptionTextStr);
    }

    /**
     * The background is cleared when the hand is down, so a reused row loses the raised-hand
     * highlight.
     */
    private void setHandsUpStatus(ParticipantViewHolder holder, AttendeeInfo model) {
        holder.stateImgHandsUp.setVisibility(model.getIsHandup() ?
                View.VISIBLE : View.GONE);

        holder.avatarImg.setBackground(model.getIsHandup() ?
                Utils.getResContext().getDrawable(R.drawable.hwmconf_participant_list_handsup_bg) : null);

    }

    private void setCameraStatus(ParticipantViewHolder holder, AttendeeInfo model) {
        int cameraStateVisibility = View.GONE;

        // Without meeting info the conference is treated as video, so the camera icon is not
        // suppressed.
        MeetingInfo info = NativeSDK.getConfStateApi().getMeetingInfo();
        boolean isVideoConf = true;
        if (info != null) {
            isVideoConf = info.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        }

        // No camera icon during a private call, in an audio conference, or for an audio-only
        // attendee.
        if (!PrivateNativeSDK.getPrivateCallApi().isInCall() && isVideoConf
                && model.getConfMediaType() != ConfMediaType.CONF_MEDIA_AUDIO) {

            // Priority: broadcast, then roll call, then camera off, then camera on; any other
            // camera state leaves the icon hidden.
            if (model.getIsBroadcasted()) {
                holder.stateImgCamera.setImageResource(R.drawable.hwmconf_participant_popup_broadcast);
                holder.stateImgCamera.setContentDescription("broadcast");
                cameraStateVisibility = View.VISIBLE;
            } else if (model.getIsRollCall()) {
                holder.stateImgCamera.setImageResource(R.drawable.hwmconf_participant_state_roll_call);
                holder.stateImgCamera.setContentDescription("roll call");
                cameraStateVisibility = View.VISIBLE;
            } else if (model.getCameraState() == ParticipantCameraState.PARTICIPANT_CAMERA_STATE_CLOSE) {
                holder.stateImgCamera.setImageResource(R.drawable.hwmconf_participant_state_camera_off);
                holder.stateImgCamera.setContentDescription("camera off");
                cameraStateVisibility = View.VISIBLE;
            } else if (model.getCameraState() == ParticipantCameraState.PARTICIPANT_CAMERA_STATE_OPEN) {
                holder.stateImgCamera.setImageResource(R.drawable.hwmconf_participant_state_camera_on);
                holder.stateImgCamera.setContentDescription("camera on");
                cameraStateVisibility = View.VISIBLE;
            }
        }

        holder.stateImgCamera.setVisibility(cameraStateVisibility);
    }

    private void setMicStatus(ParticipantViewHolder holder, AttendeeInfo model) {
        //MIC状态用状态优先级判断
        boolean isMute = false;
        // The own row reads the local mic state from the device manager instead of the model. Mute
        // is checked first, so a muted speaker shows the mute icon.
        if (model.getIsSelf()) {
            isMute = !NativeSDK.getDeviceMgrApi().getMicState();
        } else {
            isMute = model.getIsMute();
        }
        if (isMute) {
            holder.stateImgMic.setImageResource(R.drawable.hwmconf_participant_state_mute);
            holder.stateImgMic.setVisibility(View.VISIBLE);
            holder.stateImgMic.setContentDescription("mute");
        } else {
            if (model.getIsSpeaking()) {
                holder.stateImgMic.setImageResource(R.drawable.hwmconf_guest_speaker);
            } else {
                holder.stateImgMic.setImageResource(R.drawable.hwmconf_participant_state_unmute);
            }
            holder.stateImgMic.setVisibility(View.VISIBLE);
            holder.stateImgMic.setContentDescription("unMute");
        }

        // An AnimationDrawable does not run when set as the image, so it is started here.
        Drawable drawable = holder.stateImgMic.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    /**
     * onBindViewHolder shows this view before calling; states other than left and calling hide it
     * again.
     */
    private void setParticipantStatus(ParticipantViewHolder holder, AttendeeInfo model) {
        if (model.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED) {
            holder.participantStatus.setImageResource(R.drawable.hwmconf_participant_state_hangup);
            holder.participantStatus.setContentDescription("hangup");
        } else if (model.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_CALLING) {
            holder.participantStatus.setImageResource(R.drawable.hwmconf_guest_calling);
            holder.participantStatus.setContentDescription("calling");
        } else {
            holder.participantStatus.setVisibility(View.GONE);
        }

        Drawable drawable = holder.participantStatus.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    public int getItemCount() {
        return mFilterList == null ? 0 : mFilterList.size();
    }

    /**
     * Replaces the in-meeting attendees and refilters with the current search; null is ignored and
     * an empty list clears them. The displayed list changes later, when the filter publishes.
     */
    public void updateParticipant(List<AttendeeInfo> attendeeList) {
        if (attendeeList != null) {
            attendeeInMeetingList.clear();
            attendeeInMeetingList.addAll(attendeeList);
            getFilter().filter(curSearchStr);
        }
    }

    /**
     * Same flow as updateParticipant, for the waiting room.
     */
    public void updateAttendeeInWaitingRoom(List<AttendeeInfo> attendeeList) {
        if (attendeeList != null) {
            attendeeInWaitingList.clear();
            attendeeInWaitingList.addAll(attendeeList);
            getFilter().filter(curSearchStr);
        }
    }

    /**
     * Speakers are keyed by user id, so duplicates keep the last entry. Only rows in mFilterList
     * are checked, and only those whose speaking flag flips are notified; a null or empty list
     * turns every shown speaker off.
     */
    public void updateSpeakerState(List<ConfSpeaker> speakerList) {
        Map<Integer, ConfSpeaker> speakerMap = new HashMap<>();
        if (speakerList != null && !speakerList.isEmpty()) {
            for (ConfSpeaker speakerInfo : speakerList) {
                speakerMap.put(speakerInfo.getUserId(), speakerInfo);
            }
        }

        if (mFilterList != null && !mFilterList.isEmpty()) {
            for (int i = 0; i < mFilterList.size(); i++) {
                if (mFilterList.get(i) != null && mFilterList.get(i) instanceof AttendeeInfo) {
                    AttendeeInfo attendeeInfo = (AttendeeInfo)mFilterList.get(i);

                    if(attendeeInfo.getIsSpeaking() && !speakerMap.containsKey(attendeeInfo.getUserId())) {
                        attendeeInfo.setIsSpeaking(false);
                        notifyItemChanged(i);
                    } else if(!attendeeInfo.getIsSpeaking() && speakerMap.containsKey(attendeeInfo.getUserId())) {
                        attendeeInfo.setIsSpeaking(true);
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public AttendeeFilter getFilter() {
        return new AttendeeFilter();
    }

    /**
     * Returns the live in-meeting list, not the filtered rows.
     */
    public List<AttendeeInfo> getList() {
        return attendeeInMeetingList;
    }

    /**
     * Synchronized because Filter runs performFiltering on a worker thread. Headers are added only
     * when someone is waiting, e.g. two waiting and three in meeting give [waiting header, w1, w2,
     * meeting header, m1, m2, m3]; with nobody waiting only the attendees appear.
     */
    private synchronized List<AttendeeInfo> buildAllItemsList() {
        allItemsList.clear();

        if(attendeeInWaitingList.size() > 0) {
            allItemsList.add(new AttendeeInWaitingRoomHeader());
            allItemsList.addAll(attendeeInWaitingList);

            allItemsList.add(new AttendeeInMeetingHeader());
        }

        allItemsList.addAll(attendeeInMeetingList);
        // The copy keeps the list being filtered apart from the next clear of allItemsList.
        return new Vector<AttendeeInfo>(allItemsList);
    }

    @Override
    public boolean isStickyHeader(int position) {
        if (mFilterList != null && position < mFilterList.size()) {
            return mFilterList.get(position) instanceof IAttendeeHeaderModel;
        }
        return false;
    }

    public interface Listener {

        void onItemClicked(AttendeeInfo attendeeInfo);

        void onAdmitClicked(AttendeeInfo attendeeInfo);

        /**
         * Receives true when the published list is empty.
         */
        void onSearchResult(boolean isNoSearchResult);

        void onAdmitAllClicked();

        void onInWaitingRoomMoreClicked();
    }

    /**
     * Filters the combined list and republishes it, keeping the waiting room's collapsed state
     * across searches.
     */
    public class AttendeeFilter extends Filter {
        //为true时，即使等候室处于收起状态，搜索结果中也展示等候室成员
        boolean isExpandAttendeeInWaitingHeader = false;

        public void setExpandAttendeeInWaitingHeader(boolean expandAttendeeInWaitingHeader) {
            isExpandAttendeeInWaitingHeader = expandAttendeeInWaitingHeader;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            List<AttendeeInfo> list = buildAllItemsList();
            List<AttendeeInfo> filteredList = ParticipantFilterUtil.filterAttendeeList(list, charSequence);
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Results are posted to the conference global handler, where the search text,
            // mFilterList and split lists are replaced and the adapter is notified together.
            ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                curSearchStr = charSequence.toString();
                mFilterList.clear();

                List filteredList = (List) filterResults.values;
                if (filteredList != null) {
                    mFilterList.addAll(filteredList);
                    // Index of the in-meeting header; the loop keeps the last match, and it stays
                    // 0 when no header is present, leaving the split lists unchanged.
                    int inwaitingIconPosition = 0;

                    for(int i = 0; i< mFilterList.size(); i++){
                        if(mFilterList.get(i) instanceof AttendeeInMeetingHeader){
                            inwaitingIconPosition = i;
                        }
                    }

                    if(inwaitingIconPosition != 0) {
                        filterAttendeeInWaitingList.clear();
                        // Assumes the waiting header sits at index 0. Example: with the meeting
                        // header at 3, waiting rows are indexes 1 to 2 and meeting rows 4 to the
                        // end.
                        filterAttendeeInWaitingList.addAll(mFilterList.subList(1, inwaitingIconPosition));
                        filterAttendeeInMeetingList.clear();
                        filterAttendeeInMeetingList.addAll(mFilterList.subList(inwaitingIconPosition +1, mFilterList.size()));
                        //如果当前已搜索的信息为收起状态,则需要手动在搜索结果展示时，做关闭等候室列表的操作
                        if (!isAttendeeInWaitingHeaderExpand && !isExpandAttendeeInWaitingHeader) {
                            // The waiting rows are dropped here and the whole list is then
                            // refreshed below, together with the search result callback.
                            mFilterList.removeAll(filterAttendeeInWaitingList);
                        }
                    }
                }

                // The listener learns whether the search found nothing before the full refresh.
                if (mListener != null) {
                    mListener.onSearchResult(mFilterList.isEmpty());
                }

                notifyDataSetChanged();

            });
        }
    }
}
