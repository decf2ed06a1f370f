/*
 * Shows a list of PopWindowItem entries in a dialog over an optional mask, with an optional
 * profile row, title, footer and header or bottom blocks chosen by a PopupDialogStyle.
 * Construction inflates the portrait or landscape layout, wires the RecyclerView adapter and
 * applies the style. onCreate then sizes and positions the window, and show or dismiss start
 * gravity-dependent animations before the platform call. Adapter row clicks reach onItemClicked,
 * which hands a closure to UiHook's around advice. When that advice proceeds, handleItemClicked
 * may dismiss the dialog and then forwards the click to the PopupDialogItemCallBack set through
 * setItemCallBack.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.popuplayout;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.ui.popup.dialog.adapter.PopupDialogListAdapter;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.view.MaxHeightRecyclerView;
import com.huawei.hwmcommonui.ui.view.PopupDialogContainerView;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements the adapter's Listener so the adapter reports row clicks to onItemClicked on this
 * dialog.
 */
public class PopupDialog extends ShowInterceptDialog implements PopupDialogListAdapter.Listener {

    private static final String TAG = PopupDialog.class.getSimpleName();

    // Join point of onItemClicked, routed through UiHook
    private static JoinPoint.StaticPart itemClickStaticPart;

    static {
        // Runs once when the class loads, so itemClickStaticPart exists before any onItemClicked
        // call builds a join point from it.
        initJoinPoints();
    }

    /**
     * Window gravity read by configWindow, show and dismiss; every constructor starts it at
     * Gravity.BOTTOM, and setWindowGravity may replace it.
     */
    private int mGravity;
    /**
     * Explicit window size taken from the style, or -3 to fall back to the per-gravity default in
     * configWindowLayoutParams.
     */
    private int mWindowWidth;
    private int mWindowHeight;

    private ViewGroup mPopupDialogContainerLayout;
    private RecyclerView mPopupDialogRecyclerView;
    private FrameLayout mPopupDialogContainerView;
    private View mPopupDialogEmptyLayout;
    private View mPopupDialogLayout;
    private TextView titleText;
    private TextView footText;
    private TextView proFileTextView;
    private ImageView proFileIcon;
    private View titleLayout;
    private View proFileView;
    private View proFileViewForward;
    private View footView;
    private View proFileDivider;
    private View topView;
    private View bottomView;
    private View customTitleLayout;
    private View customBottomLayout;
    /**
     * Non-null only when the inflated layout contains the landscape container id, since
     * findViewById returns null otherwise; addHeadOrRootView picks its landscape or portrait path
     * from this.
     */
    private ViewGroup mPopupLandspaceContainer;

    private PopupDialogListAdapter popupDialogListAdapter;

    /**
     * Receives item and profile clicks; it stays null until setItemCallBack is called, and every
     * click path checks it before use.
     */
    private PopupDialogItemCallBack popupDialogItemCallBack;//监听item

    private Animation showAnimation;
    private Animation hideAnimation;
    private Animation showAnimationRight;
    private Animation hideAnimationRight;
    private Animation showBgAnimation;
    private Animation hideBgAnimation;

    /**
     * Copied from the style in init and pushed to the container view on each touch; showMask
     * decides in init whether the dialog and mask views are forced visible.
     */
    private boolean enableDispatchEvent = true;
    private boolean showMask = false;

