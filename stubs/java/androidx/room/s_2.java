package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adapter: Room's RoomOpenHelper under its shortened name, with its Delegate (a_2) and
 * ValidationResult (b_2). The real RoomOpenHelper calls the real Delegate members, which hand on
 * to the short ones that the generated database overrides.
 */
public class s_2 extends RoomOpenHelper {
    public s_2(i_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(configuration.d, delegate, identityHash, legacyHash);
    }

    public abstract static class a_2 extends RoomOpenHelper.Delegate {
        public a_2(int version) {
            super(version);
        }

        /** createAllTables */
        protected abstract void a(z0.b_2 db);

        /** dropAllTables */
        protected abstract void b(z0.b_2 db);

        /** onCreate */
        protected abstract void c(z0.b_2 db);

        /** onOpen */
        protected abstract void d(z0.b_2 db);

        /** onPostMigrate */
        protected abstract void e(z0.b_2 db);

        /** onPreMigrate */
        protected abstract void f(z0.b_2 db);

        /** onValidateSchema */
        protected abstract b_2 g(z0.b_2 db);

        @Override
        protected final void createAllTables(SupportSQLiteDatabase db) {
            a(new z0.b_2(db));
        }

        @Override
        protected final void dropAllTables(SupportSQLiteDatabase db) {
            b(new z0.b_2(db));
        }

        @Override
        protected final void onCreate(SupportSQLiteDatabase db) {
            c(new z0.b_2(db));
        }

        @Override
        protected final void onOpen(SupportSQLiteDatabase db) {
            d(new z0.b_2(db));
        }

        @Override
        protected final void onPostMigrate(SupportSQLiteDatabase db) {
            e(new z0.b_2(db));
        }

        @Override
        protected final void onPreMigrate(SupportSQLiteDatabase db) {
            f(new z0.b_2(db));
        }

        @Override
        protected final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return g(new z0.b_2(db));
        }
    }

    public static class b_2 extends RoomOpenHelper.ValidationResult {
        public b_2(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
