/*
 * Binds each book row to the adapter_book_list layout and picks a reader on tap. The choice
 * depends only on the content URL's ending, lower-cased with Locale.ROOT so that ".PDF" matches as
 * well. A null URL or any other ending goes to TxtReadActivity, which gets the whole item.
 */
package com.zalrelio.rd.taoyuan.shuyuan;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.shuyuan.pdf.PDFReadActivity;
import com.zalrelio.rd.taoyuan.shuyuan.txt.TxtReadActivity;
import com.zalrelio.rd.taoyuan.utils.ImageLoader;

import java.util.List;
import java.util.Locale;

/**
 * Book covers with their names; a tap opens the book in the reader for its file type (PDF, or
 * else text).
 */
public class BookListAdapter extends BaseQuickAdapter<BookListInfo, BaseViewHolder> {

    public BookListAdapter(List<BookListInfo> data) {
        super(R.layout.adapter_book_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListInfo item) {
        helper.setText(R.id.tv_name, item.getBookName());
        ImageView ivImg = helper.getView(R.id.iv_img);
        ImageLoader.radiusLoader(mContext, item.getCoverImgUrl(), R.drawable.studio_img, 0, ivImg, 6);
        // The listener is set again on each bind, so a recycled row opens the book it currently
        // shows.
        helper.itemView.setOnClickListener(v -> {
            String url = item.getBookContentUrl();
            if (url != null && url.toLowerCase(Locale.ROOT).endsWith(".pdf")) {
                PDFReadActivity.start(mContext, item.getBookName(), url);
            } else {
                TxtReadActivity.start(mContext, item);
            }
        });
    }
}