    /**
     * Describes execution of onItemClicked(PopWindowItem, int) as an AspectJ static join point, so
     * each click can build a full JoinPoint carrying this dialog and its arguments.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PopupDialog.java", PopupDialog.class);
        itemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicked",
                        "com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialog",
                        "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int",
                        "popWindowItem:popWindowItemIndex", "", "void"), 376);
    }

    protected PopupDialog(Context context, boolean cancelable,
                DialogInterface.OnCancelListener cancelListener,
                List<PopWindowItem> itemLists, PopupDialogStyle mPopupDialogStyle) {
        super(context, cancelable, cancelListener);
        mGravity = Gravity.BOTTOM;

        // -3 means no size was set
        mWindowWidth = -3;
        mWindowHeight = -3;
        // init runs after the defaults, so the style's width and height overwrite the -3 sentinel.
        init(context, itemLists, mPopupDialogStyle);
    }

    public PopupDialog(Context context, int themeResId, List<PopWindowItem> itemLists,
                PopupDialogStyle mPopupDialogStyle) {
        super(context, themeResId);
        mGravity = Gravity.BOTTOM;
        mWindowWidth = -3;
        mWindowHeight = -3;
        init(context, itemLists, mPopupDialogStyle);
    }

    public PopupDialog(Context context, List<PopWindowItem> itemLists,
                PopupDialogStyle mPopupDialogStyle) {
        super(context);
        mGravity = Gravity.BOTTOM;
        mWindowWidth = -3;
        mWindowHeight = -3;
        init(context, itemLists, mPopupDialogStyle);
    }

    /**
     * Builds the whole view tree from the style; show, dismiss and the adapter setters rely on the
     * fields it fills.
     */
    private void init(Context context, List<PopWindowItem> itemLists,
                      PopupDialogStyle mPopupDialogStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        enableDispatchEvent = mPopupDialogStyle.isEnableTouchEvent();
        showMask = mPopupDialogStyle.isShowMask();
        initAnimation(context);

        // -3 lies outside MATCH_PARENT (-1) and WRAP_CONTENT (-2), so either of those from the
        // style passes through unchanged, while -3 keeps the per-gravity default.
        setWindowWidth(mPopupDialogStyle.getmWidth());
        setWindowHeight(mPopupDialogStyle.getmHeight());
        View dialogRootView = inflater.inflate(R.layout.hwmconf_layout_dialog_default, null, false);

        // In landscape the first inflation is discarded and the landscape layout replaces it, so
        // every findViewById below reads from the tree that was kept.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialogRootView = inflater.inflate(R.layout.hwmconf_layout_dialog_default_landspace, null, false);
        }

        mPopupDialogLayout = dialogRootView.findViewById(R.id.hwmconf_dialog_layout);//the whole real dialog
        mPopupDialogEmptyLayout = dialogRootView.findViewById(R.id.hwmconf_dialog_empty_layout);//the background mask

        // Without the mask flag, these two views keep the visibility set in their layout.
        if (showMask) {
            mPopupDialogLayout.setVisibility(View.VISIBLE);
            mPopupDialogEmptyLayout.setVisibility(View.VISIBLE);
        }

        View popupDialogRoot = dialogRootView.findViewById(R.id.hwmconf_dialog_root_layout);//the root layout
        // Taps that no child consumes reach the root and dismiss the dialog.
        popupDialogRoot.setOnClickListener((view -> {
            dismiss();
        }));

        mPopupDialogContainerLayout = dialogRootView.findViewById(R.id.popupdialog_container_layout);//list view and profile layout
        mPopupDialogRecyclerView = dialogRootView.findViewById(R.id.hwmconf_popupdialog_recyclerview);//list view

        // Caps the list at two thirds of the screen height minus 130dp in pixels; with integer
        // division, a 2400px screen gives 2400/3*2 = 1600, less whatever dp2px(130) returns.
        if (mPopupDialogRecyclerView instanceof MaxHeightRecyclerView) {
            ((MaxHeightRecyclerView) mPopupDialogRecyclerView).setMaxHeight(
                    LayoutUtil.getScreenHeight(context) / 3 * 2 - DensityUtil.dp2px(130));
        }

        // Tells RecyclerView that its own size does not depend on adapter content, and drops any
        // child-attach listeners before the layout manager is set.
        mPopupDialogRecyclerView.setHasFixedSize(true);
        mPopupDialogRecyclerView.clearOnChildAttachStateChangeListeners();
        mPopupDialogRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPopupDialogContainerView = dialogRootView.findViewById(R.id.popupdialog_main_container);

        titleLayout = dialogRootView.findViewById(R.id.popupdialog_title);
        titleText = dialogRootView.findViewById(R.id.popupdialog_title_text);

        proFileView = dialogRootView.findViewById(R.id.hwmconf_popupdialog_profile_layout);
        proFileViewForward = dialogRootView.findViewById(R.id.hwmconf_popupdialog_profile_forward);
        proFileTextView = dialogRootView.findViewById(R.id.hwmconf_popupdialog_profile_name_text);
        proFileIcon = dialogRootView.findViewById(R.id.hwmconf_popupdialog_profile_icon);
        proFileDivider = dialogRootView.findViewById(R.id.popupdialog_title_div);

