package app.json.util;

import com.google.gson.internal.$Gson$Preconditions;

/** Adapter: the app's name for Gson's {@code $Gson$Preconditions}; hands on to it. */
public final class PrimitiveChecker {
    private PrimitiveChecker() {
    }

    public static <T> T checkNotNull(T obj) {
        return $Gson$Preconditions.checkNotNull(obj);
    }
}
