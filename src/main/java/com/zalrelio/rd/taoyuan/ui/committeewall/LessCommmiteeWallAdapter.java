/*
 * Binds committee wall entries into a list with two layouts. View type 1 shows a member's name,
 * area type and rounded head image. View type 2 shows the first duty arrangement's person and
 * title plus a duty-day label. Every row, whatever its type, opens the detail screen for that
 * entry's studio and user when clicked, so each entry must carry both ids.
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

public class LessCommmiteeWallAdapter extends BaseMultiItemQuickAdapter<CommmitteeWallInfo, BaseViewHolder> {
    public LessCommmiteeWallAdapter(List<CommmitteeWallInfo> data) {
        super(data);
        // Each CommmitteeWallInfo's item type selects the layout. Only types 1 and 2 are
        // registered, and convert handles only these two.
        addItemType(1, R.layout.adapter_lesscommmitteewall_view);
        addItemType(2, R.layout.adapter_lesscommmitteewall_onduty_view);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommmitteeWallInfo commmitteeWallInfo) {
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tv_name, commmitteeWallInfo.getUserName())
                        .setText(R.id.tv_job, commmitteeWallInfo.getAreaTypeName());
                ImageView ivHeadImg = holder.getView(R.id.iv_headImg);
                ImageLoader.loaderRounded(mContext, commmitteeWallInfo.getHeadImg(), R.drawable.icon_people, 0, ivHeadImg);
                break;
            case 2:
                List<CommmitteeWallInfo.DutyArrangeListVosBean> dutyArrangeListVos = commmitteeWallInfo.getDutyArrangeListVos();
                // Assumes the entry holds at least one duty arrangement; only the first one is
                // shown even when more exist.
                CommmitteeWallInfo.DutyArrangeListVosBean dutyArrangeListVosBean = dutyArrangeListVos.get(0);
                holder.setText(R.id.tv_name, dutyArrangeListVosBean.getUserName())
                        .setText(R.id.tv_title, dutyArrangeListVosBean.getTitle())
                        .setText(R.id.tv_job, commmitteeWallInfo.getAreaTypeName());
                String dutyStartTime = dutyArrangeListVosBean.getStartTime();
                long aLong = TimeUtils.string2Millis(dutyStartTime);
                boolean today = TimeUtils.isToday(aLong);
                // A start time that falls on the current day gets the fixed today label. Any other
                // day gets its month and day from the month-day pattern, followed by the duty
                // suffix.
                if (today) {
                    holder.setText(R.id.tv_stute, "今日值班");
                } else {
                    holder.setText(R.id.tv_stute, TimeUtils.millis2String(aLong, new SimpleDateFormat("MM月dd日")) + "值班");
                }
                ImageView ivHeadImg2 = holder.getView(R.id.iv_headImg);
                // The head image comes from the wall entry itself, not from the duty arrangement
                // whose name is shown.
                ImageLoader.loaderRounded(mContext, commmitteeWallInfo.getHeadImg(), R.drawable.icon_people, 0, ivHeadImg2);
                break;
        }


        // The listener is set again on each bind and captures the entry bound now, so a recycled
        // row opens the right member.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommitteeWallDetailctivity.start(mContext, commmitteeWallInfo.getStudioId(),commmitteeWallInfo.getUserId());
            }
        });

    }
}
