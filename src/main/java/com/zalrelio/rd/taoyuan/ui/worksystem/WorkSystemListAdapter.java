/*
 * Shows one work-system entry per grid cell, with the entry's name and a rounded image. Each call
 * to convert rebinds the ButterKnife fields to the row being drawn, so ivImg and tvName always
 * point at the views of the most recently bound row.
 */
package com.zalrelio.rd.taoyuan.ui.worksystem;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.utils.ImageLoader;

import java.util.List;

public class WorkSystemListAdapter extends BaseQuickAdapter<WorkSystemListInfo, BaseViewHolder> {
    public WorkSystemListAdapter(List<WorkSystemListInfo> data) {
        super(R.layout.adapter_work_system_list_layout, data);
    }


    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected void convert(BaseViewHolder helper, WorkSystemListInfo item) {
        // Binding on every convert is needed because the fields belong to the adapter, not the
        // holder. Without it the fields would keep pointing at the first bound row.
        ButterKnife.bind(this, helper.itemView);
        // A null name becomes an empty string, so a recycled cell never keeps the text of the row
        // it showed before.
        tvName.setText(item.getName() == null?"":item.getName());
        ImageLoader.radiusLoader(mContext, item.getImg(), R.drawable.studio_img, 0, ivImg, 10);
    }
}
