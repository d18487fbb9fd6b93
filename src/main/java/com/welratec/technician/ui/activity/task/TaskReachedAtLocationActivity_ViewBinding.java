/*
 * Attaches the task-location screen's views to its activity. The constructor looks up each
 * required view by layout id, stores it in an activity field and sends taps on three views to the
 * activity's single onClick. unbind reverses both steps. The layout must already be inflated when
 * the constructor runs, because a missing id or a view of the wrong type throws at once.
 */
package com.welratec.technician.ui.activity.task;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class TaskReachedAtLocationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; the null left here is how a repeated unbind is detected.
   */
  private TaskReachedAtLocationActivity target;

  /**
   * The three clickable views are kept here because the activity has no field for the hide icon or
   * the start button, so unbind could not reach them otherwise.
   */
  private View viewUpcomingTaskList;

  private View viewTaskHide;

  private View viewTaskStart;

  public TaskReachedAtLocationActivity_ViewBinding(final TaskReachedAtLocationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", AppCompatTextView.class);
    target.tvEstTaskTime = Utils.findRequiredViewAsType(source, R.id.tv_est_task_time, "field 'tvEstTaskTime'", AppCompatTextView.class);
    target.tvTaskLocation = Utils.findRequiredViewAsType(source, R.id.tv_task_location, "field 'tvTaskLocation'", AppCompatTextView.class);
    target.tvTaskDescription = Utils.findRequiredViewAsType(source, R.id.tv_task_description, "field 'tvTaskDescription'", AppCompatTextView.class);
    target.panelSingleTask = Utils.findRequiredViewAsType(source, R.id.panel_single_task, "field 'panelSingleTask'", ViewGroup.class);
    target.panelMultipleTask = Utils.findRequiredViewAsType(source, R.id.panel_multiple_task, "field 'panelMultipleTask'", ViewGroup.class);
    target.rvAllUpcomingTask = Utils.findRequiredViewAsType(source, R.id.rv_all_upcoming_task, "field 'rvAllUpcomingTask'", RecyclerView.class);
    // One untyped lookup serves both the typed activity field and the click listener, so both
    // refer to the same view instance.
    view = Utils.findRequiredView(source, R.id.iv_upcoming_task_list, "field 'ivUpcomingTaskList' and method 'onClick'");
    target.ivUpcomingTaskList = Utils.castView(view, R.id.iv_upcoming_task_list, "field 'ivUpcomingTaskList'", AppCompatImageView.class);
    viewUpcomingTaskList = view;
    // The debouncing listener ignores repeat taps until the main thread re-enables clicks, so a
    // double tap reaches onClick once; onClick must tell the three sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_task_hide, "method 'onClick'");
    viewTaskHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_task_start, "method 'onClick'");
    viewTaskStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskReachedAtLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call fails the null check instead of
    // repeating the work.
    this.target = null;

    target.tvTaskName = null;
    target.tvEstTaskTime = null;
    target.tvTaskLocation = null;
    target.tvTaskDescription = null;
    target.panelSingleTask = null;
    target.panelMultipleTask = null;
    target.rvAllUpcomingTask = null;
    target.ivUpcomingTaskList = null;

    // Each anonymous listener captured the activity, so it is detached here; otherwise the views
    // would keep the activity reachable after unbind.
    viewUpcomingTaskList.setOnClickListener(null);
    viewUpcomingTaskList = null;
    viewTaskHide.setOnClickListener(null);
    viewTaskHide = null;
    viewTaskStart.setOnClickListener(null);
    viewTaskStart = null;
  }
}
