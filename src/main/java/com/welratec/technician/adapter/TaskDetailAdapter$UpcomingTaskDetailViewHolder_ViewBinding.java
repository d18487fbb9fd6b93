/*
 * Finds the eight text views and the one image view of an upcoming-task row and assigns them to a
 * TaskDetailAdapter.UpcomingTaskDetailViewHolder. Unlike the other row bindings, it also binds the
 * object text and object icon. unbind nulls all nine fields again. The constructor binds at once,
 * and only the first unbind succeeds; any later one throws.
 */
package com.welratec.technician.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class TaskDetailAdapter$UpcomingTaskDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views. unbind sets it to null to record that the bindings are gone.
   */
  private TaskDetailAdapter.UpcomingTaskDetailViewHolder target;

  public TaskDetailAdapter$UpcomingTaskDetailViewHolder_ViewBinding(
      TaskDetailAdapter.UpcomingTaskDetailViewHolder target, View source) {
    this.target = target;

    // Lookups throw, naming the quoted field, if an id is not found in source or the found view
    // has the wrong class.
    target.tvTaskCategory = Utils.findRequiredViewAsType(source, R.id.tv_task_category, "field 'tvTaskCategory'", AppCompatTextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", AppCompatTextView.class);
    target.tvTaskLocation = Utils.findRequiredViewAsType(source, R.id.tv_task_location, "field 'tvTaskLocation'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvScheduleTaskRepetition = Utils.findRequiredViewAsType(source, R.id.tv_schedule_task_repetition, "field 'tvScheduleTaskRepetition'", AppCompatTextView.class);
    target.tv_object = Utils.findRequiredViewAsType(source, R.id.tv_object, "field 'tv_object'", AppCompatTextView.class);
    // Here the type check is AppCompatImageView, so the layout's iv_object must be an image view,
    // not a text view.
    target.iv_object = Utils.findRequiredViewAsType(source, R.id.iv_object, "field 'iv_object'", AppCompatImageView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tvPriority, "field 'tvPriority'", AppCompatTextView.class);
    target.tvTaskDate = Utils.findRequiredViewAsType(source, R.id.tvTaskDate, "field 'tvTaskDate'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TaskDetailAdapter.UpcomingTaskDetailViewHolder target = this.target;
    // Because the field is nulled first, any unbind after the first one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields, including the image view, are set back to null.
    target.tvTaskCategory = null;
    target.tvTaskName = null;
    target.tvTaskLocation = null;
    target.tvTime = null;
    target.tvScheduleTaskRepetition = null;
    target.tv_object = null;
    target.iv_object = null;
    target.tvPriority = null;
    target.tvTaskDate = null;
  }
}
