/*
 * A RecyclerView adapter that lists audio quality statistics, one row per AudioStatsInfo with
 * direction, codec, bit rate, loss, delay and jitter. The list given to the constructor or to
 * updateList is sorted in place so local entries come first and nulls last, and it is then kept as
 * the backing list. The top header view shows on the first row and the bottom view on the last.
 * AudioEmptyStatsInfo placeholder rows render every value as "--".
 */
package com.huawei.hwmconf.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmconf.presentation.model.AudioEmptyStatsInfo;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QosAudioAdapter extends RecyclerView.Adapter<QosAudioAdapter.QosVideoViewHolder>{

    private List<AudioStatsInfo> items = new ArrayList<>();

    class QosVideoViewHolder extends RecyclerView.ViewHolder {
        private View audioTop;
        private TextView audioSendOrReceive;
        private TextView audioProtocol;
        private TextView audioBandwidth;
        private TextView audioLost;
        private TextView audioDelay;
        private TextView audioJitter;
        private View audioBottom;

        QosVideoViewHolder(View itemView) {
            super(itemView);
            audioTop = itemView.findViewById(R.id.audio_signal_top_layout);
            audioSendOrReceive = itemView.findViewById(R.id.audio_send_or_receive);
            audioProtocol = itemView.findViewById(R.id.audio_protocol);
            audioBandwidth = itemView.findViewById(R.id.audio_bandwidth);
            audioLost = itemView.findViewById(R.id.audio_lost);
            audioDelay = itemView.findViewById(R.id.audio_delay);
            audioJitter = itemView.findViewById(R.id.audio_jitter);
            audioBottom = itemView.findViewById(R.id.audio_bottom);
        }
    }

    public QosAudioAdapter(List<AudioStatsInfo> audioStatsInfos) {
        // A null argument keeps the empty default list. A non-null list is sorted in place and
        // kept by reference, so the caller's list is reordered.
        if (audioStatsInfos == null) return;
        if (audioStatsInfos.size() > 0) {
            Collections.sort(audioStatsInfos, new AudioStatsInfoComparator());
        }
        this.items = audioStatsInfos;
    }

    @NonNull
    @Override
    public QosVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_qos_audio_item, parent, false);
        return new QosAudioAdapter.QosVideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(QosVideoViewHolder holder, int position) {
        if (position < 0 || position > items.size() - 1) {
            return;
        }
        AudioStatsInfo audioStatsInfo = items.get(position);
        // The top header shows only on row 0 and the bottom only on the last row; with 3 rows they
        // appear on rows 0 and 2, and a single row shows both.
        holder.audioTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.audioBottom.setVisibility(position != items.size() - 1 ? View.GONE : View.VISIBLE);
        if (audioStatsInfo instanceof AudioEmptyStatsInfo) {
            // Placeholders are labelled by position, not by data: row 0 reads as send and every
            // other row as receive.
            holder.audioSendOrReceive.setText(position == 0 ? R.string.hwmconf_qos_local_send : R.string.hwmconf_qos_local_recv);
            holder.audioProtocol.setText("--");
            holder.audioBandwidth.setText("--");
            holder.audioLost.setText("--");
            holder.audioDelay.setText("--");
            holder.audioJitter.setText("--");
            return;
        }
        // Appending "" turns each value into a string, so a numeric value is never taken as a
        // string resource id by setText.
        holder.audioProtocol.setText(audioStatsInfo.getCodecName() + "");
        holder.audioBandwidth.setText(audioStatsInfo.getBitRate() + "");
        holder.audioSendOrReceive.setText(audioStatsInfo.getIsLocalData() ? R.string.hwmconf_qos_local_send : R.string.hwmconf_qos_local_recv);
        holder.audioLost.setText(audioStatsInfo.getPacketLoss() + "");
        holder.audioDelay.setText(audioStatsInfo.getDelay() + "");
        holder.audioJitter.setText(audioStatsInfo.getJitter() + "");
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void updateList(List<AudioStatsInfo> audioStatsInfo) {
        // A null argument is ignored and the current list stays displayed.
        if(audioStatsInfo == null) return;
        items = audioStatsInfo;
        if (items.size() > 0) {
            Collections.sort(items, new AudioStatsInfoComparator());
        }
        notifyDataSetChanged();
    }

    public class AudioStatsInfoComparator implements Comparator<AudioStatsInfo> {

        /**
         * Nulls sort last and local entries before remote ones, and all other pairs compare equal,
         * so the stable Collections.sort keeps their input order; for example, [recv, null, send]
         * becomes [send, recv, null].
         */
        @Override
        public int compare(AudioStatsInfo t1, AudioStatsInfo t2) {
            if (t1 == null && t2 == null) {
                return 0;
            }
            if (t1 == null) {
                return 1;
            } else if (t2 == null) {
                return -1;
            }
            boolean b1 = t1.getIsLocalData();
            boolean b2 = t2.getIsLocalData();
            if (b1 && !b2) {
                return -1;
            } else if (b2 && !b1) {
                return 1;
            }
            return 0;
        }
    }
}
