/*
 * Connects the expense row holder's three text views and its clickable container to the views with
 * matching ids in the row, and releases all four on unbind. Each lookup casts to the field's
 * declared type. The quoted field name goes into the error when a view is missing.
 */
package com.welratec.technician.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.stgmobile.stgtechnicien.R;

import butterknife.internal.Utils;

public class ExpenseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpenseAdapter.ViewHolder target;

  @UiThread
  public ExpenseAdapter$ViewHolder_ViewBinding(ExpenseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvExpenseDesc = Utils.findRequiredViewAsType(source, R.id.tv_expense_desc, "field 'tvExpenseDesc'", AppCompatTextView.class);
    target.tvExpenseCategory = Utils.findRequiredViewAsType(source, R.id.tv_expense_category, "field 'tvExpenseCategory'", AppCompatTextView.class);
    target.tvExpenseAmount = Utils.findRequiredViewAsType(source, R.id.tv_expense_amount, "field 'tvExpenseAmount'", AppCompatTextView.class);
    target.layExpenseList = Utils.findRequiredViewAsType(source, R.id.lay_expense_list, "field 'layExpenseList'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenseAdapter.ViewHolder target = this.target;
    // The target is set to null on the first unbind, so a second unbind fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpenseDesc = null;
    target.tvExpenseCategory = null;
    target.tvExpenseAmount = null;
    target.layExpenseList = null;
  }
}
