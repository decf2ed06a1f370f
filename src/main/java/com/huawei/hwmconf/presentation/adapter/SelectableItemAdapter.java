/*
 * Displays a single-choice list in which each item has an icon image, icon text and a label, with
 * a check mark on the selected row. A click is only reported through OnItemSelectedListener; the
 * mark moves when the caller then calls setSelectedPosition, which stores the index and refreshes
 * just the old and new rows. updateDataList replaces the contents by copying them into the
 * adapter's own list.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.List;

public class SelectableItemAdapter extends RecyclerView.Adapter<SelectableItemAdapter.SelectableItemViewHolder> {
    private List<SelectableItemData> dataList = new ArrayList<>();
    /**
     * -1 means nothing is checked, and any value outside the list range checks no row.
     */
    private int selectedPosition = -1;
    OnItemSelectedListener listener;
    private Context context;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public SelectableItemAdapter(Context context, OnItemSelectedListener listener){
        this.context = context;
        this.listener = listener;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public static class SelectableItemData{
        public int drawableRes;
        public String str;
        public String iconText;

        public SelectableItemData(int drawableRes, String str, String iconText){
            this.drawableRes = drawableRes;
            this.str = str;
            this.iconText = iconText;
        }
    }

    static class SelectableItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        TextView iconText;
        TextView text;
        ImageView checkView;
        public SelectableItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.selectable_item_icon_image);
            iconText = itemView.findViewById(R.id.selectable_item_icon_text);
            text = itemView.findViewById(R.id.selectable_item_text);
            checkView = itemView.findViewById(R.id.selectable_item_check);
        }
    }

    @NonNull
    @Override
    public SelectableItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the constructor's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.hwmconf_adapter_selectable_item, viewGroup, false);
        SelectableItemViewHolder holder = new SelectableItemViewHolder(view);
        // The click handler is attached once per holder and reads the holder's adapter position at
        // tap time, so a recycled holder reports the row it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onItemSelected(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectableItemViewHolder selectableItemViewHolder, int i) {
        // A null entry leaves the holder's views as they were from their previous binding.
        SelectableItemData data = dataList.get(i);
        if (data != null) {
            selectableItemViewHolder.text.setText(data.str);
            selectableItemViewHolder.iconText.setText(data.iconText);
            selectableItemViewHolder.iconImage.setImageResource(data.drawableRes);
            // INVISIBLE rather than GONE keeps the check mark's space in the row whether or not it
            // is checked.
            selectableItemViewHolder.checkView.setVisibility(i == selectedPosition ? View.VISIBLE: View.INVISIBLE);
        }
    }

    public void updateDataList(List<? extends SelectableItemData> data){
        // Copies into the adapter's own list, so later changes to the caller's list don't show
        // until this is called again; a null argument throws from addAll.
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position){
        // Rebinds the previously checked row to hide its mark, then the new one to show it. An
        // out-of-range index is stored but triggers no refresh, so -1 simply clears the selection.
        if (selectedPosition >= 0 && selectedPosition < dataList.size()) {
            notifyItemChanged(selectedPosition);
        }
        selectedPosition = position;
        if (position >= 0 && position < dataList.size()) {
            notifyItemChanged(position);
        }
    }
}
