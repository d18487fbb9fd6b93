/*
 * Connects LeaveListActivity's view fields to the views with matching ids in the source layout and
 * routes back-arrow clicks to onViewClicked; unbind reverses both.
 */
package com.welratec.technician.ui.activity.leave;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class LeaveListActivity_ViewBinding implements Unbinder {
  private LeaveListActivity target;

  private View viewBackArrow;

  public LeaveListActivity_ViewBinding(final LeaveListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the layout lacks that id or the
    // view is of another type.
    target.rvLeaveList = Utils.findRequiredViewAsType(source, R.id.rv_leave_list, "field 'rvLeaveList'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_leave_list_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_arrow, "field 'ivBackArrow' and method 'onViewClicked'");
    target.ivBackArrow = Utils.castView(view, R.id.iv_back_arrow, "field 'ivBackArrow'", AppCompatImageButton.class);
    viewBackArrow = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before it
    // calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LeaveListActivity target = this.target;
    // A second unbind call throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeaveList = null;
    target.tvNoData = null;
    target.tvTitle = null;
    target.ivBackArrow = null;

    // Removing the listener stops the view's click handler, which captures the activity, from
    // holding onto it after unbinding.
    viewBackArrow.setOnClickListener(null);
    viewBackArrow = null;
  }
}
