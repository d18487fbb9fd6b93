package k7;

/** Adapter: com.google.gson.Gson under a second shortened name; the same class as app.json.f_2. */
public class f_2 extends app.json.f_2 {
}
