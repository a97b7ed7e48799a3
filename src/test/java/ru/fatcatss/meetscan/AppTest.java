/*
 * Base for the app's Robolectric tests: an empty compose rule that attaches to whatever activity a
 * test builds, plus per-test setup of the content providers, the keystore, the server and the
 * process-wide caches. The helpers drive the UI the way a user would. waitUntil advances both real
 * time and the compose clock, so background work and timed UI both progress.
 */
package ru.fatcatss.meetscan;

import android.app.Application;
import androidx.compose.ui.test.FiltersKt;
import java.util.function.BooleanSupplier;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import standin.CalendarProviderStandIn;
import standin.CameraStandIn;
import standin.GalleryStandIn;
import standin.KeystoreStandIn;
import standin.StandInServer;
import unnamed.CalendarEvents;
import unnamed.SettingsStore;

/** The host the app's tests run in: the stand-ins (calendar, camera, gallery, keystore), English, access on request. */
@Config(shadows = CameraStandIn.class)
public abstract class AppTest {
    @Rule
    public final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    protected final Application app = RuntimeEnvironment.getApplication();
    protected CalendarEvents events;

    @Before
    public void setUpHost() {
        // The providers are registered before CalendarEvents is built at the end of this method.
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarProviderStandIn.AUTHORITY);
        Robolectric.setupContentProvider(GalleryStandIn.class, GalleryStandIn.AUTHORITY);
        KeystoreStandIn.install();
        StandInServer.start();
        // The app keeps its encrypted settings files and its database for the process; each test starts on new ones.
        SettingsStore.authPrefs = null;
        SettingsStore.byokPrefs = null;
        unnamed.AnnouncementLoad.started = false;
        // The database holder's static instance field is set to null by reflection, so the next
        // access opens a new database.
        org.robolectric.util.ReflectionHelpers.setStaticField(ru.fatcatss.meetscan.data.AppDatabase.class, "instance", null);
        // commit writes synchronously, so English is in place before any activity is built.
        app.getSharedPreferences("settings", 0).edit().putString("app_language", "en").commit();
        events = new CalendarEvents(app);
    }

    protected void grant() {
        // Only the calendar permissions are granted, through the application's shadow; tests that
        // skip this see the activity request them.
        Shadows.shadowOf(app).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
    }

    /** Opens the capture screen, takes the frame and taps Recognize. */
    protected void recognize(MainActivity activity, android.graphics.Bitmap frame) {
        MainActivity.navigateTo(activity.getBackStack(), "capture");
        compose.waitForIdle();
        // The frame list is set on the activity directly, which skips the camera.
        activity.getFrames().setValue(java.util.List.of(frame));
        compose.waitForIdle();
        Start.tap(androidx.compose.ui.test.FindersKt.onNodeWithText(compose, "Recognize", false, false, false));
    }

    /** Runs the app (its IO work and its clock: a snackbar times out) until the condition holds. */
    protected void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // This runs up to 1200 rounds of 50 ms real sleep, about a minute, and each round also
        // moves the compose clock by 500 ms. The condition is checked once more after the loop, so
        // the last round counts.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            compose.getMainClock().advanceTimeBy(500, false);
            compose.waitForIdle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Waits until some node reads the text. */
    protected void waitForText(String text) throws InterruptedException {
        // The match is a case-sensitive substring on the merged tree, so any node whose text
        // contains the string ends the wait.
        waitUntil(() -> !compose.onAllNodes(FiltersKt.hasText(text, true, false), false).fetchSemanticsNodes(false, "").isEmpty());
    }
}
