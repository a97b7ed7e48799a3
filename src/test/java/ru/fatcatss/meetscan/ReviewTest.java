/*
 * Checks the review screen shown after a scan when AI is enabled. Recognized cards are compared
 * with the stored scan and marked NEW, SAME or CHANGED, and only the selected cards reach the
 * calendar when the user saves. review() drives the capture screen, feeds frames into the
 * activity's frames state, blanks the static SettingsStore.hashHex only while recognition runs,
 * and returns one "title STATUS" string per diff. The tests also cover the "My scans" history with
 * its clear dialog and a second recognition through the app server, which uses up the daily AI
 * quota. Each test sets the activity field before calling review() or save(), which both read it.
 */
package ru.fatcatss.meetscan;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import androidx.compose.ui.test.FindersKt;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.CalendarEvents;
import unnamed.Meeting;
import unnamed.CardDiff;
import unnamed.SettingsStore;

/** A scan that fell back to the offline engine goes to review: compare with the stored scan, select, import. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewTest extends AppTest {
    /**
     * Assigned at the start of each test; review() and save() need it to read the back stack and
     * the diffs.
     */
    private MainActivity activity;

    /** Scans the frame with the AI on (the app's AI server refuses an app without its token, so the offline engine reads it) and waits for the review. */
    private List<String> review(Bitmap... frames) throws Exception {
        // After Back from a review, capture is still on the stack, so Scan is tapped only when it
        // is not; a second tap on Scan there would look for a button that is not on screen.
        if (!activity.getBackStack().getValue().contains("capture")) Start.tap(FindersKt.onNodeWithContentDescription(compose, "Scan", false, false, false));
        compose.waitForIdle();
        // Casting to Object[] makes List.of spread the frames into separate elements.
        activity.getFrames().setValue(List.of((Object[]) frames));
        compose.waitForIdle();
        // The field is static, so it is restored in finally; otherwise a failed wait would leave
        // it blank for every later test in the same process.
        String token = SettingsStore.hashHex;
        SettingsStore.hashHex = "";
        try {
            Start.tap(FindersKt.onNodeWithText(compose, "Recognize", false, false, false));
            waitUntil(() -> activity.getBackStack().getValue().contains("confirm"));
        } finally {
            SettingsStore.hashHex = token;
        }
        List<String> statuses = new ArrayList<>();
        // The statuses keep the order of the diffs, which the assertions depend on.
        for (CardDiff diff : activity.getDiffs().getValue()) statuses.add(diff.card.title + " " + diff.status);
        return statuses;
    }

    private void save() throws Exception {
        Start.tap(FindersKt.onNodeWithText(compose, "Save", false, false, false));
        // Saving is complete once the back stack is exactly the calendar screen alone.
        waitUntil(() -> activity.getBackStack().getValue().equals(List.of("calendar")));
    }

    @Test
    public void reviewComparesWithTheStoredScanAndImportsTheSelectedCards() throws Exception {
        SettingsStore.DEFAULT.setEnabled(app, true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.grant(activity);

        // Nothing is stored before the first scan, so all three cards are NEW, and indices 0, 1
        // and 2 all start selected.
        assertEquals(List.of("Standup NEW", "Design review NEW", "Budget planning NEW"), review(ScanTest.schedule()));
        assertEquals(Set.of(0, 1, 2), activity.getSelected().getValue());
        // A card left out stays out of the calendar.
        Start.tap(FindersKt.onNodeWithText(compose, "Budget planning", false, false, false));
        save();
        assertEquals(2, CalendarEvents.listEventRefs(events).size());

        // The same screenshot again matches the stored scan, so every card is SAME and none is
        // preselected.
        assertEquals(List.of("Standup SAME", "Design review SAME", "Budget planning SAME"), review(ScanTest.schedule()));
        assertEquals(Set.of(), activity.getSelected().getValue());
        // Back leaves the review without saving, which keeps capture on the stack for the next
        // review() call.
        Start.tap(FindersKt.onNodeWithContentDescription(compose, "Back", false, false, false));

        // Standup moved by an hour: the same card, changed; its event moves.
        assertEquals(List.of("Standup CHANGED", "Design review SAME", "Budget planning SAME"), review(ScanTest.schedule(11)));
        // Only the changed card is selected, so saving moves the Standup event and adds nothing,
        // and Budget planning is still absent.
        save();
        List<?> meetings = events.queryEventsBetween(0, Long.MAX_VALUE);
        assertEquals(2, meetings.size());
        for (Object meeting : meetings) {
            // clockText turns the start into "HH:mm", and Standup must now start at 11:00.
            if (((Meeting) meeting).title.equals("Standup")) assertEquals("11:00", unnamed.CalendarContentKt.clockText(((Meeting) meeting).startMillis));
        }
    }

    @Test
    public void myScansListsTheStoredScanAndClearsIt() throws Exception {
        // AI is not enabled in this test, so the scan imports straight to the calendar with no
        // review step.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.grant(activity);
        Start.tap(FindersKt.onNodeWithContentDescription(compose, "Scan", false, false, false));
        compose.waitForIdle();
        activity.getFrames().setValue(List.of(ScanTest.schedule()));
        compose.waitForIdle();
        Start.tap(FindersKt.onNodeWithText(compose, "Recognize", false, false, false));
        waitUntil(() -> activity.getBackStack().getValue().equals(List.of("calendar")));
        // The snackbar goes before the capture screen's buttons are tapped.
        waitUntil(() -> compose.onAllNodes(androidx.compose.ui.test.FiltersKt.hasText("Added", true, false), false).fetchSemanticsNodes(false, "").isEmpty());
        // Capture is reopened by setting the back stack directly rather than through the Scan
        // button.
        activity.getBackStack().setValue(List.of("calendar", "capture"));
        compose.waitForIdle();
        Start.tap(FindersKt.onNodeWithContentDescription(compose, "My scans", false, false, false));
        // The history entry shows the date read from the schedule and the number of cards in that
        // scan.
        waitForText("2026-12-15 · cards: 3");
        Start.tap(FindersKt.onNodeWithText(compose, "Clear", false, false, false));
        waitForText("Clear scan history?");
        // The dialog's Clear button is the last match, the one drawn on top of the screen's own
        // Clear.
        Start.tap(androidx.compose.ui.test.SelectorsKt.onLast(FindersKt.onAllNodesWithText(compose, "Clear", false, false, false)));
        waitForText("Scan history cleared");
        // The entry is gone once no node mentions its card count.
        waitUntil(() -> compose.onAllNodes(androidx.compose.ui.test.FiltersKt.hasText("cards: 3", true, false), false).fetchSemanticsNodes(false, "").isEmpty());
    }

    @Test
    public void wrongResultRecognizesTheFramesAgainThroughTheAppServer() throws Exception {
        SettingsStore.DEFAULT.setEnabled(app, true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.grant(activity);
        // The offline engine reads the schedule and skips the list; the AI server reads the list.
        assertEquals(List.of("Standup NEW", "Design review NEW", "Budget planning NEW"), review(ScanTest.schedule(), SettingsTest.list()));
        Start.tap(FindersKt.onNodeWithText(compose, "Wrong result? Recognize with AI", false, false, false));
        // The server pass reads only the list frame, so the diffs settle at its two cards.
        waitUntil(() -> activity.getDiffs().getValue().size() == 2);
        List<String> statuses = new ArrayList<>();
        for (CardDiff diff : activity.getDiffs().getValue()) statuses.add(diff.card.title + " " + diff.status);
        assertEquals(List.of("Standup NEW", "Design review NEW"), statuses);
        // Each frame counted against the day's quota of 3.
        assertEquals(1, MainActivity.getRemainingAiQuota(app.getSharedPreferences("settings", 0)));
    }
}
