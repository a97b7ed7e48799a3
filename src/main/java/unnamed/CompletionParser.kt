/*
 * Turns a chat-completions reply into a ScanResult in two steps. parse pulls the model's answer
 * text out of the reply JSON, and toScanResult cuts the JSON object out of that text and maps each
 * entry through toMeeting. The private helpers each normalize one field and map anything unusable
 * to null, an empty list or MEDIUM, so a partly filled entry still yields a meeting. The object
 * keeps no state beyond its compiled regexes.
 */
package unnamed

import java.time.LocalDate
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads a chat-completions reply into meetings. The model answers in the JSON schema of the
 * recognition prompt (GigaChatTask state 2): {"встречи": [{"дата", "начало", "конец", "название",
 * "участники", "место", "уверенность"}], "не_распознано": [texts]}.
 */
object CompletionParser {
    /** The cancel prefixes a calendar shows before a cancelled meeting's title. */
    private val CANCEL_PREFIXES = listOf("Отменено:", "Canceled:", "Cancelled:")

    /**
     * Hours and minutes may be split by a colon or a dot with spaces around it, and the match can
     * sit anywhere in the string: "from 9 . 30" gives groups 9 and 30.
     */
    private val TIME = Regex("""(\d{1,2})\s*[:.]\s*(\d{2})""")

    /**
     * Month and day may have one or two digits and the match may sit inside other text; impossible
     * values are rejected later by LocalDate.
     */
    private val DATE = Regex("""(\d{4})-(\d{1,2})-(\d{1,2})""")

    /** The answer text of a chat-completions reply: choices[0].message.content. */
    @JvmStatic
    fun parse(reply: String): String {
        val message = JSONObject(reply).optJSONArray("choices")?.optJSONObject(0)?.optJSONObject("message")
            ?: throw IllegalStateException("Ответ модели без choices[0].message")
        // A missing or blank content gives an empty answer rather than throwing, so toScanResult
        // then reports that no JSON came back.
        return text(message, "content") ?: ""
    }

    /**
     * The meetings and unrecognized texts of the model's answer. Markdown fences or words around
     * the JSON object are dropped; an answer without a JSON object throws. An entry with neither a
     * title nor a start time is skipped, since it gives nothing to put in the calendar.
     */
    @JvmStatic
    fun toScanResult(answer: String): ScanResult {
        // The first '{' and the last '}' bound the object, so an answer of "Here: {...} done"
        // keeps only the braces and what lies between them.
        val start = answer.indexOf('{')
        val end = answer.lastIndexOf('}')
        if (start < 0 || end < start) throw IllegalStateException("Модель не вернула JSON")
        val json = JSONObject(answer.substring(start, end + 1))
        val meetings = ArrayList<EventSpec>()
        // Entries that are not objects, and entries that toMeeting rejects, are skipped, so the
        // list can be shorter than the model's array.
        json.optJSONArray("встречи")?.let { items ->
            for (i in 0 until items.length()) items.optJSONObject(i)?.let { toMeeting(it) }?.let(meetings::add)
        }
        return ScanResult(meetings, texts(json, "не_распознано"))
    }

    private fun toMeeting(item: JSONObject): EventSpec? {
        var title = text(item, "название")
        val start = minutes(text(item, "начало"))
        if (title == null && start == null) return null
        // A cancelled meeting keeps its title without the prefix; CalendarEvents adds its own.
        val prefix = CANCEL_PREFIXES.firstOrNull { title?.startsWith(it, ignoreCase = true) == true }
        // The prefix match is case-insensitive; a title that was only the prefix, such as
        // "Canceled:", trims to empty and becomes null while the meeting stays cancelled.
        if (prefix != null) title = title!!.substring(prefix.length).trim().ifEmpty { null }
        return EventSpec(
            date = date(text(item, "дата")),
            startMinutes = start,
            endMinutes = minutes(text(item, "конец")),
            startSource = StartTimeSource.EXPLICIT,
            location = text(item, "место"),
            participants = texts(item, "участники"),
            title = title,
            notes = null,
            canceled = prefix != null,
            priority = confidence(text(item, "уверенность")),
        )
    }

    /** A trimmed non-empty string, or null for a missing value, JSON null or the text "null". */
    private fun text(json: JSONObject, key: String): String? {
        if (json.isNull(key)) return null
        // optString gives the text of any value, so a number 5 becomes "5"; the literal text
        // "null" counts as absent, the same as JSON null.
        return json.optString(key).trim().takeIf { it.isNotEmpty() && it != "null" }
    }

    /** The strings of an array (or of one comma-separated string), blanks dropped. */
    private fun texts(json: JSONObject, key: String): List<String> {
        // Without an array, a single string "A, B" is split on commas into two entries; a missing
        // key gives an empty list.
        val array: JSONArray = json.optJSONArray(key)
            ?: return text(json, key)?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
        return (0 until array.length()).mapNotNull { i ->
            if (array.isNull(i)) null else array.optString(i).trim().takeIf { it.isNotEmpty() && it != "null" }
        }
    }

    /** "ЧЧ:ММ" as minutes since midnight ("24:00" is 1440), or null when it is no time of day. */
    private fun minutes(value: String?): Int? {
        val match = value?.let { TIME.find(it) } ?: return null
        val hours = match.groupValues[1].toInt()
        val mins = match.groupValues[2].toInt()
        // 24:00 is the only value past 23:59 that is accepted; 24:30 or 25:00 fail the range check
        // and give null. For 9:05 the result is 9*60+5 = 545.
        if (hours == 24 && mins == 0) return 1440
        return if (hours in 0..23 && mins in 0..59) hours * 60 + mins else null
    }

    /** "ГГГГ-ММ-ДД" as "yyyy-MM-dd", or null when it is no real date. */
    private fun date(value: String?): String? {
        val match = value?.let { DATE.find(it) } ?: return null
        val (year, month, day) = match.destructured
        // runCatching turns an impossible day such as month 2 day 30 into null instead of
        // throwing; a valid match comes back zero-padded through LocalDate.toString.
        return runCatching { LocalDate.of(year.toInt(), month.toInt(), day.toInt()).toString() }.getOrNull()
    }

    /** "высокая" / "средняя" / "низкая" (or high / medium / low); MEDIUM when the model gave none. */
    private fun confidence(value: String?): Priority = when (value?.lowercase()) {
        "высокая", "high" -> Priority.HIGH
        "низкая", "low" -> Priority.LOW
        else -> Priority.MEDIUM
    }
}
