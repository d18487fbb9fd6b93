package ra;

import java.io.IOException;

import okhttp3.ResponseBody;

/** Adapter: okhttp3.ResponseBody under its shortened name. */
public final class e0_2 {
    private final ResponseBody body;

    public e0_2(ResponseBody body) {
        this.body = body;
    }

    /** string */
    public String I() throws IOException {
        return body.string();
    }
}
