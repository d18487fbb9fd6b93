/*
 * Holds UnitOption rows for a spinner. The platform's simple spinner layouts draw both the closed
 * view and the drop-down rows.
 */
package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import model.UnitOption;

/**
 * Spinner of distance and speed units; each row shows the unit's name.
 */
public class UnitSpinnerAdapter extends ArrayAdapter<UnitOption> {

    public UnitSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Replaces the rows with the given list.
     */
    public void setItems(List<UnitOption> items) {
        // Calling clear() before addAll() replaces every row. An empty list leaves the spinner
        // with no rows.
        clear();
        addAll(items);
    }

    public List<UnitOption> getItems() {
        List<UnitOption> items = new ArrayList<>();
        // Builds a new list from the adapter's current rows, so changing the returned list's size
        // does not touch the adapter.
        for (int position = 0; position < getCount(); position++) {
            items.add(getItem(position));
        }
        return items;
    }
}
