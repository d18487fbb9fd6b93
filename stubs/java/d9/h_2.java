package d9;

import io.reactivex.ObservableSource;

/** Adapter: io.reactivex.ObservableSource under its shortened name. */
public interface h_2<T> extends ObservableSource<T> {
}
