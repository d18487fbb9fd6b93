package com.welratec.technician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import leave.LeaveType;

import java.util.ArrayList;

/**
 * Shows the names of the leave types in the add-leave spinner.
 */
public class LeaveTypeSpinnerAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<LeaveType> leaveTypes = new ArrayList<>();

    public LeaveTypeSpinnerAdapter(Context context) {
        this.context = context;
    }

    public void setLeaveTypes(ArrayList<LeaveType> leaveTypes) {
        this.leaveTypes = leaveTypes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return leaveTypes.size();
    }

    @Override
    public LeaveType getItem(int position) {
        return leaveTypes.get(position);
    }

    /** The position, as the screen selects the first type before it hands the list over. */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return nameView(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return nameView(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View nameView(int position, View convertView, ViewGroup parent, int layout) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        view.setText(leaveTypes.get(position).getName());
        return view;
    }
}
