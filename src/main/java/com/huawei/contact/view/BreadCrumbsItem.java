/*
 * One breadcrumb entry that shows a BreadCrumbsView.TabDept's name next to an arrow and, when
 * tapped, passes that TabDept to breadCrumbsItemCallback unless it is the current tab. setTabDept
 * fills the text and styling, and the click listener set in init reads whatever tabDept was last
 * stored.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmclink.R;
import com.huawei.hwmfoundation.callback.HwmCallback;

/**
 * 面包屑单个Item
 */
public class BreadCrumbsItem extends LinearLayout {
    private TextView breadCrombsText;

    private ImageView breadCrombsArrow;

    private BreadCrumbsView.TabDept tabDept;

    private HwmCallback breadCrumbsItemCallback;

    public BreadCrumbsItem(Context context) {
        super(context);
        init(context);
    }

    public BreadCrumbsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BreadCrumbsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BreadCrumbsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflated with no parent and then added as a child, so the item layout sits inside this
        // LinearLayout.
        View itemView = View.inflate(context, R.layout.hwmconf_breadcrombs_item, null);
        breadCrombsText = itemView.findViewById(R.id.hwmconf_breadcrombs_text);
        breadCrombsArrow = itemView.findViewById(R.id.hwmconf_breadcrombs_arrow);

        // 点击事件，当前所在的tab不响应点击
        setOnClickListener(v -> {
            if (tabDept.isCurrent()) {
                return;
            }
            if (breadCrumbsItemCallback != null) {
                // The callback's argument is the TabDept object itself.
                breadCrumbsItemCallback.onSuccess(tabDept);
            }
        });

        addView(itemView);
    }

    public BreadCrumbsView.TabDept getTabDept() {
        return tabDept;
    }

    public void setTabDept(BreadCrumbsView.TabDept tabDept) {
        // A null tab is ignored, and the previous tab and its display are kept.
        if (tabDept == null) {
            return;
        }
        this.tabDept = tabDept;
        if (breadCrombsText != null) {
            breadCrombsText.setText(tabDept.getDeptName());

            // The current tab gets its own text color and hides the arrow; other tabs get a second
            // color, and the arrow visibility is left as it is.
            if (tabDept.isCurrent()) {
                breadCrombsText.setTextColor(Color.parseColor("#333333"));
                breadCrombsArrow.setVisibility(GONE);
            } else {
                breadCrombsText.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    public void setBreadCrumbsItemCallback(HwmCallback breadCrumbsItemCallback) {
        this.breadCrumbsItemCallback = breadCrumbsItemCallback;
    }
}
