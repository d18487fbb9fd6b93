/*
 * Shows one radio button per MapConfig and tracks a single selected map id. The id comes from the
 * constructor and changes when a row is clicked. Every change rebinds all rows and is reported
 * through OnMapTypeSelectedListener. setMaps must be called to fill the list; until then the list
 * is empty and getSelectedMap returns null.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MapConfig;

import com.stgmobile.stgtechnicien.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the map types of the server's map config as radio buttons. Only the row whose id matches
 * selectedMapType is checked; a click selects it and tells the listener.
 */
public class MapTypeAdapter extends RecyclerView.Adapter<MapTypeAdapter.MapTypeHolder> {

    public interface OnMapTypeSelectedListener {
        void onMapTypeSelected(int mapType);
    }

    private final Context context;
    private final OnMapTypeSelectedListener listener;
    private List<MapConfig> maps = new ArrayList<>();
    /**
     * Holds a map id, not a list position. It can name an id that is absent from maps, and then no
     * row is checked.
     */
    private int selectedMapType;

    public MapTypeAdapter(Context context, int selectedMapType, OnMapTypeSelectedListener listener) {
        this.context = context;
        this.selectedMapType = selectedMapType;
        this.listener = listener;
    }

    public void setMaps(List<MapConfig> maps) {
        this.maps = maps;
        notifyDataSetChanged();
        // Reports the current id after every new list, even when the id did not change, so the
        // listener hears the starting id once the list arrives.
        listener.onMapTypeSelected(selectedMapType);
    }

    /**
     * The entry whose id is selected; the first entry when none matches, null for an empty list.
     */
    public MapConfig getSelectedMap() {
        for (MapConfig map : maps) {
            // Entries are compared by id. When two entries share the id, the first one in list
            // order is returned.
            if (map.getMapId() == selectedMapType) return map;
        }
        // With maps of ids 2 and 5 and selectedMapType 7, no id matches and the entry with id 2
        // comes back.
        return maps.isEmpty() ? null : maps.get(0);
    }

    private void onMapSelected(MapConfig map, View view) {
        selectedMapType = map.getMapId();
        // Rebinds every row, not just the two that changed, so setChecked in onBindViewHolder
        // unchecks the previously checked button.
        notifyDataSetChanged();
        listener.onMapTypeSelected(selectedMapType);
    }

    @Override
    public void onBindViewHolder(@NonNull MapTypeHolder holder, int position) {
        // Uses holder.getAdapterPosition() rather than the position argument to pick the entry.
        MapConfig map = maps.get(holder.getAdapterPosition());
        holder.rbMapType.setText(map.getMapName());
        // Set on every bind, because a recycled holder keeps the checked state of whatever row it
        // showed before.
        holder.rbMapType.setChecked(map.getMapId() == selectedMapType);
        // The click listener captures this row's MapConfig and is replaced on each bind, so a
        // recycled button never selects the entry it showed before.
        holder.rbMapType.setOnClickListener(v -> onMapSelected(map, v));
    }

    @NonNull
    @Override
    public MapTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use the layout lay_app_language, so that layout must contain a radio button with id
        // rb_language for the holder below to find.
        return new MapTypeHolder(LayoutInflater.from(context).inflate(R.layout.lay_app_language, parent, false));
    }

    @Override
    public int getItemCount() {
        return maps.size();
    }

    static class MapTypeHolder extends RecyclerView.ViewHolder {
        final AppCompatRadioButton rbMapType;

        MapTypeHolder(@NonNull View itemView) {
            super(itemView);
            rbMapType = itemView.findViewById(R.id.rb_language);
        }
    }
}
