package ra;

import okhttp3.Request;

/** Adapter: okhttp3.Request under its shortened name. */
public final class b0_2 {
    private final Request request;

    public b0_2(Request request) {
        this.request = request;
    }

    public Request unwrap() {
        return request;
    }

    /** newBuilder */
    public a_2 h() {
        return new a_2(request.newBuilder());
    }

    /** Adapter: okhttp3.Request.Builder. */
    public static final class a_2 {
        private final Request.Builder builder;

        a_2(Request.Builder builder) {
            this.builder = builder;
        }

        /** addHeader */
        public a_2 a(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        /** build */
        public b0_2 b() {
            return new b0_2(builder.build());
        }
    }
}
