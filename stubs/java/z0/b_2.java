package z0;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adapter: androidx.sqlite's SupportSQLiteDatabase under its shortened name. Each member hands on
 * to the wrapped real database.
 */
public final class b_2 {
    public final SupportSQLiteDatabase a;

    public b_2(SupportSQLiteDatabase database) {
        this.a = database;
    }

    /** execSQL */
    public void l(String sql) {
        a.execSQL(sql);
    }

    /** query */
    public Cursor M(String query) {
        return a.query(query);
    }

    /** inTransaction */
    public boolean b0() {
        return a.inTransaction();
    }
}
