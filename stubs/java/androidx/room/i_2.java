package androidx.room;

import android.content.Context;

/**
 * Adapter: Room's DatabaseConfiguration under its shortened name: a sqliteOpenHelperFactory,
 * b context, c name, read from the wrapped real configuration.
 */
public final class i_2 {
    public final z0.c_2.Factory a;
    public final Context b;
    public final String c;
    final DatabaseConfiguration d;

    i_2(DatabaseConfiguration configuration) {
        this.a = new z0.c_2.Factory(configuration.sqliteOpenHelperFactory);
        this.b = configuration.context;
        this.c = configuration.name;
        this.d = configuration;
    }
}
