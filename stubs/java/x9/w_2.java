package x9;

/**
 * Stand-in for Kotlin's kotlin.Unit under its shortened name: the one value, a, that the compiled
 * Kotlin code returns where nothing is returned. Kotlin's own Unit cannot be subclassed, so Java
 * code that hands a function to Kotlin code must return kotlin.Unit itself.
 */
public final class w_2 {
    public static final w_2 a = new w_2();

    private w_2() {
    }
}