        footView = dialogRootView.findViewById(R.id.popupdialog_foot);
        footText = dialogRootView.findViewById(R.id.popupdialog_foot_text);
        footText.setOnClickListener(view -> {
            dismiss();
        });

        // The container is passed only so layout params are generated (attach is false);
        // addHeadOrRootView decides later whether these views are actually added.
        topView = inflater.inflate(R.layout.hwmconf_popupdialog_top, mPopupDialogContainerLayout, false);
        bottomView = inflater.inflate(R.layout.hwmconf_popupdialog_bottom, mPopupDialogContainerLayout, false);
        mPopupLandspaceContainer = dialogRootView.findViewById(R.id.popupdialog_landspace_container);

        customTitleLayout = inflater.inflate(R.layout.hwmconf_popupdialog_interpret_title, mPopupDialogContainerLayout,
                false);
        customBottomLayout = inflater.inflate(R.layout.hwmconf_popupdialog_interpret_bottom,
                mPopupDialogContainerLayout, false);

        // Hands the custom title and bottom views to the style before initChildList runs, so code
        // holding the style can reach and fill them.
        mPopupDialogStyle.setCustomTitleLayout(customTitleLayout);
        mPopupDialogStyle.setCustomBottomLayout(customBottomLayout);

        initChildList(itemLists, context, mPopupDialogStyle);
        // A background resource of 0 means none, which leaves the layout's own background.
        if (mPopupDialogStyle.getBackgroundRes() != 0) {
            mPopupDialogContainerLayout.setBackgroundResource(mPopupDialogStyle.getBackgroundRes());
        }
        setCanceledOnTouchOutside(true);
        setContentView(dialogRootView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() == null) {
            return;
        }
        // Runs on every start: immersive, full-screen layout flags on the decor view, short-edge
        // cutout mode on Android P and later, then FLAG_FULLSCREEN.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Re-applied on every touch event before dispatch, so the container dismisses on slide and
        // follows the style's touch flag; other container types get neither.
        if (mPopupDialogContainerView instanceof PopupDialogContainerView) {
            ((PopupDialogContainerView) mPopupDialogContainerView).setmSetOnSlideListener(this::dismiss);
            ((PopupDialogContainerView) mPopupDialogContainerView).setEnableTouchEvent(enableDispatchEvent);
        }

