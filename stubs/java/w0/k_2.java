package w0;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collection;
import java.util.List;

/**
 * Adapter: Room's EntityInsertionAdapter under its shortened name. d() is createQuery and
 * g(..) bind; the other members hand on to the real inserts.
 */
public abstract class k_2<T> extends EntityInsertionAdapter<T> {
    public k_2(RoomDatabase database) {
        super(database);
    }

    protected abstract String d();

    protected abstract void g(z0.f_2 stmt, T value);

    @Override
    protected final String createQuery() {
        return d();
    }

    @Override
    protected final void bind(SupportSQLiteStatement stmt, T value) {
        g(new z0.f_2(stmt), value);
    }

    /** insert */
    public final void h(Iterable<? extends T> entities) {
        insert(entities);
    }

    /** insert */
    public final void i(T entity) {
        insert(entity);
    }

    /** insertAndReturnId */
    public final long j(T entity) {
        return insertAndReturnId(entity);
    }

    /** insertAndReturnIdsList */
    public final List<Long> k(Collection<? extends T> entities) {
        return insertAndReturnIdsList(entities);
    }
}
