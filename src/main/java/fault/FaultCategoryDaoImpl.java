/*
 * Binds fault_category to NamedRowDao, keyed by the id column and filled from getId and getName;
 * getAll and insertAll forward to the base class.
 */
package fault;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.welratec.technician.roomdatabase.NamedRowDao;

import java.util.ArrayList;
import java.util.List;

/**
 * deleteAll is inherited from NamedRowDao.
 */
public final class FaultCategoryDaoImpl extends NamedRowDao<FaultCategory> implements FaultCategoryDao {
  public FaultCategoryDaoImpl(final RoomDatabase __db) {
    super(__db, "fault_category", "id", FaultCategory::getId, FaultCategory::getName, FaultCategory::new);
  }

  @Override
  public LiveData<List<FaultCategory>> getAll() {
    return observeAll();
  }

  @Override
  public void insertAll(final ArrayList<FaultCategory> categories) {
    insertRows(categories);
  }
}
