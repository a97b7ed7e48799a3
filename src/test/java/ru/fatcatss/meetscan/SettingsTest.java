package ru.fatcatss.meetscan;

import static org.junit.Assert.assertEquals;

import androidx.compose.ui.test.FindersKt;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.EventSpec;
import unnamed.Priority;
import unnamed.StartTimeSource;

/** Settings: "Delete all my events" empties the app's calendar and says how many went. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {
    @Test
    public void deleteAllMyEventsEmptiesTheAppCalendar() throws Exception {
        grant();
        long calendar = events.getOrCreateCalendarId();
        for (String title : List.of("Standup", "Review")) {
            events.insertEvent(new EventSpec("2026-12-15", 600, 630, StartTimeSource.EXPLICIT, null, List.of(), title, null, false, Priority.HIGH), calendar);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.navigateTo(activity.getBackStack(), "settings");
        compose.waitForIdle();
        Start.tap(FindersKt.onNodeWithText(compose, "Delete all my events", false, false, false));
        waitForText("Deleted 2 events");
        assertEquals(0, events.queryEventsBetween(0, Long.MAX_VALUE).size());
    }
}
