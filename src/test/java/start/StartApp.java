/*
 * Walks the app's chain of start-up screens in one Robolectric run. The CompanyServer runs for the
 * whole walk and is stopped in finally, even when an activity fails to build. Each activity is
 * built from the intent that the previous one started, and the walk ends at the first activity
 * that starts nothing within nextScreen's wait. Only that last window is drawn to a PNG.
 */
package start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import companyserver.CompanyServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the replacement server, then the app under Robolectric from
 * the manifest's launcher activity with the manifest's application, follows each screen the app
 * opens, and saves a PNG of the one it comes to rest on under target/screens/.
 * Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger gives null when the http.proxyPort system property is unset or is not
        // a number.
        CompanyServer server = new CompanyServer(Integer.getInteger("http.proxyPort"), System.out);
        server.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            while (intent != null) {
                System.out.println("start: " + intent.getComponent().getClassName());
                // setup() runs create, start, postCreate, resume and visible, so the screen is
                // laid out before polling begins.
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                intent = nextScreen(screen);
            }
            File png = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
            save(screen.getWindow().getDecorView(), png);
            System.out.println("start: screen saved to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** The next screen the activity opens within five seconds, or null once it comes to rest. */
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        // 500 rounds with a 10 ms sleep bound the wait at about five seconds.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The returned intent is removed from the queue; one without a component, such as an
            // implicit action, is skipped and polling goes on.
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(10);
        }
        return null;
    }

    private static void save(View view, File png) throws Exception {
        // Under the w360dp-h640dp-xhdpi qualifier, density 2 makes a full window 720 by 1280
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        assertTrue(png.getParentFile().isDirectory() || png.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality is ignored for lossless PNG; a false return from compress fails the run.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
