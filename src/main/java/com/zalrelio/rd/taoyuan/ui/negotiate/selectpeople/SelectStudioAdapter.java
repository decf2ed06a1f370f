/*
 * Shows each studio's name with a switch image drawn from its select flag.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate.selectpeople;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;
import com.zalrelio.rd.taoyuan.view.SwitchImageView;

import java.util.List;

public class SelectStudioAdapter extends BaseQuickAdapter<StudioInfo, BaseViewHolder> {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_switch)
    SwitchImageView ivSwitch;

    public SelectStudioAdapter(List<StudioInfo> data) {
        super(R.layout.adapter_selectstudio_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudioInfo item) {
        // Points the adapter's fields at this row's views for the duration of this call.
        ButterKnife.bind(this, helper.itemView);
        tvName.setText(item.getName());
        ivSwitch.setSwitchState(item.isSelect());
        // Registering both views makes their taps arrive in the activity's onItemChildClick, which
        // tells them apart by view id: the name loads members and the switch toggles selection.
        helper.addOnClickListener(R.id.tv_name);
        helper.addOnClickListener(R.id.iv_switch);
    }
}
