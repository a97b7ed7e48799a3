/*
 * Imports reviewed cards into the app calendar and stores them for the next scan of the day.
 * CalendarInsertJob.run writes each card through WorkerCoroutine and counts the successes, then
 * saves the cards in the database under a scan session. EventsRequest empties the app's calendar
 * event by event.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import ru.fatcatss.meetscan.data.AppDatabase

/**
 * Writes the cards into the app's calendar, one event each (WorkerCoroutine case 5), while
 * [importing] is raised; a CHANGED card replaces the event it maps to. The scan session then
 * stores all the cards of [cards] (or the written ones), so that the next scan of the day compares
 * against them. Gives how many events were written.
 */
class CalendarInsertJob(
    private val events: CalendarEvents,
    private val diffs: List<CardDiff>,
    private val importing: MutableState<Boolean>,
    private val database: AppDatabase?,
    private val cards: MutableState<List<CardDiff>>?,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): Int {
        // Raised before any calendar write. The finally block lowers it even when an insert throws
        // or the coroutine is cancelled.
        importing.value = true
        try {
            var added = 0
            for (diff in diffs) {
                // The old event is deleted before the new one is inserted, so a changed card does
                // not leave two events. A CHANGED card without an event id is only inserted.
                if (diff.status == DiffStatus.CHANGED && diff.eventId != null) events.deleteEvent(diff.eventId)
                val insert = WorkerCoroutine(events, diff.card, null as Continuation<Any?>?, 5) as suspend CoroutineScope.() -> Any?
                if (coroutineScope { insert(this) } == true) added++
            }
            // Without a database nothing is stored. With one, the current card list is preferred
            // and the written diffs are the fallback.
            database?.let { store(it, (cards?.value ?: diffs).map { diff -> diff.card }) }
            return added
        } finally {
            importing.value = false
        }
    }

    private fun store(database: AppDatabase, meetings: List<EventSpec>) {
        // Finds or creates the session from the meetings alone, with an empty second list.
        val sessionId = findOrCreateSession(database, ScanResult(meetings, emptyList()))
        database.scans().saveCards(meetings.map { meeting ->
            StoredCard().apply {
                key = cardKey(meeting)
                this.sessionId = sessionId
                title = meeting.title
                start = meeting.startMinutes
                details = meeting.details
                // Participants are stored as one string joined with ", ".
                participants = meeting.participants.joinToString(", ")
                notes = meeting.notes
                reminder = meeting.reminder
            }
        })
    }
}

/** Kind 0: deletes every event of the app's calendar (CalendarEvents.listEventRefs, deleteEvent); gives how many went. */
class EventsRequest(
    private val events: CalendarEvents,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @Suppress("unused") private val kind: Byte,
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int =
        CalendarEvents.listEventRefs(events).count { events.deleteEvent((it as Pair<*, *>).first as Long) }
}
