package w0;

import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Stand-in for room-rxjava2's RxRoom (not served): createSingle runs the query when subscribed
 * and emits its row, or the i_2 that the query throws when there is none.
 */
public final class p_2 {
    private p_2() {
    }

    /** createSingle */
    public static <T> d9.k_2<T> a(Callable<T> callable) {
        return new d9.k_2<>(Single.fromCallable(callable));
    }
}
