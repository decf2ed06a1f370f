/*
 * Collects popup settings through chained setters that return this, then turns them into a
 * PopupDialog when the popup is shown. Each show runs a build step that copies every setting into
 * the one shared PopupDialogStyle, creates a new PopupDialog with or without a theme, routes
 * dismiss events to the listener, dims the background, sets the window background and zero
 * padding, and attaches the item callback; show then makes the dialog cancelable, closable by an
 * outside touch, sets its gravity and shows it. Most setters only change fields read at the next
 * build. setItemList, setMessageNum and setSelectItem also reach a dialog that already exists, and
 * hide and dismiss do nothing before the first show.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.popuplayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import java.util.List;

/**
 * 气泡弹窗展示
 */
public class PopupLayout {

    /**
     * 显示位置 底部
     */
    public static final int POSITION_BOTTOM = 80;

    /**
     * 显示位置 居中
     */
    public static final int POSITION_CENTER = 17;

    /**
     * 显示位置 顶部
     */
    public static final int POSITION_TOP = 48;

    /**
     * 显示位置 左侧
     */
    public static final int POSITION_LEFT = 3;

    /**
     * 显示位置 右侧
     */
    public static final int POSITION_RIGHT = 5;

    private static final String TAG = PopupLayout.class.getSimpleName();

    /**
     * One style object is reused across builds; the build step overwrites all of its fields each
     * time, so edits made through getPopupDialogStyle are lost at the next show.
     */
    private PopupDialogStyle mPopupDialogStyle = new PopupDialogStyle();

    private PopWindowItem profileItem;

    /**
     * Null until the first show; each later show replaces it with a new dialog, so hide, dismiss
     * and the forwarding setters only reach the newest one.
     */
    private PopupDialog mPopupDialog;

    private List<PopWindowItem> itemList;

    private Context mContext;

    /**
     * Stays 0 when the two-argument constructor is used, and 0 makes the build step use the
     * PopupDialog constructor that takes no theme.
     */
    private int themeResId;

    /**
     * The head and bottom sections default to on here, unlike in PopupDialogStyle; the bottom flag
     * ends up in the style's root layout flag.
     */
    private boolean hasHeadLayout = true;

    private boolean hasBottomLayout = true;

    private boolean hasTitleLayout = false;

    private boolean hasFootLayout = false;

    private boolean enableTouchEvent = true;

    private boolean showMask = false;

    private View customTitleLayout;

    private View customBottomLayout;

    private int customTitleLayoutWidth;

    private int customTitleLayoutHeight;

    private int customBottomLayoutWidth;

    private int customBottomLayoutHeight;

    /**
     * 页面宽度
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * 页面 高度
     */
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * 留言数目
     */
    private int messageNum = 0;

    /**
     * 标题
     */
    private String titleText;

    /**
     * footer文字
     */
    private String footText;

    /**
     * 背景图
     */
    private int backgroundRes;

    private DismissListener mDismissListener;

