package app.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Adapter: com.google.gson.Gson under its shortened name. */
public class f_2 {
    private final Gson gson;

    public f_2() {
        this(new Gson());
    }

    f_2(Gson gson) {
        this.gson = gson;
    }

    public Gson unwrap() {
        return gson;
    }

    /** fromJson(String, Class) */
    public <T> T h(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /** fromJson(String, Type) */
    public <T> T i(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /** toJson(Object, Type) */
    public String r(Object src, Type type) {
        return gson.toJson(src, type);
    }
}
