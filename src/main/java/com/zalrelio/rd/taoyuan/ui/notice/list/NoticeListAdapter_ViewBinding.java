/*
 * ButterKnife binding for NoticeListAdapter. The constructor looks up each annotated view in the
 * given row and writes it into the adapter's fields, and unbind clears those fields. Each lookup
 * is required, so the lookup throws if a row layout lacks one of these ids or holds a view of the
 * wrong type. The field name in the message identifies which one.
 */
package com.zalrelio.rd.taoyuan.ui.notice.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelio.rd.taoyuan.R;

public class NoticeListAdapter_ViewBinding implements Unbinder {
  private NoticeListAdapter target;

  /**
   * Created on each ButterKnife.bind call in convert, so every row converted replaces all twelve
   * adapter fields.
   */
  public NoticeListAdapter_ViewBinding(NoticeListAdapter target, View source) {
    this.target = target;

    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activityName, "field 'tvActivityName'", TextView.class);
    target.tvOrganiser = Utils.findRequiredViewAsType(source, R.id.tv_organiser, "field 'tvOrganiser'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activityTime, "field 'tvActivityTime'", TextView.class);
    target.tvActivityType = Utils.findRequiredViewAsType(source, R.id.tv_activityType, "field 'tvActivityType'", TextView.class);
    target.tvDeadlineTime = Utils.findRequiredViewAsType(source, R.id.tv_deadlineTime, "field 'tvDeadlineTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrganizer = Utils.findRequiredViewAsType(source, R.id.tv_organizer, "field 'tvOrganizer'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tv_startTime_title = Utils.findRequiredViewAsType(source, R.id.tv_startTime_title, "field 'tv_startTime_title'", TextView.class);
    target.tv_deadlineTime_title = Utils.findRequiredViewAsType(source, R.id.tv_deadlineTime_title, "field 'tv_deadlineTime_title'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeListAdapter target = this.target;
    // A second unbind on the same binding throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears this binding's reference to the adapter first, then nulls each field.
    this.target = null;

    target.tvActivityName = null;
    target.tvOrganiser = null;
    target.tvActivityTime = null;
    target.tvActivityType = null;
    target.tvDeadlineTime = null;
    target.tvStartTime = null;
    target.tvAddress = null;
    target.tvOrganizer = null;
    target.tvStatus = null;
    target.llStatus = null;
    target.tv_startTime_title = null;
    target.tv_deadlineTime_title = null;
  }
}
