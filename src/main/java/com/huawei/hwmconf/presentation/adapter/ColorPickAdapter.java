/*
 * Supplies a list or grid with one round 28 dp swatch per colour. A null list shows no items, and
 * a recycled view is reused with only its oval background replaced.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.huawei.hwmcommonui.utils.DensityUtil;

import java.util.List;

/**
 * 标注颜色选择列表: 每项一个圆形色块
 */
public class ColorPickAdapter extends BaseAdapter {
    private final List<Integer> mColorList;

    private final Context mContext;

    public ColorPickAdapter(List<Integer> colorList, Context context) {
        mColorList = colorList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mColorList == null ? 0 : mColorList.size();
    }

    @Override
    public Integer getItem(int position) {
        // The list must be non-null here, and entries must be non-null because getView unboxes
        // them for setColor.
        return mColorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = new View(mContext);
            // The size is set only on new views; a recycled convertView keeps its earlier params.
            int size = DensityUtil.dp2px(mContext, 28);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        // A new drawable is made on each bind, so no two views share one drawable.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(getItem(position));
        view.setBackground(dot);
        return view;
    }
}
