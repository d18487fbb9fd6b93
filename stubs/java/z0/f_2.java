package z0;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Adapter: androidx.sqlite's SupportSQLiteStatement under its shortened name. Each member hands
 * on to the wrapped real statement.
 */
public final class f_2 {
    public final SupportSQLiteStatement a;

    public f_2(SupportSQLiteStatement statement) {
        this.a = statement;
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

    /** bindDouble */
    public void u(int index, double value) {
        a.bindDouble(index, value);
    }

    /** executeUpdateDelete */
    public int p() {
        return a.executeUpdateDelete();
    }
}
