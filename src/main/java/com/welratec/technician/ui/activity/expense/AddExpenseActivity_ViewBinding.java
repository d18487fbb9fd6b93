/*
 * Connects the add-expense layout's views to fields of an AddExpenseActivity and routes taps on
 * six views to that activity's single onClick method. The constructor finds each view by id inside
 * the source view and casts it to its field's type. It then attaches a debouncing click listener,
 * keeping each clickable view in a private field. unbind must come after the constructor and only
 * once: it nulls the activity's view fields, removes all six listeners, and throws
 * IllegalStateException if called a second time.
 */
package com.welratec.technician.ui.activity.expense;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class AddExpenseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddExpenseActivity target;

  /**
   * These six fields hold the clickable views so unbind can remove their listeners; the last three
   * have no matching field on the activity.
   */
  private View viewExpenseDate;

  private View viewAttachment;

  private View viewHelpOption;

  private View viewAddExpense;

  private View viewBackArrow;

  private View viewImage;

  public AddExpenseActivity_ViewBinding(final AddExpenseActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is missing or the view has another
    // type; the quoted text names the field in that message.
    target.spinnerExpenseCategory = Utils.findRequiredViewAsType(source, R.id.spinner_expense_category, "field 'spinnerExpenseCategory'", Spinner.class);
    target.etExpenseDesc = Utils.findRequiredViewAsType(source, R.id.et_expense_desc, "field 'etExpenseDesc'", AppCompatEditText.class);
    target.etExpenseAmount = Utils.findRequiredViewAsType(source, R.id.et_expense_amount, "field 'etExpenseAmount'", AppCompatEditText.class);
    // Looked up once and then cast, because the same view fills the activity field and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_expense_date, "field 'tvExpenseDate' and method 'onClick'");
    target.tvExpenseDate = Utils.castView(view, R.id.tv_expense_date, "field 'tvExpenseDate'", AppCompatTextView.class);
    viewExpenseDate = view;
    // Repeated taps in quick succession reach onClick once instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_attachment, "field 'layAttachment' and method 'onClick'");
    target.layAttachment = Utils.castView(view, R.id.lay_attachment, "field 'layAttachment'", ViewGroup.class);
    viewAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCountImage = Utils.findRequiredViewAsType(source, R.id.tv_count_image, "field 'tvCountImage'", AppCompatTextView.class);
    target.tvAddExpense = Utils.findRequiredViewAsType(source, R.id.tv_add_expense, "field 'tvAddExpense'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivHelpOption, "field 'ivHelpOption' and method 'onClick'");
    target.ivHelpOption = Utils.castView(view, R.id.ivHelpOption, "field 'ivHelpOption'", AppCompatImageView.class);
    viewHelpOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for clicks only, so the activity gets no field for this view and the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.iv_add_expense, "method 'onClick'");
    viewAddExpense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_arrow, "method 'onClick'");
    viewBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_image, "method 'onClick'");
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddExpenseActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerExpenseCategory = null;
    target.etExpenseDesc = null;
    target.etExpenseAmount = null;
    target.tvExpenseDate = null;
    target.layAttachment = null;
    target.tvCountImage = null;
    target.tvAddExpense = null;
    target.ivHelpOption = null;

    // Listeners are removed through the stored views because the last three are not reachable
    // through any activity field.
    viewExpenseDate.setOnClickListener(null);
    viewExpenseDate = null;
    viewAttachment.setOnClickListener(null);
    viewAttachment = null;
    viewHelpOption.setOnClickListener(null);
    viewHelpOption = null;
    viewAddExpense.setOnClickListener(null);
    viewAddExpense = null;
    viewBackArrow.setOnClickListener(null);
    viewBackArrow = null;
    viewImage.setOnClickListener(null);
    viewImage = null;
  }
}
