/*
 * Connects the activity's toolbar and panel fields to views found in the given root, failing with
 * a message naming the field when a view is missing or has the wrong type. unbind clears both
 * fields and throws if the bindings were already cleared.
 */
package com.welratec.technician.ui.activity.task;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class TaskSummaryActivity_ViewBinding implements Unbinder {
  private TaskSummaryActivity target;

  public TaskSummaryActivity_ViewBinding(TaskSummaryActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.panelMain = Utils.findRequiredViewAsType(source, R.id.panel_main, "field 'panelMain'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    TaskSummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.panelMain = null;
  }
}
