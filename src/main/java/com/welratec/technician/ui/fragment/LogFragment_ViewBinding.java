/*
 * Connects LogFragment to its layout. The constructor looks up each view by id in the given root,
 * stores it in the fragment's matching field, and routes cancel-button clicks to the fragment's
 * onClick. unbind reverses this by clearing every field and the listener, and it may run only once
 * per binding.
 */
package com.welratec.technician.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class LogFragment_ViewBinding implements Unbinder {
  private LogFragment target;

  private View cancelButton;

  /**
   * Each lookup throws if the id is missing or the view has another type, so the layout must hold
   * all eight views and the button.
   */
  public LogFragment_ViewBinding(final LogFragment target, View source) {
    this.target = target;

    View view;
    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list, "field 'rvTaskList'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
    target.tvCompletedTask = Utils.findRequiredViewAsType(source, R.id.tv_completed_task, "field 'tvCompletedTask'", AppCompatTextView.class);
    target.panelVerifyData = Utils.findRequiredViewAsType(source, R.id.panel_verify_data, "field 'panelVerifyData'", ViewGroup.class);
    target.tvDataGenValue = Utils.findRequiredViewAsType(source, R.id.tv_data_gen_value, "field 'tvDataGenValue'", AppCompatTextView.class);
    target.tvDataRevValue = Utils.findRequiredViewAsType(source, R.id.tv_data_rev_value, "field 'tvDataRevValue'", AppCompatTextView.class);
    target.tvStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'tvStatusValue'", AppCompatTextView.class);
    target.tvDataStringValue = Utils.findRequiredViewAsType(source, R.id.tv_data_string_value, "field 'tvDataStringValue'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_completed_dialog_cancel, "method 'onClick'");
    // Kept so that unbind can detach the listener later.
    cancelButton = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap closes the panel only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LogFragment target = this.target;
    // A second call throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTaskList = null;
    target.tvNoData = null;
    target.tvCompletedTask = null;
    target.panelVerifyData = null;
    target.tvDataGenValue = null;
    target.tvDataRevValue = null;
    target.tvStatusValue = null;
    target.tvDataStringValue = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
