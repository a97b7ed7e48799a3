/*
 * Drives MainActivity's meeting form through Compose semantics under Robolectric and checks what
 * the calendar store holds afterwards. The tests cover adding a meeting, editing and cancelling
 * it, an end that falls at midnight, a rejected date, deleting after a confirmation, and a save
 * made while calendar access is still refused. The helpers find nodes by text or by a field's
 * label, replace a field's whole text, and read back every stored meeting through the inherited
 * events store. Each test builds its own activity, and every write is awaited through a visible
 * text or a polled condition before the store is read.
 */
package ru.fatcatss.meetscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.provider.CalendarContract;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.SelectorsKt;
import androidx.compose.ui.test.SemanticsNodeInteraction;
import androidx.compose.ui.test.TextActionsKt;
import java.time.LocalDate;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;
import unnamed.Meeting;

@RunWith(RobolectricTestRunner.class)
public class MeetingFormTest extends AppTest {

    /**
     * Matches nodes whose text contains the string (substring on, case kept) and takes the first
     * in tree order, so "Planning" can also hit a longer text that contains it.
     */
    private SemanticsNodeInteraction text(String s) {
        return SelectorsKt.onFirst(compose.onAllNodes(FiltersKt.hasText(s, true, false), false));
    }

    /**
     * Only nodes with a set-text action qualify, so a label is matched on its input field and not
     * on some other text with the same words; the replacement overwrites whatever the field held.
     */
    private void type(String label, String value) {
        TextActionsKt.performTextReplacement(SelectorsKt.onFirst(compose.onAllNodes(
                FiltersKt.hasSetTextAction().and(FiltersKt.hasText(label, true, false)), false)), value);
    }

    /**
     * The range from 0 to Long.MAX_VALUE covers every stored event, and the unchecked cast assumes
     * the store returns Meeting objects.
     */
    private List<Meeting> meetings() {
        return (List<Meeting>) events.queryEventsBetween(0, Long.MAX_VALUE);
    }

    /**
     * Saves a 45-minute meeting titled Planning, then returns only after its time range is shown,
     * so callers can query the store right away.
     */
    private void addPlanning() throws InterruptedException {
        ActionsKt.performClick(text("Week"));
        ActionsKt.performClick(FindersKt.onNodeWithContentDescription(compose, "Add a meeting manually", false, false, false));
        type("Title", "Planning");
        type("Start", "09:30");
        type("End", "10:15");
        type("Location", "Room 3");
        type("Participants", "Ann, Bob");
        ActionsKt.performClick(text("Save"));
        // The awaited text joins the two times with an en dash, the way the list shows a range.
        waitForText("09:30\u201310:15");
    }

    @Test
    public void addsAMeetingToTheAppCalendar() throws InterruptedException {
        grant();
        Robolectric.buildActivity(MainActivity.class).setup();
        addPlanning();
        Meeting meeting = meetings().get(0);
        assertEquals("Planning", meeting.title);
        assertEquals("Room 3", meeting.location);
        assertEquals(List.of("Ann", "Bob"), meeting.participants);
        // 09:30 to 10:15 is 45 minutes, that is 45 × 60 000 = 2 700 000 ms.
        assertEquals(45 * 60_000L, meeting.endMillis - meeting.startMillis);
    }