        return super.dispatchTouchEvent(ev);
    }

    private void initChildList(List<PopWindowItem> popWindowItems, Context context,
                               PopupDialogStyle mPopupDialogStyle) {
        // A null list becomes an empty one, so the adapter never receives null.
        if (popWindowItems == null) {
            popWindowItems = new ArrayList<>();
        }
        // A profile item replaces the title: hasTitleLayout is forced false here, before
        // addTitleAndFoot reads it, and the title string is shown as the profile name instead.
        if (mPopupDialogStyle.getProfileItem() != null) {
            mPopupDialogStyle.setHasTitleLayout(false);
            initUserProfile(mPopupDialogStyle.getProfileItem(), mPopupDialogStyle, 0);
        }
        popupDialogListAdapter = new PopupDialogListAdapter(this);
        popupDialogListAdapter.setItemList(popWindowItems);
        popupDialogListAdapter.setMessageNumber(mPopupDialogStyle.getMessageNum());
        mPopupDialogRecyclerView.setAdapter(popupDialogListAdapter);
        popupDialogListAdapter.notifyDataSetChanged();
        addHeadOrRootView(mPopupDialogStyle);
        addTitleAndFoot(mPopupDialogStyle);
    }

    private void initUserProfile(PopWindowItem profileItem, PopupDialogStyle mPopupDialogStyle,
                                 int userProfileItemIndex) {
        // The click listener and forward arrow are set up only for enabled items; a disabled
        // profile row is still shown, but setEnabled(false) stops it responding.
        if (profileItem.isEnable()) {
            proFileView.setOnClickListener(view -> {
                // With no callback set, tapping an enabled profile does nothing, not even dismiss;
                // otherwise it dismisses first and then reports the profile with the index passed
                // in, which initChildList sets to 0.
                if (popupDialogItemCallBack != null) {
                    dismiss();
                    popupDialogItemCallBack.onItemClicked(profileItem, userProfileItemIndex);
                }
            });
            proFileViewForward.setVisibility(View.VISIBLE);
        }
        proFileView.setEnabled(profileItem.isEnable());
        proFileView.setVisibility(View.VISIBLE);
        // A drawable on the item wins over its image resource id.
        if (profileItem.getUserProfileDrawable() != null) {
            proFileIcon.setImageDrawable(profileItem.getUserProfileDrawable());
        } else {
            proFileIcon.setImageResource(profileItem.getItemImageRes());
        }
        proFileTextView.setText(mPopupDialogStyle.getTitleTextStr());
        proFileDivider.setVisibility(View.VISIBLE);
    }

    private void addHeadOrRootView(PopupDialogStyle mPopupDialogStyle) {
        if (mPopupDialogStyle.isHasHeadLayout()) {
            // Landscape path puts the custom title at the top of the landscape container at 62dp
            // high; the portrait path inserts topView at index 0 of the list container.
            if (mPopupLandspaceContainer != null && customTitleLayout != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dp2px(62));
                mPopupLandspaceContainer.addView(customTitleLayout, 0,
                        params);
            } else {
                mPopupDialogContainerLayout.addView(topView, 0);
            }
        }
        if (mPopupDialogStyle.isHasRootLayout()) {
            // Landscape path appends the custom bottom at 97dp and hides the footer block; the
            // portrait path appends bottomView after the list.
            if (mPopupLandspaceContainer != null && customBottomLayout != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dp2px(97));
                footView.setVisibility(View.GONE);
                mPopupLandspaceContainer.addView(customBottomLayout,
                        params);
            } else {
                mPopupDialogContainerLayout.addView(bottomView);
            }
        }
    }

    private void addTitleAndFoot(PopupDialogStyle mPopupDialogStyle) {
        titleLayout.setBackgroundResource(R.color.hwmconf_tab_bg);
        titleText.setVisibility(mPopupDialogStyle.isHasTitleLayout() ? View.VISIBLE : View.GONE);
        // Texts are replaced only when non-empty, so a null or empty string keeps the layout's
        // default text, while visibility still follows the style flags.
        if (!TextUtils.isEmpty(mPopupDialogStyle.getTitleTextStr())) {
            titleText.setText(mPopupDialogStyle.getTitleTextStr());
        }
        footText.setVisibility(
                mPopupDialogStyle.isHasFootLayout() ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(mPopupDialogStyle.getFootTextStr())) {
            footText.setText(mPopupDialogStyle.getFootTextStr());
        }
    }

    /**
     * These setters forward to the adapter built in initChildList; the null checks turn a call
     * made before that point into a no-op.
     */
    void setMessageNum(int messageNum) {
        if (popupDialogListAdapter != null) {
            popupDialogListAdapter.updateMessageNum(messageNum);
        }
    }

    void setItemList(List<PopWindowItem> itemList) {
        if (popupDialogListAdapter != null) {
            popupDialogListAdapter.setItemList(itemList);
        }
    }

    void updateSelectedItem(int position) {
        if (popupDialogListAdapter != null) {
            popupDialogListAdapter.updateSelectedStatus(position);
        }
    }

    /**
     * Takes effect on the window only if called before onCreate, because configWindow reads it
     * there; show and dismiss read it on every call to choose animations.
     */
    void setWindowGravity(int mGravity) {
        this.mGravity = mGravity;
    }

    private void setWindowWidth(int windowWidth) {
        this.mWindowWidth = windowWidth;
    }

    private void setWindowHeight(int windowHeight) {
        this.mWindowHeight = windowHeight;
    }

    private void configWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = mGravity;
            configWindowLayoutParams(window, attributes);
        }
    }

    /**
     * Side gravities default to full height, top and bottom to full width, and any other gravity
     * wraps both. For example, RIGHT with a style width of 600 and height of -3 gives width 600
     * and height MATCH_PARENT.
     */
    private void configWindowLayoutParams(Window window, WindowManager.LayoutParams layoutParams) {
        layoutParams.gravity = mGravity;
        switch (mGravity) {
            case Gravity.LEFT:
            case Gravity.RIGHT:
                layoutParams.width = getWidthParams(ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = getHeightParams(ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            case Gravity.TOP:
            case Gravity.BOTTOM:
                layoutParams.width = getWidthParams(ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.height = getHeightParams(ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            default:
                layoutParams.width = getWidthParams(ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = getHeightParams(ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
        }
        window.setAttributes(layoutParams);
    }

    /**
     * Returns the stored size unless it is the -3 sentinel, in which case the per-gravity default
     * passed in is used.
     */
    private int getWidthParams(int value) {
        return mWindowWidth != -3 ? mWindowWidth : value;
    }

    private int getHeightParams(int value) {
        return mWindowHeight != -3 ? mWindowHeight : value;
    }

    void setItemCallBack(PopupDialogItemCallBack callback) {
        this.popupDialogItemCallBack = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Doing this in onCreate means a setWindowGravity call made after construction, but before
        // the first show, is still honoured.
        configWindow();
    }

    /**
     * All six animations keep their end state because fillAfter is set; show and dismiss pick
     * among them by gravity.
     */
    private void initAnimation(Context context) {
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_bottom);
        showAnimation.setFillAfter(true);

        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_bottom);
        hideAnimation.setFillAfter(true);

        showAnimationRight = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_right);
        showAnimationRight.setFillAfter(true);

        hideAnimationRight = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_right);
        hideAnimationRight.setFillAfter(true);

        showBgAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_alpha);
        showBgAnimation.setFillAfter(true);

        hideBgAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_alpha);
        hideBgAnimation.setFillAfter(true);
    }

    /**
     * Item-click body, reached through PopupDialog$AjcClosure1.run; it is static because the
     * closure passes the dialog explicitly.
     */
    static final void handleItemClicked(PopupDialog dialog, PopWindowItem popWindowItem,
            int popWindowItemIndex, JoinPoint point) {
        // A null item is logged and ignored, so it neither dismisses the dialog nor calls back.
        if (popWindowItem == null) {
            HCLog.e(TAG, " The popWindowItem parameter is null. ");
            return;
        }
        // The dismiss starts before the callback runs; items whose isDismissDialog is false leave
        // the dialog open.
        if (popWindowItem.isDismissDialog()) {
            dialog.dismiss();
        }
        if (dialog.popupDialogItemCallBack != null) {
            dialog.popupDialogItemCallBack.onItemClicked(popWindowItem, popWindowItemIndex);
        }
    }

    @Override
    public void onItemClicked(PopWindowItem popWindowItem, int popWindowItemIndex) {
        try {
            // Builds the runtime join point with this dialog as both this and target plus the
            // boxed index, then gives UiHook's around advice a closure over the same values; when
            // the advice proceeds, the closure calls handleItemClicked.
            JoinPoint point = Factory.makeJP(itemClickStaticPart, this, this, popWindowItem,
                    Conversions.intObject(popWindowItemIndex));
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, popWindowItem, Conversions.intObject(popWindowItemIndex), point};
            hook.aroundJoinClickPoint(new PopupDialog$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void show() {
        if (mPopupDialogLayout != null) {
            // The mask fades in before super.show(), and only BOTTOM and RIGHT gravities animate
            // the container; other gravities show it without motion.
            mPopupDialogLayout.startAnimation(showBgAnimation);
        }
        if (mPopupDialogContainerView != null) {
            if (mGravity == Gravity.BOTTOM) {
                mPopupDialogContainerView.startAnimation(showAnimation);
            } else if (mGravity == Gravity.RIGHT) {
                mPopupDialogContainerView.startAnimation(showAnimationRight);
            }
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (mPopupDialogLayout != null) {
            // Uses the same gravity rule as show, with the exit animations; super.dismiss()
            // follows immediately without waiting for them to end.
            mPopupDialogLayout.startAnimation(hideBgAnimation);
        }
        if (mPopupDialogContainerView != null) {
            if (mGravity == Gravity.BOTTOM) {
                mPopupDialogContainerView.startAnimation(hideAnimation);
            } else if (mGravity == Gravity.RIGHT) {
                mPopupDialogContainerView.startAnimation(hideAnimationRight);
            }
        }
        super.dismiss();
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to a type variable is erased, so any Throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
