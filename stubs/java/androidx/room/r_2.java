package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter: Room 2.3's RoomDatabase under its shortened name. The generated database overrides the
 * short abstract members, which the real ones hand on to; the short final members hand on to the
 * real RoomDatabase. Field a mirrors mDatabase, h the callbacks of mCallbacks.
 */
public abstract class r_2 extends RoomDatabase {
    protected volatile z0.b_2 a;

    protected List<b_2> h;

    /** clearAllTables */
    public abstract void f();

    /** createInvalidationTracker */
    protected abstract o_2 h();

    /** createOpenHelper */
    protected abstract z0.c_2 i(i_2 config);

    /** getRequiredTypeConverters */
    protected abstract Map<Class<?>, List<Class<?>>> o();

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        h = new ArrayList<>();
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                h.add(new b_2(callback));
            }
        }
    }

    @Override
    public void clearAllTables() {
        f();
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return h();
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return i(new i_2(config)).a;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return o();
    }

    public final void c() {
        assertNotMainThread();
    }

    public final void d() {
        assertNotSuspendingTransaction();
    }

    public final void e() {
        beginTransaction();
    }

    public final void B() {
        setTransactionSuccessful();
    }

    public final void j() {
        endTransaction();
    }

    public final o_2 l() {
        return (o_2) getInvalidationTracker();
    }

    public final z0.c_2 m() {
        return new z0.c_2(getOpenHelper());
    }

    /** internalInitInvalidationTracker, after setting mDatabase as the generated onOpen does */
    protected final void u(z0.b_2 db) {
        mDatabase = db.a;
        internalInitInvalidationTracker(db.a);
    }

    /** RoomDatabase.Callback: a onCreate, b onDestructiveMigration, c onOpen */
    public static final class b_2 {
        private final RoomDatabase.Callback callback;

        b_2(RoomDatabase.Callback callback) {
            this.callback = callback;
        }

        public void a(z0.b_2 db) {
            callback.onCreate(db.a);
        }

        public void b(z0.b_2 db) {
            callback.onDestructiveMigration(db.a);
        }

        public void c(z0.b_2 db) {
            callback.onOpen(db.a);
        }
    }
}
