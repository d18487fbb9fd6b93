package com.welratec.technician.ui.activity.leave;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.stgmobile.stgtechnicien.R;

import r1.b_2;
import r1.c_2;

/**
 * Assigns the activity's view fields and sends clicks on the from date, to date, add and back
 * views to onViewClicked. Those four views are kept so their listeners can be removed again.
 */
public class AddLeaveActivity_ViewBinding implements Unbinder {
  private AddLeaveActivity target;

  private View viewFromDate;

  private View viewToDate;

  private View viewAddLeave;

  private View viewBackArrow;

  public AddLeaveActivity_ViewBinding(final AddLeaveActivity target, View source) {
    this.target = target;

    View view;
    target.spinnerLeaveCategory = c_2.d(source, R.id.spinner_leave_category, "field 'spinnerLeaveCategory'", Spinner.class);
    // The same view is stored in the activity field and in viewFromDate, so a() can detach its
    // listener later.
    view = c_2.c(source, R.id.tv_from_date, "field 'tvFromDate' and method 'onViewClicked'");
    target.tvFromDate = c_2.a(view, R.id.tv_from_date, "field 'tvFromDate'", AppCompatTextView.class);
    viewFromDate = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvToDateLabel = c_2.d(source, R.id.tv_to_date_label, "field 'tvToDateLabel'", AppCompatTextView.class);
    view = c_2.c(source, R.id.tv_to_date, "field 'tvToDate' and method 'onViewClicked'");
    target.tvToDate = c_2.a(view, R.id.tv_to_date, "field 'tvToDate'", AppCompatTextView.class);
    viewToDate = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View view) {
        target.onViewClicked(view);
      }
    });
    view = c_2.c(source, R.id.iv_add_leave, "field 'ivAddLeave' and method 'onViewClicked'");
    target.ivAddLeave = c_2.a(view, R.id.iv_add_leave, "field 'ivAddLeave'", AppCompatImageView.class);
    viewAddLeave = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View view) {
        target.onViewClicked(view);
      }
    });
    target.edtReason = c_2.d(source, R.id.edt_reason, "field 'edtReason'", AppCompatEditText.class);
    view = c_2.c(source, R.id.iv_back_arrow, "field 'ivBackArrow' and method 'onViewClicked'");
    target.ivBackArrow = c_2.a(view, R.id.iv_back_arrow, "field 'ivBackArrow'", AppCompatImageButton.class);
    viewBackArrow = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvLeaveTitle = c_2.d(source, R.id.tv_leave_title, "field 'tvLeaveTitle'", AppCompatTextView.class);
    target.ivHelpOption = c_2.d(source, R.id.ivHelpOption, "field 'ivHelpOption'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AddLeaveActivity target = this.target;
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
