/*
 * Queues incoming danmu entries and feeds them into a RecyclerView list of at most three rows,
 * driven by two Runnables on a Handler. postDanmu appends to cacheList and schedules
 * popupRunnable. Each popup pass moves cached entries into danmuList and reschedules itself every
 * 1.5 s while rows remain. A pass that leaves the cache empty arms timeouRunable, and when it
 * fires with nothing cached, handleEmpty clears the shown rows. Both lists are guarded by lock,
 * and changes are reported to the OnDanmuListener as shown or cached counts.
 */
package com.jalrovik.sdk.sample.reminder;

import android.content.Context;
import android.log.L;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrovik.sdk.sample.R;

import java.util.ArrayList;
import java.util.List;

public class DanmuListAdapter extends RecyclerView.Adapter<DanmuListAdapter.ViewHolder> {
    private static final String TAG = "DanmuListAdapter";
    /**
     * Cap on shown rows; a pass that pushes the list past it drops the oldest row.
     */
    private static final int MAX_SHOW_ITEM = 3;
    /**
     * Milliseconds between popup passes while rows are shown, and the delay for new entries posted
     * to a non-empty list.
     */
    private static final int DELAY_SHOW = 1500;
    /**
     * Milliseconds the cache must stay empty before the shown rows are cleared.
     */
    private static final int DELAY_EMPTY = 10 * 1000;
    /**
     * Held by the post, popup, empty and hasCached paths around access to both lists.
     */
    private Object lock = new Object();
    private Context context;
    /**
     * Rows bound by the RecyclerView, oldest first.
     */
    private List<DanmuInfo> danmuList;
    /**
     * Entries posted but not yet moved into danmuList.
     */
    private List<DanmuInfo> cacheList;
    private OnDanmuListener danmuListener;
    /**
     * Built with the no-argument constructor, so both Runnables run on the Looper of the thread
     * that creates the adapter.
     */
    private Handler handler;

    public DanmuListAdapter(Context context) {
        this.context = context;
        this.handler = new Handler();
        this.danmuList = new ArrayList<>();
        this.cacheList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_danmu_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DanmuInfo info = danmuList.get(position);
        SpannableString spannableString = new SpannableString(info.title + info.desc);
        if (info.title != null && info.title.length() > 0) {
            spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.danmu_tip_color)),
                    0, info.title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Titles longer than 20 characters are cut to their first 20 plus an ellipsis, so a
        // 25-character title shows 20 characters and "...".
        if (info.title != null && info.title.length() > 20) {
            holder.txtTitle.setText(info.title.substring(0, 20) + "...");
        } else {
            holder.txtTitle.setText(info.title);
        }

