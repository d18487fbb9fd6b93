/*
 * The constructor ignores the Context it is given and stores nothing, so creating one has no
 * effect.
 */
package session.helper;

import android.content.Context;

/**
 * The main screen's session helper. The screen only creates it; it holds no state of its own, as
 * the session lives in the app's settings store (app.prefs.Preferences).
 */
public class SessionHelper {

    public SessionHelper(Context context) {
    }
}
