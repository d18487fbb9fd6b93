/*
 * Re-exports two generated R.styleable attribute arrays as constants, so views can read their
 * custom attributes through this class.
 */
package resources;

import com.stgmobile.stgtechnicien.R;

/**
 * The attribute sets of the app's own views (res/values/attrs.xml), under the names the views read
 * them by.
 */
public final class Styleable {
    public static final int[] baseRecyclerView = R.styleable.BaseRecyclerView;
    public static final int[] passwordEditText = R.styleable.PasswordEditText;

    private Styleable() {
    }
}
