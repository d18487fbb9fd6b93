/*
 * Gives NamedRowDao the table device_item, its key column value, the getters that fill each column
 * and the constructor that rebuilds a row; the interface methods only forward to it.
 */
package devicetype;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.welratec.technician.roomdatabase.NamedRowDao;

import java.util.ArrayList;
import java.util.List;

/**
 * deleteAll has no body here, so NamedRowDao supplies it.
 */
public final class DeviceItemDaoImpl extends NamedRowDao<DeviceType> implements DeviceItemDao {
  public DeviceItemDaoImpl(final RoomDatabase __db) {
    super(__db, "device_item", "value", DeviceType::getValue, DeviceType::getName, DeviceType::new);
  }

  @Override
  public LiveData<List<DeviceType>> getAll() {
    return observeAll();
  }

  @Override
  public void insertAll(final ArrayList<DeviceType> deviceTypes) {
    insertRows(deviceTypes);
  }
}
