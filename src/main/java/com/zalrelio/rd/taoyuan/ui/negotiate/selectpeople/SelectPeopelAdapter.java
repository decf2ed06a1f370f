/*
 * Shows each member's user name and a switch image drawn from its select flag; the activity flips
 * that flag on row clicks and rebinds the row.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate.selectpeople;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.committeewall.CommmitteeWallInfo;
import com.zalrelio.rd.taoyuan.view.SwitchImageView;

import java.util.List;

public class SelectPeopelAdapter extends BaseQuickAdapter<CommmitteeWallInfo, BaseViewHolder> {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_switch)
    SwitchImageView ivSwitch;

    public SelectPeopelAdapter(List<CommmitteeWallInfo> data) {
        super(R.layout.adapter_selectpeopel_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommmitteeWallInfo item) {
        // Binds the adapter's own fields to this row's views, so tvName and ivSwitch refer to the
        // row being converted only until the next convert call.
        ButterKnife.bind(this, helper.itemView);
        tvName.setText(item.getUserName());
        ivSwitch.setSwitchState(item.isSelect());
    }
}
