/*
 * ButterKnife binding for HomeActivityAdapter: the constructor finds each of the adapter's eight
 * TextViews in the source view by id and stores it in the matching field, and unbind later sets
 * those fields back to null. The binding keeps a reference to the adapter until unbind, which can
 * succeed only once.
 */
package com.zalrelio.rd.taoyuan.ui.home.workdynamics;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelio.rd.taoyuan.R;

public class HomeActivityAdapter_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeActivityAdapter target;

  @UiThread
  public HomeActivityAdapter_ViewBinding(HomeActivityAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view found is not a
    // TextView; the quoted field name goes into that error message.
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activityName, "field 'tvActivityName'", TextView.class);
    target.tvOrganiser = Utils.findRequiredViewAsType(source, R.id.tv_organiser, "field 'tvOrganiser'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activityTime, "field 'tvActivityTime'", TextView.class);
    target.tvActivityType = Utils.findRequiredViewAsType(source, R.id.tv_activityType, "field 'tvActivityType'", TextView.class);
    target.tvDeadlineTime = Utils.findRequiredViewAsType(source, R.id.tv_deadlineTime, "field 'tvDeadlineTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrganizer = Utils.findRequiredViewAsType(source, R.id.tv_organizer, "field 'tvOrganizer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivityAdapter target = this.target;
    // A second call finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding drops its reference to the adapter even while the
    // fields are being reset.
    this.target = null;

    target.tvActivityName = null;
    target.tvOrganiser = null;
    target.tvActivityTime = null;
    target.tvActivityType = null;
    target.tvDeadlineTime = null;
    target.tvStartTime = null;
    target.tvAddress = null;
    target.tvOrganizer = null;
  }
}
