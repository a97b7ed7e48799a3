package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.fatcatss.meetscan.data.AppDatabase

/**
 * Writes meetings into the app's calendar, one event each (WorkerCoroutine case 5), while
 * [importing] is raised; gives how many were written. [database] and [cards] are the scan
 * session's store and cards (My scans).
 */
class CalendarInsertJob(
    private val events: CalendarEvents,
    private val meetings: List<EventSpec>,
    private val importing: MutableState<Boolean>,
    @Suppress("unused") private val database: AppDatabase?,
    @Suppress("unused") private val cards: MutableState<*>?,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): Int {
        importing.value = true
        try {
            var added = 0
            for (meeting in meetings) {
                val insert = WorkerCoroutine(events, meeting, null as Continuation<Any?>?, 5) as suspend CoroutineScope.() -> Any?
                if (kotlinx.coroutines.coroutineScope { insert(this) } == true) added++
            }
            return added
        } finally {
            importing.value = false
        }
    }
}
