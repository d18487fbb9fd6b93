/*
 * Connects ExpenseListActivity's five view fields to its layout and sends taps on the back and add
 * buttons to its onClick method. The constructor looks up and casts each view, keeping the two
 * clickable ones so unbind can detach their debouncing listeners. unbind nulls the activity's
 * fields and both listeners, and throws IllegalStateException if called again.
 */
package com.welratec.technician.ui.activity.expense;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class ExpenseListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ExpenseListActivity target;

  private View viewExpenseBack;

  private View viewAddExpense;

  public ExpenseListActivity_ViewBinding(final ExpenseListActivity target, View source) {
    this.target = target;

    View view;
    target.tvDayLabel = Utils.findRequiredViewAsType(source, R.id.tv_day_label, "field 'tvDayLabel'", AppCompatTextView.class);
    target.rvExpense = Utils.findRequiredViewAsType(source, R.id.rv_expense, "field 'rvExpense'", RecyclerView.class);
    // Looked up once and then cast, since this view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.ibtn_expense_back, "field 'ibtnExpenseBack' and method 'onClick'");
    target.ibtnExpenseBack = Utils.castView(view, R.id.ibtn_expense_back, "field 'ibtnExpenseBack'", AppCompatImageButton.class);
    viewExpenseBack = view;
    // Taps arriving in quick succession are collapsed into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_expense, "field 'btnAddExpense' and method 'onClick'");
    target.btnAddExpense = Utils.castView(view, R.id.btn_add_expense, "field 'btnAddExpense'", AppCompatButton.class);
    viewAddExpense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalExpense = Utils.findRequiredViewAsType(source, R.id.tv_total_expense, "field 'tvTotalExpense'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ExpenseListActivity target = this.target;
    // Calling unbind twice fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDayLabel = null;
    target.rvExpense = null;
    target.ibtnExpenseBack = null;
    target.btnAddExpense = null;
    target.tvTotalExpense = null;

    // Removing the listeners stops the retained views from calling onClick after unbinding.
    viewExpenseBack.setOnClickListener(null);
    viewExpenseBack = null;
    viewAddExpense.setOnClickListener(null);
    viewAddExpense = null;
  }
}
