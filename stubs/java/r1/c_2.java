package r1;

import android.view.View;

import butterknife.internal.Utils;

/**
 * Adapter: the shortened name under which the *_ViewBinding classes call ButterKnife's
 * butterknife.internal.Utils. Each member hands on to the real one.
 */
public final class c_2 {
    private c_2() {
    }

    /** castView */
    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    /** findOptionalViewAsType */
    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    /** findRequiredView */
    public static View c(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /** findRequiredViewAsType */
    public static <T> T d(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
