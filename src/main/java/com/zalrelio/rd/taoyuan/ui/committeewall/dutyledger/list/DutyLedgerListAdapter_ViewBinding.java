/*
 * Wires the three view fields of DutyLedgerListAdapter to views found in a given root view, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which fails when an id is
 * missing or has the wrong type, and names the field in its message.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall.dutyledger.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelio.rd.taoyuan.R;

public class DutyLedgerListAdapter_ViewBinding implements Unbinder {
  private DutyLedgerListAdapter target;

  public DutyLedgerListAdapter_ViewBinding(DutyLedgerListAdapter target, View source) {
    this.target = target;

    target.tvOnduty = Utils.findRequiredViewAsType(source, R.id.tv_Onduty, "field 'tvOnduty'", TextView.class);
    target.tvOndutyTime = Utils.findRequiredViewAsType(source, R.id.tv_OndutyTime, "field 'tvOndutyTime'", TextView.class);
    target.llDuty = Utils.findRequiredViewAsType(source, R.id.ll_duty, "field 'llDuty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DutyLedgerListAdapter target = this.target;
    // A second unbind throws instead of quietly doing nothing, because the first unbind set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOnduty = null;
    target.tvOndutyTime = null;
    target.llDuty = null;
  }
}
