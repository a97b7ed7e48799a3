/*
 * Turns the OCR lines of a schedule screenshot into a ScanResult. parse first finds the hour
 * anchors with hourMarks, builds the LineFit from them and picks the date. It then drops the label
 * column and the date lines, groups the remaining lines with blocks, and turns each block into
 * either one EventSpec or one unrecognized string. hourMarks is also used by looksLikeSchedule,
 * which needs two distinct labelled hours and at least one parsed meeting. The regexes live in the
 * companion and are built once.
 */
package unnamed

import java.time.LocalDate

/**
 * The offline reading of a schedule screenshot's OCR lines. The hour labels down the left side
 * ("09:00") are the anchors of a line fit from Y to minutes (HourMark, LineFit); every other text
 * block to their right is a meeting whose first line is its title. A time written in the block
 * ("09:30–10:00") wins over the fit; otherwise the start comes from the block's top, rounded to 15
 * minutes, and the end is left open. Meetings come by start, side by side ones left to right. The
 * date is the first date written on the screen ("15.12.2026", "2026-12-15"), else today. Blocks
 * that get no start go to the unrecognized texts.
 */
class ScheduleParser {
    fun parse(lines: List<OcrLine>): ScanResult {
        val anchors = hourMarks(lines)
        val fit = LineFit(ArrayList(anchors))
        val date = lines.firstNotNullOfOrNull { dateOf(it.text) } ?: LocalDate.now().toString()
        // With no anchors this is negative infinity, so every line passes the left-edge test
        // below.
        val labelsRight = anchors.maxOfOrNull { it.line.right } ?: Float.NEGATIVE_INFINITY
        // A line must start strictly right of the widest hour label. Anchor lines and any line
        // holding a date are kept out, because they already fed the fit and the date.
        val texts = lines.filter { line -> line.left > labelsRight && anchors.none { it.line == line } && dateOf(line.text) == null }
        val meetings = ArrayList<Pair<EventSpec, Float>>()
        val unrecognized = ArrayList<String>()
        for (block in blocks(texts)) {
            val text = block.joinToString(" ") { it.text }
            val written = TIME.find(text)
            // A written "09:30–10:00" gives 9 × 60 + 30 = 570. Without one, the start comes from
            // the fit at the block's top, and a null there sends the block to the unrecognized
            // texts.
            val start = written?.let { minutes(it.groupValues[1], it.groupValues[2]) } ?: fit.estimateWide(block.first().top)
            // Groups 3 and 4 are empty when no range was written, so the end stays null. The end
            // hour may be 24, so "23:00–24:00" ends at 1440.
            val end = written?.takeIf { it.groupValues[3].isNotEmpty() }?.let { minutes(it.groupValues[3], it.groupValues[4]) }
            // Each line loses every time in it and its edge dashes and dots, and the first line
            // left non-empty is the title. So "09:30–10:00 · Standup" gives "Standup", and a block
            // holding only times gets an empty title.
            var title = block.map { TIME.replace(it.text, "").trim(' ', '-', '–', '—', '·') }.firstOrNull { it.isNotEmpty() } ?: ""
            // The marker counts only at the start of the title, in any letter case: "Canceled:
            // Sync" sets canceled and leaves "Sync". A marker with nothing after it empties the
            // title.
            val canceled = CANCELED.containsMatchIn(title)
            title = CANCELED.replace(title, "").trim()
            if (start == null || title.isEmpty()) {
                unrecognized.add(text)
                continue
            }
            // A written time is marked EXPLICIT with MEDIUM priority, and a fitted one LINE_FIT
            // with LOW. The block's left edge is carried along only to order meetings that start
            // at the same minute.
            meetings.add(EventSpec(date, start, end, if (written != null) StartTimeSource.EXPLICIT else StartTimeSource.LINE_FIT,
                null, emptyList(), title, null, canceled, if (written != null) Priority.MEDIUM else Priority.LOW) to block.first().left)
        }
        // In reading order: by start, and meetings side by side from left to right.
        return ScanResult(meetings.sortedWith(compareBy({ it.first.startMinutes }, { it.second })).map { it.first }, unrecognized)
    }

