/*
 * Carries one recognized or hand-entered meeting from parsing to the calendar writer, with start
 * and end held as minutes since midnight. EventUris derives a meeting address from the date, the
 * start minute and the title.
 */
package unnamed

import android.net.Uri

/** Where a meeting's start time came from: written on the screen, or read off the hour lines. */
enum class StartTimeSource { EXPLICIT, LINE_FIT }

/** How sure the recognition is of a meeting; one entered by hand is HIGH. */
enum class Priority { HIGH, MEDIUM, LOW }

/** A meeting to be written into the app's calendar; the date is "year-month-day". */
class EventSpec(
    @JvmField val date: String?,
    @JvmField val startMinutes: Int?,
    @JvmField val endMinutes: Int?,
    @JvmField val startSource: StartTimeSource,
    @JvmField val location: String?,
    @JvmField val participants: List<String>,
    @JvmField val title: String?,
    @JvmField val notes: String?,
    @JvmField val canceled: Boolean,
    @JvmField val priority: Priority,
)

object EventUris {
    /** The event's own address: its date, start minute and title. */
    @JvmStatic
    fun toAppUri(spec: EventSpec): String = Uri.Builder().scheme("meeting").authority(spec.date ?: "")
        .appendPath(spec.startMinutes?.toString() ?: "").appendPath(spec.title ?: "").build().toString()
}
