package fault;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads all fault categories as LiveData, stores a batch and empties the table.
 */
public interface FaultCategoryDao {
    LiveData<List<FaultCategory>> getAll();

    void insertAll(ArrayList<FaultCategory> categories);

    void deleteAll();
}
