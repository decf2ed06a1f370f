/*
 * Banner adapter that shows one notice per page: the banner library inflates the layout named by
 * getLayoutId and calls bindData with that page's NoticeListInfo, which points the view fields at
 * the page's views and fills them with labelled text from the notice's getters.
 */
package com.zalrelio.rd.taoyuan.ui.home.workdynamics;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.notice.list.NoticeListInfo;

public class HomeActivityAdapter extends BaseBannerAdapter<NoticeListInfo> {
    @BindView(R.id.tv_activityName)
    TextView tvActivityName;
    @BindView(R.id.tv_organiser)
    TextView tvOrganiser;
    @BindView(R.id.tv_activityTime)
    TextView tvActivityTime;
    @BindView(R.id.tv_activityType)
    TextView tvActivityType;
    @BindView(R.id.tv_deadlineTime)
    TextView tvDeadlineTime;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_organizer)
    TextView tvOrganizer;

    @Override
    protected void bindData(BaseViewHolder<NoticeListInfo> holder, NoticeListInfo data, int position, int pageSize) {
        // The fields are shared by every page, so they are rebound to this holder's views on each
        // call and hold that page's views only until the next bindData.
        ButterKnife.bind(this, holder.itemView);
        tvActivityName.setText(data.getSubject());
        // tvOrganizer receives the studio name while tvOrganiser receives getOrganizer; they are
        // separate views whose names differ by one letter.
        tvOrganizer.setText("发起站点： " + data.getStudioName());
        // The duration sits between a label and a fixed suffix, so a duration of 3 shows as the
        // label, then 3, then the suffix.
        tvActivityTime.setText("活动时长： " + data.getDuration() + "天");
        tvActivityType.setText("活动类型： " + data.getTypeName());
        tvDeadlineTime.setText("报名截止时间： " + data.getApplyDeadline());
        tvStartTime.setText("活动开始时间： " + data.getStartTime());
        tvAddress.setText("活动地点： " + data.getAddress());
        tvOrganiser.setText("组织部门： " + data.getOrganizer());

    }

    @Override
    public int getLayoutId(int viewType) {
        // Every page uses this one layout, whatever viewType is.
        return R.layout.home_activity_adapter_view;
    }


}
