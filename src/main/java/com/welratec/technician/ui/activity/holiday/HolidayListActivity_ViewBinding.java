package com.welratec.technician.ui.activity.holiday;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.stgmobile.stgtechnicien.R;

import r1.c_2;

/**
 * Binds the toolbar, the list and the empty label. No click handlers are set, so unbind only
 * clears fields.
 */
public class HolidayListActivity_ViewBinding implements Unbinder {
  private HolidayListActivity target;

  public HolidayListActivity_ViewBinding(HolidayListActivity target, View source) {
    this.target = target;

    target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvHolidays = c_2.d(source, R.id.rvHolidays, "field 'rvHolidays'", RecyclerView.class);
    target.tvNoData = c_2.d(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HolidayListActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvHolidays = null;
    target.tvNoData = null;
  }
}
