package z0;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Adapter: androidx.sqlite's SupportSQLiteOpenHelper under its shortened name, with its
 * Configuration (b_2), Configuration.Builder (b_2.a_2) and Factory (Factory: a nested class may not share
 * its enclosing class's name c_2). Each member hands on to
 * the wrapped real object.
 */
public final class c_2 {
    public final SupportSQLiteOpenHelper a;

    public c_2(SupportSQLiteOpenHelper helper) {
        this.a = helper;
    }

    /** getWritableDatabase */
    public z0.b_2 L() {
        return new z0.b_2(a.getWritableDatabase());
    }

    public static final class b_2 {
        final SupportSQLiteOpenHelper.Configuration a;

        b_2(SupportSQLiteOpenHelper.Configuration configuration) {
            this.a = configuration;
        }

        /** builder */
        public static a_2 a(Context context) {
            return new a_2(SupportSQLiteOpenHelper.Configuration.builder(context));
        }

        public static final class a_2 {
            private final SupportSQLiteOpenHelper.Configuration.Builder builder;

            a_2(SupportSQLiteOpenHelper.Configuration.Builder builder) {
                this.builder = builder;
            }

            /** name */
            public a_2 c(String name) {
                builder.name(name);
                return this;
            }

            /** callback */
            public a_2 b(SupportSQLiteOpenHelper.Callback callback) {
                builder.callback(callback);
                return this;
            }

            /** build */
            public b_2 a() {
                return new b_2(builder.build());
            }
        }
    }

    public static final class Factory {
        private final SupportSQLiteOpenHelper.Factory factory;

        public Factory(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        /** create */
        public z0.c_2 a(b_2 configuration) {
            return new z0.c_2(factory.create(configuration.a));
        }
    }
}
