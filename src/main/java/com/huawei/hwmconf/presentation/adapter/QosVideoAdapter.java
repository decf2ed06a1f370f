/*
 * Shows per-stream video quality statistics (codec, bit rate, resolution, frame rate, loss, delay,
 * jitter) as rows of a RecyclerView. Both constructors and updateList sort the incoming list in
 * place with VideoStatsInfoComparator, so local streams come first, and then keep that same list
 * object as the backing data. onBindViewHolder fills each row and calls setVideoQosTipText for the
 * send/receive label. That label numbers local streams through the sendIndex field, which carries
 * its count from one bind call to the next. A VideoEmptyStatsInfo entry is drawn as a placeholder
 * row of dashes.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.model.VideoEmptyStatsInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QosVideoAdapter extends RecyclerView.Adapter<QosVideoAdapter.QosVideoViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 when a constructor receives a null list.
     */
    private List<VideoStatsInfo> items = new ArrayList<>();
    /**
     * Running number for send labels in non-call mode. It is reset to 1 whenever row 0 is bound
     * with real data and goes up after each local row, so numbering follows binding order; for
     * example, three local streams bound as rows 0, 1, 2 are labelled send 1, send 2, send 3.
     */
    private int sendIndex = 1;
    /**
     * When true, labels show only local send or local receive; when false, they carry the stream
     * name or a send number.
     */
    private boolean isVideoCall = false;

    public QosVideoAdapter(Context context, List<VideoStatsInfo> list) {
        if (list == null) return;
        if (list.size() > 0) {
            // Sorts the caller's own list. Collections.sort is stable and the comparator ties
            // streams of equal locality, so streams keep their incoming order within the local
            // group and within the remote group.
            Collections.sort(list, new VideoStatsInfoComparator());
        }
        this.items = list;
    }

    public QosVideoAdapter(Context context, List<VideoStatsInfo> list, boolean isVideoCall) {
        this.isVideoCall = isVideoCall;
        if (list == null) return;
        if (list.size() > 0) {
            Collections.sort(list, new VideoStatsInfoComparator());
        }
        this.items = list;
    }

    class QosVideoViewHolder extends RecyclerView.ViewHolder {
        private TextView videoProtocol;
        private TextView videoBandwidth;
        private TextView videoResolution;
        private TextView videoFps;
        private TextView videoLost;
        private TextView videoDelay;
        private TextView videoJitter;
        private TextView videoSendOrReceive;
        private View videoTop;
        private View videoBottom;

        QosVideoViewHolder(View view) {
            super(view);
            videoTop = view.findViewById(R.id.video_signal_top_layout);
            videoSendOrReceive = view.findViewById(R.id.video_send_or_receive);
            videoProtocol = view.findViewById(R.id.video_protocol);
            videoBandwidth = view.findViewById(R.id.video_bandwidth);
            videoResolution = view.findViewById(R.id.video_resolution);
            videoFps = view.findViewById(R.id.video_fps);
            videoLost = view.findViewById(R.id.video_lost);
            videoDelay = view.findViewById(R.id.video_delay);
            videoJitter = view.findViewById(R.id.video_jitter);
            videoBottom = view.findViewById(R.id.video_bottom);
        }
    }

    @NonNull
    @Override
    public QosVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_qos_video_item, parent, false);
        return new QosVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QosVideoViewHolder holder, int position) {
        // Ignores positions outside the list, e.g. position 3 on a three-item list.
        if (position < 0 || position > this.items.size() - 1) {
            return;
        }
        VideoStatsInfo video = this.items.get(position);
        // The top header shows only above the first row and the bottom view only under the last,
        // so a one-item list shows both on row 0.
        holder.videoTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.videoBottom.setVisibility(position == this.items.size()-1 ? View.VISIBLE : View.GONE);
        if (video instanceof VideoEmptyStatsInfo) {
            // Placeholders are labelled by position alone: row 0 reads as local send and every
            // other placeholder as local receive.
            holder.videoSendOrReceive.setText(position == 0 ? R.string.hwmconf_qos_local_send : R.string.hwmconf_qos_local_recv);
            holder.videoProtocol.setText("--");
            holder.videoBandwidth.setText("--");
            holder.videoResolution.setText("--");
            holder.videoFps.setText("--");
            holder.videoLost.setText("--");
            holder.videoDelay.setText("--");
            holder.videoJitter.setText("--");
        } else {
            if (position == 0) {
                // Restarts send numbering at the top so that rebinding from row 0 doesn't keep
                // counting from an earlier pass.
                sendIndex = 1;
            }
            // Concatenating with an empty string turns each value into text, so a null codec name
            // shows as "null".
            holder.videoProtocol.setText(video.getCodecName() + "");
            holder.videoBandwidth.setText(video.getBitRate() + "");
            setVideoQosTipText(holder.videoSendOrReceive, video);
            holder.videoResolution.setText(video.getResolution() + "");
            holder.videoFps.setText(video.getFrameRate() + "");
            holder.videoLost.setText(video.getPacketLoss() + "");
            holder.videoDelay.setText(video.getDelay() + "");
            holder.videoJitter.setText(video.getJitter() + "");
        }
    }

    private void setVideoQosTipText(TextView tipTv, VideoStatsInfo tempVideoStreamInfo){
        String showInfo = "";
        if (isVideoCall){
            showInfo = Utils.getResContext().getString(tempVideoStreamInfo.getIsLocalData() ? R.string.hwmconf_qos_local_send : R.string.hwmconf_qos_local_recv);
        }else{
            // A remote row reads as the stream name plus a space followed by the receive string,
            // or just the receive string when the name is empty.
            showInfo = TextUtils.isEmpty(tempVideoStreamInfo.getName()) ? "" :  tempVideoStreamInfo.getName() + " ";
            showInfo += Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_qos_recv);
            if (tempVideoStreamInfo.getIsLocalData()) {
                // A local row replaces that text with the send string and the current sendIndex,
                // so the second local row bound ends in " 2".
                showInfo = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_qos_local_send) + " " + sendIndex;
                ++sendIndex;
            }
        }
        tipTv.setText(showInfo);
        TextViewUtil.ellipsizeEmoji(tipTv, showInfo);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 更新adapter的列表数据
     * @param list 列表数据
     */
    public void updateList(List<VideoStatsInfo> list, boolean isVideoCall) {
        this.isVideoCall = isVideoCall;
        // A null list still updates isVideoCall but leaves the rows unchanged and skips the
        // refresh.
        if (list == null) return;
        this.items = list;
        if (list.size() > 0) {
            // Sorting after the assignment still reorders items, because both refer to the same
            // list object.
            Collections.sort(list, new VideoStatsInfoComparator());
        }
        notifyDataSetChanged();
    }

    /**
     * 说明：对videostats列表排序的Comparator
     * <p>
     *    若是本端数据，则排在远端数据之前
     *
     */
    public class VideoStatsInfoComparator implements Comparator<VideoStatsInfo> {
        @Override
        public int compare(VideoStatsInfo t1, VideoStatsInfo t2) {
            // Nulls sort after every non-null entry, local data sorts before remote data, and two
            // entries with the same locality compare equal.
            if (t1 == null && t2 == null) {
                return 0;
            }
            if (t1 == null) {
                return 1;
            }
            if (t2 == null) {
                return -1;
            }
            boolean scr1 = t1.getIsLocalData();
            boolean scr2 = t2.getIsLocalData();
            if (scr1 && !scr2) {
                return -1;
            } else if (scr2 && !scr1) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
