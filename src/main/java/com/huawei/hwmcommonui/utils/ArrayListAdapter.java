/*
 * Base for list adapters backed by a List that may be null. A null list counts as empty, getItem
 * returns null past the end, and each row's id is its position. Subclasses supply getView and can
 * use the shared LayoutInflater.
 */
package com.huawei.hwmcommonui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ArrayListAdapter<T> extends BaseAdapter {

    private List<T> mList;
    private LayoutInflater mInfater;

    public ArrayListAdapter(Context context) {
        this(context, null);
    }

    public ArrayListAdapter(Context context, List<T> list) {
        mInfater = LayoutInflater.from(context);
        mList = list;
    }

    public LayoutInflater getLayoutInflater() {
        return mInfater;
    }

    public List<T> getData() {
        return mList;
    }

    /**
     * Keeps the caller's list reference itself, not a copy, and notifies so the attached view
     * redraws.
     */
    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int index) {
        if (mList != null && index < mList.size()) {
            return mList.get(index);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
