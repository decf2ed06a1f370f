/*
 * Binds each NewsListInfo into an adapter_newslist_view row: name as title, labelled source and
 * publish date, and a rounded image with the default banner as placeholder.
 */
package com.zalrelio.rd.taoyuan.ui.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.utils.ImageLoader;

import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NewsListInfo, BaseViewHolder> {
    public NewsListAdapter(List<NewsListInfo> data) {
        super(R.layout.adapter_newslist_view, data);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_img)
    ImageView iv_img;

    @Override
    protected void convert(BaseViewHolder helper, NewsListInfo item) {
        // Binding targets the adapter's own fields, so they point at the current row's views only
        // for the rest of this call.
        ButterKnife.bind(this, helper.itemView);
        tvTitle.setText(item.getName());
        // The source label is hidden when the source is empty, but its text is still set below.
        if (TextUtils.isEmpty(item.getSource())) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
        }
        tvName.setText("信息来源：" + item.getSource());
        tvTime.setText("发布时间：" + item.getPuchDate());
        // The last argument, 10, is passed as the image's corner radius.
        ImageLoader.radiusLoader(mContext, item.getImgPath(), R.drawable.defult_banner, 0, iv_img, 10);
    }
}
