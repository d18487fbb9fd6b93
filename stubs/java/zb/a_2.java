package zb;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/** Adapter: retrofit2.converter.gson.GsonConverterFactory under its shortened name. */
public final class a_2 {
    private a_2() {
    }

    /** create(Gson) */
    public static Converter.Factory f(app.json.f_2 gson) {
        return GsonConverterFactory.create(gson.unwrap());
    }
}
