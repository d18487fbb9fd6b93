package ra;

import java.io.IOException;

import okhttp3.Interceptor;

/** Adapter: okhttp3.Interceptor under its shortened name (a = intercept). */
public interface w_2 {
    d0_2 a(a_2 chain) throws IOException;

    /** Adapter: okhttp3.Interceptor.Chain. */
    final class a_2 {
        private final Interceptor.Chain chain;

        public a_2(Interceptor.Chain chain) {
            this.chain = chain;
        }

        public Interceptor.Chain unwrap() {
            return chain;
        }

        /** request */
        public b0_2 c() {
            return new b0_2(chain.request());
        }

        /**
         * proceed. The shortened form declares no exception; an IOException still reaches the
         * caller unchanged, as it does from the real proceed.
         */
        public d0_2 b(b0_2 request) {
            try {
                return new d0_2(chain.proceed(request.unwrap()));
            } catch (IOException e) {
                throw a_2.<RuntimeException>rethrow(e);
            }
        }

        @SuppressWarnings("unchecked")
        private static <E extends Throwable> E rethrow(Throwable e) throws E {
            throw (E) e;
        }
    }
}
