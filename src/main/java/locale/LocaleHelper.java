/*
 * Changes both the process-wide default locale and the configuration of the context's resources,
 * and returns the same context it was given.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the app's language: the default locale and the configuration of the given context's
 * resources.
 */
public class LocaleHelper {

    public Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Works on a copy, so the resources' own configuration object is replaced through
        // updateConfiguration rather than edited in place.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
