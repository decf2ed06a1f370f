/*
 * Lists a member's reply titles, with each row of the adapter_wyleavecomments_view layout showing
 * the item's title and reflect date.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall.detail;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;

import java.util.List;

public class WyLeaveCommentsAdapter extends BaseQuickAdapter<CommitteeWallDetailInfo.WygzsReplyTitlesBean, BaseViewHolder> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;

    public WyLeaveCommentsAdapter(List<CommitteeWallDetailInfo.WygzsReplyTitlesBean> data) {
        super(R.layout.adapter_wyleavecomments_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommitteeWallDetailInfo.WygzsReplyTitlesBean item) {
        // The two annotated fields belong to the adapter, not the holder, so they are rebound to
        // the current row's views on every convert call before any text is set.
        ButterKnife.bind(this, helper.itemView);
        tvTitle.setText(item.getTitle());
        tvDate.setText(item.getReflectDate());
    }
}
