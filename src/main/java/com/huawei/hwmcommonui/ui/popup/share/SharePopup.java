/*
 * Shows a full-window share sheet: a background area plus a bottom panel of icon buttons laid out
 * four per row, which slide in and out with animations. Models passed to addItems become ShareItem
 * entries, and loadItems turns them into row views. show sizes the window from the display metrics
 * and the navigation bar, then showAtLocation starts the enter animations. dismiss runs in two
 * passes: the first plays the exit animation, and the end callback of that animation really closes
 * the window. A child layout inside the panel resizes the window on configuration changes while it
 * is showing.
 */
package com.huawei.hwmcommonui.ui.popup.share;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import java.util.ArrayList;
import java.util.List;

public class SharePopup extends PopupWindow {
    private static final String TAG = SharePopup.class.getSimpleName();

    /**
     * show and updateLocation act only when this is an Activity; it is also passed to each model's
     * share action.
     */
    private Context mContext;

    /**
     * Filled by addItems; views are built from it only when loadItems runs.
     */
    private List<ShareItem> shareItems = new ArrayList<>();

    private LinearLayout shareContainerLayout;

    private LinearLayout shareBottomLayout;

    private Animation showAnimation;

    private Animation showBgAnimation;

    private Animation hideBgAnimation;

    private Animation hideAnimation;

    /**
     * Stays false until the panel's exit animation ends; dismiss reads it to choose between
     * animating and really closing.
     */
    private boolean isHideAnimationEnd = false;

    private SharePopupItemClickHook sharePopupItemClickHook;

    /**
     * Runs on an item click, before the model's share action and before the popup dismisses.
     */
    public interface SharePopupItemClickHook {
        void beforeItemClick(IShareModel shareModel);
    }

    SharePopup(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public void setSharePopupItemClickHook(SharePopupItemClickHook sharePopupItemClickHook) {
        this.sharePopupItemClickHook = sharePopupItemClickHook;
    }

    /**
     * loadItems runs here while shareItems is still empty, so it adds no rows; rows come from a
     * later loadItems call.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hwmconf_comui_popupwindow_share, null);
        shareContainerLayout = (LinearLayout) view.findViewById(R.id.fragment_share_container);
        shareBottomLayout = (LinearLayout) view.findViewById(R.id.share_bottom_layout);

        // This layout is appended before any rows, but rows are inserted at index i / 4, so it
        // ends up after them. It exists only to receive configuration changes.
        ConfigurationChangedLayout configurationChangedLayout = new ConfigurationChangedLayout(
            mContext);
        shareBottomLayout.addView(configurationChangedLayout);

        TextView mCancel = (TextView) view.findViewById(R.id.hwmconf_common_meeting_link_share_cancel);
        mCancel.setOnClickListener(view1 -> {
            dismiss();
        });

        LinearLayout layoutShareGrayArea = (LinearLayout) view.findViewById(R.id.share_gray_area);
        layoutShareGrayArea.setOnClickListener(v -> dismiss());

        // The window covers the whole screen so the background area can take taps, and clipping is
        // off so it may extend past the normal screen bounds.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(view);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        loadItems();

        isHideAnimationEnd = false;
        initAnimation(mContext);
    }

    @Override
    public void dismiss() {
        // On the first call the exit animation starts. Its end callback sets the flag and calls
        // dismiss again, and that second call reaches PopupWindow.dismiss.
        if (isHideAnimationEnd) {
            super.dismiss();
        } else {
            dismissAnimation();
        }
    }

    /**
     * setFillAfter keeps each view at the end state of its animation, so the panel stays in place
     * after entering and stays hidden after exiting.
     */
    void initAnimation(Context context) {
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_bottom);
        showAnimation.setFillAfter(true);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_bottom);
        hideAnimation.setFillAfter(true);

        showBgAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_alpha);
        showBgAnimation.setFillAfter(true);
        hideBgAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_alpha);
        hideBgAnimation.setFillAfter(true);
    }

    private void showAnimation() {
        shareContainerLayout.startAnimation(showBgAnimation);
        shareBottomLayout.startAnimation(showAnimation);
    }

    private void dismissAnimation() {
        shareContainerLayout.startAnimation(hideBgAnimation);
        shareBottomLayout.startAnimation(hideAnimation);
        // Only the panel's exit animation drives the real close; the background fade has no
        // listener.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isHideAnimationEnd = true;
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Builds rows of four items inside the bottom panel. It sets the panel height when there are
     * more than four items and pads the last row with a spacer. Each call appends new rows.
     */
    void loadItems() {
        LinearLayout shareItmesContainer = null;
        if (shareItems.size() > 4) {
            LayoutParams bottomLayoutParams = (LayoutParams) shareBottomLayout.getLayoutParams();
            // Example: 6 items give lineNum 1, so the height is 176 + 96 = 272 dp; 9 items give
            // lineNum 2 and 368 dp. With four items or fewer the panel keeps its layout height.
            int lineNum = shareItems.size() / 4;
            int bottomLayoutUnitHeight = 96;
            int bottomLayoutHeightDp = 176 + lineNum * bottomLayoutUnitHeight;
            bottomLayoutParams.height = (int) LayoutUtil.convertDpToPixel(mContext, bottomLayoutHeightDp);
            shareBottomLayout.setLayoutParams(bottomLayoutParams);
        }

        for (int i = 0; i < shareItems.size(); i++) {
            // A new row starts at items 0, 4, 8 and so on. Each row has zero height and weight 1,
            // so all rows share the panel height equally.
            if (i % 4 == 0) {
                shareItmesContainer = (LinearLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.hwmconf_comui_popupwindow_share_layout, null);
                LayoutParams layoutParams = new LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0);
                layoutParams.weight = 1;
                shareBottomLayout.addView(shareItmesContainer, i / 4, layoutParams);
            }
            ShareItem shareItem = shareItems.get(i);
            View shareItemView = LayoutInflater.from(mContext)
                .inflate(R.layout.hwmconf_comui_popupwindow_share_item, null);

            if (shareItem.getId() != 0) {
                shareItemView.setId(shareItem.getId());
            }
            ImageView imageView = (ImageView) shareItemView.findViewById(R.id.share_item_image);
            TextView textView = (TextView) shareItemView.findViewById(R.id.share_item_desc);
            imageView.setBackgroundResource(shareItem.getIconRes());
            // The listener is set on the icon only, not on the label or the whole item view.
            imageView.setOnClickListener(shareItem.getListener());
            textView.setText(shareItem.getDesc());
            // Zero width with weight 1 gives each item a quarter of a full row.
            LayoutParams layoutParams1 = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            layoutParams1.weight = 1;
            layoutParams1.gravity = Gravity.CENTER;

            ViewGroup parentContainer = (ViewGroup) shareItemView.getParent();
            if (parentContainer != null) {
                parentContainer.removeView(shareItemView);
            }
            if (shareItmesContainer != null) {
                shareItmesContainer.addView(shareItemView, layoutParams1);
            }
        }

        // Pads a partial last row so its items keep a quarter width each. Example: 6 items give (6
        // - 1) % 4 = 1, so a spacer of weight 2 fills the two empty slots; 8 items give 3 and need
        // no spacer. With no items the row container is null and nothing is added.
        if ((shareItems.size() - 1) % 4 != 3) {
            int fillNum = 3 - (shareItems.size() - 1) % 4;
            View view = new View(mContext);
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            layoutParams.weight = fillNum;
            if (shareItmesContainer != null) {
                shareItmesContainer.addView(view, layoutParams);
            }
        }
    }

    /**
     * Real metrics include the system bars. When a navigation bar shows, its height is taken off
     * the height in portrait and off the width in landscape. If the context is not an Activity,
     * the method only logs an error.
     */
    public void show() {
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            View view = activity.findViewById(android.R.id.content);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            if (LayoutUtil.isNavigationBarShow(mContext)) {
                int navigarionHeight = LayoutUtil.getNavigationBarHeight(mContext);
                int currentScreenRotation = windowManager.getDefaultDisplay().getRotation();
                int orientation = activity.getResources().getConfiguration().orientation;
                HCLog.i(TAG, "current Screen orientation: " + orientation + " rotation: "
                    + currentScreenRotation);
                // Example: a 2340 x 1080 landscape display with a 130 px bar gives a 2210 x 1080
                // window.
                switch (orientation) {
                    case Configuration.ORIENTATION_LANDSCAPE:
                        setHeight(displayMetrics.heightPixels);
                        setWidth(displayMetrics.widthPixels - navigarionHeight);
                        // At rotation 270 the window is anchored to the right edge, so the
                        // bar-width strip stays uncovered on the left. Every other case uses the
                        // top-left anchor below.
                        if (currentScreenRotation == Surface.ROTATION_270) {
                            showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 0, 0);
                            return;
                        }
                        break;
                    case Configuration.ORIENTATION_PORTRAIT:
                        setHeight(displayMetrics.heightPixels - navigarionHeight);
                        setWidth(displayMetrics.widthPixels);
                        break;
                    // An undefined orientation keeps the size already set, which is MATCH_PARENT
                    // from init.
                    default:
                        HCLog.d(TAG, "setCurrentScreenOrientation, " +
                            "currentOrientation is not ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE");
                        break;
                }
            } else {
                setHeight(displayMetrics.heightPixels);
                setWidth(displayMetrics.widthPixels);
            }
            showAtLocation(view, Gravity.TOP | Gravity.LEFT, 0, 0);
        } else {
            HCLog.e("SharePopup", "show failed. context must instance of Activity");
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Both anchor paths in show come through here, so the enter animations start on every
        // show.
        showAnimation();
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Acts only when the navigation bar background view is visible. For each dimension it compares
     * the app display size (getMetrics) with the real size (getRealMetrics). Where the two differ,
     * it uses the real size minus the bar view's size; otherwise it keeps the app size. Example:
     * real height 2340, app height 2210 and a 130 px bar view give 2210.
     */
    public void updateLocation() {
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            View rootView = activity.findViewById(android.R.id.navigationBarBackground);
            if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
                int currentHeight = 0;
                int currentWidth = 0;
                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                int widthPixelsWithoutSystemWindow = dm.widthPixels;
                int heightPixelsWithoutSystemWindow = dm.heightPixels;
                DisplayMetrics dm2 = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm2);
                int widthPixelsWithSystemWindow = dm2.widthPixels;
                int heightPixelsWithSystemWindow = dm2.heightPixels;
                if (heightPixelsWithoutSystemWindow != heightPixelsWithSystemWindow) {
                    currentHeight = heightPixelsWithSystemWindow - rootView.getHeight();
                } else {
                    currentHeight = heightPixelsWithoutSystemWindow;
                }
                if (widthPixelsWithoutSystemWindow != widthPixelsWithSystemWindow) {
                    currentWidth = widthPixelsWithSystemWindow - rootView.getWidth();
                } else {
                    currentWidth = widthPixelsWithoutSystemWindow;
                }
                update(currentWidth, currentHeight);
            }
        } else {
            HCLog.e("SharePopup", "update failed. context must instance of Activity");
        }
    }

    /**
     * Each label is resolved from the model's string resource right away. On click, the hook runs
     * first, then the model's share action with this popup's context, then the animated dismiss.
     * The hook field is read at click time, so a hook set after addItems still applies.
     */
    public void addItems(List<IShareModel> items) {
        for (IShareModel shareModel : items) {
            shareItems.add(new ShareItem(shareModel.getPopupWinItemId(), shareModel.getPopupWinIconRes(),
                Utils.getResContext().getString(shareModel.getPopupWinItemNameRes()), v -> {
                if (sharePopupItemClickHook != null) {
                    sharePopupItemClickHook.beforeItemClick(shareModel);
                }
                shareModel.handleShareAction(mContext);
                dismiss();
            }));
        }
    }

    /**
     * Sits inside the bottom panel only to receive onConfigurationChanged, such as on rotation. It
     * then resizes the window, but only while the popup is showing.
     */
    private class ConfigurationChangedLayout extends LinearLayout {
        public ConfigurationChangedLayout(Context context) {
            super(context);
        }

        public ConfigurationChangedLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ConfigurationChangedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public ConfigurationChangedLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        protected void onConfigurationChanged(Configuration newConfig) {
            if (isShowing()) {
                updateLocation();
            }
            super.onConfigurationChanged(newConfig);
        }
    }
}
