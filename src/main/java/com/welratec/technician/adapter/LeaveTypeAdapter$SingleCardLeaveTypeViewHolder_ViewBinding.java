/*
 * Connects a LeaveTypeAdapter.SingleCardLeaveTypeViewHolder to the four views of an inflated row
 * and later releases them. The constructor finds each view by id under source and stores it on the
 * holder. unbind sets the same fields to null and may run only once; a second call throws.
 */
package com.welratec.technician.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class LeaveTypeAdapter$SingleCardLeaveTypeViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a repeated unbind detectable.
   */
  private LeaveTypeAdapter.SingleCardLeaveTypeViewHolder target;

  @UiThread
  public LeaveTypeAdapter$SingleCardLeaveTypeViewHolder_ViewBinding(
      LeaveTypeAdapter.SingleCardLeaveTypeViewHolder target, View source) {
    this.target = target;

    // All lookups are required: a missing id, or a view of another type, throws with the quoted
    // field name. So the large leave type layout must contain all four ids.
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", AppCompatTextView.class);
    target.tvLeaveCount = Utils.findRequiredViewAsType(source, R.id.tv_leave_count, "field 'tvLeaveCount'", AppCompatTextView.class);
    target.tvRemainingLeave = Utils.findRequiredViewAsType(source, R.id.tv_remaining_leave, "field 'tvRemainingLeave'", AppCompatTextView.class);
    target.panelBackground = Utils.findRequiredViewAsType(source, R.id.panel_background, "field 'panelBackground'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveTypeAdapter.SingleCardLeaveTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveType = null;
    target.tvLeaveCount = null;
    target.tvRemainingLeave = null;
    target.panelBackground = null;
  }
}
