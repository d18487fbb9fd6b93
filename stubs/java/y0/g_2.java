package y0;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Adapter: Room's TableInfo under its shortened name, with Column (a_2), ForeignKey (b_2) and
 * Index (d_2). Equality and text are those of the wrapped real TableInfo.
 */
public final class g_2 {
    private final TableInfo info;

    private g_2(TableInfo info) {
        this.info = info;
    }

    public g_2(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
        final Map<String, TableInfo.Column> realColumns = new HashMap<>();
        for (Map.Entry<String, a_2> column : columns.entrySet()) {
            realColumns.put(column.getKey(), column.getValue().column);
        }
        // b_2 and d_2 have no instances (the schema declares no foreign keys or indices), so both
        // sets are empty.
        this.info = new TableInfo(name, realColumns, new HashSet<>(), new HashSet<>());
    }

    /** read */
    public static g_2 a(z0.b_2 db, String tableName) {
        return new g_2(TableInfo.read(db.a, tableName));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g_2 && info.equals(((g_2) o).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    public static final class a_2 {
        final TableInfo.Column column;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition,
                   String defaultValue, int createdFrom) {
            this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    public static final class b_2 {
        private b_2() {
        }
    }

    public static final class d_2 {
        private d_2() {
        }
    }
}
