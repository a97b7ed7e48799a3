/*
 * Builds OcrLine lists with hand-placed boxes and runs them through ScheduleParser. hourMarks
 * picks out the hour labels, and LineFit maps a vertical pixel position to minutes of the day.
 * parse groups the other lines into meetings or unrecognized text, and looksLikeSchedule judges
 * the result together with the lines.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The offline reading's rules: the hour-line fit, the blocks and what the parser makes of them. */
public class ScheduleParserTest {
    /**
     * Each character is 12 px wide and each box 20 px high, so a line's centre is at top + 10.
     */
    private static OcrLine line(String text, float left, float top) {
        return new OcrLine(text, left, top, left + 12 * text.length(), top + 20);
    }

    /** Hour labels 09:00, 10:00, 11:00 down the left, 80 pixels apart (centres 100, 180, 260). */
    private static List<OcrLine> labels() {
        List<OcrLine> lines = new ArrayList<>();
        for (int hour = 9; hour <= 11; hour++) lines.add(line(String.format("%02d:00", hour), 10, 90 + 80 * (hour - 9)));
        return lines;
    }

    @Test
    public void theLineFitRoundsToQuarterHoursAndTrustsOnlyNearItsAnchors() {
        ArrayList<HourMark> marks = new ArrayList<>(ScheduleParser.hourMarks(labels()));
        LineFit fit = new LineFit(marks);
        // y 140 lies halfway between the 9:00 centre (100) and the 10:00 centre (180), at 80 px
        // per hour: 540 + 40*60/80 = 570. y 160 gives 540 + 45 = 585, already a quarter hour.
        assertEquals(Integer.valueOf(570), fit.estimateWide(140f));
        assertEquals(Integer.valueOf(585), fit.estimateWide(160f));
        // 437 px is more than 2.2 label spacings below the last anchor at 260, so no estimate is
        // given.
        assertNull(fit.estimateWide(260f + 2.2f * 80f + 1f));
        ArrayList<HourMark> oneHour = new ArrayList<>(marks.subList(0, 1));
        // Two marks that both say hour 9 at different heights give no usable slope, so the fit
        // refuses.
        oneHour.add(new HourMark(9, 300f, labels().get(1)));
        assertNull(new LineFit(oneHour).estimateWide(140f));
    }

    @Test
    public void blocksBecomeMeetingsWithFittedOrWrittenTimes() {
        List<OcrLine> lines = labels();
        // The date line above the grid gives the Standup block its date, 2026-12-15.
        lines.add(line("15.12.2026", 300, 20));
        // Standup (centre 192) and Room 5 directly below it form one block. From its top, 182, the
        // fit gives 540 + 82*0.75 = 601.5, which rounds to 600. Only the first line becomes the
        // title.
        lines.add(line("Standup", 150, 182));
        lines.add(line("Room 5", 150, 204));
        // Times written in the text win over the fit: 10:30–11:15 gives 630 and 675, and the title
        // keeps only "Review".
        lines.add(line("Review 10:30–11:15", 450, 222));
        lines.add(line("Отменено: Sync", 150, 262));
        ScanResult result = new ScheduleParser().parse(lines);
        assertEquals(3, result.meetings.size());
        EventSpec standup = result.meetings.get(0);
        assertEquals(List.of("2026-12-15", 600, "Standup", StartTimeSource.LINE_FIT), List.of(standup.date, standup.startMinutes, standup.title, standup.startSource));
        assertNull(standup.endMinutes);
        EventSpec review = result.meetings.get(1);
        assertEquals(List.of(630, 675, "Review"), List.of(review.startMinutes, review.endMinutes, review.title));
        EventSpec sync = result.meetings.get(2);
        assertTrue(sync.canceled);
        assertEquals("Sync", sync.title);
        assertTrue(result.unrecognized.isEmpty());
        assertTrue(ScheduleParser.hourMarks(lines).size() == 3 && ScheduleParserKt.looksLikeSchedule(result, lines));
    }

    @Test
    public void aBlockFarBelowTheHoursIsUnrecognizedAndPlainTextIsNoSchedule() {
        List<OcrLine> lines = labels();
        // Centre 910 lies far below the last label at 260, so the fit gives no start and the
        // block's text goes to unrecognized.
        lines.add(line("Later", 150, 900));
        ScanResult result = new ScheduleParser().parse(lines);
        assertTrue(result.meetings.isEmpty());
        assertEquals(List.of("Later"), result.unrecognized);

        // Prose that has a time but no column of hour labels must not pass as a schedule.
        List<OcrLine> prose = List.of(line("Dear colleagues,", 10, 10), line("the meeting moves to 10:30.", 10, 40));
        ScanResult letter = new ScheduleParser().parse(prose);
        assertFalse(ScheduleParserKt.looksLikeSchedule(letter, prose));
    }
}
