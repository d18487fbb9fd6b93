/*
 * Binds the holiday row holder's name and date text views to tv_holiday_name and tv_holiday_date
 * in the row. Both are set to null on unbind, so the holder drops its view references.
 */
package com.welratec.technician.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.stgmobile.stgtechnicien.R;

import butterknife.internal.Utils;

public class HolidayListAdapter$HolidayViewHolder_ViewBinding implements Unbinder {
  private HolidayListAdapter.HolidayViewHolder target;

  @UiThread
  public HolidayListAdapter$HolidayViewHolder_ViewBinding(HolidayListAdapter.HolidayViewHolder target,
      View source) {
    this.target = target;

    target.tvHolidayName = Utils.findRequiredViewAsType(source, R.id.tv_holiday_name, "field 'tvHolidayName'", AppCompatTextView.class);
    target.tvHolidayDate = Utils.findRequiredViewAsType(source, R.id.tv_holiday_date, "field 'tvHolidayDate'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolidayListAdapter.HolidayViewHolder target = this.target;
    // Unbinding twice throws because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHolidayName = null;
    target.tvHolidayDate = null;
  }
}
