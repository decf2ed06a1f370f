/*
 * Turns an int array into one indicator dot per entry, giving the dot at currentSelectindex the
 * circle_gray2 background and every other dot circle_gray1. updatePosition moves the highlight and
 * refreshes the list, while updateList swaps the array without notifying.
 */
package com.jalrovik.sdk.sample.annotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalrovik.sdk.sample.R;

public class IndicateAdapter extends BaseAdapter {
    private Context mContext;
    private int[] list;
    /**
     * Starts at 0, so the first dot is highlighted until updatePosition is called.
     */
    private int currentSelectindex;

    public IndicateAdapter(Context context, int[] list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public boolean isEmpty() {
        // A null array and an empty array both count as empty, so getCount returns 0 instead of
        // throwing.
        return list == null || list.length == 0;
    }

    public void updateList(int[] list) {
        // Does not notify observers, so the new array appears only at the next refresh, for
        // example after updatePosition.
        this.list = list;
    }

    public void updatePosition(int curindex) {
        this.currentSelectindex = curindex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return isEmpty() ? 0 : list.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the array value itself, boxed as an Integer.
        return isEmpty() ? null : list[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_indicate_item, null);
        viewHolder.imageView = view.findViewById(R.id.imageview);
        viewHolder.imageView.setBackgroundResource(currentSelectindex == position ?
                R.drawable.circle_gray2 : R.drawable.circle_gray1);
        return view;
    }

    class ViewHolder {
        ImageView imageView;
    }
}
