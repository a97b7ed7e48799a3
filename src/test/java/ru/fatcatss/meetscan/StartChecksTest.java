/*
 * Starts MainActivity under Robolectric, waits for Compose text and taps through dialogs. It then
 * checks the "settings" SharedPreferences, values the activity exposes, or the telemetry log the
 * run appends to. The announcement and update rules are also called directly without the UI: the
 * announcement task through runBlocking, and UpdateCheck's parse and pick steps on hand-written
 * JSON. The preferences each test writes beforehand decide which announcement, if any, comes next.
 */
package ru.fatcatss.meetscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import androidx.compose.ui.test.FindersKt;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Set;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.CoroutineTask;
import unnamed.UpdateCheck;
import unnamed.AppUpdate;

/** What runs by itself at start (announcements, the update check, the launch telemetry) and About, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartChecksTest extends AppTest {
    /**
     * Mode 0 is MODE_PRIVATE. The name must be the file the app keeps its announcement counters
     * in, or the reads below see only their defaults.
     */
    private SharedPreferences settings() {
        return app.getSharedPreferences("settings", 0);
    }

    @Test
    public void theDaysAnnouncementShowsAndCanBeDismissed() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText("Welcome");
        Start.tap(FindersKt.onNodeWithText(compose, "Welcome", false, false, false));
        waitForText("Scan your calendar screen");
        Start.tap(FindersKt.onNodeWithText(compose, "Got it", false, false, false));
        compose.waitForIdle();
        // Dismissing clears the activity's announcement and records it: "welcome" joins
        // ann_dismissed, and ann_count becomes 1 for the one shown today.
        assertNull(activity.getAnnouncement().getValue());
        assertEquals(Set.of("welcome"), settings().getStringSet("ann_dismissed", Set.of()));
        assertEquals(1, settings().getInt("ann_count", 0));
    }

    private Object announcement() throws Exception {
        // runBlocking on the IO dispatcher makes the test thread wait for the suspend task. Its
        // result is an Announcement, or null when none is due.
        return BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> new CoroutineTask(app, (byte) 3).invoke(scope, continuation));
    }

    @Test
    public void announcementsSkipTheDismissedAndStopAtThreeADay() throws Exception {
        settings().edit().putStringSet("ann_dismissed", Set.of("welcome")).commit();
        assertEquals("tips-1", ((unnamed.Announcement) announcement()).id);
        // Three already shown, with today's date as ann_count_date, reaches the daily limit, so
        // even the undismissed tips-1 is no longer offered.
        settings().edit().putString("ann_count_date", LocalDate.now().toString()).putInt("ann_count", 3).commit();
        assertNull(announcement());
    }

    @Test
    public void aNewerVersionIsOfferedOnTheCaptureScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.navigateTo(activity.getBackStack(), "capture");
        waitForText("Version 1.1 is available");
        assertEquals("https://www.updates.example/apk/meetscan-1.1.apk", ((AppUpdate) activity.getUpdate().getValue()).apk);
    }

    @Test
    public void theSameVersionOrAnIncompleteEntryIsNoOffer() {
        // The first entry has the same version as the installed 1.0, so pickUpdate offers nothing.
        // The second is newer, but its url is plain http, so parseUpdate already gives null.
        AppUpdate same = UpdateCheck.parseUpdate("{\"apps\":{\"ru.fatcatss.meetscan\":{\"version\":\"1.0\",\"versionCode\":1,\"url\":\"/a.apk\"}}}");
        assertNull(UpdateCheck.pickUpdate(app, settings(), same));
        assertNull(UpdateCheck.parseUpdate("{\"apps\":{\"ru.fatcatss.meetscan\":{\"version\":\"1.1\",\"versionCode\":2,\"url\":\"http://plain/a.apk\"}}}"));
    }

    @Test
    public void theLaunchIsReportedToTheTelemetryService() throws Exception {
        Path log = Path.of("target/standin/telemetry.log");
        // Counting the lines first lets the test find its own report when earlier tests have
        // already appended to the same log. Index before is then the first new line.
        long before = Files.exists(log) ? Files.readAllLines(log).size() : 0;
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> {
            try {
                return Files.exists(log) && Files.readAllLines(log).size() > before;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        String report = Files.readAllLines(log).get((int) before);
        assertTrue(report, report.contains("\"appId\":\"YOUR_APP_ID\"") && report.contains("\"version\":\"1.0\""));
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.navigateTo(activity.getBackStack(), "settings");
        compose.waitForIdle();
        Start.tap(FindersKt.onNodeWithText(compose, "About", false, false, false));
        waitForText("MeetScan 1.0");
        Start.tap(FindersKt.onNodeWithText(compose, "Close", false, false, false));
        compose.waitForIdle();
        // After Close no node carries the version text, which shows the dialog is gone.
        assertTrue(compose.onAllNodes(androidx.compose.ui.test.FiltersKt.hasText("MeetScan 1.0", false, false), false).fetchSemanticsNodes(false, "").isEmpty());
    }
}
