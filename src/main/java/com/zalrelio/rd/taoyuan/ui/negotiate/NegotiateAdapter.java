/*
 * Fills one row of adapter_negotiate_view for each meeting record. convert rebinds the
 * adapter-wide ButterKnife fields to the row being filled, so the fields only ever refer to the
 * current row. It then derives a status from the current time and the start and end times, and
 * writes that status back into the record. Last, it colours the row: first the defaults, then grey
 * text for ended meetings. Every colour is set on each bind because rows are recycled.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.utils.TimeUtils;

import java.util.List;

public class NegotiateAdapter extends BaseQuickAdapter<NegotiateInfo, BaseViewHolder> {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date1)
    TextView tvdate1;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_date2)
    TextView tvdate2;
    @BindView(R.id.tv_endDate)
    TextView tvEndDate;
    @BindView(R.id.tv_call_number)
    TextView tvCallNumber;
    @BindView(R.id.tv_call_pwd)
    TextView tvCallPwd;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_organizer)
    TextView tvOrganizer;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;


    public NegotiateAdapter(List<NegotiateInfo> data) {
        super(R.layout.adapter_negotiate_view, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NegotiateInfo negotiateInfo) {
        // These fields belong to the adapter, not to the holder; without this rebind they would
        // still point at the previously bound row's views.
        ButterKnife.bind(this, baseViewHolder.itemView);
        tvName.setText("会议主题：" + negotiateInfo.getTitle());
        tvDate.setText(negotiateInfo.getStartTime());
        tvEndDate.setText(negotiateInfo.getEndTime());
        // An initiator value of exactly "1" shows HwMeetId as the meeting number; any other value,
        // null included, shows XyId.
        if (TextUtils.equals("1", negotiateInfo.getInitiatorValue())) {
            tvCallNumber.setText("会议号：" + negotiateInfo.getHwMeetId());
        } else {
            tvCallNumber.setText("会议号：" + negotiateInfo.getXyId());
        }
        // A null or empty password shows the placeholder text instead.
        String pwd = TextUtils.isEmpty(negotiateInfo.getPassword()) ? "无密码" : negotiateInfo.getPassword();
        tvCallPwd.setText("入会密码：" + pwd);
        String address = negotiateInfo.getAddress();
        tvAddress.setText("地址: " + address);
        tvOrganizer.setText("发起方：" + negotiateInfo.getStudioName());
        tvTelephone.setText("联系方式：" + negotiateInfo.getStudioMobile());
        tvType.setText(negotiateInfo.getInitiator());

        tvdate1.setText("开始时间：");
        tvdate2.setText("结束时间：");

        long nowMills = TimeUtils.getNowMills();
        // Example with start 10:00 and end 11:00: at 09:59 the meeting is not started, and at
        // 10:30 it is in progress. Both comparisons are strict, so at exactly 10:00 or at 11:00
        // the else branch marks it ended.
        long startTimeMillis = TimeUtils.string2Millis(negotiateInfo.getStartTime());
        long endTimeMillis = TimeUtils.string2Millis(negotiateInfo.getEndTime());
        if (nowMills < startTimeMillis) {
            // The status is stored on the record itself; the fragment's click handlers pass it on
            // to the detail screen.
            negotiateInfo.setStatus("未开始");
        } else if (nowMills > startTimeMillis && nowMills < endTimeMillis) {
            negotiateInfo.setStatus("进行中");
        } else {
            negotiateInfo.setStatus("已结束");
        }
        tvStatus.setText(negotiateInfo.getStatus());

        // Defaults are applied before the switch so that a recycled row that last showed an ended
        // meeting loses its grey text and grey badge.
        tvName.setTextColor(Color.parseColor("#333333"));
        tvCallNumber.setTextColor(Color.parseColor("#333333"));
        tvCallPwd.setTextColor(Color.parseColor("#333333"));
        tvOrganizer.setTextColor(Color.parseColor("#333333"));
        tvTelephone.setTextColor(Color.parseColor("#333333"));
        tvdate1.setTextColor(Color.parseColor("#333333"));
        tvdate2.setTextColor(Color.parseColor("#333333"));
        tvDate.setTextColor(Color.parseColor("#FC5434"));
        tvEndDate.setTextColor(Color.parseColor("#FC5434"));
        tvAddress.setTextColor(Color.parseColor("#333333"));
        tvType.setBackgroundResource(R.drawable.shape_r10_0070b8);

        String status = negotiateInfo.getStatus();
        // Only the three strings set just above can reach this switch.
        switch (status) {
            case "未开始":
                llStatus.setBackgroundResource(R.drawable.shape_r2_fca014);
                break;
            case "进行中":
                llStatus.setBackgroundResource(R.drawable.shape_r2_fc5434);
                break;
            case "已结束":
                llStatus.setBackgroundResource(R.drawable.shape_r2_717375);

                // Ended meetings turn every text grey, the red dates included, and swap the type
                // badge background.
                tvName.setTextColor(Color.parseColor("#666666"));
                tvCallNumber.setTextColor(Color.parseColor("#666666"));
                tvCallPwd.setTextColor(Color.parseColor("#666666"));
                tvOrganizer.setTextColor(Color.parseColor("#666666"));
                tvTelephone.setTextColor(Color.parseColor("#666666"));
                tvdate1.setTextColor(Color.parseColor("#666666"));
                tvdate2.setTextColor(Color.parseColor("#666666"));
                tvDate.setTextColor(Color.parseColor("#666666"));
                tvEndDate.setTextColor(Color.parseColor("#666666"));
                tvAddress.setTextColor(Color.parseColor("#666666"));
                tvType.setBackgroundResource(R.drawable.shape_r6_999999);

                break;
        }
    }
}
