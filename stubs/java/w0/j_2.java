package w0;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Adapter: Room's EntityDeletionOrUpdateAdapter under its shortened name. d() is createQuery and
 * g(..) bind; h and i hand on to the real handle and handleMultiple.
 */
public abstract class j_2<T> extends EntityDeletionOrUpdateAdapter<T> {
    public j_2(RoomDatabase database) {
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

    /** handle */
    public final int h(T entity) {
        return handle(entity);
    }

    /** handleMultiple */
    public final int i(Iterable<? extends T> entities) {
        return handleMultiple(entities);
    }
}
