package u7;

import d9.e_2;
import d9.k_2;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Adapter: retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory under its shortened name. The
 * service declares the shortened types d9.e_2 (Observable) and d9.k_2 (Single): the real adapters
 * make the call, and their result is handed on under the shortened type.
 */
public final class g_2 extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory rx = RxJava2CallAdapterFactory.create();

    /** create */
    public static g_2 d() {
        return new g_2();
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        if (raw != e_2.class && raw != k_2.class) {
            return null;
        }
        Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (raw == e_2.class) {
            CallAdapter real = rx.get(typeOf(Observable.class, item), annotations, retrofit);
            return adapter(real, c -> new e_2<>((Observable<?>) real.adapt(c)));
        }
        CallAdapter real = rx.get(typeOf(Single.class, item), annotations, retrofit);
        return adapter(real, c -> new k_2<>((Single<?>) real.adapt(c)));
    }

    private interface Adapt {
        Object adapt(Call<Object> call);
    }

    @SuppressWarnings("rawtypes")
    private static CallAdapter<Object, Object> adapter(CallAdapter real, Adapt adapt) {
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return real.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                return adapt.adapt(call);
            }
        };
    }

    private static ParameterizedType typeOf(Class<?> raw, Type item) {
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[] { item };
            }

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }
}