    private PopupDialogItemCallBack popupDialogItemCallBack;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param style   展示样式
     * @param data    数据
     */
    public PopupLayout(Context context, int style, List<PopWindowItem> data) {
        this.mContext = context;
        // A nonzero style picks the themed PopupDialog constructor at build time; passing 0
        // behaves like the two-argument constructor.
        this.themeResId = style;
        this.itemList = data;
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param data    数据
     */
    public PopupLayout(Context context, List<PopWindowItem> data) {
        this.mContext = context;
        this.itemList = data;
    }

    /**
     * 获取展示样式
     *
     * @return return
     */
    public PopupDialogStyle getPopupDialogStyle() {
        return mPopupDialogStyle;
    }

    /**
     * 设置上下文
     *
     * @param context 上下文
     * @return return
     */
    public PopupLayout setmContext(Context context) {
        this.mContext = context;
        return this;
    }

    /**
     * 设置列表数据
     *
     * @param itemList 列表数据
     * @return return
     */
    public PopupLayout setItemList(List<PopWindowItem> itemList) {
        // The new list is kept for later builds and also handed to a dialog that already exists,
        // so an open popup can switch its items.
        this.itemList = itemList;
        if (mPopupDialog != null) {
            mPopupDialog.setItemList(itemList);
        }
        return this;
    }

    /**
     * 设置是否有头部
     *
     * @param hasHeadLayout 是否有头部
     * @return return
     */
    public PopupLayout setHasHeadLayout(boolean hasHeadLayout) {
        this.hasHeadLayout = hasHeadLayout;
        return this;
    }

    /**
     * 设置是否有底部布局
     *
     * @param hasBottomLayout 是否有底部布局
     * @return return
     */
    public PopupLayout setHasBottomLayout(boolean hasBottomLayout) {
        this.hasBottomLayout = hasBottomLayout;
        return this;
    }

    /**
     * 设置弹窗列表点击事件
     *
     * @param popupDialogItemCallBack popupDialogItemCallBack
     * @return return
     */
    public PopupLayout setPopupDialogItemCallBack(PopupDialogItemCallBack popupDialogItemCallBack) {
        this.popupDialogItemCallBack = popupDialogItemCallBack;
        return this;
    }

    /**
     * 设置是否有标题
     *
     * @param hasTitleLayout 是否有标题
     * @return return
     */
    public PopupLayout setHasTitleLayout(boolean hasTitleLayout) {
        this.hasTitleLayout = hasTitleLayout;
        return this;
    }

    /**
     * 设置是否有底部说明文字
     *
     * @param hasFootLayout 是否有底部说明文字
     * @return return
     */
    public PopupLayout setHasFootLayout(boolean hasFootLayout) {
        this.hasFootLayout = hasFootLayout;
        return this;
    }

    /**
     * 设置标题文字
     *
     * @param titleText 标题文字
     * @return return
     */
    public PopupLayout setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * 设置底部bottom文字
     *
     * @param footText 文字
     * @return return
     */
    public PopupLayout setFootText(String footText) {
        this.footText = footText;
        return this;
    }

    /**
     * 设置是否可点击
     *
     * @param enableTouchEvent 是否可点击
     * @return return
     */
    public PopupLayout setEnableTouchEvent(boolean enableTouchEvent) {
        this.enableTouchEvent = enableTouchEvent;
        return this;
    }

    /**
     * 设置是否展示背景遮罩
     *
     * @param showMask 是否展示背景遮罩
     * @return return
     */
    public PopupLayout setShowMask(boolean showMask) {
        this.showMask = showMask;
        return this;
    }

    /**
     * 设置弹窗背景图
     *
     * @param backgroundRes 背景图资源
     * @return return
     */
    public PopupLayout setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }

    /**
     * 设置选中子项
     *
     * @param position index
     */
    public void setSelectItem(int position) {
        // Nothing is stored here, so before the first show, or for a dialog built by a later show,
        // this selection has no effect.
        if (mPopupDialog != null) {
            mPopupDialog.updateSelectedItem(position);
        }
    }

    /**
     * 按两组id对列表分组,每组最后一项之后的子项开始新分组
     *
     * @param one 第一组id
     * @param two 第二组id
     * @return return
     */
    public PopupLayout setItemGroup(List<Integer> one, List<Integer> two) {
        // Both indexes end at the last matching item, not the first. With item ids 10, 11, 20, 21,
        // 30 and groups [10, 11] and [20, 21], firstIndex becomes 1 and secondIndex 3, so the
        // items at 2 and 4 start new groups. An id found in both groups counts only for the first,
        // and itemList must be non-null.
        int firstIndex = -1;
        int secondIndex = -1;
        for (int i = 0; i < itemList.size(); i++) {
            if (one.contains(itemList.get(i).getId())) {
                firstIndex = i;
            } else if (two.contains(itemList.get(i).getId())) {
                secondIndex = i;
            }
        }

        // A match at the last position has no following item to mark, so the index must be below
        // size minus one; -1 means no id matched.
        if (firstIndex > -1 && firstIndex < itemList.size() - 1) {
            itemList.get(firstIndex + 1).setNewGroup(true);
        }

        if (secondIndex > -1 && secondIndex < itemList.size() - 1) {
            itemList.get(secondIndex + 1).setNewGroup(true);
        }

        return this;
    }

