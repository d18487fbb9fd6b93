/*
 * Holds CodeLabel rows for a spinner. The platform's simple spinner layouts draw both the closed
 * view and the drop-down rows.
 */
package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import app.model.CodeLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner of code/label pairs (ports, vehicle models, time zones); each row shows the label.
 */
public class PortSpinnerAdapter extends ArrayAdapter<CodeLabel> {

    public PortSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Replaces the rows with the given list.
     */
    public void setItems(List<CodeLabel> items) {
        // Calling clear() before addAll() makes this a full replacement. Calling it twice with the
        // same list leaves one copy of each row, not two.
        clear();
        addAll(items);
    }

    public List<CodeLabel> getItems() {
        List<CodeLabel> items = new ArrayList<>();
        // Copies the rows one by one into a new list, so adding to or removing from the returned
        // list leaves the adapter's rows as they are.
        for (int position = 0; position < getCount(); position++) {
            items.add(getItem(position));
        }
        return items;
    }
}
