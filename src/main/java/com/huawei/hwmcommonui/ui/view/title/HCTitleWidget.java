/*
 * Inflates a shared title-bar layout, keeps its title TextView, and forwards taps on the left area
 * and the refresh button to the caller's listener. createView must run before setTitleText,
 * because titleText is only assigned there. With a null context no view is built and null is
 * returned.
 */
package com.huawei.hwmcommonui.ui.view.title;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

/**
 * 标题控制类
 */

public class HCTitleWidget {

    private static final String TAG = HCTitleWidget.class.getSimpleName();

    private TextView titleText;

    /**
     * 创建标题widget
     *
     * @param context context
     * @param clickListener 点击回调
     * @return view
     */
    public View createView(Context context, final TitleWidgetClickListener clickListener) {
        if (context == null) {
            return null;
        }

        HCLog.i(TAG, "createView");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the caller attaches the returned view; nothing here adds it
        // to a hierarchy.
        View titleView = inflater.inflate(R.layout.hwmconf_widget_titlebar_common_layout, null);

        titleText = titleView.findViewById(R.id.title_text);

        LinearLayout leftLayout = titleView.findViewById(R.id.title_bar_left);
        leftLayout.setOnClickListener(view -> clickListener.onLeftBtnClick());

        titleView.findViewById(R.id.title_bar_refresh).setOnClickListener(view -> clickListener.onRefreshClick());
        return titleView;
    }

    /**
     * 设置标题文字
     *
     * @param titleStr 标题文字
     */
    public void setTitleText(String titleStr) {
        // Requires an earlier successful createView; before that titleText is still null.
        titleText.setText(titleStr);
    }

    /**
     * 点击回调接口
     */
    public interface TitleWidgetClickListener {
        /**
         * 回退按钮点击
         */
        void onLeftBtnClick();

        /**
         * 刷新按钮点击
         */
        void onRefreshClick();
    }
}
