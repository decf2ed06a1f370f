// Stands in for bannerviewpager's BaseViewHolder (com.zhpan.bannerview): the holder of one page.
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lacks the library's view helpers such as setText.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
