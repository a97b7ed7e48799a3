package unnamed

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.fatcatss.meetscan.MainActivity
import java.util.Calendar

class SaveEventCoroutine(
    private val title: String,
    private val startMinuteOverride: Int?,
    private val endMinuteOverride: Int?,
    private val snackbarHost: SnackbarHostState,
    private val context: Context,
    private val repository: CalendarEvents,
    private val calendarSource: Meeting,
    private val eventTitle: String,
    private val allDay: Boolean,
    private val eventNotes: String,
    private val attendees: List<String>,
    private val eventLocation: String,
    private val callback: (Any?) -> Unit,
    private val saveCounter: MutableIntState,
    private val activityRef: ScreenState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The title must be "year-month-day" with integer parts; otherwise a message is shown and
        // the form stays open.
        val parts =
            title.split("-")
                .mapNotNull { it.trim().toIntOrNull() }
        if (parts.size < 3) {
            snackbarHost.showSnackbar(CameraUtils.localized(context, "Неверная дата (ГГГГ-ММ-ДД)", "Invalid date (YYYY-MM-DD)"))
            return
        }
        val (year, month, day) = parts
        val startM = startMinuteOverride ?: 0
        // Without an end, the event lasts 30 minutes, capped at midnight. A start of 1430 gives
        // 1440, not 1460. An end before the start is on the next day, so 23:30–00:00 ends at 1440.
        val endM = (endMinuteOverride ?: minOf(startM + 30, 24 * 60)).let { if (it < startM) it + 24 * 60 else it }
        val startUtc = Calendar.getInstance()
        // clear() drops the current time, so seconds and milliseconds are zero.
        startUtc.clear()
        // Calendar months are zero-based, hence month - 1. Minutes above 59 roll into hours, so 90
        // gives 01:30.
        startUtc.set(year, month - 1, day, 0, startM, 0)
        val endUtc = Calendar.getInstance()
        endUtc.clear()
        endUtc.set(year, month - 1, day, 0, endM, 0)
        val ok =
            withContext(
                Dispatchers.IO,
                SaveEventAction(
                    repository,
                    calendarSource,
                    eventTitle,
                    allDay,
                    startUtc,
                    endUtc,
                    eventLocation,
                    attendees,
                    eventNotes,
                    null,
                ) as suspend CoroutineScope.() -> Any?,
            ) as Boolean
        // Events are reloaded and the counter is bumped even when saving failed.
        MainActivity.reloadEvents(callback, repository)
        saveCounter.intValue = saveCounter.intValue + 1
        val msg =
            if (ok) {
                CameraUtils.localized(context, "Сохранено", "Saved")
            } else {
                CameraUtils.localized(
                    context,
                    "Не удалось сохранить (нет доступа к календарю?)",
                    "Could not save (calendar access?)",
                )
            }
        snackbarHost.showSnackbar(msg)
        MainActivity.closeEditor(activityRef)
    }
}
