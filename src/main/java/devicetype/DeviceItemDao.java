package devicetype;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads all device types as LiveData, stores a batch and empties the table.
 */
public interface DeviceItemDao {
    LiveData<List<DeviceType>> getAll();

    void insertAll(ArrayList<DeviceType> deviceTypes);

    void deleteAll();
}
