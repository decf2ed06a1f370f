/*
 * ButterKnife binding for CommentReplyAdapter: the constructor looks up the three TextViews, the
 * image and document RecyclerViews and the attachments LinearLayout in source by id and assigns
 * them to the adapter's fields, and unbind nulls them again. Each lookup throws if the id is
 * missing or the view has another type, so the row layout must contain all six.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelio.rd.taoyuan.R;

public class CommentReplyAdapter_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag; unbind nulls it, and a second unbind throws.
   */
  private CommentReplyAdapter target;

  @UiThread
  public CommentReplyAdapter_ViewBinding(CommentReplyAdapter target, View source) {
    this.target = target;

    target.tvMsgPeople = Utils.findRequiredViewAsType(source, R.id.tv_msg_people, "field 'tvMsgPeople'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // Fills recyclerview, the field that CommentReplyAdapter uses for the image grid.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.recyclerviewDoc = Utils.findRequiredViewAsType(source, R.id.recyclerviewDoc, "field 'recyclerviewDoc'", RecyclerView.class);
    target.ll_Attachments = Utils.findRequiredViewAsType(source, R.id.ll_Attachments, "field 'll_Attachments'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplyAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared, so the binding no longer refers to the adapter after
    // this call.
    this.target = null;

    target.tvMsgPeople = null;
    target.tvMsgTime = null;
    target.tvMsg = null;
    target.recyclerview = null;
    target.recyclerviewDoc = null;
    target.ll_Attachments = null;
  }
}
