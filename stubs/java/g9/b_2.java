package g9;

import io.reactivex.disposables.Disposable;

/** Adapter: io.reactivex.disposables.Disposable under its shortened name. */
public interface b_2 extends Disposable {

    static b_2 wrap(Disposable d) {
        if (d instanceof b_2) {
            return (b_2) d;
        }
        return new b_2() {
            @Override
            public void dispose() {
                d.dispose();
            }

            @Override
            public boolean isDisposed() {
                return d.isDisposed();
            }
        };
    }
}
