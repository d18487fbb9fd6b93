/*
 * Pairs with ButterKnife.bind in the fragment's onCreateView. The constructor runs on every view
 * creation and fails fast when an id is absent from the layout. unbind undoes each field
 * assignment and listener, so the fragment keeps no views after teardown.
 */
package com.welratec.technician.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the dashboard views to the fragment's fields and wires three clickable views to its
 * onClick.
 */
public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DashboardFragment target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * fragment's fields are nulled.
   */
  private View viewUpcomingTask;

  private View viewMapOrList;

  private View viewMinimizeTask;

  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names the field and method.
    view = Utils.findRequiredView(source, R.id.tv_upcoming_task, "field 'tvUpcomingTask' and method 'onClick'");
    target.tvUpcomingTask = Utils.castView(view, R.id.tv_upcoming_task, "field 'tvUpcomingTask'", AppCompatTextView.class);
    viewUpcomingTask = view;
    // Each listener passes the clicked view through, so onClick tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one step.
    target.tvCompletedTask = Utils.findRequiredViewAsType(source, R.id.tv_completed_task, "field 'tvCompletedTask'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.lay_map_or_list, "field 'layMapOrList' and method 'onClick'");
    target.layMapOrList = Utils.castView(view, R.id.lay_map_or_list, "field 'layMapOrList'", ViewGroup.class);
    viewMapOrList = view;
    // The same debounced forwarding as above, here for the map-or-list toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list, "field 'rvTaskList'", RecyclerView.class);
    target.ivMapOrList = Utils.findRequiredViewAsType(source, R.id.iv_map_or_list, "field 'ivMapOrList'", AppCompatImageView.class);
    target.tvTravelDistance = Utils.findRequiredViewAsType(source, R.id.tv_travel_distance, "field 'tvTravelDistance'", AppCompatTextView.class);
    // bottomShadow is a plain View, so no cast is needed.
    target.bottomShadow = Utils.findRequiredView(source, R.id.bottom_shadow, "field 'bottomShadow'");
    view = Utils.findRequiredView(source, R.id.lay_minimize_task, "field 'layMinimizeTask' and method 'onClick'");
    target.layMinimizeTask = Utils.castView(view, R.id.lay_minimize_task, "field 'layMinimizeTask'", ViewGroup.class);
    viewMinimizeTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMinimizeTaskName = Utils.findRequiredViewAsType(source, R.id.tv_minimize_task_name, "field 'tvMinimizeTaskName'", AppCompatTextView.class);
    target.tvMinimizeTaskTime = Utils.findRequiredViewAsType(source, R.id.tv_minimize_task_time, "field 'tvMinimizeTaskTime'", AppCompatTextView.class);
    target.ivEmpProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_emp_profile_image, "field 'ivEmpProfileImage'", CircleImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
    target.layFragmentDashboard = Utils.findRequiredViewAsType(source, R.id.lay_fragment_dashboard, "field 'layFragmentDashboard'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to it.
    target.tvUpcomingTask = null;
    target.tvCompletedTask = null;
    target.layMapOrList = null;
    target.rvTaskList = null;
    target.ivMapOrList = null;
    target.tvTravelDistance = null;
    target.bottomShadow = null;
    target.layMinimizeTask = null;
    target.tvMinimizeTaskName = null;
    target.tvMinimizeTaskTime = null;
    target.ivEmpProfileImage = null;
    target.tvNoData = null;
    target.layFragmentDashboard = null;

    // Listeners are removed through the kept views, because the fragment's fields are already null
    // at this point.
    viewUpcomingTask.setOnClickListener(null);
    viewUpcomingTask = null;
    viewMapOrList.setOnClickListener(null);
    viewMapOrList = null;
    viewMinimizeTask.setOnClickListener(null);
    viewMinimizeTask = null;
  }
}
