/*
 * Base for full-screen picture popups: the constructor registers the instance in PopWinCache, asks
 * the subclass to inflate its view, calls initUi, then configures a focusable full-screen window
 * with a half-transparent black background. If initUi sets contentView, a tap released above it
 * dismisses the window, and every dismiss runs the subclass's insertDismiss first.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.huawei.hwmcommonui.ui.view.PopWinCache;

public abstract class PictureBasePopupWindow extends PopupWindow {

    /**
     * Inner panel set by subclasses in initUi; when it is null, touches never dismiss.
     */
    protected View contentView;
    protected Context mContext;
    private android.view.LayoutInflater layoutInflater;
    private View mMenuView;

    public PictureBasePopupWindow(Context context) {
        super(context);
        PopWinCache.getIns().add(this);
        mContext = context;
        layoutInflater = android.view.LayoutInflater.from(context);
        // inflate and initUi run from the superclass constructor, before subclass field
        // initializers have run.
        mMenuView = inflate(layoutInflater);
        if (mMenuView != null) {
            initUi();
            setContentView(mMenuView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            setOutsideTouchable(true);
            // 0x80000000 is ARGB black at 50% alpha.
            ColorDrawable dw = new ColorDrawable(0x80000000);
            setBackgroundDrawable(dw);
            // 点击内容区域上方时关闭窗口
            if (contentView != null) {
                // Consumes every touch; only ACTION_UP with y above contentView's top, both
                // relative to mMenuView, dismisses.
                mMenuView.setOnTouchListener((v, event) -> {
                    int height = contentView.getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                });
            }
        }
    }

    /**
     * Returns null when inflate produced no view.
     */
    public View findViewById(int id) {
        View view = null;
        if (mMenuView != null) {
            view = mMenuView.findViewById(id);
        }
        return view;
    }

    @Override
    public void dismiss() {
        // insertDismiss runs before the window actually closes.
        insertDismiss();
        super.dismiss();
    }

    public abstract android.view.View inflate(LayoutInflater inflater);

    public abstract void initUi();

    public abstract void insertDismiss();

}
