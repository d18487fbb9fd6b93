package q7;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Adapter: com.google.gson.reflect.TypeToken under its shortened name. A subclass such as
 * {@code new a_2<List<X>>() {}} captures its type argument.
 */
public abstract class a_2<T> {
    private final Type type;

    protected a_2() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /** getType */
    public Type e() {
        return type;
    }
}
