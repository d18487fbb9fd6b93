package com.welratec.technician.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.stgmobile.stgtechnicien.R;

import r1.c_2;

/**
 * Fills the holder's view fields from the inflated row by ID. unbind clears them again.
 */
public class LeaveListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaveListAdapter.ViewHolder target;

  @UiThread
  public LeaveListAdapter$ViewHolder_ViewBinding(LeaveListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivLeave = c_2.d(source, R.id.iv_leave, "field 'ivLeave'", AppCompatImageView.class);
    target.panelLeft = c_2.d(source, R.id.panel_left, "field 'panelLeft'", ConstraintLayout.class);
    target.ivLeaveType = c_2.d(source, R.id.iv_leave_type, "field 'ivLeaveType'", AppCompatImageView.class);
    target.tvLeaveType = c_2.d(source, R.id.tv_leave_type, "field 'tvLeaveType'", AppCompatTextView.class);
    target.tvTotalLeave = c_2.d(source, R.id.tv_total_leave, "field 'tvTotalLeave'", AppCompatTextView.class);
    target.tvLeaveDate = c_2.d(source, R.id.tv_leave_date, "field 'tvLeaveDate'", AppCompatTextView.class);
    target.tvDescription = c_2.d(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
    // panelRight is a plain View, so this lookup takes no class argument.
    target.panelRight = c_2.c(source, R.id.panel_right, "field 'panelRight'");
    // imgInfo is looked up differently from the other fields. The holder null-checks it before
    // use.
    target.imgInfo = c_2.b(source, R.id.img_info, "field 'imgInfo'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveListAdapter.ViewHolder target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeat call hits the check above.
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
