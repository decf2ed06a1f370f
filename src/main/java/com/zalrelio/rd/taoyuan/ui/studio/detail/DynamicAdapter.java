/*
 * Binds each work-dynamic entry to a row that shows its name and its publish date. It uses the
 * same pattern as the studio list: the annotated fields are rebound on every convert call.
 */
package com.zalrelio.rd.taoyuan.ui.studio.detail;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.workdynamics.WorkDynamicsListInfo;

import java.util.List;

public class DynamicAdapter  extends BaseQuickAdapter<WorkDynamicsListInfo, BaseViewHolder> {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    public DynamicAdapter(List<WorkDynamicsListInfo> data) {
        super(R.layout.adapter_dynamic_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkDynamicsListInfo item) {
        // After this call the fields point at the current row's views, so they are only valid
        // during this bind.
        ButterKnife.bind(this, helper.itemView);
        tvName.setText(item.getName());
        tvTime.setText(item.getPuchDate());
    }
}
