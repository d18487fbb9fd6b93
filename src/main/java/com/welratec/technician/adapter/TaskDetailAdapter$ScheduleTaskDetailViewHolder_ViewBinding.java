/*
 * Fills the seven text-view fields of a TaskDetailAdapter.ScheduleTaskDetailViewHolder from a row
 * view by id, and empties them again in unbind. All lookups happen in the constructor, against the
 * given source view. A second unbind on the same instance throws rather than clearing twice.
 */
package com.welratec.technician.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class TaskDetailAdapter$ScheduleTaskDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Target of the bindings. Null after unbind, which makes later unbind calls throw.
   */
  private TaskDetailAdapter.ScheduleTaskDetailViewHolder target;

  public TaskDetailAdapter$ScheduleTaskDetailViewHolder_ViewBinding(
      TaskDetailAdapter.ScheduleTaskDetailViewHolder target, View source) {
    this.target = target;

    // Each call requires the id to exist in source as an AppCompatTextView. Otherwise it throws,
    // naming the quoted field.
    target.tvTaskCategory = Utils.findRequiredViewAsType(source, R.id.tv_task_category, "field 'tvTaskCategory'", AppCompatTextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", AppCompatTextView.class);
    target.tvTaskLocation = Utils.findRequiredViewAsType(source, R.id.tv_task_location, "field 'tvTaskLocation'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvScheduleTaskCompletionStatus = Utils.findRequiredViewAsType(source, R.id.tv_schedule_task_completion_status, "field 'tvScheduleTaskCompletionStatus'", AppCompatTextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tvPriority, "field 'tvPriority'", AppCompatTextView.class);
    target.tvTaskDate = Utils.findRequiredViewAsType(source, R.id.tvTaskDate, "field 'tvTaskDate'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TaskDetailAdapter.ScheduleTaskDetailViewHolder target = this.target;
    // The field is nulled before the views are cleared, so calling unbind a second time raises
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view reference the constructor set on the holder.
    target.tvTaskCategory = null;
    target.tvTaskName = null;
    target.tvTaskLocation = null;
    target.tvTime = null;
    target.tvScheduleTaskCompletionStatus = null;
    target.tvPriority = null;
    target.tvTaskDate = null;
  }
}
