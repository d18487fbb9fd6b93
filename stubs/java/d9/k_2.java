package d9;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

/**
 * Adapter: RxJava 2's io.reactivex.Single under its shortened name; a subscriber reaches the
 * wrapped real Single.
 */
public final class k_2<T> extends Single<T> {
    private final Single<T> source;

    public k_2(Single<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }
}
