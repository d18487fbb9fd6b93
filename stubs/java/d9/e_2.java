package d9;

import g9.b_2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

/**
 * Adapter: io.reactivex.Observable under its shortened name. It is a real Observable over a
 * source, and each short operator hands on to the real one and wraps the result again.
 */
public class e_2<T> extends Observable<T> implements h_2<T> {
    private final ObservableSource<T> source;

    public e_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** fromCallable */
    public static <T> e_2<T> o(Callable<? extends T> supplier) {
        return new e_2<>(Observable.fromCallable(supplier));
    }

    /** fromIterable */
    public static <T> e_2<T> p(Iterable<? extends T> items) {
        return new e_2<>(Observable.fromIterable(items));
    }

    /** just */
    public static <T> e_2<T> t(T item) {
        return new e_2<>(Observable.just(item));
    }

    /** concat */
    public static <T> e_2<T> c(Iterable<? extends ObservableSource<? extends T>> sources) {
        return new e_2<>(Observable.concat(sources));
    }

    /** flatMap */
    public <R> e_2<R> k(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return new e_2<>(flatMap(mapper));
    }

    /** concatMap */
    public <R> e_2<R> d(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return new e_2<>(concatMap(mapper));
    }

    /** doOnComplete */
    public e_2<T> h(Action action) {
        return new e_2<>(doOnComplete(action));
    }

    /** onErrorReturn */
    public e_2<T> w(Function<? super Throwable, ? extends T> valueSupplier) {
        return new e_2<>(onErrorReturn(valueSupplier));
    }

    /** subscribeOn */
    public e_2<T> C(Scheduler scheduler) {
        return new e_2<>(subscribeOn(scheduler));
    }

    /** observeOn */
    public e_2<T> u(Scheduler scheduler) {
        return new e_2<>(observeOn(scheduler));
    }

    /** subscribe(Observer) */
    public void a(Observer<? super T> observer) {
        subscribe(observer);
    }

    /** subscribe() */
    public b_2 z() {
        return b_2.wrap(subscribe());
    }
}