    /**
     * Copies every pending setting into the shared style before creating the dialog, because
     * PopupDialog receives the style object in its constructor.
     */
    private void buildPopupDialog() {
        mPopupDialogStyle.setHasHeadLayout(hasHeadLayout);
        mPopupDialogStyle.setHasRootLayout(hasBottomLayout);
        mPopupDialogStyle.setHasTitleLayout(hasTitleLayout);
        mPopupDialogStyle.setHasFootLayout(hasFootLayout);
        mPopupDialogStyle.setCustomTitleLayout(customTitleLayout);
        mPopupDialogStyle.setCustomBottomLayout(customBottomLayout);
        mPopupDialogStyle.setCustomTitleLayoutWidth(customTitleLayoutWidth);
        mPopupDialogStyle.setCustomTitleLayoutHeight(customTitleLayoutHeight);
        mPopupDialogStyle.setCustomBottomLayoutWidth(customBottomLayoutWidth);
        mPopupDialogStyle.setCustomBottomLayoutHeight(customBottomLayoutHeight);
        mPopupDialogStyle.setEnableTouchEvent(enableTouchEvent);
        mPopupDialogStyle.setProfileItem(profileItem);
        mPopupDialogStyle.setShowMask(showMask);
        mPopupDialogStyle.setTitleTextStr(titleText);
        mPopupDialogStyle.setFootTextStr(footText);
        mPopupDialogStyle.setmWidth(mWidth);
        mPopupDialogStyle.setmHeight(mHeight);
        mPopupDialogStyle.setMessageNum(messageNum);
        mPopupDialogStyle.setBackgroundRes(backgroundRes);

        if (themeResId != 0) {
            mPopupDialog = new PopupDialog(mContext, themeResId, itemList, mPopupDialogStyle);
        } else {
            mPopupDialog = new PopupDialog(mContext, itemList, mPopupDialogStyle);
        }

        // The listener reads mDismissListener only when the dialog is dismissed, so a listener set
        // after show still receives that dialog's dismiss.
        initListener();
        // 设置window属性
        Window window = mPopupDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 设置背景暗度
        layoutParams.dimAmount = 0.3f;
        window.setAttributes(layoutParams);

        window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.hwmconf_popdialog_background));
        // Zero decor padding lets the content fill the window up to the edges of the background
        // drawable set just above.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The callback is attached only when one was given, so a null callback never replaces one
        // the dialog already holds.
        if (popupDialogItemCallBack != null) {
            mPopupDialog.setItemCallBack(popupDialogItemCallBack);
        }
    }

    private void initListener() {
        mPopupDialog.setOnDismissListener(dialog -> {
            if (mDismissListener != null) {
                mDismissListener.onDismiss();
            }
        });
    }

    /**
     * 显示下方弹窗
     */
    public void show() {
        buildPopupDialog();
        // Uses the bottom position, 80, which equals Android's Gravity.BOTTOM value, as all the
        // POSITION constants match Gravity values.
        show(POSITION_BOTTOM);
    }

    /**
     * 在指定位置显示弹窗
     *
     * @param position position
     */
    public void show(int position) {
        // The build step makes a new dialog on every call; a dialog from an earlier show is not
        // dismissed here.
        buildPopupDialog();

        if (mPopupDialog == null) {
            HCLog.e(TAG, "Dialog init error,it's null");
            return;
        }

        // 设置弹窗可取消
        mPopupDialog.setCancelable(true);
        // 点击弹窗外部时关闭
        mPopupDialog.setCanceledOnTouchOutside(true);
        // 设置显示位置
        mPopupDialog.setWindowGravity(position);
        mPopupDialog.show();
    }

    /**
     * Height and width are stored only for the next build, where they go into the style; an open
     * dialog keeps its size.
     */
    public PopupLayout setmHeight(int mHeight) {
        this.mHeight = mHeight;
        return this;
    }

    public PopupLayout setmWidth(int mWidth) {
        this.mWidth = mWidth;
        return this;
    }

    /**
     * Passed through the style at the next build; null, the default, is copied in the same way.
     */
    public PopupLayout setProfileItem(PopWindowItem profileItem) {
        this.profileItem = profileItem;
        return this;
    }

    /**
     * Stores the count for the next build, which copies it into the style, and also updates a
     * dialog that already exists.
     */
    public void setMessageNum(int num) {
        this.messageNum = num;
        if (mPopupDialog != null) {
            mPopupDialog.setMessageNum(num);
        }
    }

    /**
     * Both hide and dismiss act on the latest dialog only; dismiss also runs the dismiss
     * forwarding registered during the build.
     */
    public void hide() {
        if (mPopupDialog != null) {
            mPopupDialog.hide();
        }
    }

    public void dismiss() {
        if (mPopupDialog != null) {
            mPopupDialog.dismiss();
        }
    }

    public PopupLayout setDismissListener(DismissListener listener) {
        this.mDismissListener = listener;
        return this;
    }

    /**
     * 设置自定义标题布局组件
     *
     * @param customTitleLayout customTitleLayout
     * @param width             width
     * @param height            height
     * @return return
     */
    public PopupLayout setCustomTitleLayout(View customTitleLayout, int width, int height) {
        // The view and its width and height are held together and copied into the style at the
        // next build; calling again replaces all three.
        this.customTitleLayout = customTitleLayout;
        this.customTitleLayoutWidth = width;
        this.customTitleLayoutHeight = height;
        return this;
    }

    /**
     * 设置自定义底排布局组件
     *
     * @param customBottomLayout customBottomLayout
     * @param width              width
     * @param height             height
     * @return return
     */
    public PopupLayout setCustomBottomLayout(View customBottomLayout, int width, int height) {
        this.customBottomLayout = customBottomLayout;
        this.customBottomLayoutWidth = width;
        this.customBottomLayoutHeight = height;
        return this;
    }

    /**
     * 销毁时监听回调类
     */
    public interface DismissListener {
        /**
         * 回调
         */
        void onDismiss();
    }
}
