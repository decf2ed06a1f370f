/*
 * Custom title bar with a back area, a confirm text and image, and a row of menu icons, inflated
 * by createView and then adjusted through setters. createView must run first, because it looks up
 * every child view into the fields the setters use, and several setters use those fields directly.
 * The context captured by createView is also used later to resolve colors and dimensions and to
 * build menu views.
 */
package com.huawei.hwmcommonui.ui.popup.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.OnSingleClickListener;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * NavigationBar
 */
public class NavigationBar {
    private static final String TAG = NavigationBar.class.getSimpleName();

    private View mNavigationView;

    private View backView;

    private TextView backTextView;

    private View backImage;

    private TextView sureTxtView;

    private ImageView sureImgView;

    private LinearLayout sureImgViewContainer;

    /**
     * Taken from the weak reference in createView and held strongly from then on.
     */
    private Context mContext;

    /**
     * NavigationBar
     */
    public NavigationBar() {
        HCLog.i(TAG, "NavigationBar");
    }

    /**
     * 绑定回调
     *
     * @param mNavigationCallback mNavigationCallback
     */
    public void setNavigationCallback(NavigationCallback mNavigationCallback) {
        // A null callback leaves existing listeners untouched; otherwise back goes to onBackClick,
        // and both the confirm text and the confirm image go to onSureClick.
        if (mNavigationCallback != null) {
            backView.setOnClickListener(v -> mNavigationCallback.onBackClick());
            sureTxtView.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    mNavigationCallback.onSureClick();
                }
            });
            sureImgView.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    mNavigationCallback.onSureClick();
                }
            });
        }
    }

    /**
     * 设置导航返回文字
     *
     * @param backTextView 返回文字
     */
    public void setBackTextView(String backTextView) {
        this.backTextView.setText(backTextView);
        // Setting text also forces the back text visible, even if it was hidden before.
        this.backTextView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置确定文字
     *
     * @param sureTxtView 确定文字
     */
    public void setSureTextView(String sureTxtView) {
        this.sureTxtView.setText(sureTxtView);
        this.sureTxtView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置确认按钮显示状态，支持所有View常量
     *
     * @param visibility 确定按钮显示状态
     */
    public void setSureTextVisibility(int visibility) {
        // Null-checked, so calling this before createView has no effect.
        if (this.sureTxtView != null) {
            this.sureTxtView.setVisibility(visibility);
        }
    }

    /**
     * 设置确定文字图片
     *
     * @param sureImgRes 确定文字图片资源
     */
    public void setSureTextBgImg(int sureImgRes) {
        // A resource id of 0 hides the image instead of being applied as a background.
        if (sureImgRes == 0) {
            this.sureImgView.setVisibility(View.GONE);
        } else {
            this.sureImgView.setBackgroundResource(sureImgRes);
            this.sureImgView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置确定文字大小
     *
     * @param sureTxtFontSize 确定按钮文字大小
     */
    public void setSureTextSize(int sureTxtFontSize) {
        if (this.sureTxtView != null) {
            this.sureTxtView.setTextSize(sureTxtFontSize);
        }
    }

    /**
     * 设置确定文字颜色
     *
     * @param sureFontColor 确定按钮文字颜色
     */
    void setSureTextColor(int sureFontColor) {
        if (this.sureTxtView != null) {
            this.sureTxtView.setTextColor(sureFontColor);
        }
    }

    /**
     * 设置返回按钮显示状态，支持所有View常量
     *
     * @param visibility 显示状态
     */
    public void setBackViewVisibility(int visibility) {
        if (this.backView != null) {
            this.backView.setVisibility(visibility);
        }
    }

    /**
     * 获取返回按钮
     *
     * @return 返回按钮
     */
    public TextView getBackTextView() {
        return this.backTextView;
    }

    /**
     * 创建一个自定义导航栏
     *
     * @param mContextReference mContextReference
     * @return View
     */
    public View createView(WeakReference<Context> mContextReference) {
        // Without a reference there is nothing to inflate; null is returned and every view field
        // stays unset.
        if (mContextReference == null) {
            return null;
        }
        this.mContext = mContextReference.get();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout frameLayout = null;
        // For an activity the window's content frame is the inflation parent, so the root's layout
        // parameters are generated for it; with attachToRoot false nothing is added, and callers
        // place the returned view themselves.
        if (mContext instanceof Activity) {
            frameLayout = ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        View contentView = inflater.inflate(R.layout.hwmconf_navigation_view_layout, frameLayout, false);
        backView = contentView.findViewById(R.id.navigation_back);
        backImage = contentView.findViewById(R.id.navigation_back_btn);
        backTextView = contentView.findViewById(R.id.navigatin_back_txt);
        sureTxtView = contentView.findViewById(R.id.navigation_sure_txt);
        sureImgView = contentView.findViewById(R.id.navigation_sure_img);
        sureImgViewContainer = contentView.findViewById(R.id.navigation_sure_img_layout);
        // Kept so that setMenuList and setBackgroundColor can find it; both do nothing until it is
        // set.
        mNavigationView = contentView;
        return contentView;
    }

    /**
     * 设置返回按钮背景图标
     *
     * @param drawable drawable
     */
    public void setBackImageBackground(Drawable drawable) {
        if (this.backImage != null) {
            backImage.setBackground(drawable);
        }
    }

    /**
     * 获取导航栏view
     *
     * @return View
     */
    public View getmNavigationView() {
        return mNavigationView;
    }

    /**
     * 获取确定按钮图像
     *
     * @return ImageView
     */
    public ImageView getSureImgView() {
        return sureImgView;
    }

    /**
     * 设置背景颜色
     *
     * @param resId 背景颜色
     */
    public void setBackgroundColor(int resId) {
        if (this.mNavigationView != null) {
            // The argument is a color resource id, resolved through the context saved by
            // createView.
            this.mNavigationView.setBackgroundColor(mContext.getResources().getColor(resId));
        }
    }

    /**
     * 确定图片显示在文字左侧
     */
    void alignSureImgToTextStart() {
        if (sureImgViewContainer != null) {
            // The cast requires the container's parent to be a RelativeLayout; the end-of-parent
            // rule is replaced by start-of the confirm text, with a 5 pixel right margin.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sureImgViewContainer.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.addRule(RelativeLayout.START_OF, this.sureTxtView.getId());
            layoutParams.rightMargin = 5;
            sureImgViewContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * 往导航栏添加图标
     *
     * @param navigationMenus 图片集合
     */
    public void setMenuList(List<NavigationMenu> navigationMenus) {
        if (mNavigationView == null) {
            return;
        }
        // Old menu buttons are removed first, so each call replaces the row, and a null or empty
        // list leaves it empty.
        LinearLayout menuLayout = (LinearLayout) mNavigationView.findViewById(R.id.navigation_menu_list);
        menuLayout.removeAllViews();

        if (navigationMenus == null || navigationMenus.isEmpty()) {
            return;
        }

        for (final NavigationMenu menuItem : navigationMenus) {
            ImageView menuBtn = new ImageView(mContext);
            menuBtn.setId(menuItem.getMenuId());
            menuBtn.setBackgroundResource(menuItem.getIconResId());
            // Clicks pass the menu id, along with the view, to the item's listener.
            menuBtn.setOnClickListener(v -> menuItem.getClickListener().onClick(v, menuItem.getMenuId()));
            menuBtn.setScaleType(ImageView.ScaleType.CENTER);
            menuBtn.setTag(menuItem.getTag());
            menuLayout.addView(menuBtn);

            // Layout params are read only after addView, which assigns the LinearLayout's
            // defaults; before that the button has none to cast.
            ViewGroup.MarginLayoutParams btnLy = (ViewGroup.MarginLayoutParams) menuBtn.getLayoutParams();
            // A 16dp dimension resource is set as the end margin of every button.
            btnLy.setMarginEnd(mContext.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16));
            menuBtn.setLayoutParams(btnLy);
        }
    }
}
