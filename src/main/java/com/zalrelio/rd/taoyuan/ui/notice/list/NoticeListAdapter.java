/*
 * Binds each notice to a row of adapter_noticelist_view. convert rebinds the ButterKnife fields to
 * the current row's view, fills in the texts, and resets the text colours. It then uses the status
 * code to choose a status label, a badge background and, for ended notices, grey text. Because the
 * fields are shared by all rows and rebound on each call, they point at whichever row was
 * converted last.
 */
package com.zalrelio.rd.taoyuan.ui.notice.list;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;

import java.util.List;

public class NoticeListAdapter extends BaseQuickAdapter<NoticeListInfo, BaseViewHolder> {


    /**
     * These fields are rebound to a new row on every convert call, so they are valid only during
     * that call.
     */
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
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;

    @BindView(R.id.tv_startTime_title)
    TextView tv_startTime_title; //开始时间标题
    @BindView(R.id.tv_deadlineTime_title)
    TextView tv_deadlineTime_title;//截止时间标题


    public NoticeListAdapter(List<NoticeListInfo> data) {
        super(R.layout.adapter_noticelist_view, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, NoticeListInfo item) {


        // Points every field at this row's views through NoticeListAdapter_ViewBinding. The
        // returned Unbinder is not kept.
        ButterKnife.bind(this, helper.itemView);

        tvActivityName.setText(item.getSubject());
        tvOrganizer.setText("发起站点： " + item.getStudioName());
        tvActivityTime.setText("活动时长： " + item.getDuration() + "天");
        tvActivityType.setText("活动类型： " + item.getTypeName());
        // The deadline and start time are set without a prefix, because their labels are in the
        // separate title views.
        tvDeadlineTime.setText(item.getApplyDeadline());
        tvStartTime.setText(item.getStartTime());
        tvAddress.setText("活动地点： " + item.getAddress());

        // Unlike the detail screen, tvOrganiser here shows the organiser and tvOrganizer shows the
        // station.
        tvOrganiser.setText("组织部门： " + item.getOrganizer());  //组织单位

        // A recycled row may still have the grey text of an ended notice. Restoring each field's
        // first-seen colour here lets statuses 10 and 20 show the normal colours.
        restoreColors(tvActivityName, tvOrganizer, tv_startTime_title, tv_deadlineTime_title,
                tvActivityTime, tvActivityType, tvDeadlineTime, tvStartTime, tvAddress, tvOrganiser);

        // Status 0 and any code not listed leave tvStatus and the badge exactly as the recycled
        // row last set them.
        switch (item.getStatus()) {
            case 0:

                break;
            case 10://未开始
                tvStatus.setText("未开始");
                llStatus.setBackgroundResource(R.drawable.shape_r2_fca014);

                break;
            case 20://进行中
                tvStatus.setText("进行中");
                llStatus.setBackgroundResource(R.drawable.shape_r2_fc5434);

                break;
            // Grey text is set only for ended notices; the layout colours are restored above for
            // every row before this switch.
            case 30://已结束
                tvStatus.setText("已结束");
                llStatus.setBackgroundResource(R.drawable.shape_r2_717375);

                tvActivityName.setTextColor(Color.parseColor("#666666"));
                tvOrganizer.setTextColor(Color.parseColor("#666666"));

                tv_startTime_title.setTextColor(Color.parseColor("#666666"));
                tv_deadlineTime_title.setTextColor(Color.parseColor("#666666"));

                tvActivityTime.setTextColor(Color.parseColor("#666666"));
                tvActivityType.setTextColor(Color.parseColor("#666666"));
                tvDeadlineTime.setTextColor(Color.parseColor("#666666"));
                tvStartTime.setTextColor(Color.parseColor("#666666"));
                tvAddress.setTextColor(Color.parseColor("#666666"));

                tvOrganiser.setTextColor(Color.parseColor("#666666"));
                break;
        }


    }

    /**
     * The first time it sees a view, with a null tag, it stores the view's current ColorStateList
     * in the tag. On later calls it applies that stored list again. The first call must come
     * before any colour change, and convert ensures this by calling it before the switch. A tag of
     * another type set elsewhere is left alone, and that view's colour is not restored.
     */
    private static void restoreColors(TextView... views) {
        for (TextView view : views) {
            if (view.getTag() == null) {
                view.setTag(view.getTextColors());
            } else if (view.getTag() instanceof ColorStateList) {
                view.setTextColor((ColorStateList) view.getTag());
            }
        }
    }
}
