/*
 * Shows a ListPopupWindow of strings anchored to a view. The setters only store options, and show
 * builds a fresh popup from them each time after hiding the previous one. The popup is moved above
 * the anchor when the anchor's window y, minus mNativeBarHeight, exceeds the estimated list
 * height. Otherwise it stays where ListPopupWindow places it by default.
 */
package com.huawei.hwmchat.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息长按菜单: 锚定在消息上方 (空间不够时在下方) 的文字列表
 */
public class PopupWindowList {
    private final Context mContext;

    private ListPopupWindow mPopupWindow;

    private View mAnchorView;

    /**
     * A copy of the items, so later changes to the caller's list don't affect the popup.
     */
    private final List<String> mItemData = new ArrayList<>();

    private int mPopupWindowWidth;

    private int mNativeBarHeight;

    private boolean mIsModal;

    private AdapterView.OnItemClickListener mOnItemClickListener;

    public PopupWindowList(Context context) {
        mContext = context;
    }

    public void setAnchorView(View anchorView) {
        mAnchorView = anchorView;
    }

    public void setItemData(List<String> data) {
        mItemData.clear();
        if (data != null) {
            mItemData.addAll(data);
        }
    }

    public void setModal(boolean modal) {
        mIsModal = modal;
    }

    public void setPopupWindowWidth(int width) {
        mPopupWindowWidth = width;
    }

    public void setNativeBarHeight(int height) {
        mNativeBarHeight = height;
    }

    /**
     * Applied at once to a popup that already exists, and kept for popups built by later show
     * calls.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        if (mPopupWindow != null) {
            mPopupWindow.setOnItemClickListener(listener);
        }
    }

    public void show() {
        if (mAnchorView == null) {
            return;
        }
        // Hides any previous popup first, so calling show twice doesn't leave an old one on
        // screen.
        hide();
        mPopupWindow = new ListPopupWindow(mContext);
        mPopupWindow.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mItemData));
        mPopupWindow.setAnchorView(mAnchorView);
        mPopupWindow.setModal(mIsModal);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xFF4C4C4C));
        // A width of zero or less keeps the popup's default width.
        if (mPopupWindowWidth > 0) {
            mPopupWindow.setWidth(mPopupWindowWidth);
        }
        int[] location = new int[2];
        mAnchorView.getLocationInWindow(location);
        int itemHeight = (int) (48 * mContext.getResources().getDisplayMetrics().density);
        // The height is estimated at 48dp per row. For example, density 3 and 4 items give 144px
        // rows and 576px in all, and an anchor at y 800 with a bar of 100 gives 700 > 576, so the
        // popup goes above.
        int popupHeight = itemHeight * mItemData.size();
        // above the anchor when there is room under the navigation bar, else below it
        if (location[1] - mNativeBarHeight > popupHeight) {
            // The offset of anchor height plus popup height moves the popup from its default place
            // under the anchor to just above it.
            mPopupWindow.setVerticalOffset(-mAnchorView.getHeight() - popupHeight);
        }
        mPopupWindow.setOnItemClickListener(mOnItemClickListener);
        mPopupWindow.show();
    }

    public void hide() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
