/*
 * Lets the user reply to one message. The screen opens with a message id and a default replier
 * name, and it fills in the current time. On confirm it checks the form and hands the fields to
 * ReplyLeavePresenter, which posts them. When the presenter reports success, the screen posts two
 * refresh strings on the default EventBus and closes, so any lists subscribed to those strings can
 * reload.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.reply;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpActivity;
import com.zalrelio.rd.taoyuan.utils.TimePickerUtils;
import com.zalrelio.rd.taoyuan.utils.TimeUtils;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 回复留言
 */
public class ReplyLeaveActivity extends BaseMvpActivity<ReplyLeavePresenter> implements ReplyLeaveContract.IReplyLeaveView{

  @BindView(R.id.tv_back) TextView tvBack;
  @BindView(R.id.tv_title) ChangeTextViewSpace tvTitle;
  @BindView(R.id.tv_cancel) TextView tvCancel;
  @BindView(R.id.et_name) EditText etName;
  @BindView(R.id.et_unit) EditText etUnit;
  @BindView(R.id.tv_time) TextView tvTime;
  @BindView(R.id.et_content) EditText etContent;
  @BindView(R.id.tv_confirm) TextView tvConfirm;

  /**
   * Id of the message being replied to. It is read from the launching intent and sent unchanged as
   * the reply's titleId, and it is null if the intent had no "id" extra.
   */
  private String mId;
  /**
   * Replier name. It starts as the intent's default and is replaced by the trimmed name field on
   * confirm.
   */
  private String mName;

  /**
   * The keys "id" and "name" must match the ones initView reads back.
   */
  public static void start(Context context,
      String id,String name){
    Intent intent = new Intent(context, ReplyLeaveActivity.class);
    intent.putExtra("id",id);
    intent.putExtra("name",name);
    context.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_reply_leave;
  }

  @Override protected void initView() {
    tvTitle.setText("回复留言");
    Intent intent = getIntent();
    mId = intent.getStringExtra("id");
    mName = intent.getStringExtra("name");
    etName.setText(mName);
    // The time field starts at the current moment, so the form can be submitted without opening
    // the picker.
    tvTime.setText(TimeUtils.millis2String(System.currentTimeMillis()));
  }

  @Override protected ReplyLeavePresenter createPresenter() {
    return new ReplyLeavePresenter(this);
  }

  @OnClick({R.id.tv_back, R.id.tv_cancel, R.id.tv_confirm, R.id.tv_time})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_back:
        finish();
        break;
      case R.id.tv_cancel:
        finish();
        break;
      case R.id.tv_confirm:

        // Validation checks name, then time, then content, and stops with a toast at the first
        // blank one. The unit field is optional and may be sent empty. Because of the trimming, a
        // field holding only spaces counts as blank.
        mName = etName.getText().toString().trim();
        String unit = etUnit.getText().toString().trim();
        String time = tvTime.getText().toString().trim();
        String content = etContent.getText().toString().trim();

        if (TextUtils.isEmpty(mName)){
          ToastUtils.showToast("回复人不能为空~");
          return;
        }

        if (TextUtils.isEmpty(time)){
          ToastUtils.showToast("回复时间不能为空~");
          return;
        }

        if (TextUtils.isEmpty(content)){
          ToastUtils.showToast("回复内容不能为空~");
          return;
        }

        // The screen stays open until the presenter calls onAddSuccss. On failure the user only
        // sees a toast.
        mPresenter.addMessageReply(mId,content,mName,unit,time);

        break;
      case R.id.tv_time:
        showStartTime();
        break;
      default:
        break;
    }
  }

  private void showStartTime() {
    TimePickerUtils.showTimePicker(this, TimePickerView.Type.ALL, new TimePickerView.OnTimeSelectListener() {
      @Override public void onTimeSelect(Date date, View v) {
        // A picked date replaces the default time text, formatted as year-month-day and
        // hour:minute:second in 24-hour time.
        tvTime.setText(
            TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
      }
    });
  }

  @Override public void onAddSuccss() {
    ToastUtils.showToast("回复成功");
    // LeaveCommentsFragment reloads its first page when it receives exactly this string. The
    // second string reaches any other subscriber that matches it.
    EventBus.getDefault().post("LeaveCommentsFragmentRefresh");
    EventBus.getDefault().post("LeaveCommentsRefresh");
    finish();
  }
}
