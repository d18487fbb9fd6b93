package app.json;

import com.google.gson.GsonBuilder;

/** Adapter: com.google.gson.GsonBuilder under its shortened name. */
public final class g_2 {
    private final GsonBuilder builder = new GsonBuilder();

    /** setLenient */
    public g_2 d() {
        builder.setLenient();
        return this;
    }

    /** create */
    public f_2 b() {
        return new f_2(builder.create());
    }
}
