/*
 * Supplies the same code/label rows as PortSpinnerAdapter under its own type and adds no behaviour
 * of its own.
 */
package adapter;

import android.content.Context;

/**
 * Device models offered by the model field's suggestions. The field filters them by the typed
 * text, matching the start of a label's words.
 */
public class DeviceModelAdapter extends PortSpinnerAdapter {

    public DeviceModelAdapter(Context context) {
        super(context);
    }
}
