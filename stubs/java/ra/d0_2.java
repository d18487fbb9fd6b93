package ra;

import okhttp3.Response;

/** Adapter: okhttp3.Response under its shortened name. */
public final class d0_2 {
    private final Response response;

    public d0_2(Response response) {
        this.response = response;
    }

    public Response unwrap() {
        return response;
    }
}
