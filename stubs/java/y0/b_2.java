package y0;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Adapter: Room's CursorUtil under its shortened name.
 */
public final class b_2 {
    private b_2() {
    }

    /** getColumnIndexOrThrow */
    public static int e(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
