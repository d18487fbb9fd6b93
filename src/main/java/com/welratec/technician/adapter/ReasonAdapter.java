/*
 * Backs a spinner of ReasonItem objects with the platform's simple layouts, each row using the
 * item's toString().
 */
package com.welratec.technician.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import reason.ReasonItem;

/**
 * Spinner of the reasons a task is left incomplete; each row shows the item's text.
 */
public class ReasonAdapter extends ArrayAdapter<ReasonItem> {

    public ReasonAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Clears before adding, so the list fully replaces any earlier reasons.
     */
    public void setData(List<ReasonItem> data) {
        clear();
        addAll(data);
    }
}
