/*
 * Binds each message row: title, sender, contact and date, plus a vertical replied/unreplied badge
 * whose text and background depend on the status field.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.site;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;

import java.util.List;

public class LeaveCommentsAdapter extends BaseQuickAdapter<LeaveCommentsInfo, BaseViewHolder> {


  /**
   * These fields are rebound to the current row's views at the start of every convert call, so
   * they are only valid inside that call.
   */
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_phone) TextView tvPhone;
  @BindView(R.id.tv_status) TextView tvStatus;
  @BindView(R.id.tv_date) TextView tvDate;

  public LeaveCommentsAdapter(List<LeaveCommentsInfo> data) {
    super(R.layout.adapter_leavecomments_view, data);
  }

  @Override protected void convert(BaseViewHolder helper, LeaveCommentsInfo item) {
    ButterKnife.bind(this,helper.itemView);

    tvTitle.setText(item.getTitle());
    tvName.setText("留言人: " + item.getName());
    tvPhone.setText("联系方式: " + item.getMobile());
    tvDate.setText("留言时间: " + item.getReflectDate());

    String responseIsReply = item.getStatus();
    // Only the exact string "1" counts as replied; null or any other value shows the unreplied
    // badge. The newlines stack the badge characters one per line.
    if (TextUtils.equals("1",responseIsReply)){
      tvStatus.setText("已\n回\n复");
      tvStatus.setBackgroundResource(R.drawable.shape_r2_3657c0);
    } else {
      tvStatus.setText("未\n回\n复");
      tvStatus.setBackgroundResource(R.drawable.shape_r2_fca014);
    }
  }
}
