/*
 * Quick-adapter list of work updates: each row is inflated from adapter_home_workdynamics_view,
 * and convert rebinds the view fields to that row and then fills in the title, the image and the
 * publish time.
 */
package com.zalrelio.rd.taoyuan.ui.home.workdynamics;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.workdynamics.WorkDynamicsListInfo;
import com.zalrelio.rd.taoyuan.utils.ImageLoader;

import java.util.List;

public class HomeWorkDynamicsAdapter extends BaseQuickAdapter<WorkDynamicsListInfo, BaseViewHolder> {
    public HomeWorkDynamicsAdapter(List<WorkDynamicsListInfo> data) {
        super(R.layout.adapter_home_workdynamics_view, data);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected void convert(BaseViewHolder helper, WorkDynamicsListInfo item) {
        // The fields are shared by all rows, so each convert call first rebinds them to the
        // current row's views.
        ButterKnife.bind(this, helper.itemView);
        tvTitle.setText(item.getName());
        // The image comes from getImgPath through ImageLoader, with defult_banner and 0 passed
        // along as its other arguments.
        ImageLoader.glideLoader(mContext, item.getImgPath(), R.drawable.defult_banner, 0, ivImg);
        tvTime.setText("发布时间：" + item.getPuchDate());
    }

}
