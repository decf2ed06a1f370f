/*
 * Hosts the danmu list as a LinearLayout holding a toggle text view and a RecyclerView driven by
 * DanmuListAdapter. Posting, cache queries and release are forwarded to the adapter. One
 * OnDanmuListener is shared: the adapter reports counts to it, and expandDanmu reports the open or
 * closed state. Clicking the switch flips isExpanded, showing or hiding the list and restyling the
 * switch. layoutByOrientation places the view in a RelativeLayout parent at a fixed size, with a
 * top margin computed from the parent size; setVisible runs it when visible changes from false to
 * true.
 */
package com.jalrovik.sdk.sample.reminder;

import android.content.Context;
import android.content.res.Configuration;
import android.log.L;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrovik.sdk.sample.R;
import com.jalrovik.sdk.sample.annotation.SizeConvert;
import com.jalrovik.sdk.sample.utils.DisplayUtils;

import java.util.List;

public class RemiderDanmuView extends LinearLayout {
    private static final String TAG = "DanmuView";

    private TextView danmuSwitch;
    private RecyclerView danmuList;
    private DanmuListAdapter danmuAdapter;
    //展开、收起监听
    private DanmuListAdapter.OnDanmuListener danmuListener;
    //弹幕展开、收起
    private boolean isExpanded;
    //是否显示
    private boolean visible;
    /**
     * Only stored and returned here; nothing else in this class reads it.
     */
    private boolean hasShowed;

    public RemiderDanmuView(Context context) {
        this(context, null);
    }

