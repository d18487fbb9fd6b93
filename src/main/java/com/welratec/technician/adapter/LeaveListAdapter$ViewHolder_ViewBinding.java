/*
 * Connects a LeaveListAdapter.ViewHolder to the views of one inflated row and later detaches them.
 * The constructor looks up each view by id under the given root and stores it in the matching
 * holder field. unbind then sets those same fields to null so the holder no longer references the
 * row. Binding must come first, and unbind may run only once.
 */
package com.welratec.technician.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class LeaveListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private LeaveListAdapter.ViewHolder target;

  @UiThread
  public LeaveListAdapter$ViewHolder_ViewBinding(LeaveListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is missing from
    // source or the view has another type. So every layout inflated for this holder must contain
    // these ids.
    target.ivLeave = Utils.findRequiredViewAsType(source, R.id.iv_leave, "field 'ivLeave'", AppCompatImageView.class);
    target.panelLeft = Utils.findRequiredViewAsType(source, R.id.panel_left, "field 'panelLeft'", ConstraintLayout.class);
    target.ivLeaveType = Utils.findRequiredViewAsType(source, R.id.iv_leave_type, "field 'ivLeaveType'", AppCompatImageView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", AppCompatTextView.class);
    target.tvTotalLeave = Utils.findRequiredViewAsType(source, R.id.tv_total_leave, "field 'tvTotalLeave'", AppCompatTextView.class);
    target.tvLeaveDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'tvLeaveDate'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
    target.panelRight = Utils.findRequiredView(source, R.id.panel_right, "field 'panelRight'");
    // This lookup is optional: a layout without img_info leaves imgInfo null instead of failing,
    // which is why bind checks it before use.
    target.imgInfo = Utils.findOptionalViewAsType(source, R.id.img_info, "field 'imgInfo'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is cleared before the fields, so a repeated call reaches the exception on the
    // next line.
    LeaveListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeave = null;
    target.panelLeft = null;
    target.ivLeaveType = null;
    target.tvLeaveType = null;
    target.tvTotalLeave = null;
    target.tvLeaveDate = null;
    target.tvDescription = null;
    target.panelRight = null;
    target.imgInfo = null;
  }
}
