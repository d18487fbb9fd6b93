package com.welratec.technician.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.CodeLabel;
import app.model.ReportSummary;

import app.util.AppUtils;

import com.stgmobile.stgtechnicien.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.PortSpinnerAdapter;

public class PortAllocationAdapter extends RecyclerView.Adapter<PortAllocationAdapter.PortHolder> {
    private final Context context;
    /**
     * When true, each row preselects the port whose label matches the property's current
     * allocation.
     */
    private final boolean selectExisting;
    /**
     * Keyed by property.getPropertyName(), so there is one pending change per property and a later
     * put replaces the earlier one.
     */
    private final Hashtable<String, SelectedPort> selectedPorts = new Hashtable<>();
    private ArrayList<ReportSummary> properties;

    public PortAllocationAdapter(Context context, boolean selectExisting) {
        this.selectExisting = selectExisting;
        this.context = context;
        this.properties = new ArrayList<>();
    }

    /**
     * Opens the spinner's dropdown by simulating a tap on it, so a tap on the surrounding layout
     * behaves like a tap on the spinner.
     */
    private static void openSpinner(PortHolder holder, View v) {
        holder.spPort.performClick();
    }

    /**
     * Pending changes are dropped first because they refer to properties of the previous list.
     */
    public void setProperties(ArrayList<ReportSummary> properties) {
        this.selectedPorts.clear();
        this.properties = properties;
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place. Pending changes in selectedPorts are kept.
     */
    public void clearProperties() {
        properties.clear();
        notifyDataSetChanged();
    }

    /**
     * Puts one object per pending change into an array stored under port_data. Entries follow the
     * hashtable's iteration order, not row order. If a put fails, the error is printed and the
     * result is {}, because port_data is added only after the loop.
     */
    public String buildPortDataJson() {
        JSONArray arr = new JSONArray();
        ArrayList<SelectedPort> ports = new ArrayList<>(selectedPorts.values());
        JSONObject object = new JSONObject();
        try {

            for (int position = 0; position < ports.size(); position++) {
                JSONObject json = new JSONObject();
                SelectedPort port = ports.get(position);
                ReportSummary property = port.getProperty();
                CodeLabel value = port.getPort();
                json.put("MODELPORTSPECIFICATIONID", property.getModelPortSpecificationId());
                json.put("PROPERTYCATEGORY", property.getPropertyCategory());
                json.put("PROPERTYNAME", property.getPropertyName());
                json.put("DEVICEPORTSPECIFICATIONID", property.getDeviceSpecificationId());
                json.put("MODE", port.getMode());
                // The chosen port's code and label go out as the allocation id and the port name.
                json.put("PORTALLOCATIONID", value.getCode());
                json.put("PORTNAME", value.getLabel());

                arr.put(json);
            }

            object.put("port_data", arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public int getItemCount() {
        return properties.size();
    }

    /**
     * Counts pending inserts and updates: with modes I, U and D in the map, the result is 2. Every
     * entry has a mode, because each put in this class sets the mode first.
     */
    public int countPendingChanges() {
        ArrayList<SelectedPort> ports = new ArrayList<>(selectedPorts.values());
        int count = 0;
        for (int position = 0; position < ports.size(); position++) {
            SelectedPort port = ports.get(position);
            if (!port.getMode().equals("D"))
                count++;
        }
        return count;
    }

    /**
     * Returns a bare array rather than a wrapping object. If a put fails, the entries added so far
     * are still returned.
     */
    public String buildDeviceJson() {
        JSONArray arr = new JSONArray();
        ArrayList<SelectedPort> ports = new ArrayList<>(selectedPorts.values());
        try {

            for (int position = 0; position < ports.size(); position++) {
                JSONObject json = new JSONObject();
                SelectedPort port = ports.get(position);
                ReportSummary property = port.getProperty();
                CodeLabel value = port.getPort();
                json.put("DEVICEPORTSPECIFICATIONID", property.getDeviceSpecificationId());
                json.put("PROPERTYNAME", property.getPropertyName());
                // In this format the property category is sent under READINGTYPE.
                json.put("READINGTYPE", property.getPropertyCategory());
                json.put("PORTALLOCATION", value.getLabel());
                arr.put(json);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arr.toString();
    }

    @Override
    public void onBindViewHolder(PortHolder holder, int position) {
        // A recycled holder can still carry the previous row's state. So the spinner starts
        // disabled, and the old checkbox listener is removed before the setChecked calls below
        // could fire it for the wrong property.
        holder.spPort.setEnabled(false);
        holder.chProperty.setOnCheckedChangeListener(null);
        final ReportSummary property = properties.get(position);
        holder.chProperty.setText(property.getPropertyName());
        // Each bind creates a fresh spinner adapter over this property's ports.
        final PortSpinnerAdapter portAdapter = new PortSpinnerAdapter(context);
        ArrayList<CodeLabel> ports = property.getPorts();
        portAdapter.setItems(ports);
        holder.spPort.setAdapter(portAdapter);

        // The layout is made clickable only for checked rows further down, so this tap-through
        // opens the spinner only on those rows.
        holder.spinnnerLayout.setOnClickListener(view -> openSpinner(holder, view));

        if (selectExisting) {

            // getPortAllocation() must not be null when selectExisting is set. The log call and the
            // equals below both use it.
            Log.e("SELECTEDPORT_NAME", property.getPortAllocation());
            for (int index = 0; index < ports.size(); index++) {
                final CodeLabel value = ports.get(index);

                // Preselects the first port whose label equals the port allocation. With no match the
                // spinner keeps its default position.
                if (property.getPortAllocation().equals(value.getLabel())) {
                    holder.spPort.setSelection(index);
                    break;
                }
            }
        }
        // A pending choice outlives the row: bound anew, the row shows it again. It is found by
        // its label, as a pick announced late may come from the port list this one replaced.
        final SelectedPort pending = selectedPorts.get(property.getPropertyName());
        // There is no break, so if several ports share the label, the last one wins.
        for (int index = 0; pending != null && index < ports.size(); index++) {
            if (ports.get(index).getLabel().equals(pending.getPort().getLabel())) {
                holder.spPort.setSelection(index);
            }
        }

        holder.spPort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SelectedPort port;
                String mode;
                // Takes the item at the spinner's current position. A label equal to the select
                // string marks the placeholder entry.
                CodeLabel selectedItem = portAdapter.getItem(holder.spPort.getSelectedItemPosition());
                String portName = selectedItem.getLabel();
                // A snapshot of the keys lets the loop below index the map's keys; it has the same
                // size as selectedPorts.
                ArrayList<String> keys = new ArrayList<>(selectedPorts.keySet());
                if (!portName.equals(context.getResources().getString(R.string.select))) {
                    // The same port label may be held by only one property. On a clash with another
                    // property the spinner goes back to the placeholder and a toast is shown.
                    for (int position = 0; position < selectedPorts.size(); position++) {
                        SelectedPort pendingPort = selectedPorts.get(keys.get(position));
                        if (!keys.get(position).equals(property.getPropertyName())
                                && Objects.requireNonNull(pendingPort).getPort().getLabel().equals(portName)) {
                            holder.spPort.setSelection(0);
                            AppUtils.showToast(context, "This port already selected");
                            return;
                        }
                    }
                    port = new SelectedPort(property, selectedItem);
                    // "U" for a property that already has an allocation, "I" for a new one
                    mode = property.isSelected() ? "U" : "I";
                } else {
                    // Placeholder on a property with no allocation: there is nothing to remove, so
                    // any pending pick for it is dropped.
                    if (!property.isSelected()) {
                        selectedPorts.remove(property.getPropertyName());
                        return;
                    }
                    // Placeholder on an allocated property records a D entry, meaning the existing
                    // allocation is to be removed.
                    port = new SelectedPort(property, selectedItem);
                    mode = "D";
                }
                port.setMode(mode);
                // Replaces any earlier pending change for this property.
                selectedPorts.put(property.getPropertyName(), port);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Properties that already have an allocation or a pending choice start checked with the
        // spinner enabled. Others keep the spinner disabled from the top of this method.
        if (property.isSelected() || pending != null) {
            holder.chProperty.setChecked(true);
            holder.spPort.setEnabled(true);
            holder.spinnnerLayout.setClickable(true);
        } else {
            holder.chProperty.setChecked(false);
            holder.spinnnerLayout.setClickable(false);
        }

        // Attached last, so the setChecked calls above do not invoke it.
        holder.chProperty.setOnCheckedChangeListener((compoundButton, checked) ->
                onPropertyChecked(holder, portAdapter, property, compoundButton, checked));
    }

    /**
     * Unchecking withdraws the row's pending change: an allocated property's entry becomes D, and
     * any other property's entry is removed. The spinner then goes back to index 0, the
     * placeholder. When its selection callback runs, it leads to the same entry.
     */
    private void onPropertyChecked(PortHolder holder, PortSpinnerAdapter portAdapter, ReportSummary property,
                                   CompoundButton button, boolean isChecked) {
        if (isChecked) {
            holder.spPort.setEnabled(true);
            // The box already has this state, so this setChecked causes no further callback.
            holder.chProperty.setChecked(true);
        } else {

            holder.chProperty.setChecked(false);
            holder.spPort.setEnabled(false);

            CodeLabel selectedItem = portAdapter.getItem(holder.spPort.getSelectedItemPosition());
            // Only a property that already has a pending entry is changed in this method.
            // Unchecking an untouched allocated row adds nothing here.
            if (this.selectedPorts.containsKey(property.getPropertyName())) {
                if (property.isSelected()) {
                    selectedItem = portAdapter.getItem(holder.spPort.getSelectedItemPosition());
                    final SelectedPort sp = new SelectedPort(property, selectedItem);
                    sp.setMode("D");
                    selectedPorts.put(property.getPropertyName(), sp);
                } else {
                    selectedPorts.remove(property.getPropertyName());
                }
            }
            holder.spPort.setSelection(0);
        }
    }

    @Override
    public PortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.lay_port_allocation, parent, false);
        return new PortHolder(view);
    }

    /**
     * Row views for one property, filled by ButterKnife.bind in the constructor.
     */
    class PortHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ch_property_name)
        AppCompatCheckBox chProperty;

        @BindView(R.id.sp_port)
        AppCompatSpinner spPort;
        @BindView(R.id.spinnner_layout)
        RelativeLayout spinnnerLayout;

        PortHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Pairs a property with its chosen port and the change mode. The mode stays null until setMode
     * is called.
     */
    private class SelectedPort {
        private ReportSummary property;
        private CodeLabel port;
        private String mode;

        SelectedPort(ReportSummary property, CodeLabel value) {
            this.property = property;
            this.port = value;
        }

        public String getMode() {
            return mode;
        }

        ReportSummary getProperty() {
            return property;
        }

        CodeLabel getPort() {
            return port;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
    }
}
