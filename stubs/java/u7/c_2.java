package u7;

import retrofit2.HttpException;

import yb.b0_2;

/** Adapter: retrofit2.HttpException under its shortened name (b = response). */
public class c_2 extends HttpException {

    public c_2(HttpException e) {
        super(e.response());
    }

    /** response */
    public b0_2<?> b() {
        return new b0_2<>(response());
    }
}
