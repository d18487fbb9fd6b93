/*
 * Finds the seven text views of an incomplete-task row, including the reason text, and assigns
 * them to a TaskDetailAdapter.InCompleteTaskDetailViewHolder. unbind later sets every one of those
 * fields back to null. The constructor binds everything immediately, and only one unbind is
 * allowed per instance.
 */
package com.welratec.technician.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class TaskDetailAdapter$InCompleteTaskDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * This holder receives the views. unbind sets it to null, which marks the bindings as cleared.
   */
  private TaskDetailAdapter.InCompleteTaskDetailViewHolder target;

  public TaskDetailAdapter$InCompleteTaskDetailViewHolder_ViewBinding(
      TaskDetailAdapter.InCompleteTaskDetailViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source has no view with that id or the view
    // is not an AppCompatTextView.
    target.tvTaskCategory = Utils.findRequiredViewAsType(source, R.id.tv_task_category, "field 'tvTaskCategory'", AppCompatTextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", AppCompatTextView.class);
    target.tvTaskLocation = Utils.findRequiredViewAsType(source, R.id.tv_task_location, "field 'tvTaskLocation'", AppCompatTextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", AppCompatTextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tvPriority, "field 'tvPriority'", AppCompatTextView.class);
    target.tvTaskDate = Utils.findRequiredViewAsType(source, R.id.tvTaskDate, "field 'tvTaskDate'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TaskDetailAdapter.InCompleteTaskDetailViewHolder target = this.target;
    // Nulling the stored holder before clearing the views makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls release the row's views from the holder after unbinding.
    target.tvTaskCategory = null;
    target.tvTaskName = null;
    target.tvTaskLocation = null;
    target.tvReason = null;
    target.tvPriority = null;
    target.tvTaskDate = null;
    target.tvTime = null;
  }
}
