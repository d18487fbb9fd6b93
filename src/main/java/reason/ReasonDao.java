/*
 * Room-style access to the reason table, implemented by ReasonDaoImpl: a LiveData read of every
 * row, a bulk insert and a full delete.
 */
package reason;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

public interface ReasonDao {
    /**
     * Every stored reason: the reason table has no column for the source that the screen passes.
     */
    LiveData<List<ReasonItem>> getReasons(int sourceId);

    void insertAll(ArrayList<ReasonItem> reasons);

    void deleteAll();
}
