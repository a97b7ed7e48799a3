package unnamed

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.fatcatss.meetscan.MainActivity

/** Deletes the calendar events, bumps [counter] and shows how many were removed. */
class DeleteEventsTask(
    private val host: SnackbarHostState,
    private val context: Context,
    private val calendarEvents: CalendarEvents,
    private val onEvents: (Any?) -> Any?,
    private val counter: MutableIntState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the request finishes on Dispatchers.IO and yields the number
        // of deleted events.
        val count = withContext<Int>(Dispatchers.IO, EventsRequest(calendarEvents, null, 0.toByte()))
        MainActivity.reloadEvents(onEvents, calendarEvents)
        // Incremented once per run, even when zero events were deleted.
        counter.intValue = counter.intValue + 1
        val russianMessage = "Удалено событий: $count"
        val englishMessage = "Deleted $count events"
        // CameraUtils.localized chooses between the two strings above.
        val message = CameraUtils.localized(context, russianMessage, englishMessage)
        host.showSnackbar(message)
    }
}
