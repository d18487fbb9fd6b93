package d9;

import g9.b_2;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

/**
 * Adapter: io.reactivex.Single under its shortened name. It is a real Single over a source, and
 * each short operator hands on to the real one and wraps the result again.
 */
public class k_2<T> extends Single<T> implements o_2<T> {
    private final SingleSource<T> source;

    public k_2(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    /** fromCallable */
    public static <T> k_2<T> d(Callable<? extends T> supplier) {
        return new k_2<>(Single.fromCallable(supplier));
    }

    /** just */
    public static <T> k_2<T> e(T item) {
        return new k_2<>(Single.just(item));
    }

    /** flatMap */
    public <R> k_2<R> c(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return new k_2<>(flatMap(mapper));
    }

    /** onErrorReturn */
    public k_2<T> g(Function<Throwable, ? extends T> resumeFunction) {
        return new k_2<>(onErrorReturn(resumeFunction));
    }

    /** subscribeOn */
    public k_2<T> l(Scheduler scheduler) {
        return new k_2<>(subscribeOn(scheduler));
    }

    /** observeOn */
    public k_2<T> f(Scheduler scheduler) {
        return new k_2<>(observeOn(scheduler));
    }

    /** subscribe() */
    public b_2 h() {
        return b_2.wrap(subscribe());
    }
}
