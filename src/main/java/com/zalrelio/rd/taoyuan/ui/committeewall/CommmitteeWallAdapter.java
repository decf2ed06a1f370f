/*
 * Binds member entries in two layouts chosen by each item's type. Type 1 shows the name, position
 * and head image. Type 2 shows the first duty arrangement, with the area type name and a duty date
 * label. Tapping a row of either type opens the member's detail page with the member's studio id
 * and user id.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.committeewall.detail.CommitteeWallDetailctivity;
import com.zalrelio.rd.taoyuan.utils.ImageLoader;
import com.zalrelio.rd.taoyuan.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class CommmitteeWallAdapter extends BaseMultiItemQuickAdapter<CommmitteeWallInfo, BaseViewHolder> {

    public CommmitteeWallAdapter(List<CommmitteeWallInfo> data) {
        super(data);
        // The values 1 and 2 must match the item type that each CommmitteeWallInfo reports, or its
        // row has no layout registered here.
        addItemType(1, R.layout.adapter_commmitteewall_view);
        addItemType(2, R.layout.adapter_commmitteewall_onduty_view);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommmitteeWallInfo commmitteeWallInfo) {
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 1:
                holder.setText(R.id.tv_name, commmitteeWallInfo.getUserName())
                        .setText(R.id.tv_job, commmitteeWallInfo.getPosition());
                ImageView ivHeadImg = holder.getView(R.id.iv_headImg);
                ImageLoader.glideLoader(mContext, commmitteeWallInfo.getHeadImg(), R.drawable.icon_people, 0, ivHeadImg);
                break;
            case 2:
                // Member on duty
                CommmitteeWallInfo.DutyArrangeListVosBean dutyArrangeListVosBean = commmitteeWallInfo.getDutyArrangeListVos().get(0);
                holder.setText(R.id.tv_name,dutyArrangeListVosBean.getUserName() )
                        .setText(R.id.tv_title, dutyArrangeListVosBean.getTitle())
                        .setText(R.id.tv_job, commmitteeWallInfo.getAreaTypeName());
                String dutyStartTime = dutyArrangeListVosBean.getStartTime();
                // The start time string is parsed to milliseconds. A start that falls on today
                // shows the today label; any other start shows month and day, so a start on 3 May
                // shows 05月03日值班.
                long value = TimeUtils.string2Millis(dutyStartTime);
                if (TimeUtils.isToday(value)) {
                    holder.setText(R.id.tv_stute, "今日值班");
                } else {
                    holder.setText(R.id.tv_stute, TimeUtils.millis2String(value, new SimpleDateFormat("MM月dd日")) + "值班");
                }
                ImageView ivHeadImg2 = holder.getView(R.id.iv_headImg);
                // Duty rows load the head image with rounding, unlike the plain load used for type
                // 1 rows.
                ImageLoader.loaderRounded(mContext, commmitteeWallInfo.getHeadImg(), R.drawable.icon_people, 0, ivHeadImg2);
                break;
        }
        // The listener is set on every bind, replacing the one left by a recycled row, so a tap
        // opens the member currently bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommitteeWallDetailctivity.start(mContext, commmitteeWallInfo.getStudioId(), commmitteeWallInfo.getUserId());
            }
        });

    }
}
