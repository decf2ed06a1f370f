/*
 * Backs a ListView of time zone names in which the row at checkedPos is shown as checked. getView
 * reuses convertView together with its tagged holder, and sets each row's checked state by
 * comparing its position with checkedPos.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.huawei.hwmmobileconfui.R;

import java.util.List;

public class TimeZoneAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private ViewHolder viewHolder;
    /**
     * -1 means no row is checked.
     */
    private int checkedPos = -1;

    public TimeZoneAdapter(Context context, List<String> list, int checkTimeZonePosition) {
        this.context = context;
        this.list = list;
        this.checkedPos = checkTimeZonePosition;
    }

    /**
     * 更新已选择的时区位置
     */
    public void updateCheckedTimeZonePos(int checkTimeZonePosition) {
        checkedPos = checkTimeZonePosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder = new ViewHolder();
        // A new view gets a holder stored as its tag, and a recycled view brings its holder back
        // from that tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hwmconf_time_zone_item, null);
            viewHolder.checkedTextView = convertView.findViewById(R.id.timezone_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        viewHolder.checkedTextView.setText(list.get(position));
        if (checkedPos == position) {
            viewHolder.checkedTextView.setChecked(true);
        } else {
            viewHolder.checkedTextView.setChecked(false);
        }

        return convertView;
    }

	/**
	 * Unlike updateCheckedTimeZonePos, this only stores the position, so visible rows change only
	 * at the next refresh.
	 */
	public void setCheckedAtPosition(int position){
        this.checkedPos = position;
    }

    class ViewHolder {
        CheckedTextView checkedTextView;
    }
}
