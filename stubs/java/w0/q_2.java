package w0;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Adapter: Room's SharedSQLiteStatement under its shortened name. d() is createQuery; a() and f(..)
 * hand on to the real acquire and release, with the same underlying statement.
 */
public abstract class q_2 extends SharedSQLiteStatement {
    public q_2(RoomDatabase database) {
        super(database);
    }

    protected abstract String d();

    @Override
    protected final String createQuery() {
        return d();
    }

    /** acquire */
    public final z0.f_2 a() {
        return new z0.f_2(acquire());
    }

    /** release */
    public final void f(z0.f_2 statement) {
        release(statement.a);
    }
}
