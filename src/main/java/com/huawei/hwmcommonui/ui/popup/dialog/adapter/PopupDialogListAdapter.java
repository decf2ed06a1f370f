/*
 * Binds a list of PopWindowItem menu entries to RecyclerView rows and reports row taps through
 * Listener with the item and its bound position. Each row can show text, an optional icon, a "new"
 * tag, a red dot, a right-side arrow or check mark, and a plain or group divider. A chat message
 * badge belongs to the holder most recently bound for an item with the message-remind flag:
 * onBindViewHolder records that holder and replays the stored count, and updateMessageNum stores a
 * count and redraws the badge there. The text's maximum width is set on the first pre-draw pass,
 * once layout widths are known. setItemList swaps the list without notifying observers.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.view.BadgeView;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.mapp.hccommonui.R;

import java.util.ArrayList;
import java.util.List;

public class PopupDialogListAdapter extends RecyclerView.Adapter {
    /**
     * Index last passed to updateSelectedStatus; -1 means no row is selected.
     */
    private int selectedPosition = -1;

    private List<PopWindowItem> itemList = new ArrayList<>();

    public void setItemList(List<PopWindowItem> itemList) {
        this.itemList = itemList;
    }

    private BadgeView badgeView;

    /**
     * Holder last bound for a message-remind item, kept so updateMessageNum can change its badge
     * outside of binding.
     */
    private PopupDialogListHolder messageHolder;

    /**
     * Last count given to updateMessageNum or setMessageNumber, replayed whenever the message row
     * is bound.
     */
    private int messageNumber;

    private Listener mListener;

    public interface Listener {
        /**
         * 菜单项点击监听
         */
        void onItemClicked(PopWindowItem item, int pos);
    }

    public PopupDialogListAdapter(Listener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.hwmconf_popupdialog_item_default, viewGroup, false);
        return new PopupDialogListHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PopWindowItem tempItem = itemList.get(position);
        PopupDialogListHolder holder = (PopupDialogListHolder) viewHolder;

        // 添加聊天消息提示消息气泡
        if (tempItem.isHasMessageRemind()) {
            // The holder must be recorded before updateMessageNum runs, because that method draws
            // only on messageHolder.
            messageHolder = holder;
            holder.moreChatMessageMenu.setVisibility(View.VISIBLE);
            updateMessageNum(messageNumber);
        }

        // 菜单项布局背景
        if (tempItem.getItemLayoutRes() != 0) {
            holder.moreItemRoot.setBackgroundResource(tempItem.getItemLayoutRes());
        }

        // 菜单内容
        initMoreContent(tempItem, holder.moreMenuContent, holder.moreMenuContentLayout);

        // 根据标签计算文字最大宽度
        initMoreContentWidth(holder, tempItem);

        // icon
        initMoreIcon(tempItem, holder.moreItemIcon);

        // 新功能 New
        holder.moreItemNew.setVisibility(tempItem.isHasNewTag() ? View.VISIBLE : View.GONE);

        // 右侧显示箭头/对号/不显示
        if (tempItem.isGoRouteOtherPage()) {
            // Order sets priority: a route arrow beats any check mark. The coloured check needs
            // both isChecked and isHasRightMark, and the white check needs isChecked and
            // isHasWhiteRightMark. Otherwise resource 0 clears any image left from a recycled row.
            holder.moreItemJumpImg.setImageResource(R.drawable.hwmconf_ic_forward);
        } else if (tempItem.isChecked() && tempItem.isHasRightMark()) {
            holder.moreItemJumpImg.setImageResource(R.drawable.hwmconf_menu_allow);
        } else if (tempItem.isChecked() && tempItem.isHasWhiteRightMark()) {
            holder.moreItemJumpImg.setImageResource(R.drawable.hwmconf_menu_white_allow);
        } else {
            holder.moreItemJumpImg.setImageResource(0);
        }

        // 显示小红点
        holder.moreItemRedDot.setVisibility(tempItem.isShowRedDot() ? View.VISIBLE : View.GONE);

        // 分割线
        if (tempItem.isNewGroup()) {
            holder.dividerLine.setVisibility(View.GONE);
            holder.dividerLineGroup.setVisibility(View.VISIBLE);
        } else {
            if (tempItem.getLineColor() != 0) {
                holder.dividerLine.setBackgroundResource(tempItem.getLineColor());
            }
            holder.dividerLine.setVisibility(position == itemList.size() - 1 ? View.GONE : View.VISIBLE);
            holder.dividerLineGroup.setVisibility(View.GONE);
        }

        // The lambda captures tempItem and position as they were at bind time.
        viewHolder.itemView.setOnClickListener(view -> mListener.onItemClicked(tempItem, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return itemList != null ? itemList.size() : 0;
    }

    private static class PopupDialogListHolder extends RecyclerView.ViewHolder {
        View moreItemRoot;

        ImageView moreItemIcon;

        TextView moreChatMessageMenu;

        LinearLayout moreMenuContentLayout;

        TextView moreMenuContent;

        ImageView moreItemNew;

        ImageView moreItemJumpImg;

        View dividerLine;

        View dividerLineGroup;

        View moreItemRedDot;

        public PopupDialogListHolder(View itemView) {
            super(itemView);
            moreItemRoot = itemView.findViewById(R.id.hwmconf_popupdialog_item_root_layout);
            moreItemIcon = itemView.findViewById(R.id.more_item_icon);
            moreMenuContentLayout = itemView.findViewById(R.id.more_item_content_with_tag);
            moreMenuContent = itemView.findViewById(R.id.more_menu_content);
            moreItemNew = itemView.findViewById(R.id.more_item_new_image);
            moreItemJumpImg = itemView.findViewById(R.id.more_item_can_jump);
            dividerLine = itemView.findViewById(R.id.divider_line_top);
            dividerLineGroup = itemView.findViewById(R.id.divider_line_top_group_line);
            moreItemRedDot = itemView.findViewById(R.id.more_item_red_point);
            moreChatMessageMenu = itemView.findViewById(R.id.more_chat_message_number);
        }
    }

    /**
     * The text colour is applied only when it differs from the default colour resource id, leaving
     * the default to the layout. The checked or unchecked name is used only when both are
     * non-empty; otherwise the plain item name is used.
     */
    private void initMoreContent(PopWindowItem tempItem, TextView moreMenuContent, LinearLayout moreMenuContentLayout) {
        if (tempItem.getTextColor() != R.color.hwmconf_popupwindow_item_text_bg) {
            moreMenuContent.setTextColor(Utils.getResContext().getResources().getColor(tempItem.getTextColor()));
        }

        if (!TextUtils.isEmpty(tempItem.getItemCheckedName())
            && !TextUtils.isEmpty(tempItem.getItemUnCheckedName())) {
            moreMenuContent.setText(tempItem.isChecked() ? tempItem.getItemCheckedName() : tempItem.getItemUnCheckedName());
        } else {
            moreMenuContent.setText(tempItem.getItemName());
        }
        // With neither an icon nor a right mark, the content block is centred by replacing its
        // params with wrap-content and CENTER_IN_PARENT.
        if (!tempItem.isHasItemIcon() && !tempItem.isHasRightMark()) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            moreMenuContentLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * View widths are still zero during binding, so the calculation is deferred to the first
     * pre-draw, and the listener removes itself so it runs once per bind. Example: a 200px layout
     * at density 2 gives 200-16=184; a 30px new tag leaves 184-30-8=146; a 10px red dot leaves
     * 146-10-8=128 as the max width. Returning true lets that frame draw.
     */
    private void initMoreContentWidth(PopupDialogListHolder holder, PopWindowItem tempItem) {
        holder.moreMenuContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                holder.moreMenuContent.getViewTreeObserver().removeOnPreDrawListener(this);
                int contentWidth = holder.moreMenuContentLayout.getWidth() - DensityUtil.dp2px(8);

                if (tempItem.isHasNewTag()) {
                    contentWidth -= holder.moreItemNew.getWidth();
                    contentWidth -= DensityUtil.dp2px(4);
                }
                if (tempItem.isShowRedDot()) {
                    contentWidth -= holder.moreItemRedDot.getWidth();
                    contentWidth -= DensityUtil.dp2px(4);
                }
                holder.moreMenuContent.setMaxWidth(contentWidth);
                return true;
            }
        });
    }

    private void initMoreIcon(PopWindowItem tempItem, ImageView moreItemIcon) {
        // The checked image applies only when a nonzero checked resource exists; otherwise the
        // normal image is shown whatever the checked state.
        if (tempItem.getCheckItemImageRes() != 0) {
            moreItemIcon.setImageResource(tempItem.isChecked() ?
                tempItem.getCheckItemImageRes(): tempItem.getItemImageRes());
        } else {
            moreItemIcon.setImageResource(tempItem.getItemImageRes());
        }
        moreItemIcon.setVisibility(tempItem.isHasItemIcon() ? View.VISIBLE : View.GONE);
    }

    /**
     * Refreshes both the old and new selected rows. Out-of-range indexes are skipped, so passing
     * -1 just refreshes the previous row and clears the selection.
     */
    public void updateSelectedStatus(int position) {
        if (selectedPosition >= 0 && selectedPosition < itemList.size()) {
            notifyItemChanged(selectedPosition);
        }
        selectedPosition = position;
        if (selectedPosition >= 0 && selectedPosition < itemList.size()) {
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * The count is stored first so a later bind can replay it; if no message row has been bound
     * yet, only the number is kept. One BadgeView is created lazily and reused. A positive count
     * shows the target text view with the badge attached, and zero or a negative count hides it.
     */
    public void updateMessageNum(int num) {
        messageNumber = num;
        if (messageHolder != null) {
            if (badgeView == null) {
                badgeView = new BadgeView(Utils.getResContext());
            }
            if (num > 0) {
                if (messageHolder.moreChatMessageMenu != null) {
                    messageHolder.moreChatMessageMenu.setVisibility(View.VISIBLE);
                    badgeView.setTargetView(messageHolder.moreChatMessageMenu)
                            .setBadgeGravity(Gravity.CENTER)
                            .setBadgeCount(num)
                            .setBadgePadding(5, 1, 5, 1)
                            .setId(R.id.hwmconf_chat_message_number);
                }
            } else {
                if (messageHolder.moreChatMessageMenu != null) {
                    messageHolder.moreChatMessageMenu.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only stores the count; nothing is redrawn until the next bind or updateMessageNum call.
     */
    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }
}
