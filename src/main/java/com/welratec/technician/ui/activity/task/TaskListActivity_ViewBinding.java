/*
 * Stores the list screen's nine bound views in the activity's fields. It then gives each of the
 * eight clickable views a debouncing listener that forwards to the activity's onClick. unbind
 * reverses both steps and may be called only once.
 */
package com.welratec.technician.ui.activity.task;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

/**
 * Binds the list screen's views and routes eight clickable views to onClick. Each clickable view
 * is kept in a field only so unbind can detach its listener.
 */
public class TaskListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already released.
   */
  private TaskListActivity target;

  private View viewFilter;

  private View viewBlackTransparent;

  private View viewAll;

  private View viewMissed;

  private View viewUpcoming;

  private View viewPartialCompleted;

  private View viewInComplete;

  private View viewCompleted;

  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the matching field keeps each one past the
    // constructor.
    View view;
    // Each required lookup fails at once if the id is missing or the view has another type, and
    // the error names the field.
    target.rvUpcomingTaskList = Utils.findRequiredViewAsType(source, R.id.rv_upcoming_task, "field 'rvUpcomingTaskList'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.panelFilter = Utils.findRequiredViewAsType(source, R.id.panel_filter, "field 'panelFilter'", ViewGroup.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", AppCompatTextView.class);
    target.tvDayLabel = Utils.findRequiredViewAsType(source, R.id.tv_day_label, "field 'tvDayLabel'", AppCompatTextView.class);
    target.tvTotalTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_total_task_count, "field 'tvTotalTaskCount'", AppCompatTextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
    target.layTaskList = Utils.findRequiredViewAsType(source, R.id.lay_task_list, "field 'layTaskList'", ViewGroup.class);
    target.bgTaskListDialogImg = Utils.findRequiredViewAsType(source, R.id.bg_task_list_dialog_img, "field 'bgTaskListDialogImg'", ImageView.class);
    // The filter icon, the dark backdrop and the six status labels all call the same onClick. That
    // method switches on the clicked view's id, so every id here needs a matching case there.
    view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onClick'");
    viewFilter = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the earlier one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter, so each listener holds the activity until
        // unbind removes it.
        target.onClick(v);
      }
    });
    // The dark backdrop goes through the same onClick, where it hides the filter panel.
    view = Utils.findRequiredView(source, R.id.iv_black_transparent, "method 'onClick'");
    viewBlackTransparent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The order of these bindings does not matter; each view gets its own listener instance.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upcoming, "method 'onClick'");
    viewUpcoming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_partial_completed, "method 'onClick'");
    viewPartialCompleted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_completed, "method 'onClick'");
    viewCompleted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_in_complete, "method 'onClick'");
    viewInComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_missed, "method 'onClick'");
    viewMissed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskListActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.rvUpcomingTaskList = null;
    target.mToolbar = null;
    target.panelFilter = null;
    target.tvTaskTitle = null;
    target.tvDayLabel = null;
    target.tvTotalTaskCount = null;
    target.tvNoData = null;
    target.layTaskList = null;
    target.bgTaskListDialogImg = null;

    // Removing the listeners drops the views' references to them and, through them, to the
    // activity.
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewBlackTransparent.setOnClickListener(null);
    viewBlackTransparent = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewUpcoming.setOnClickListener(null);
    viewUpcoming = null;
    viewPartialCompleted.setOnClickListener(null);
    viewPartialCompleted = null;
    viewCompleted.setOnClickListener(null);
    viewCompleted = null;
    viewInComplete.setOnClickListener(null);
    viewInComplete = null;
    viewMissed.setOnClickListener(null);
    viewMissed = null;
  }
}
