package w0;

import androidx.room.RoomSQLiteQuery;

/**
 * Adapter: Room's RoomSQLiteQuery under its shortened name. Each member hands on to the wrapped
 * real query.
 */
public final class o_2 {
    public final RoomSQLiteQuery a;

    private o_2(RoomSQLiteQuery query) {
        this.a = query;
    }

    /** acquire */
    public static o_2 g(String query, int argumentCount) {
        return new o_2(RoomSQLiteQuery.acquire(query, argumentCount));
    }

    /** bindLong */
    public void C(int index, long value) {
        a.bindLong(index, value);
    }

    /** bindNull */
    public void X(int index) {
        a.bindNull(index);
    }

    /** bindString */
    public void m(int index, String value) {
        a.bindString(index, value);
    }

    /** release */
    public void z() {
        a.release();
    }

    /** getSql */
    public String e() {
        return a.getSql();
    }
}
