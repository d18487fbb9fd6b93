/*
 * Binds the header task row holder's company and branch text views, its nested task-detail list
 * and the layout used as the contact tap target, then sets all four to null on unbind. The
 * constraintCall field is looked up under the id constraint, not an id matching its name.
 */
package com.welratec.technician.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.stgmobile.stgtechnicien.R;

import butterknife.internal.Utils;

public class HeaderTaskListAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  private HeaderTaskListAdapter.TaskViewHolder target;

  @UiThread
  public HeaderTaskListAdapter$TaskViewHolder_ViewBinding(HeaderTaskListAdapter.TaskViewHolder target,
      View source) {
    this.target = target;

    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", AppCompatTextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tvBranchName'", AppCompatTextView.class);
    // Only the nested RecyclerView itself is bound here; its adapter and layout manager are set
    // each time a row is bound.
    target.rvTaskDetailList = Utils.findRequiredViewAsType(source, R.id.rvTaskDetailList, "field 'rvTaskDetailList'", RecyclerView.class);
    target.constraintCall = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraintCall'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderTaskListAdapter.TaskViewHolder target = this.target;
    // Once the target is cleared, a second unbind throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.tvBranchName = null;
    target.rvTaskDetailList = null;
    target.constraintCall = null;
  }
}
