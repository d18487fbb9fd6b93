package yb;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter: retrofit2.Call under its shortened name. It is a real Call; S is enqueue with the
 * shortened callback.
 */
public interface b_2<T> extends Call<T> {

    /** enqueue */
    default void S(d_2<T> callback) {
        b_2<T> self = this;
        enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.a(self, new b0_2<>(response));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.b(self, t);
            }
        });
    }

    static <T> b_2<T> wrap(Call<T> call) {
        return new b_2<T>() {
            @Override
            public Response<T> execute() throws IOException {
                return call.execute();
            }

            @Override
            public void enqueue(Callback<T> callback) {
                call.enqueue(callback);
            }

            @Override
            public boolean isExecuted() {
                return call.isExecuted();
            }

            @Override
            public void cancel() {
                call.cancel();
            }

            @Override
            public boolean isCanceled() {
                return call.isCanceled();
            }

            @Override
            public Call<T> clone() {
                return wrap(call.clone());
            }

            @Override
            public Request request() {
                return call.request();
            }

            @Override
            public Timeout timeout() {
                return call.timeout();
            }
        };
    }
}
