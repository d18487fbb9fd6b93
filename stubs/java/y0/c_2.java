package y0;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

/**
 * Adapter: Room's DBUtil under its shortened name.
 */
public final class c_2 {
    private c_2() {
    }

    /** query */
    public static Cursor b(RoomDatabase db, w0.o_2 query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(db, query.a, maybeCopy, signal);
    }

    /** dropFtsSyncTriggers */
    public static void a(z0.b_2 db) {
        DBUtil.dropFtsSyncTriggers(db.a);
    }
}
