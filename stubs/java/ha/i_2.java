package ha;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter: the shortened name of Kotlin's kotlin.jvm.internal.Intrinsics, with the three checks
 * the compiled Kotlin code calls.
 */
public final class i_2 {
    private i_2() {
    }

    /** checkNotNullExpressionValue */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter */
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** throwUninitializedPropertyAccessException */
    public static void q(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
