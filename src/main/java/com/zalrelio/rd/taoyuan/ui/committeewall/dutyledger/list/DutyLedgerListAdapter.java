/*
 * Binds each DutyLedgerListInfo row of the duty list to adapter_dutyledgerlist, showing its title
 * and its start and end times joined by "至".
 */
package com.zalrelio.rd.taoyuan.ui.committeewall.dutyledger.list;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;

import java.util.List;

public class DutyLedgerListAdapter extends BaseQuickAdapter<DutyLedgerListInfo, BaseViewHolder> {
    @BindView(R.id.tv_Onduty)
    TextView tvOnduty;
    @BindView(R.id.tv_OndutyTime)
    TextView tvOndutyTime;
    @BindView(R.id.ll_duty)
    LinearLayout llDuty;

    public DutyLedgerListAdapter(List<DutyLedgerListInfo> data) {
        super(R.layout.adapter_dutyledgerlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DutyLedgerListInfo item) {
        // The adapter's own fields are rebound to this row's views on every call. They point at
        // the row being bound only until the next convert call.
        ButterKnife.bind(this , helper.itemView);
        tvOnduty.setText(item.getTitle());
        tvOndutyTime.setText(item.getStartTime()+"至"+item.getEndTime());

    }

}
