/*
 * Looks up the fragment's chart, icons and text views inside a source view, stores them in the
 * fragment's fields, and sends clicks on two icons and five panels to the fragment's single
 * onClick. The constructor does all the binding in one pass, and a required id that is not under
 * source makes the lookup fail. The seven clickable views are also kept in private fields so that
 * unbind can detach their listeners. unbind nulls both the fragment's fields and this object's
 * own, and it may run only once per binding.
 */
package com.welratec.technician.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.stgmobile.stgtechnicien.R;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  /**
   * Each clickable view is held here only so unbind can remove its listener without searching the
   * layout again.
   */
  private View calendarView;

  private View addTaskView;

  private View totalTaskPanel;

  private View upcomingPanel;

  private View completedPanel;

  private View inCompletePanel;

  private View missedPanel;

  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'mChart'", BarChart.class);
    View view;
    // One lookup serves both the field and the click binding, and the message names both so a
    // failed lookup reports each use.
    view = Utils.findRequiredView(source, R.id.iv_calendar, "field 'ivCalendar' and method 'onClick'");
    target.ivCalendar = Utils.castView(view, R.id.iv_calendar, "field 'ivCalendar'", AppCompatImageView.class);
    calendarView = view;
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        // All seven listeners call the same method, so the fragment must tell them apart by the
        // clicked view, for example by its id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_task, "field 'ivAddTask' and method 'onClick'");
    target.ivAddTask = Utils.castView(view, R.id.iv_add_task, "field 'ivAddTask'", AppCompatImageView.class);
    addTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.tvTotalUpcomingTask = Utils.findRequiredViewAsType(source, R.id.tv_total_upcoming_task, "field 'tvTotalUpcomingTask'", AppCompatTextView.class);
    target.tvTotalCompletedTask = Utils.findRequiredViewAsType(source, R.id.tv_total_completed_task, "field 'tvTotalCompletedTask'", AppCompatTextView.class);
    target.tvTotalInCompleteTask = Utils.findRequiredViewAsType(source, R.id.tv_total_in_complete_task, "field 'tvTotalInCompleteTask'", AppCompatTextView.class);
    target.tvTotalMissedTask = Utils.findRequiredViewAsType(source, R.id.tv_total_missed_task, "field 'tvTotalMissedTask'", AppCompatTextView.class);
    target.tvTotalTask = Utils.findRequiredViewAsType(source, R.id.tv_total_task, "field 'tvTotalTask'", AppCompatTextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
    target.tvDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_date_desc, "field 'tvDateDesc'", AppCompatTextView.class);
    target.tvChartDesc = Utils.findRequiredViewAsType(source, R.id.tv_chart_desc, "field 'tvChartDesc'", AppCompatTextView.class);
    // The panels have no field in the fragment; this listener and the private field are their only
    // bindings.
    view = Utils.findRequiredView(source, R.id.panel_total_task, "method 'onClick'");
    totalTaskPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.panelUpcoming, "method 'onClick'");
    upcomingPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.panelCompleted, "method 'onClick'");
    completedPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.panelInCompleted, "method 'onClick'");
    inCompletePanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.panelMissed, "method 'onClick'");
    missedPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so this.target can be cleared before the fragment's
    // fields are nulled through the copy.
    TaskFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mChart = null;
    target.ivCalendar = null;
    target.ivAddTask = null;
    target.tvToolbarTitle = null;
    target.tvTotalUpcomingTask = null;
    target.tvTotalCompletedTask = null;
    target.tvTotalInCompleteTask = null;
    target.tvTotalMissedTask = null;
    target.tvTotalTask = null;
    target.tvNoData = null;
    target.tvDateDesc = null;
    target.tvChartDesc = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // keeping it reachable after unbind.
    calendarView.setOnClickListener(null);
    calendarView = null;
    addTaskView.setOnClickListener(null);
    addTaskView = null;
    totalTaskPanel.setOnClickListener(null);
    totalTaskPanel = null;
    upcomingPanel.setOnClickListener(null);
    upcomingPanel = null;
    completedPanel.setOnClickListener(null);
    completedPanel = null;
    inCompletePanel.setOnClickListener(null);
    inCompletePanel = null;
    missedPanel.setOnClickListener(null);
    missedPanel = null;
  }
}
