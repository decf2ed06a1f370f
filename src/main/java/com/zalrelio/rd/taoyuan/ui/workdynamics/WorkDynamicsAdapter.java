/*
 * Fills each row of the work-dynamics list from a WorkDynamicsListInfo. The name goes to the
 * title, the image loads with the default banner as placeholder, and the publish date is shown
 * after a fixed label.
 */
package com.zalrelio.rd.taoyuan.ui.workdynamics;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.utils.ImageLoader;

import java.util.List;

public class WorkDynamicsAdapter extends BaseQuickAdapter<WorkDynamicsListInfo, BaseViewHolder> {

    public WorkDynamicsAdapter(List<WorkDynamicsListInfo> data) {
        super(R.layout.adapter_workdynamicslist_view, data);
    }

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected void convert(BaseViewHolder helper, WorkDynamicsListInfo item) {
        // The fields are rebound to the current row's views on every call, so each convert writes
        // only into the holder it was handed.
        ButterKnife.bind(this, helper.itemView);
        tvTitle.setText(item.getName());
        ImageLoader.radiusLoader(mContext, item.getImgPath(), R.drawable.defult_banner, 0, ivImg, 2);
        tvTime.setText("发布时间："+item.getPuchDate());
    }
}
