/*
 * Binds HolidayListActivity's toolbar, holiday RecyclerView and no-data text by id, throwing if
 * any of them is missing from the layout or has the wrong type. unbind nulls the three fields and
 * throws if it is called a second time. No click listeners are set.
 */
package com.welratec.technician.ui.activity.holiday;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class HolidayListActivity_ViewBinding implements Unbinder {
  private HolidayListActivity target;

  public HolidayListActivity_ViewBinding(HolidayListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvHolidays = Utils.findRequiredViewAsType(source, R.id.rvHolidays, "field 'rvHolidays'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HolidayListActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvHolidays = null;
    target.tvNoData = null;
  }
}
