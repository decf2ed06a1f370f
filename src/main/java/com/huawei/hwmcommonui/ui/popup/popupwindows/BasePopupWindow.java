/*
 * Builds a menu-style popup from data items and caller-supplied views, with an optional header and
 * cancel row, and shows it either dropped below an anchor or at a fixed location. The constructor
 * inflates the root layout, fills the item container through initChildList, then sets the content
 * view and loads the animations, taking all sizes, resources and flags from a PopupWindowStyle. On
 * a drop-down show it measures the container to choose a height, picks a background whose triangle
 * points toward the anchor, and starts an orientation listener that repositions the window when
 * the display rotates. With BOTTOM gravity, showing and dismissing run slide and fade animations,
 * and the window closes only when the hide animation ends.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import java.util.ArrayList;
import java.util.List;

public class BasePopupWindow extends PopupWindow {
    private static final String TAG = BasePopupWindow.class.getSimpleName();

    /**
     * Inflated root layout; it becomes the content view and supplies the context and resources
     * used by showAsDropDown and calHeight.
     */
    private View rootView;

    private PopupWindowItemCallBack popupWindowItemCallBack;

    private PopupWindowViewCallBack popupWindowViewCallBack;

    /**
     * When true, tapping an item or custom view dismisses the popup before its callback runs.
     */
    private boolean dismissOnItemClick = true;

    /**
     * When true, tapping the full-size background container dismisses the popup.
     */
    private boolean dismissOnBackgroundClick = true;

    private RelativeLayout popupWindowBackground;

    private LinearLayout popupWindowItemLayout;

    /**
     * Height cap computed by calHeight on each drop-down show and reused as the height in every
     * update after a rotation.
     */
    private int maxHeight;

    /**
     * The item-container slide and background fade animations run only when the popup is shown
     * with BOTTOM gravity.
     */
    Animation showAnimation;

    Animation hideAnimation;

    Animation showBgAnimation;

    Animation hideBgAnimation;

    private View titleView;

    private TextView titleViewTxt;

    private TextView largeTitleTv;

    private View cancelView;

    private PopupWindowStyle mStyle;

    /**
     * Gravity of the last showAtLocation call. BOTTOM makes dismiss animate; it is reset to 0 when
     * the hide animation ends, so the second dismiss call closes the window.
     */
    private int mGravity = 0;

    /**
     * True when the measured popup does not fit below its anchor, as set by
     * setShadowBackground(View).
     */
    private boolean isTop = false;

    /**
     * Last display rotation seen; orientation events that leave it unchanged are ignored. It
     * starts at 0, which is Surface.ROTATION_0.
     */
    private int curRotation = 0;

    /**
     * Landscape and portrait x offsets used on rotation when nonzero; 0 means the x offset given
     * to the show call is reused.
     */
    private int xLandOff = 0;

    private int xPortOff = 0;

    /**
     * At most one listener is active; each drop-down show replaces it, and the non-animated
     * dismiss path disables it.
     */
    private OrientationEventListener mOrientationEventListener;

    /**
     * BasePopupWindow构造函数
     *
     * @param context 构造窗口必要参数
     * @param items 具体item数据
     * @param viewItems 自定义的item视图
     * @param style 窗口样式
     */
    public BasePopupWindow(Context context, List<PopWindowItem> items, List<ViewGroup> viewItems,
                           PopupWindowStyle style) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mStyle = style;
        // The height set here is replaced by calHeight whenever the popup is shown as a drop-down.
        this.setWidth(mStyle.getmWidth());
        this.setHeight(mStyle.getmHeight());

        //创建一个popupwindow的view
        rootView = inflater.inflate(R.layout.hwmconf_popupwindow_view_layout, null, false);
        rootView.setFocusable(true);
        popupWindowBackground = rootView.findViewById(R.id.popupwindow_container);
        popupWindowBackground.setOnClickListener(v -> {
            if (dismissOnBackgroundClick) {
                dismiss();
            }
        });

        popupWindowItemLayout = rootView.findViewById(R.id.popupwindow_container_layout);

        // popOutShadow reads both container fields, so it must run after they are looked up.
        if (style.isOutsideDark()) {
            popOutShadow(this);
        }

        // Header and cancel rows are inflated with the container as parent only to get layout
        // params; initChildList attaches them if the style asks for them.
        titleView = inflater.inflate(R.layout.hwmconf_popupwindow_header, popupWindowItemLayout, false);
        titleViewTxt = titleView.findViewById(R.id.popupwindow_title);
        largeTitleTv = titleView.findViewById(R.id.popupwindow_title_large);
        titleView.setFocusable(false);
        titleView.setClickable(true);
        titleView.setBackgroundResource(style.getTitleBgRes());

        cancelView = inflater.inflate(R.layout.hwmconf_popupwindow_root, popupWindowItemLayout, false);
        // The cancel row dismisses regardless of dismissOnItemClick.
        cancelView.setOnClickListener(v -> dismiss());

        popupWindowItemLayout.setBackgroundResource(
                style.isDefaultStyle() ? R.color.hwmconf_white : R.color.hwmconf_color_gray_333333);

        //使用item组件添加具体item项
        initChildList(inflater, items, viewItems, context);

        //设置contentview ，此步骤必须在添加布局完成后
        this.setContentView(rootView);

        //进出动画
        initAnimation(context);
    }

    /**
     * Disables any previous listener before creating a new one, so only the anchor and offsets of
     * the latest show drive repositioning.
     */
    private void setListener(Context context, View anchor, int xoff, int yoff) {

        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
        mOrientationEventListener = new OrientationEventListener(context,
                SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {

                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device
                // lies flat.
                if (orientation == -1) {
                    return;
                }
                //获取Activity方向的不同处理宽度
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    updatePopWin(activity, anchor, xoff, yoff);
                }
            }
        };
        mOrientationEventListener.enable();
    }

    /**
     * Runs on every sensor callback. The rotation check limits work to real display rotation
     * changes, and curRotation is updated before the finishing check, so a change seen while the
     * activity is finishing is still consumed.
     */
    private void updatePopWin(Activity activity, View anchor, int xoff, int yoff) {
        int currentOrientation = LayoutUtil.getCurrDispalyRotation(activity);
        if (curRotation != currentOrientation) {
            curRotation = currentOrientation;
        } else {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // ROTATION_90 and ROTATION_270 take the landscape path with xLandOff; ROTATION_0 and
        // ROTATION_180 fall to default with xPortOff.
        switch (currentOrientation) {
            case Surface.ROTATION_90:
                // 横屏模式重新定位，由于anchor的点坐标已经变化，还是需要调整x轴才行
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && activity.getWindow() != null) {
                    updatePopWinLandscapeLessM(activity, anchor, xoff, yoff);
                } else {
                    if (xLandOff != 0) {
                        // Width comes from the style and height from maxHeight of the last
                        // calHeight call.
                        update(anchor, xLandOff, yoff, mStyle.getmWidth(), maxHeight);
                    } else {
                        update(anchor, xoff, yoff, mStyle.getmWidth(), maxHeight);
                    }
                }
                break;
            case Surface.ROTATION_270:
                // 横屏模式重新定位，由于anchor的点坐标已经变化，还是需要调整x轴才行
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && activity.getWindow() != null) {
                    updatePopWinLandscapeLessM(activity, anchor, xoff, yoff);
                } else {
                    if (xLandOff != 0) {
                        update(anchor, xLandOff, yoff, mStyle.getmWidth(), maxHeight);
                    } else {
                        update(anchor, xoff, yoff, mStyle.getmWidth(), maxHeight);
                    }
                }
                break;
            default:
                // 竖屏模式重新定位，由于anchor的点坐标已经变化，还是需要调整x轴才行
                if (xPortOff != 0) {
                    update(anchor, xPortOff, yoff, mStyle.getmWidth(), maxHeight);
                } else {
                    update(anchor, xoff, yoff, mStyle.getmWidth(), maxHeight);
                }
                break;
        }
    }

    private void updatePopWinLandscapeLessM(Activity activity, View anchor, int xoff, int yoff) {
        // Posts the update to the decor view 100 ms later and checks the activity again when it
        // runs, since the activity may finish within that delay.
        activity.getWindow().getDecorView().postDelayed(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            HCLog.i(TAG, " delay update popupwin ");
            if (xLandOff != 0) {
                update(anchor, xLandOff, yoff, mStyle.getmWidth(), maxHeight);
            } else {
                update(anchor, xoff, yoff, mStyle.getmWidth(), maxHeight);
            }
        }, 100);
    }

    /**
     * Inflates the style's item layout once per item and fills text, check mark, subtitle,
     * divider, enabled state and click handling, appending rows in list order. An itemHeight of 0
     * keeps the layout's own height, and initChildList always passes 0.
     */
    private void initChildItems(LayoutInflater inflater, List<PopWindowItem> items, int itemHeight, Context context) {
        TextView textView;
        TextView textViewSub;
        ImageView imgView;
        View view;
        PopWindowItem tempItem;
        for (int i = 0; i < items.size(); i++) {
            view = inflater.inflate(mStyle.getItemRes(), popupWindowItemLayout, false);
            if (itemHeight != 0) {
                ViewGroup.LayoutParams lp2 = view.getLayoutParams();
                lp2.height = itemHeight;
            }
            view.setBackgroundResource(mStyle.getPopupWindowItemStyleTop().getItemBgRes());
            textView = view.findViewById(R.id.text);
            textViewSub = view.findViewById(R.id.text_context);
            imgView = view.findViewById(R.id.image);
            View line = view.findViewById(R.id.line);
            tempItem = items.get(i);
            // Checked and unchecked names are used only when both are non-empty; otherwise the
            // plain item name is shown.
            if (TextUtils.isEmpty(tempItem.getItemCheckedName()) || TextUtils.isEmpty(
                    tempItem.getItemUnCheckedName())) {
                textView.setText(items.get(i).getItemName());
            } else {
                textView.setText(tempItem.isChecked()
                        ? tempItem.getItemCheckedName() : tempItem.getItemUnCheckedName());
            }
            // getTextColor is taken as a color-state-list resource id.
            textView.setTextColor(context.getResources().getColorStateList(tempItem.getTextColor()));
            // With a right mark, the check image is visible only for checked items; without one,
            // the style's gravity is applied to the text instead.
            if (mStyle.isRightMark()) {
                imgView.setVisibility(items.get(i).isChecked() ? View.VISIBLE : View.GONE);
            } else {
                textView.setGravity(mStyle.getmGravity());
            }
            // The subtitle is filled and shown only when non-empty; otherwise it keeps the
            // layout's default visibility.
            if (!TextUtils.isEmpty(items.get(i).getItemContextName())) {
                textViewSub.setText(items.get(i).getItemContextName());
                textViewSub.setVisibility(View.VISIBLE);
            }

            setChildView(items, view, i, tempItem);

            // A new group adds a separator above the item and hides the item's own divider;
            // otherwise only the first item hides it. For items A, B (new group), C: A has no
            // line, then a separator, B has no line, and C shows its line.
            if (items.get(i).isNewGroup()) {
                View headerView = inflater.inflate(R.layout.hwmconf_popupwindow_group_line, popupWindowItemLayout,
                        false);
                headerView.setBackgroundResource(mStyle.getTitleBgRes());
                popupWindowItemLayout.addView(headerView);
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            }

            //将子孩子添加到父布局
            popupWindowItemLayout.addView(view);
        }
    }

    private void setChildView(List<PopWindowItem> items, View view, int i, PopWindowItem tempItem) {
        // Dismisses first when configured, then reports the item and its index to the item
        // callback.
        view.setEnabled(items.get(i).isEnable());
        view.setOnClickListener(v -> {
            if (dismissOnItemClick) {
                dismiss();
            }
            if (popupWindowItemCallBack != null) {
                popupWindowItemCallBack.onItemClicked(tempItem, i);
            }
        });
    }

    /**
     * Caller views are appended after the data items, with the same height, background and
     * first-divider rules but no group handling, and every one is enabled. The callback receives
     * the view's tag cast to String, so a tag of any other type throws ClassCastException on
     * click.
     */
    private void initChildViews(LayoutInflater inflater, List<ViewGroup> viewItems, int itemHeight, Context context) {
        View view;
        for (int i = 0; i < viewItems.size(); i++) {
            view = viewItems.get(i);
            if (itemHeight != 0) {
                ViewGroup.LayoutParams lp2 = view.getLayoutParams();
                lp2.height = itemHeight;
            }
            view.setBackgroundResource(mStyle.getPopupWindowItemStyleTop().getItemBgRes());
            view.setEnabled(true);
            View line = view.findViewById(R.id.line);
            if (line != null) {
                line.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            }

            // Copies the loop index into an effectively final local for the lambda.
            int tempPosition = i;
            view.setOnClickListener(v -> {
                if (dismissOnItemClick) {
                    dismiss();
                }
                if (popupWindowViewCallBack != null) {
                    popupWindowViewCallBack.onItemClicked((String) v.getTag(), tempPosition);
                }
            });
            //将子孩子添加到父布局
            popupWindowItemLayout.addView(view);
        }
    }

    private void initChildList(LayoutInflater inflater, List<PopWindowItem> items, List<ViewGroup> viewItems,
                               Context context) {
        int itemHeight = 0;
        // Null lists are treated as empty, so either list may be omitted.
        List<PopWindowItem> itemArray = (items == null) ? new ArrayList<>() : items;
        List<ViewGroup> viewArray = (viewItems == null) ? new ArrayList<>() : viewItems;
        initChildItems(inflater, itemArray, itemHeight, context);
        initChildViews(inflater, viewArray, itemHeight, context);
        if (null != popupWindowItemLayout) {
            if (mStyle.isHasHeadLayout()) {
                // The header is inserted at index 0 so it stays above the rows added before it;
                // the final order is header, items, custom views, cancel row.
                popupWindowItemLayout.addView(titleView, 0);
            }
            if (mStyle.isHasRootLayout()) {
                popupWindowItemLayout.addView(cancelView);
            }
        }
    }

    /**
     * Applies a background resource to the item container, which holds the rows and the triangle
     * background.
     */
    private void setShadowBackground(int background) {
        if (popupWindowItemLayout != null) {
            popupWindowItemLayout.setBackgroundResource(background);
        }
    }

    /**
     * 进程创建JS接口使用
     *
     * @param parent 当前基础的窗口
     * @param gravity layout重心点
     * @param x x轴
     * @param y y轴
     */
    public void popup4JS(View parent, int gravity, int x, int y) {
        // Unlike showAtLocation, this neither records mGravity nor starts animations. Full-width
        // popups keep the constructor background; others get one chosen by the style's triangle
        // position.
        popupWindowBackground.setGravity(gravity);
        if (mStyle.getmWidth() == ActionBar.LayoutParams.MATCH_PARENT) {
            super.showAtLocation(parent, gravity, x, y);
            return;
        }
        setShadowBackground4JS();
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setShadowBackground4JS() {
        String trangle = mStyle.getTranglePosition();
        // "bottomRight" selects the bottom-triangle background, any other non-empty value selects
        // the top one, and an empty value leaves the background unchanged.
        if (!TextUtils.isEmpty(trangle)) {
            if ("bottomRight".equals(trangle)) {
                setShadowBackground(mStyle.getBackgroundResWithTrangleBottom());
            } else {
                setShadowBackground(mStyle.getBackgroundResWithTrangleTop());
            }
        }
    }

    /**
     * 以左上对齐方式在锚点下方显示
     *
     * @param anchor 锚点
     */
    @Override
    public void showAsDropDown(View anchor) {
        // Uses zero offsets and TOP|START gravity.
        showAsDropDown(anchor, 0, 0, Gravity.TOP | Gravity.START);
    }

    /**
     * 使得popwin可以根据屏幕宽度，适应显示范围
     *
     * @param anchor 锚点
     * @param xoff x轴偏移量
     * @param yoff y轴偏移量
     * @param gravity layout重心点
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Full-width popups keep their plain background and skip the triangle choice.
        boolean isFullScreen = mStyle.getmWidth() == ActionBar.LayoutParams.MATCH_PARENT;
        if (!isFullScreen) {
            // The background and isTop are computed once before showing and again after showing,
            // against the anchor's position at each moment.
            setShadowBackground(anchor);
        }
        // An UNSPECIFIED measure gives the container's natural height with every row at full size.
        popupWindowItemLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = popupWindowItemLayout.getMeasuredHeight();
        int height = calHeight(anchor, measuredHeight);
        this.setHeight(height);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // The orientation listener starts after the window is shown, bound to this anchor and
        // these offsets.
        setListener(getRootView().getContext(), anchor, xoff, yoff);
        if (!isFullScreen) {
            setShadowBackground(anchor);
        }
    }

    /**
     * Caps the height at the shorter screen side minus the anchor height and 50 dp, and never
     * above the measured height. Landscape returns the cap and portrait returns the measured
     * height. Example: 1080x2340 display, anchor 144 px, 50 dp = 150 px: cap = 1080 - 144 - 150 =
     * 786. A measured 1200 gives 786 in landscape and 1200 in portrait; a measured 500 gives 500
     * in both.
     */
    private int calHeight(View anchor, int measuredHeight) {
        Configuration config = getRootView().getResources().getConfiguration(); // 获取设置的配置信息
        int land = config.orientation; // 获取屏幕方向
        int minus = DensityUtil.dp2px(50);
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        maxHeight = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) - anchor.getHeight() - minus;
        if (measuredHeight < maxHeight) {
            maxHeight = measuredHeight;
        }
        // 横屏时高度受屏幕限制，竖屏时使用测量高度
        if (land == Configuration.ORIENTATION_LANDSCAPE) {
            return maxHeight;
        }
        return measuredHeight;
    }

    /**
     * 增加动画
     *
     * @param parent 锚点
     * @param gravity layout重心点
     * @param x x轴
     * @param y y轴
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Records gravity so dismiss can tell whether to animate, and applies it to the full-size
        // background so the container sits at that edge.
        mGravity = gravity;
        popupWindowBackground.setGravity(gravity);
        showAnimation();
        if (mStyle.getmWidth() == ActionBar.LayoutParams.MATCH_PARENT) {
            super.showAtLocation(parent, gravity, x, y);
            return;
        }
        setShadowBackground(parent);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // With BOTTOM gravity, the first call only starts the hide animation. Its end listener
        // resets mGravity and calls dismiss again, which takes the else path, disables the
        // orientation listener and closes the window.
        if (mGravity == Gravity.BOTTOM) {
            dismissAnimation();
        } else {
            if (mOrientationEventListener != null) {
                mOrientationEventListener.disable();
            }
            super.dismiss();
        }
    }

    void initAnimation(Context context) {
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_bottom);
        // fillAfter keeps each animation's last frame, so hidden views do not jump back into view
        // before the window closes.
        showAnimation.setFillAfter(true);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_bottom);
        hideAnimation.setFillAfter(true);
        showBgAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_alpha);
        showBgAnimation.setFillAfter(true);
        hideBgAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_alpha);
        hideBgAnimation.setFillAfter(true);
    }

    private void showAnimation() {
        if (mGravity == Gravity.BOTTOM) {
            popupWindowBackground.startAnimation(showBgAnimation);
            popupWindowItemLayout.startAnimation(showAnimation);
        }
    }

    private void dismissAnimation() {

        // Ignores repeated dismiss calls while a hide animation has started but not ended, so it
        // is not restarted.
        if ((hideBgAnimation.hasStarted() || hideAnimation.hasStarted()) && !hideAnimation.hasEnded()) {
            HCLog.i(TAG, " dismissAnimation animation hasStarted");
            return;
        }
        popupWindowBackground.startAnimation(hideBgAnimation);
        popupWindowItemLayout.startAnimation(hideAnimation);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mGravity = 0;
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Without a triangle, the plain background is used. A popup that does not fit below the anchor
     * gets the bottom-triangle background; otherwise it gets the top-triangle one.
     */
    private void setShadowBackground(View anchor) {
        isTop = calculatePopWindowShowTop(anchor, this.getContentView());
        if (!mStyle.isHasTrangle()) {
            setShadowBackground(mStyle.getBackgroundRes());
        } else if (isTop) {
            setShadowBackground(mStyle.getBackgroundResWithTrangleBottom());
        } else {
            setShadowBackground(mStyle.getBackgroundResWithTrangleTop());
        }
    }

    public void setItemCallBack(PopupWindowItemCallBack popupWindowItemCallBack) {
        this.popupWindowItemCallBack = popupWindowItemCallBack;
    }

    public void setViewCallBack(PopupWindowViewCallBack popupWindowViewCallBack) {
        this.popupWindowViewCallBack = popupWindowViewCallBack;
    }

    public void setDismissOnItemClick(boolean dismissOnItemClick) {
        this.dismissOnItemClick = dismissOnItemClick;
    }

    public void setDismissOnBackgroundClick(boolean dismissOnBackgroundClick) {
        this.dismissOnBackgroundClick = dismissOnBackgroundClick;
    }

    /**
     * setTitleTxt
     *
     * @param titleTxt title
     */
    public void setTitleTxt(String titleTxt) {
        if (this.largeTitleTv != null) {
            this.largeTitleTv.setVisibility(View.GONE);
        }
        if (this.titleViewTxt != null) {
            this.titleViewTxt.setVisibility(View.VISIBLE);
            this.titleViewTxt.setText(titleTxt);
            TextViewUtil.ellipsizeEmoji(this.titleViewTxt, titleTxt);
            this.titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置大标题的内容
     *
     * @param titleTxt 显示的内容
     */
    public void setLargeTitleTxt(String titleTxt) {
        // 普通标题要隐藏
        if (this.titleViewTxt != null) {
            this.titleViewTxt.setVisibility(View.GONE);
        }
        // 大标题
        if (this.largeTitleTv != null) {
            this.largeTitleTv.setText(titleTxt);
            this.largeTitleTv.setVisibility(View.VISIBLE);
            this.titleView.setVisibility(View.VISIBLE);
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Free space below the anchor is the screen height minus the anchor's top y and its height;
     * returns true when the measured content is taller. Example: screen 2340, anchor at y 2000
     * with height 144: space 196, so a 500 px popup gives true.
     */
    private boolean calculatePopWindowShowTop(View anchorView, View contentView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorLoc = location[1];
        int anchorHeight = anchorView.getHeight();
        int screenHeight = anchorView.getContext().getResources().getDisplayMetrics().heightPixels;
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = contentView.getMeasuredHeight();
        return (screenHeight - anchorLoc - anchorHeight) < popupHeight;
    }

    private void popOutShadow(PopupWindow popupWindow) {
        // Stretches the background to fill the window and gives it the translucent drawable, so
        // the area outside the rows is dimmed.
        if (popupWindowBackground != null) {
            popupWindowBackground.setLayoutParams(
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
            //背景的颜色
            popupWindowBackground.setBackgroundResource(R.drawable.hwmconf_half_translucent);
        }
        if (popupWindowItemLayout != null) {
            // The padding is 60 raw pixels on each side, not density-scaled.
            if (mStyle.isItemHasPadding()) {
                popupWindowItemLayout.setPadding(60, 0, 60, 0);
            }
        }
    }

    /**
     * Takes effect on the next rotation handled by updatePopWin; 0 falls back to the show-time x
     * offset.
     */
    public void setXLandOff(int xLandOff) {
        this.xLandOff = xLandOff;
    }

    public void setXPortOff(int xPortOff) {
        this.xPortOff = xPortOff;
    }
}
