/*
 * Shows a list of suggestion strings under a dialog's edit box. An empty entry is drawn as a
 * "clear history" row, and any other entry as its text with a clear icon. Tapping a clear icon
 * removes that string from the adapter's backing list, invalidates the data set and then passes
 * the removed string to the callback given to setCallback.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.interfacees.DialogEditListItemClick;
import com.huawei.hwmcommonui.utils.ArrayListAdapter;
import com.mapp.hccommonui.R;

import java.util.List;

/**
 * Dialog编辑框的建议列表的adapter
 *
 */
public class DialogEditListAdapter extends ArrayListAdapter<String> implements Filterable {
    /**
     * Caches the three child views of one inflated row, so a recycled row is bound without
     * repeated findViewById lookups.
     */
    private static class ViewHolder {
        TextView clearHistory;

        TextView textView;

        ImageView clear;
    }

    /**
     * Optional; while null, clear taps still remove the item but nobody is told.
     */
    private DialogEditListItemClick callback;

    public DialogEditListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.hwmconf_dialog_edit_list_item, parent, false);
            holder = new ViewHolder();
            holder.clearHistory = (TextView) convertView.findViewById(R.id.dialog_edit_list_clear_history);
            holder.textView = (TextView) convertView.findViewById(R.id.dialog_edit_list_name);
            holder.clear = (ImageView) convertView.findViewById(R.id.dialog_edit_list_clear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null or empty item picks the clear-history layout. Visibility is set for all three
        // views in both branches because a recycled row may arrive configured as the other kind.
        if (TextUtils.isEmpty(item)) {
            holder.clearHistory.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.GONE);
            holder.clear.setVisibility(View.GONE);
            holder.clearHistory.setText(com.huawei.cloudlink.permission.R.string.hwmconf_joinconf_clear_nickname);
        } else {
            holder.textView.setText(item);
            holder.clearHistory.setVisibility(View.GONE);
            holder.textView.setVisibility(View.VISIBLE);
            holder.clear.setVisibility(View.VISIBLE);
        }
        // The listener is reassigned on every bind so it captures this row's item rather than the
        // one the recycled view showed before. List.remove(Object) drops only the first equal
        // string, so with duplicates one copy stays.
        holder.clear.setOnClickListener(v -> {
            List<String> nickname = getData();
            nickname.remove(item);
            notifyDataSetInvalidated();
            if (callback != null) {
                callback.onClearClicked(item);
            }
        });
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                return null;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            }
        };
    }

    public void setCallback(DialogEditListItemClick callback) {
        this.callback = callback;
    }
}
