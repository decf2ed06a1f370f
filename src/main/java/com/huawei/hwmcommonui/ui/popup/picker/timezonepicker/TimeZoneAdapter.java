/*
 * Supplies a list of strings to an Android list view as checkable text rows. At most one row is
 * shown checked: the row whose index equals the stored checked position. That position is set in
 * the constructor or later through setCheckedAtPosition. Rows take up a new position only when
 * getView runs for them again.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timezonepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.mapp.hccommonui.R;

import java.util.List;

public class TimeZoneAdapter extends BaseAdapter {
    /**
     * -1 matches no row index, so every row starts unchecked. A negative or out-of-range position
     * has the same effect.
     */
    private int checkedPos = -1;

    private Context context;

    private List<String> list;

    private ViewHolder viewHolder;

    class ViewHolder {
        CheckedTextView checkedTextView;
    }

    public TimeZoneAdapter(Context context, List<String> list, int checkedPos) {
        this.context = context;
        this.list = list;
        this.checkedPos = checkedPos;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        viewHolder = new ViewHolder();

        // A recycled row already carries its holder in its tag, so only new rows are inflated and
        // looked up. For a recycled row, the holder created above is replaced.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.hwmconf_comui_popupwindow_timezone_item, null);
            viewHolder.checkedTextView = view.findViewById(R.id.timezone_item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.checkedTextView.setText(list.get(i));
        // Both branches are needed because a recycled row keeps the checked state of the item it
        // showed before.
        if (checkedPos == i) {
            viewHolder.checkedTextView.setChecked(true);
        } else {
            viewHolder.checkedTextView.setChecked(false);
        }
        return view;
    }

    public void setCheckedAtPosition(int position) {
        checkedPos = position;
    }
}
