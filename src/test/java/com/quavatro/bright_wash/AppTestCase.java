package com.quavatro.bright_wash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import service.BwService;

/**
 * Runs the app's screens in Robolectric against the web service replacement (stubs/service),
 * started once for the test run. Background tasks run in order, their results on idle().
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestCase.Places.class)
public abstract class AppTestCase {
    private static final String SOAP_ADDRESS = "bright_wash.soap_address";

    /**
     * The host's geocoder answers a place name only after a 15 s timeout; this one answers at once
     * with the places a test gives it (none unless told).
     */
    @Implements(Geocoder.class)
    public static class Places {
        static List<Address> found;

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            return found;
        }
    }

    @Before
    public void startService() throws Exception {
        if (System.getProperty(SOAP_ADDRESS) == null) {
            HttpServer server = BwService.start(0);
            System.setProperty(SOAP_ADDRESS, "http://127.0.0.1:" + server.getAddress().getPort() + "/bwservice.asmx");
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Places.found = Collections.emptyList();
        // A device always has the app's signature, which Login reads; the host has none until given.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures =
                new Signature[] {new Signature("0102")};
    }

    /**
     * The screens keep their database helper in static fields; each test gets a new database.
     */
    @After
    public void forgetDatabaseHelpers() throws Exception {
        Path classes = Paths.get("target/classes");
        try (Stream<Path> files = Files.walk(classes.resolve("com/quavatro/bright_wash"))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = classes.relativize(file).toString().replace(File.separatorChar, '.');
                for (Field field : Class.forName(name.substring(0, name.length() - 6)).getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == DatabaseHelper.class) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        }
        OpenHelperManager.setHelper(null);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(app(), screen));
    }

    /**
     * Opens the screen that the given one started last, as the host would.
     */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return launch(screen, next);
    }

    /**
     * Splash fills the product table, then starts Home after a second (taken off the queue here).
     */
    static void fillProducts() {
        SplashActivity splash = launch(SplashActivity.class);
        idleFor(1000);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The geocoder works on its own thread and reports back through the main looper.
     */
    static void awaitGeocoder() throws InterruptedException {
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        idle();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String popupMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    static DatabaseHelper database() {
        return OpenHelperManager.getHelper(app(), DatabaseHelper.class);
    }

    /**
     * Draws the screen into target/NAME.png.
     */
    static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
