/*
 * Puts LeaveType objects into a spinner through the platform's simple item and dropdown layouts.
 */
package com.welratec.technician.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import leave.LeaveType;

import java.util.ArrayList;

/**
 * Shows the names of the leave types in the add-leave spinner.
 */
public class LeaveTypeSpinnerAdapter extends ArrayAdapter<LeaveType> {

    public LeaveTypeSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Replaces the whole contents, in list order, so stale leave types never remain.
     */
    public void setLeaveTypes(ArrayList<LeaveType> leaveTypes) {
        clear();
        addAll(leaveTypes);
    }
}
