/*
 * Finds the seven text views of a completed-task row inside the row's root view and stores them in
 * the matching fields of a TaskDetailAdapter.CompletedTaskDetailViewHolder. unbind sets those
 * fields back to null. The constructor does all the lookups at once. unbind may run only once,
 * because a second call throws.
 */
package com.welratec.technician.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class TaskDetailAdapter$CompletedTaskDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it back to null, which is how a repeated unbind
   * is detected.
   */
  private TaskDetailAdapter.CompletedTaskDetailViewHolder target;

  public TaskDetailAdapter$CompletedTaskDetailViewHolder_ViewBinding(
      TaskDetailAdapter.CompletedTaskDetailViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type. The quoted text names the field in that error, so a row layout lacking any of these
    // ids cannot be bound.
    target.tvTaskCategory = Utils.findRequiredViewAsType(source, R.id.tv_task_category, "field 'tvTaskCategory'", AppCompatTextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", AppCompatTextView.class);
    target.tvTaskLocation = Utils.findRequiredViewAsType(source, R.id.tv_task_location, "field 'tvTaskLocation'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvScheduleTaskRepetition = Utils.findRequiredViewAsType(source, R.id.tv_schedule_task_repetition, "field 'tvScheduleTaskRepetition'", AppCompatTextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tvPriority, "field 'tvPriority'", AppCompatTextView.class);
    target.tvTaskDate = Utils.findRequiredViewAsType(source, R.id.tvTaskDate, "field 'tvTaskDate'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TaskDetailAdapter.CompletedTaskDetailViewHolder target = this.target;
    // The field is copied to a local and nulled before the views are cleared, so a second unbind
    // throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the row's views.
    target.tvTaskCategory = null;
    target.tvTaskName = null;
    target.tvTaskLocation = null;
    target.tvTime = null;
    target.tvScheduleTaskRepetition = null;
    target.tvPriority = null;
    target.tvTaskDate = null;
  }
}
