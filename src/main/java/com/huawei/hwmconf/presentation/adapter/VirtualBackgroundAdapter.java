/*
 * Shows the virtual background choices in a RecyclerView and reports taps to a VirtualListener.
 * clickIndex marks the selected row: binding highlights it, tells the listener whether a delete
 * button applies and records the item as chooseDeleteItem. Images come from fixed icons for the
 * none, virtual and add types, and from bitmaps loaded by the presenter for all other types.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundType;
import com.huawei.hwmconf.presentation.presenter.VirtualBackgroundPresenter;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.List;

public class VirtualBackgroundAdapter extends RecyclerView.Adapter<VirtualBackgroundAdapter.VirtualHolder> {
    /**
     * Position of the highlighted row; it starts at the first item.
     */
    private int clickIndex = 0;
    private List<VirtualBackgroundItem> items;
    private VirtualBackgroundPresenter presenter;
    private VirtualListener listener;
    /**
     * The item last bound at clickIndex, which the host reads when deleting.
     */
    private VirtualBackgroundItem chooseDeleteItem;

    public VirtualBackgroundAdapter(VirtualBackgroundPresenter presenter, VirtualListener listener) {
        this.presenter = presenter;
        this.listener = listener;
        items = new ArrayList<VirtualBackgroundItem>();
    }

    public VirtualBackgroundItem getChooseDeleteItem() {
        return chooseDeleteItem;
    }

    public void setClickIndex(int clickIndex) {
        this.clickIndex = clickIndex;
    }

    public void updateVirtualBackgroundItems(List<VirtualBackgroundItem> virtualBackgroundItems) {
        // A null or empty list is ignored, and the current items stay shown.
        if (virtualBackgroundItems != null && !virtualBackgroundItems.isEmpty()) {
            items.clear();
            items.addAll(virtualBackgroundItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public VirtualBackgroundAdapter.VirtualHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hwmconf_virtual_item,
            viewGroup, false);
        VirtualBackgroundAdapter.VirtualHolder virtualHolder = new VirtualBackgroundAdapter.VirtualHolder(view);
        // The handler records the tapped position but does not rebind, so the highlight moves only
        // after the host triggers a refresh. A position of -1, from a row being removed, is
        // ignored.
        virtualHolder.itemView.setOnClickListener(v -> {
            clickIndex = virtualHolder.getAdapterPosition();
            if (clickIndex < 0 || clickIndex >= items.size()) {
                return;
            }

            // The add tile opens the picture flow; any other tile is applied by its index.
            if (items.get(clickIndex).getType() == VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType()) {
                listener.onShowPicture();
            } else {
                listener.setVirtualBackground(clickIndex);
            }
        });
        return virtualHolder;
    }

    @Override
    public void onBindViewHolder(VirtualBackgroundAdapter.VirtualHolder virtualHolder, int i) {
        if (virtualHolder == null || items == null) {
            return;
        }
        // Without a presenter nothing is bound, since custom images are loaded through it.
        if (presenter == null) {
            return;
        }
        setVirtualBackgroundItemParam(virtualHolder, i);
    }

    @Override
    public int getItemCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    private void setVirtualBackgroundItemParam(VirtualBackgroundAdapter.VirtualHolder virtualHolder, int i) {
        VirtualBackgroundItem item = items.get(i);
        if (item == null) {
            return;
        }
        if (i == clickIndex) {
            // Only the customized type enables deletion.
            listener.isShowDeleteButton(item.getType() == VirtualBackgroundType.BACKGROUND_CUSTOMIZE.getType());
            virtualHolder.virtualClick.setVisibility(View.VISIBLE);
            virtualHolder.virtualClick.setBackground(
                Utils.getApp().getDrawable(R.drawable.hwmconf_virtual_item_click_shape));
            chooseDeleteItem = item;
        } else {
            virtualHolder.virtualClick.setVisibility(View.GONE);
        }
        if (item.getType() == VirtualBackgroundType.BACKGROUND_NULL.getType()) {
            //取消虚拟背景图标
            virtualHolder.virtualImg.setImageResource(R.drawable.no_virtual);
        } else if (item.getType() == VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()) {
            //虚拟背景图标
            virtualHolder.virtualImg.setImageResource(R.drawable.virtual);
        } else if (item.getType() == VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType()) {
            //添加图标
            virtualHolder.virtualImg.setImageResource(R.drawable.custom);
        } else {
            //加载原有背景图，并根据解析情况决定添加
            Bitmap bitmap = item.getBackgroundBitmap();
            // A missing or recycled bitmap is reloaded through the presenter and stored back on
            // the item so later binds reuse it. If it still cannot be loaded, the image view is
            // left as it was.
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = presenter.getBitmapFromItem(item);
            }
            if (bitmap != null) {
                item.setBackgroundBitmap(bitmap);
                virtualHolder.virtualImg.setImageBitmap(bitmap);
            }
        }
        virtualHolder.virtualTypeName.setText(item.getName());
    }
    
    /**
     * Holds the highlight frame, image and label of one row inflated from hwmconf_virtual_item.
     */
    class VirtualHolder extends RecyclerView.ViewHolder {
        ImageView virtualImg;
        TextView virtualTypeName;
        FrameLayout virtualClick;

        public VirtualHolder(View itemView) {
            super(itemView);
            virtualClick = (FrameLayout) itemView.findViewById(R.id.virtual_item_click_bg);
            virtualImg = (ImageView) itemView.findViewById(R.id.virtual_item_image_one);
            virtualTypeName = (TextView) itemView.findViewById(R.id.virtual_item_text);
        }
    }

    /**
     * Callbacks to the host: delete button visibility during binding, applying a background by
     * adapter position, and opening the add picture flow.
     */
    public interface VirtualListener {
        void isShowDeleteButton(boolean show);
        void setVirtualBackground(int virtualBackgroundItem);
        void onShowPicture();
    }

}