    @Test
    public void editsAndCancelsAMeeting() throws InterruptedException {
        grant();
        Robolectric.buildActivity(MainActivity.class).setup();
        addPlanning();
        ActionsKt.performClick(text("Planning"));
        type("Start", "11:00");
        ActionsKt.performClick(text("Meeting cancelled"));
        ActionsKt.performClick(text("Save"));
        // The save runs in the background, so the test polls until the cancelled flag shows up
        // before reading the meeting.
        waitUntil(() -> meetings().get(0).canceled);
        Meeting meeting = meetings().get(0);
        assertTrue(meeting.canceled);
        assertEquals("Planning", meeting.title);
        // LocalDateTime.toString drops zero seconds, so a start at 11:00 today in the local zone
        // reads as the date followed by "T11:00"; the edit must keep the original day.
        assertEquals(LocalDate.now().toString() + "T11:00", java.time.Instant.ofEpochMilli(meeting.startMillis)
                .atZone(java.time.ZoneId.systemDefault()).toLocalDateTime().toString());
        // The provider's raw title column is read directly: it carries a fixed prefix once the
        // meeting is cancelled, while Meeting.title above still reads plain "Planning".
        try (Cursor c = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI, new String[]{"title"}, null, null, null)) {
            c.moveToFirst();
            assertEquals("\u041e\u0442\u043c\u0435\u043d\u0435\u043d\u043e: Planning", c.getString(0));
        }
    }

    @Test
    public void editKeepsAMidnightEndAndRefusesAMalformedDate() throws InterruptedException {
        grant();
        Robolectric.buildActivity(MainActivity.class).setup();
        ActionsKt.performClick(text("Day"));
        ActionsKt.performClick(FindersKt.onNodeWithContentDescription(compose, "Add a meeting manually", false, false, false));
        type("Title", "Late");
        type("Start", "23:30");
        ActionsKt.performClick(text("Save"));
        // No end was typed, so the end is shown as 00:00, thirty minutes after the 23:30 start.
        waitForText("23:30\u201300:00");
        // The form shows the end as 00:00; saving it keeps the end at midnight, after the start.
        ActionsKt.performClick(text("Late"));
        type("Title", "Later");
        ActionsKt.performClick(text("Save"));
        // This text shows again once the form has closed and the list is back, so the store can
        // now be read.
        waitForText("+ Add a meeting");
        // The end has to stay 30 × 60 000 = 1 800 000 ms after the start; an end read as 00:00 of
        // the same day would fall before 23:30.
        assertEquals(30 * 60_000L, meetings().get(0).endMillis - meetings().get(0).startMillis);
        waitForText("Later");
        ActionsKt.performClick(text("Later"));
        // The date field is found by its placeholder label; the day-first dotted date is refused
        // with the error below instead of being saved.
        type("YYYY-MM-DD", "15.12.2026");
        ActionsKt.performClick(text("Save"));
        waitForText("Invalid date (YYYY-MM-DD)");
    }

    @Test
    public void deletesAMeetingAfterConfirmation() throws InterruptedException {
        grant();
        Robolectric.buildActivity(MainActivity.class).setup();
        addPlanning();
        ActionsKt.performClick(text("Planning"));
        ActionsKt.performClick(text("Delete meeting"));
        text("\u201cPlanning\u201d will be removed from the phone calendar.").assertExists("");
        ActionsKt.performClick(FindersKt.onNodeWithText(compose, "Delete", false, false, false));
        waitForText("The meeting calendar is empty");
        assertTrue(meetings().isEmpty());
    }

    @Test
    public void savesOnlyOnceTheCalendarMayBeWritten() throws InterruptedException {
        // grant() is not called here, so setup leaves a calendar permission request pending.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The user turns down the start's request (its dialog is modal, so it is answered before the form is used).
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
        // Activity blocks new permission requests while this private flag is set; calling
        // onRequestPermissionsResult directly skips the framework step that clears it, so it is
        // cleared by hand.
        org.robolectric.util.ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        // -1 is PackageManager.PERMISSION_DENIED, given for both requested permissions.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {-1, -1});
        ActionsKt.performClick(FindersKt.onNodeWithContentDescription(compose, "Add a meeting manually", false, false, false));
        type("Title", "Planning");
        type("Start", "09:30");
        ActionsKt.performClick(text("Save"));
        compose.waitForIdle();
        // The click alone must not have gained the permissions, so nothing has been written yet.
        assertFalse(events.hasCalendarPermissions());
        // The save waits for the permissions, which the app asks for.
        waitUntil(() -> activity.getPendingPermission().getValue() != null);
        // Start.grant answers the newer request made by the save, because only Start.grant records
        // the request it answered and the refused one was answered by hand.
        Start.grant(activity);
        // The app's first write creates its calendar; the test reads only after it, so it does not create a second one.
        waitForText("Meeting added");
        assertEquals("Planning", meetings().get(0).title);
    }
}
