/*
 * Shows a plain list of holidays, one row each with name and date, read straight from each item's
 * holidayName and holidayDate fields.
 */
package com.welratec.technician.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.HolidayItem;

import com.stgmobile.stgtechnicien.R;

import java.util.ArrayList;

public class HolidayListAdapter extends RecyclerView.Adapter<HolidayListAdapter.HolidayViewHolder> {

    /**
     * Starts empty, so the list can show zero rows before setHolidays runs.
     */
    private ArrayList<HolidayItem> holidays = new ArrayList<>();

    public void setHolidays(ArrayList<HolidayItem> holidays) {
        // The caller's list is shown as given, and every row is redrawn on each call.
        this.holidays = holidays;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HolidayViewHolder holder, int position) {
        HolidayItem item = holidays.get(position);
        // Both values are set as stored, with no formatting of the date.
        holder.tvHolidayName.setText(item.holidayName);
        holder.tvHolidayDate.setText(item.holidayDate);
    }

    @Override
    public HolidayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates using the parent's context, so the adapter holds no context of its own.
        return new HolidayViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lay_holidays_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return holidays.size();
    }

    class HolidayViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_holiday_name)
        AppCompatTextView tvHolidayName;
        @BindView(R.id.tv_holiday_date)
        AppCompatTextView tvHolidayDate;

        HolidayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
