package ga;

import kotlin.jvm.functions.Function1;

/**
 * Adapter: the shortened name of Kotlin's kotlin.jvm.functions.Function1, whose invoke is called
 * as h.
 */
public interface l_2<P, R> extends Function1<P, R> {

    R h(P p);

    @Override
    default R invoke(P p) {
        return h(p);
    }
}