    /**
     * Text blocks: a line joins the block above it when it starts at about the same left edge and
     * follows within one and a half line heights; each block keeps its lines top to bottom.
     */
    private fun blocks(lines: List<OcrLine>): List<List<OcrLine>> {
        val blocks = ArrayList<ArrayList<OcrLine>>()
        for (line in lines.sortedBy { it.top }) {
            val height = line.bottom - line.top
            // The search runs from the newest block back, so a line joins the most recent block it
            // fits. The line is compared with that block's first left edge and its last bottom.
            val block = blocks.lastOrNull { block ->
                val last = block.last()
                Math.abs(block.first().left - line.left) <= 1.5f * height && line.top - last.bottom in -height / 2..1.5f * height
            }
            if (block != null) block.add(line) else blocks.add(arrayListOf(line))
        }
        return blocks
    }

    companion object {
        /**
         * Only a whole hour alone on its line anchors, as "09:00" or "9.00" for hours 0 to 23;
         * "09:30" does not.
         */
        private val HOUR_LABEL = Regex("""^\s*([01]?\d|2[0-3])[:.]00\s*$""")
        private val TIME = Regex("""\b([01]?\d|2[0-3])[:.]([0-5]\d)(?:\s*[-–—]\s*([01]?\d|2[0-4])[:.]([0-5]\d))?""")
        private val CANCELED = Regex("""^(отменено|canceled|cancelled)\s*:\s*""", RegexOption.IGNORE_CASE)
        private val DATE_DOTTED = Regex("""\b(\d{1,2})\.(\d{1,2})\.(\d{4})\b""")
        private val DATE_ISO = Regex("""\b(\d{4})-(\d{2})-(\d{2})\b""")

        /** The hour labels of the leftmost column, top to bottom. */
        @JvmStatic
        fun hourMarks(lines: List<OcrLine>): List<HourMark> {
            val labels = lines.filter { HOUR_LABEL.matches(it.text) }
            val left = labels.minOfOrNull { it.left } ?: return emptyList()
            // A label counts when its left edge lies within three of its own heights of the
            // leftmost one. With height 20 and a leftmost edge of 10, labels up to 70 count, so an
            // hour-only line further right stays text.
            return labels.filter { it.left - left <= 3 * (it.bottom - it.top) }
                .map { HourMark(HOUR_LABEL.find(it.text)!!.groupValues[1].toInt(), (it.top + it.bottom) / 2, it) }
                .sortedBy { it.centerY }
        }

        private fun minutes(hours: String, minutes: String) = hours.toInt() * 60 + minutes.toInt()

        /** A date written as day.month.year or year-month-day, as "year-month-day"; null for none or an impossible date. */
        private fun dateOf(text: String): String? {
            val dotted = DATE_DOTTED.find(text)
            // The dotted form is searched first over the whole text, and the ISO form is tried
            // only when no dotted date is found.
            val (year, month, day) = dotted?.let { Triple(it.groupValues[3], it.groupValues[2], it.groupValues[1]) }
                ?: DATE_ISO.find(text)?.let { Triple(it.groupValues[1], it.groupValues[2], it.groupValues[3]) } ?: return null
            // LocalDate.of throws for "31.02.2026", which becomes null here. A valid date prints
            // as year-month-day, so "15.12.2026" gives "2026-12-15".
            return runCatching { LocalDate.of(year.toInt(), month.toInt(), day.toInt()).toString() }.getOrNull()
        }
    }
}

/**
 * Whether a frame reads as a schedule: hour labels of at least two hours down its side, and at
 * least one meeting found against them.
 */
fun looksLikeSchedule(result: ScanResult, lines: List<OcrLine>): Boolean =
    ScheduleParser.hourMarks(lines).map { it.hour }.distinct().size >= 2 && result.meetings.isNotEmpty()
