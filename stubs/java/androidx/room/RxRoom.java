package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Stand-in for room-rxjava2's RxRoom (room-rxjava2 is not served), with only the createSingle that
 * the DAOs call: the Single runs the query when subscribed and emits its row, or fails with the
 * EmptyResultSetException that the query throws when there is none.
 */
public final class RxRoom {
    private RxRoom() {
    }

    public static <T> Single<T> createSingle(Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
