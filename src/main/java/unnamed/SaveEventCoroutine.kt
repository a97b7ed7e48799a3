/*
 * Parses a date string, builds start and end Calendar times from minute offsets, and saves the
 * event on the IO dispatcher through SaveEventAction. Afterwards it reloads events, bumps a
 * counter, shows a result snackbar and closes the editor. Nothing is saved when the date cannot be
 * parsed.
 */
package unnamed

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.fatcatss.meetscan.MainActivity
import java.util.Calendar

class SaveEventCoroutine(
    private val date: String,
    private val startMin: Int?,
    private val endMin: Int?,
    private val snackbar: SnackbarHostState,
    private val context: Context,
    private val events: CalendarEvents,
    private val meeting: Meeting,
    private val title: String,
    private val canceled: Boolean,
    private val notes: String,
    private val participants: List<String>,
    private val location: String,
    private val onEvents: (Any?) -> Unit,
    private val counter: MutableIntState,
    private val editors: MutableState<List<Any?>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The date must be "year-month-day" with integer parts; otherwise a message is shown and
        // the form stays open.
        val parts =
            date.split("-")
                .mapNotNull { it.trim().toIntOrNull() }
        // Non-integer parts are dropped rather than rejected, and parts beyond the third are
        // ignored, so only a string yielding at least three integers passes.
        if (parts.size < 3) {
            snackbar.showSnackbar(CameraUtils.localized(context, "Неверная дата (ГГГГ-ММ-ДД)", "Invalid date (YYYY-MM-DD)"))
            return
        }
        val (year, month, day) = parts
        // A missing start means midnight.
        val startMinutes = startMin ?: 0
        // Without an end, the event lasts 30 minutes, capped at midnight. A start of 1430 gives
        // 1440, not 1460. An end before the start is on the next day, so 23:30–00:00 ends at 1440.
        val endMinutes = (endMin ?: minOf(startMinutes + 30, 24 * 60)).let { if (it < startMinutes) it + 24 * 60 else it }
        val startTime = Calendar.getInstance()
        startTime.clear()
        // Calendar months are zero-based, hence month - 1; minutes past 59 roll into hours because
        // Calendar is lenient by default, so 90 becomes 01:30 and 1440 becomes midnight of the
        // next day.
        startTime.set(year, month - 1, day, 0, startMinutes, 0)
        val endTime = Calendar.getInstance()
        endTime.clear()
        endTime.set(year, month - 1, day, 0, endMinutes, 0)
        val ok =
            withContext(
                Dispatchers.IO,
                SaveEventAction(
                    events,
                    meeting,
                    title,
                    canceled,
                    startTime,
                    endTime,
                    location,
                    participants,
                    notes,
                    null,
                ) as suspend CoroutineScope.() -> Any?,
            ) as Boolean
        // Reload, counter bump and editor close run even when saving failed; only the message
        // differs.
        MainActivity.reloadEvents(onEvents, events)
        // Incrementing this Compose state lets anything reading it recompose after each save
        // attempt.
        counter.intValue = counter.intValue + 1
        val message =
            if (ok) {
                CameraUtils.localized(context, "Сохранено", "Saved")
            } else {
                CameraUtils.localized(
                    context,
                    "Не удалось сохранить (нет доступа к календарю?)",
                    "Could not save (calendar access?)",
                )
            }
        snackbar.showSnackbar(message)
        MainActivity.closeEditor(editors)
    }
}
