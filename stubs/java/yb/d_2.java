package yb;

/** Adapter: retrofit2.Callback under its shortened name (a = onResponse, b = onFailure). */
public interface d_2<T> {
    void a(b_2<T> call, b0_2<T> response);

    void b(b_2<T> call, Throwable t);
}
