package d9;

import io.reactivex.SingleSource;

/** Adapter: io.reactivex.SingleSource under its shortened name. */
public interface o_2<T> extends SingleSource<T> {
}
