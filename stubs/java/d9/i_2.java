package d9;

import g9.b_2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Adapter: io.reactivex.Observer under its shortened name. The real callbacks hand on to the
 * short ones: onSubscribe to b, onNext to d, onComplete to a; onError keeps its name.
 */
public interface i_2<T> extends Observer<T> {
    void a();

    void b(b_2 d);

    void d(T t);

    @Override
    default void onSubscribe(Disposable d) {
        b(b_2.wrap(d));
    }

    @Override
    default void onNext(T t) {
        d(t);
    }

    @Override
    default void onComplete() {
        a();
    }
}
