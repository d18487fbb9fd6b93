package yb;

import ra.e0_2;

import retrofit2.Response;

/** Adapter: retrofit2.Response under its shortened name. */
public final class b0_2<T> {
    private final Response<T> response;

    public b0_2(Response<T> response) {
        this.response = response;
    }

    /** errorBody */
    public e0_2 d() {
        return response.errorBody() == null ? null : new e0_2(response.errorBody());
    }

    /** isSuccessful */
    public boolean e() {
        return response.isSuccessful();
    }
}
