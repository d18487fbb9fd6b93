/*
 * Connects the activity's annotated fields to the views of an inflated layout and sends clicks on
 * four of them to onViewClicked. The constructor looks up each required view by id, casts it to
 * the field's type and, for each clickable view, keeps a private reference and sets a debouncing
 * listener. unbind nulls the activity's fields, then detaches and drops those four listeners; it
 * may run only once.
 */
package com.welratec.technician.ui.activity.leave;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class AddLeaveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private AddLeaveActivity target;

  private View viewFromDate;

  private View viewToDate;

  private View viewAddLeave;

  private View viewBackArrow;

  public AddLeaveActivity_ViewBinding(final AddLeaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description is used in that error message.
    target.spinnerLeaveCategory = Utils.findRequiredViewAsType(source, R.id.spinner_leave_category, "field 'spinnerLeaveCategory'", Spinner.class);
    // The same view is stored in the activity field and in viewFromDate, so unbind can detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.tv_from_date, "field 'tvFromDate' and method 'onViewClicked'");
    target.tvFromDate = Utils.castView(view, R.id.tv_from_date, "field 'tvFromDate'", AppCompatTextView.class);
    viewFromDate = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvToDateLabel = Utils.findRequiredViewAsType(source, R.id.tv_to_date_label, "field 'tvToDateLabel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_date, "field 'tvToDate' and method 'onViewClicked'");
    target.tvToDate = Utils.castView(view, R.id.tv_to_date, "field 'tvToDate'", AppCompatTextView.class);
    viewToDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_leave, "field 'ivAddLeave' and method 'onViewClicked'");
    target.ivAddLeave = Utils.castView(view, R.id.iv_add_leave, "field 'ivAddLeave'", AppCompatImageView.class);
    viewAddLeave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.edtReason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edtReason'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back_arrow, "field 'ivBackArrow' and method 'onViewClicked'");
    target.ivBackArrow = Utils.castView(view, R.id.iv_back_arrow, "field 'ivBackArrow'", AppCompatImageButton.class);
    viewBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvLeaveTitle = Utils.findRequiredViewAsType(source, R.id.tv_leave_title, "field 'tvLeaveTitle'", AppCompatTextView.class);
    target.ivHelpOption = Utils.findRequiredViewAsType(source, R.id.ivHelpOption, "field 'ivHelpOption'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AddLeaveActivity target = this.target;
    // A second unbind call finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerLeaveCategory = null;
    target.tvFromDate = null;
    target.tvToDateLabel = null;
    target.tvToDate = null;
    target.ivAddLeave = null;
    target.edtReason = null;
    target.ivBackArrow = null;
    target.tvLeaveTitle = null;
    target.ivHelpOption = null;

    // The stored references allow the listeners to be detached after the activity's own fields
    // have been nulled above.
    viewFromDate.setOnClickListener(null);
    viewFromDate = null;
    viewToDate.setOnClickListener(null);
    viewToDate = null;
    viewAddLeave.setOnClickListener(null);
    viewAddLeave = null;
    viewBackArrow.setOnClickListener(null);
    viewBackArrow = null;
  }
}
