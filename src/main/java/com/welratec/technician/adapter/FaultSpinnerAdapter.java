/*
 * Feeds FaultCategory objects to a spinner using the platform's simple layouts, with rows showing
 * each object's toString().
 */
package com.welratec.technician.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import fault.FaultCategory;

/**
 * Spinner of the fault categories of the maintenance form; each row shows the item's text.
 */
public class FaultSpinnerAdapter extends ArrayAdapter<FaultCategory> {

    public FaultSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Swaps in the new list: clear runs first, so no stale categories remain.
     */
    public void setData(List<FaultCategory> data) {
        clear();
        addAll(data);
    }
}
