/*
 * Feeds DeviceType objects to a spinner through the platform's simple item layouts, with each row
 * showing the object's toString().
 */
package com.welratec.technician.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import devicetype.DeviceType;

/**
 * Spinner of the device types of the maintenance form; each row shows the item's text.
 */
public class DeviceTypeAdapter extends ArrayAdapter<DeviceType> {

    public DeviceTypeAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Replaces every row: clear runs before addAll, so earlier items never linger.
     */
    public void setData(List<DeviceType> data) {
        clear();
        addAll(data);
    }
}