    public RemiderDanmuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemiderDanmuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates layout_danmu_view into this view, then wires the adapter, a vertical
     * LinearLayoutManager, 500 ms add and remove animations and a divider drawable. Each
     * constructor ends here, so the adapter exists before expandDanmu or any forwarder can run.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_danmu_view, this);
        danmuSwitch = findViewById(R.id.danmuSwitch);
        danmuList = findViewById(R.id.danmuList);
        danmuAdapter = new DanmuListAdapter(getContext());
        danmuList.setAdapter(danmuAdapter);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(500);
        itemAnimator.setRemoveDuration(500);
        danmuList.setItemAnimator(itemAnimator);
        danmuList.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.popup_item_divider));
        danmuList.addItemDecoration(decoration);
        // Each click requests the opposite of the current state.
        danmuSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expandDanmu(!isExpanded);
            }
        });
    }

    /**
     * The list visibility and the switch style are reapplied even when the state is unchanged, so
     * passing the current value restores the styling.
     */
    public void expandDanmu(boolean isExpaned) {
       L.i(TAG, "expandDanmu : " + isExpaned);
        if (this.isExpanded != isExpaned) {
            this.isExpanded = isExpaned;
        }

        danmuList.setVisibility(this.isExpanded ? VISIBLE : GONE);

        if (this.isExpanded) {
            // Open: the switch gets a 7 dp left margin, the close icon and the hide label.
            int leftMargin = DisplayUtils.dip2px(getContext(), 7);
                // The cast needs the switch's layout params to be LinearLayout.LayoutParams or a
                // subclass, otherwise it throws ClassCastException.
                LayoutParams layoutParams = (LayoutParams) danmuSwitch.getLayoutParams();
                layoutParams.setMargins(leftMargin, 0, 0, 0);
                danmuSwitch.setLayoutParams(layoutParams);
            danmuSwitch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_danmu_close, 0, 0, 0);
            danmuSwitch.setText(R.string.danmu_switch_hide);
        } else {
            // Closed: the switch gets a 5 dp top margin, the expand icon and no label.
            int topMargin = DisplayUtils.dip2px(getContext(), 5);
                LayoutParams layoutParams = (LayoutParams) danmuSwitch.getLayoutParams();
                layoutParams.setMargins(0, topMargin, 0, 0);
                danmuSwitch.setLayoutParams(layoutParams);
            danmuSwitch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_danmu_expand, 0, 0, 0);
            danmuSwitch.setText("");
        }

        if (danmuListener != null) {
            // The listener gets the requested value, which equals isExpanded after the update
            // above.
            danmuListener.onDanmuListExpanded(isExpaned);
        }
    }

    /**
     * Requires this view's layout params to be RelativeLayout.LayoutParams. Without a parent, the
     * container size is taken as 0 by 0. Orientations other than landscape and portrait leave the
     * params unchanged.
     */
    public void layoutByOrientation() {
        ViewGroup view = (ViewGroup) getParent();
            int containerWidth = 0, containerHeight = 0;
            if (view != null) {
                containerWidth = view.getWidth();
                containerHeight = view.getHeight();
            }

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                layoutParams.width = getMaxWidth();
                layoutParams.height = getMaxHeight();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // Sits 5 dp above the bottom of the parent's shorter side. With a 1080-pixel short
                // side, a 324-pixel max height and a 15-pixel margin, the top is 1080 - 324 - 15 =
                // 741.
                int topMargin = Math.min(containerHeight, containerWidth) - layoutParams.height - SizeConvert.dp2px(getContext(), 5);
                layoutParams.topMargin = topMargin;
              L.i(TAG, "layoutByOrientation, parentWidth : " + containerWidth + ", parentHeight : " + containerHeight + ", top : " + topMargin);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                int top = 0;
                //16:9 * 4 tabs
                int cellWidth = containerWidth / 2;
                int cellHeight = cellWidth * 9 / 16;
                top = (containerHeight - cellHeight * 4) / 2 + cellHeight * 4;
                L.i(TAG, "layoutByOrientation, parentWidth : " + containerWidth + ", parentHeight : " + containerHeight + ", top : " + top);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                layoutParams.width = getMaxWidth();
                layoutParams.height = getMaxHeight();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.topMargin = top;
            }
    }

    /**
     * Visibility is applied on every call, but the layout pass runs only when visible changes from
     * false to true; the field starts false, so the first setVisible(true) positions the view.
     */
    public void setVisible(boolean visible) {
        L.i(TAG, "setVisible, setVisible : " + visible);
        setVisibility(visible ? VISIBLE : GONE);
        if (this.visible != visible) {
            this.visible = visible;
            //布局刷新
            if (visible) {
                layoutByOrientation();
            }
        }
    }

    public boolean getVisible() {
        return visible;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean hasCached() {
        return danmuAdapter.hasCached();
    }

    /**
     * Counts rows currently shown, not entries waiting in the cache.
     */
    public int getDanmuCount() {
        return danmuAdapter.getItemCount();
    }

    /**
     * Fixed 50 dp converted to pixels; nothing in this class calls it.
     */
    public int getSwitchHeight() {
        return DisplayUtils.dip2px(getContext(), 50);
    }

    /**
     * Fixed 215 by 108 dp box, converted to pixels, that layoutByOrientation applies as the view's
     * size.
     */
    public int getMaxWidth() {
        return DisplayUtils.dip2px(getContext(), 215);
    }

    public int getMaxHeight() {
        return DisplayUtils.dip2px(getContext(), 108);
    }

    /**
     * Clears the adapter's lists and cancels its pending Runnables.
     */
    public void release() {
        danmuAdapter.release();
    }

    public void postDanmu(List<DanmuInfo> infos) {
        danmuAdapter.postDanmu(infos);
    }

    public void postDanmu(DanmuInfo info) {
        danmuAdapter.postDanmu(info);
    }

    /**
     * This view and the adapter hold the same listener, so passing null stops all three callbacks.
     */
    public void setDanmuListener(DanmuListAdapter.OnDanmuListener danmuListener) {
        this.danmuListener = danmuListener;
        this.danmuAdapter.setOnDanmuListener(danmuListener);
    }

    public boolean hasShowed() {
        return hasShowed;
    }

    public void setHasShowed(boolean hasShowed) {
        this.hasShowed = hasShowed;
    }
}