        holder.txtDesc.setText(info.desc);
    }

    private Runnable popupRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending copies first, so several posts close together collapse into
            // one pass.
            handler.removeCallbacks(popupRunnable);
            handlePopup();
        }
    };

    private Runnable timeouRunable = new Runnable() {
        @Override
        public void run() {
            // Removes every pending copy, since each empty-cache popup pass posts another one.
            handler.removeCallbacks(timeouRunable);
            handleEmpty();
        }
    };

    /**
     * Clears the shown rows only if nothing was cached during the wait; otherwise it returns
     * without change.
     */
    private void handleEmpty() {
        synchronized (lock) {
            L.i(TAG, "handleEmpty, cacheList.size : " + cacheList.size());
            if (cacheList.size() == 0) {
                danmuList.clear();
                notifyDataSetChanged();

                if (danmuListener != null) {
                    // The cache count reported here is always zero, since this branch runs only on
                    // an empty cache.
                    danmuListener.onCacheCountChanged(cacheList.size());
                }
            } else {
                return;
            }
        }
    }

    /**
     * With the list empty it shows the oldest cached entry alone; otherwise it appends only the
     * newest cached entry, trims to MAX_SHOW_ITEM and discards the rest of the cache. Example:
     * shown [A,B,C] and cached [D,E] give shown [B,C,E] and an empty cache, so D is never shown.
     */
    private void handlePopup() {
        synchronized (lock) {
            if (cacheList.size() > 0) {
                //刚有弹幕进入
                if (danmuList.size() == 0) {
                    // Remaining cached entries wait for the next pass 1.5 s later, and no timeout
                    // is armed on this branch.
                    DanmuInfo info = cacheList.remove(0);
                    danmuList.add(info);
                    notifyDataSetChanged();
                } else {
                    //取最后一条
                    DanmuInfo info = cacheList.get(cacheList.size() - 1);
                    danmuList.add(info);
                    if (danmuList.size() > MAX_SHOW_ITEM) {
                        danmuList.remove(0);
                    }
                    notifyDataSetChanged();
                    //清空所有
                    cacheList.clear();
                    // Starts the 10 s countdown toward clearing the rows.
                    handler.postDelayed(timeouRunable, DELAY_EMPTY);
                }
            } else {
                // Nothing cached, so the countdown is armed again; an earlier copy may already be
                // pending.
                handler.postDelayed(timeouRunable, DELAY_EMPTY);
            }
            if (danmuListener != null) {
                danmuListener.onDanmuCountChanged(danmuList.size());
            }
        }

        // Read outside the lock; while any row is shown the pass repeats every DELAY_SHOW, which
        // pulls in new cached entries and keeps re-arming the timeout.
        if (danmuList.size() > 0) {
            //继续显示弹幕
            handler.postDelayed(popupRunnable, DELAY_SHOW);
        }
    }

    @Override
    public int getItemCount() {
        // Reports only shown rows, not cached ones.
        return danmuList != null ? danmuList.size() : 0;
    }

    /**
     * Non-empty batches are cached in order; with nothing shown the first pass is posted at once,
     * otherwise after DELAY_SHOW. Any pending timeout is cancelled so the rows are not cleared
     * while new entries wait. Null or empty input does nothing.
     */
    public void postDanmu(List<DanmuInfo> infos) {
        if (infos != null && infos.size() > 0) {
            synchronized (lock) {
                cacheList.addAll(infos);
                if (danmuList.size() == 0) {
                    handler.post(popupRunnable);
                } else {
                    handler.postDelayed(popupRunnable, DELAY_SHOW);
                }
            }
            handler.removeCallbacks(timeouRunable);
        }
    }

    /**
     * Single-entry form with the same scheduling; a null entry is ignored.
     */
    public void postDanmu(DanmuInfo info) {
        if (info != null) {
            synchronized (lock) {
                cacheList.add(info);
                if (danmuList.size() == 0) {
                    handler.post(popupRunnable);
                } else {
                    handler.postDelayed(popupRunnable, DELAY_SHOW);
                }
            }
            handler.removeCallbacks(timeouRunable);
        }
    }

    /**
     * True while posted entries wait to be shown.
     */
    public boolean hasCached() {
        synchronized (lock) {
            return cacheList.size() != 0;
        }
    }

        public void setOnDanmuListener(OnDanmuListener danmuListener) {
        this.danmuListener = danmuListener;
    }

    //弹幕开合、弹幕个数变化
    public interface OnDanmuListener {
        /**
         * Called by RemiderDanmuView when the list is opened or closed.
         */
        void onDanmuListExpanded(boolean isExpaned);
        /**
         * Called after each popup pass with the number of shown rows.
         */
        void onDanmuCountChanged(int danmuCount);
        /**
         * Called from handleEmpty after the rows are cleared.
         */
        void onCacheCountChanged(int cacheCount);
    }

    /**
     * Holds the title and description views of one row inflated from layout_danmu_list_item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDesc = itemView.findViewById(R.id.txtDesc);
        }
    }

    /**
     * Empties both lists and cancels both Runnables so no pending pass refills or clears the list
     * afterwards.
     */
    public void release() {
        danmuList.clear();
        cacheList.clear();
        handler.removeCallbacks(popupRunnable);
        handler.removeCallbacks(timeouRunable);
        notifyDataSetChanged();
    }
}
