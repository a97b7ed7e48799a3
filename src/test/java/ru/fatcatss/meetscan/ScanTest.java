/*
 * Builds schedule and letter screenshots by drawing on a Canvas, then runs them through
 * recognition in two ways. The first is the OCR engine and ScheduleParser called directly; the
 * second is the whole capture screen, from Recognize to the calendar. In the schedule, hour labels
 * sit 80 px apart, so a meeting box's height on the image sets its start time, while the letter
 * holds no times or dates at all. The tests check the parsed date, start minutes and titles, the
 * deduplication of two identical shots, and the skipping of a frame that is not a schedule.
 * ReviewTest reuses these bitmaps.
 */
package ru.fatcatss.meetscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.compose.ui.test.FindersKt;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.CalendarEvents;
import unnamed.OcrEngine;
import unnamed.EventSpec;
import unnamed.ScanResult;
import unnamed.ScheduleParser;

/** Recognition with the offline engine (Debian's tesseract): one frame, and a scan of frames from the capture screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends AppTest {
    /** A schedule screenshot: hour labels 09:00 to 18:00 down the left, Standup at 10:00, two meetings side by side at 13:00. */
    static Bitmap schedule() {
        return schedule(10);
    }

    /** The schedule screenshot with Standup at the given hour. */
    static Bitmap schedule(int standupHour) {
        // An 800 × 1000 ARGB bitmap filled with white, so the dark anti-aliased text stands out.
        Bitmap bitmap = Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(28);
        canvas.drawText("15.12.2026", 300, 50, text);
        // Label baselines lie at y = 130 + 80 × (hour − 9), from 130 for 09:00 down to 850 for
        // 18:00.
        for (int hour = 9; hour <= 18; hour++) canvas.drawText(String.format("%02d:00", hour), 20, 130 + 80 * (hour - 9), text);
        Paint box = new Paint();
        box.setColor(0xFFCFE3FF);
        // A box's top is 10 px above its hour's label baseline: hour 10 gives 200, next to the
        // 10:00 label at 210, and hour 11 gives 280.
        int standup = 120 + 80 * (standupHour - 9);
        canvas.drawRect(150, standup, 450, standup + 40, box);
        // Both 13:00 boxes start at 120 + 80 × 4 = 440 and run 80 px down; they sit side by side,
        // at x 150–450 and 470–770.
        canvas.drawRect(150, 440, 450, 520, box);
        canvas.drawRect(470, 440, 770, 520, box);
        text.setTextSize(24);
        // The title baseline lies 26 px below the box top, so the text stays inside the 40 px
        // Standup box.
        canvas.drawText("Standup", 160, standup + 26, text);
        canvas.drawText("Design review", 160, 466, text);
        canvas.drawText("Budget planning", 480, 466, text);
        return bitmap;
    }

    /**
     * One line of prose with no date and no clock times, used to test a frame that is not a
     * schedule.
     */
    static Bitmap letter() {
        Bitmap bitmap = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(28);
        new Canvas(bitmap).drawText("Dear colleagues, lunch is served upstairs.", 20, 100, text);
        return bitmap;
    }

    @Test
    public void aScheduleFrameReadsIntoMeetingsOnTheHourLines() throws Exception {
        OcrEngine ocr = new OcrEngine(app);
        // The suspend recognize call runs on the IO dispatcher through runBlocking, which hands
        // the continuation to the lambda; the result comes back as a raw list of lines.
        List<?> lines = (List<?>) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> ocr.recognize(schedule(), continuation));
        @SuppressWarnings("unchecked")
        ScanResult result = new ScheduleParser().parse((List) lines);
        List<String> read = new ArrayList<>();
        for (EventSpec meeting : result.meetings) read.add(meeting.date + " " + meeting.startMinutes + " " + meeting.title);
        // startMinutes counts minutes from midnight, so 10:00 is 600 and 13:00 is 780; the dotted
        // date on the image comes back as ISO 2026-12-15.
        assertEquals(List.of("2026-12-15 600 Standup", "2026-12-15 780 Design review", "2026-12-15 780 Budget planning"), read);
    }

    /**
     * Grants calendar access, opens capture, loads the frames and taps Recognize, then returns
     * without waiting; each caller waits for the outcome it expects.
     */
    private MainActivity captureWith(Bitmap... frames) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.grant(activity);
        Start.tap(FindersKt.onNodeWithContentDescription(compose, "Scan", false, false, false));
        compose.waitForIdle();
        activity.getFrames().setValue(List.of((Object[]) frames));
        compose.waitForIdle();
        Start.tap(FindersKt.onNodeWithText(compose, "Recognize", false, false, false));
        return activity;
    }

    @Test
    public void theScanImportsEachMeetingOnceFromTwoShotsOfOneSchedule() throws Exception {
        MainActivity activity = captureWith(schedule(), schedule());
        // Two identical shots yield three meetings, not six.
        waitForText("Added 3 meetings");
        assertEquals(List.of("calendar"), activity.getBackStack().getValue());
        assertEquals(3, CalendarEvents.listEventRefs(events).size());
        // The scan log is checked for the second frame's line and for the dedup summary that keeps
        // three meetings with none unrecognized.
        assertTrue(activity.getScanLog().contains("+ кадр 2: расписание, встреч: 3"));
        assertTrue(activity.getScanLog().contains("> дедуп: встреч 3, нераспознанных 0"));
    }

    @Test
    public void aFrameWithoutAScheduleIsSkippedAndTheScanReturnsToCapture() throws Exception {
        MainActivity activity = captureWith(letter());
        waitForText("This does not look like a schedule");
        // The back stack stays on capture so another frame can be taken, and nothing is written to
        // the calendar.
        assertEquals(List.of("calendar", "capture"), activity.getBackStack().getValue());
        assertTrue(activity.getScanLog().contains("! кадр 1: не похоже на расписание — пропущен"));
        assertEquals(0, CalendarEvents.listEventRefs(events).size());
    }
}
