/*
 * Derives what the review compares and keys on: a card's display details and reminder, its cardKey
 * and compositeKey, the session it belongs to, the session's stored cards, and the calendar's
 * events by key. openReview calls the three database and calendar functions on Dispatchers.IO and
 * matches recognized cards through the keys.
 */
package unnamed

import android.net.Uri
import ru.fatcatss.meetscan.data.AppDatabase

/** A card's details: its time range and location, as the calendar shows them. */
val EventSpec.details: String
    get() = (startMinutes?.let(::minutesText) ?: "--:--") + "–" + (endMinutes?.let(::minutesText) ?: "?") + (location?.let { " · $it" } ?: "")

/** A card's reminder: the app's events carry none (CalendarEvents writes no reminders). */
val EventSpec.reminder: Int? get() = null

/** How a recognized card stands against what the session stored before. */
enum class DiffStatus { NEW, CHANGED, SAME }

/** A recognized card, the calendar event it maps to (if any) and its status. */
class CardDiff(@JvmField val card: EventSpec, @JvmField val eventId: Long?, @JvmField val status: DiffStatus)

/** A card's key: its day and its title without reply or cancel prefixes; a moved meeting keeps it. */
fun cardKey(card: EventSpec): String = keyOf(card.date, card.title)

/**
 * A null date or title counts as empty, and the title is normalized. So a card and a calendar
 * event with the same day and subject give the same key.
 */
private fun keyOf(date: String?, title: String?) = (date ?: "") + "|" + TraceUtils.normalizeSubject(title ?: "")

/** The key of a title and start, to match a card whose other fields changed. */
fun compositeKey(title: String?, start: Int?): String = "${title ?: ""}|${start ?: ""}"

/**
 * The scan session of the result: the stored session of the same day (the date of its first
 * meeting), else a new one; its id.
 */
fun findOrCreateSession(database: AppDatabase, result: ScanResult): Long {
    // The first meeting with a non-null date fixes the session's day, so meetings of other days in
    // the same result share that session.
    val date = result.meetings.firstNotNullOfOrNull { it.date } ?: ""
    // sessionOf gives the newest session of that day, so a repeat scan of the day reuses it
    // instead of adding one.
    database.scans().sessionOf(date)?.let { return it.id }
    val session = ScanSession()
    session.date = date
    session.createdAt = System.currentTimeMillis()
    // insertSession returns the new row id, which becomes the session id.
    return database.scans().insertSession(session)
}

/** The cards that the session stored. */
fun loadStoredCards(database: AppDatabase, sessionId: Long): List<StoredCard> = database.scans().cards(sessionId)

/**
 * The app calendar's events by their cards' key (CalendarEvents.listEventRefs: the id and the
 * event's address, meeting://date/start/title).
 */
fun fetchMappings(events: CalendarEvents): Map<String, Long> = CalendarEvents.listEventRefs(events).associate {
    val address = Uri.parse((it as Pair<*, *>).second as String)
    // If two events give the same key, associate keeps the last one.
    keyOf(address.authority, address.pathSegments.getOrNull(1)) to it.first as Long
}
