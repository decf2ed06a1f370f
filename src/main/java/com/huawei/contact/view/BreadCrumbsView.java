/*
 * Shows a horizontally scrolling row of breadcrumb tabs built from a list of TabDept entries, with
 * one BreadCrumbsItem per entry. addTab appends and redraws, while insertTab, clearTab and
 * reverseOrder only change the list, so the change appears only at the next redraw, for example
 * through a later addTab. Each redraw numbers the entries, marks the last one as current, adds
 * 16dp spacer views and scrolls so the end of the row stays visible. Items get this view as their
 * HwmCallback, and onSuccess, when handed a TabDept, drops every tab after it, redraws and
 * notifies the OnTabListener.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.huawei.hwmclink.R;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BreadCrumbsView extends FrameLayout implements HwmCallback {

    private static final String TAG = BreadCrumbsView.class.getSimpleName();
    /**
     * Ordered from the first level to the deepest; a TabDept's index matches its position here
     * only after updateData has run.
     */
    private List<TabDept> tabList = new ArrayList<>();
    private LinearLayout breadCrumbsLayout;
    private Context mContext;
    private OnTabListener onTabListener;
    private HorizontalScrollView horizontalScrollView;

    public BreadCrumbsView(Context context) {
        super(context);
        init(context);
    }

    public BreadCrumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BreadCrumbsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BreadCrumbsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // The inflated layout becomes this frame's child, so the row and the scroll view both live
        // inside it.
        View parentView = View.inflate(context, R.layout.hwmconf_breadcrumbs_container, null);

        LinearLayout breadCrombsLayout = parentView.findViewById(R.id.hwmconf_breadcrombs_layout);
        this.breadCrumbsLayout = breadCrombsLayout;

        this.horizontalScrollView = parentView.findViewById(R.id.horizontalscrollview);
        // A scroll bar size of 0 hides the horizontal scroll bar.
        this.horizontalScrollView.setScrollBarSize(0);
        addView(parentView);
    }

    private void addTab(TabDept tabDept) {
        this.tabList.add(tabDept);
        updateData();
    }

    /**
     * insert a TabDept to Breadcrumb
     *
     * @param deptName deptName
     * @param depCode  depCode
     */
    public void insertTab(String deptName, String depCode) {
        // Only appends; nothing is redrawn until updateData runs, for example through a later
        // addTab call.
        TabDept tabDept = new TabDept();
        tabDept.setDeptName(deptName);
        tabDept.setDepCode(depCode);
        this.tabList.add(tabDept);
    }

    /**
     * add a TabDept to Breadcrumb
     *
     * @param deptName deptName
     * @param depCode  depCode
     */
    public void addTab(String deptName, String depCode) {
        TabDept tabDept = new TabDept();
        tabDept.setDeptName(deptName);
        tabDept.setDepCode(depCode);
        addTab(tabDept);
    }

    /**
     * clear the list of  Breadcrumb items
     */
    public void clearTab() {
        // The items already on screen stay until the next redraw.
        this.tabList.clear();
    }

    /**
     * update Breadcrumb view data
     */
    private void updateData() {
        // Going through RxJava's main-thread scheduler lets this be called from any thread while
        // views are only touched on the UI thread; any exception thrown inside is only logged.
        Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(object -> {
            // The whole row is rebuilt on every redraw, which keeps each item's index and current
            // flag consistent with the list.
            breadCrumbsLayout.removeAllViews();
            int size = tabList.size();
            for (int i = 0; i < size; i++) {
                TabDept tabDept = tabList.get(i);
                BreadCrumbsItem breadCrumbsItem = new BreadCrumbsItem(mContext);
                // The index is written back onto the shared TabDept so onSuccess can later cut the
                // list at that position.
                tabDept.setIndex(i);
                // With three tabs, only i = 2 is marked current.
                tabDept.setCurrent(i == size - 1);
                breadCrumbsItem.setTabDept(tabDept);
                breadCrumbsItem.setBreadCrumbsItemCallback(this);
                // measure(0, 0) is an unspecified measure, so the item reports its natural width.
                breadCrumbsItem.measure(0, 0);
                breadCrumbsLayout.addView(breadCrumbsItem);
            }
            calcScrollViewPosition();
        }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    private void calcScrollViewPosition() {
        // Read before the spacer views are added, so it counts only breadcrumb items.
        int count = this.breadCrumbsLayout.getChildCount();
        int tempScroll = 0;
        for (int i = 0; i < count; i++) {
            View child = this.breadCrumbsLayout.getChildAt(i);
            child.measure(0, 0);
            tempScroll += child.getMeasuredWidth();
        }
        // 增加添加内容和屏幕边缘的距离
        tempScroll = (int) (tempScroll + 32 * LayoutUtil.getScreenDensity());
        final int finalScroll = tempScroll;



        // 计算可以撑的屏幕宽度
        int maxSupportScroll = LayoutUtil.getScreenWidth(this.mContext);

        // 添加一个空的占位view，来填充
        View v = new View(this.mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        layoutParams.width = (int) (16 * LayoutUtil.getScreenDensity());
        v.setLayoutParams(layoutParams);

        // 添加头部占位view，来填充
        View v2 = new View(this.mContext);
        ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(-1, -1);
        layoutParams2.width = (int) (16 * LayoutUtil.getScreenDensity());
        v2.setLayoutParams(layoutParams2);
        // The leading spacer is inserted at index 0 even when there is only one item.
        breadCrumbsLayout.addView(v2, 0);
        if (layoutParams.width > 0) {
            // With a single item the method returns here, so there is no trailing spacer and no
            // scrolling.
            if (count == 1) {
                // 只有一个元素的话 不需要填充
                return;
            } else {
                breadCrumbsLayout.addView(v);
            }
        }
        if (maxSupportScroll >= finalScroll) {
            return;
        }
        // Scrolls so the right end is visible: 1296px of content on a 1080px wide screen gives a
        // scrollX of 216.
        int scrollX = (finalScroll - maxSupportScroll);

        // Posting defers the scroll until after the newly added children have been laid out.
        horizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.smoothScrollTo(scrollX, 0);
            }
        }, 0);

    }

    /**
     * set OnTabListener
     *
     * @param onTabListener OnTabListener
     */
    public void setOnTabListener(OnTabListener onTabListener) {
        this.onTabListener = onTabListener;
    }

    /**
     * reverse order tab list
     */
    public void reverseOrder() {
        // Reverses only the list; the view shows the new order after the next redraw.
        if (tabList != null) Collections.reverse(tabList);
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof TabDept) {
            TabDept tabDept = (TabDept) object;
            int index = tabDept.getIndex();

            // 只删除后面的（后面的所有）
            tabList = tabList.subList(0, index + 1);
            updateData();
            // setOnTabListener must have been called before this point, because the listener is
            // used without a null check.
            onTabListener.onActivated(tabDept);
        }
    }

    @Override
    public void onFailed(int errCode, String errMsg) {

    }

    /**
     * Data for one breadcrumb: a display name and a code, plus the position and current flag that
     * updateData assigns on each redraw.
     */
    public static class TabDept {
        private boolean current = false;
        private String deptName;
        private String depCode;
        private int index;

        public boolean isCurrent() {
            return current;
        }

        public void setCurrent(boolean current) {
            this.current = current;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getDepCode() {
            return depCode;
        }

        public void setDepCode(String depCode) {
            this.depCode = depCode;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Receives the TabDept that onSuccess cut the list down to, after the redraw has been queued.
     */
    public interface OnTabListener {
        void onActivated(TabDept tabDept);
    }

}
