package unnamed

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.fatcatss.meetscan.MainActivity

/**
 * Добавляет встречу в календарь, увеличивает счётчик и показывает результат в снекбаре.
 * Дата приходит строкой вида «год-месяц-день».
 */
internal suspend fun addMeeting(
    date: String,
    startMin: Int?,
    endMin: Int?,
    location: String?,
    participants: List<String>,
    title: String?,
    link: String?,
    canceled: Boolean,
    snackbar: SnackbarHostState,
    context: Context,
    events: CalendarEvents,
    onEvents: (String) -> Unit,
    counter: MutableIntState,
    editors: MutableState<*>,
) {
    val parts = date.split("-")
    val numbers = parts.map { it.toIntOrNull() ?: 0 }
    val year = numbers.getOrNull(0) ?: 2026
    val month = numbers.getOrNull(1) ?: 1
    val day = numbers.getOrNull(2) ?: 1
    // Нет начала — с полуночи; нет конца — через 30 минут, но не позже конца суток.
    val start = startMin ?: 0
    // Example: start 1430 with no end gives min(1460, 1440) = 1440, so the event stops at
    // midnight. An explicit end is used as given, on the next day when it is before the start.
    val end = (endMin ?: minOf(start + 30, 1440)).let { if (it < start) it + 1440 else it }
    // The insert runs on the IO dispatcher, and its result only picks the snackbar text.
    val ok = withContext(Dispatchers.IO) {
        events.getOrCreateCalendarId()?.let { calendarId -> events.insertEvent(
            EventSpec(
                date = date, startMinutes = start, endMinutes = end,
                startSource = StartTimeSource.EXPLICIT,
                location = location, participants = participants,
                title = title, notes = link, canceled = canceled, priority = Priority.HIGH,
            ),
        calendarId) } != null
    }
    MainActivity.reloadEvents(onEvents, events)
    // The counter grows and the last item is removed whether or not the insert succeeded.
    counter.intValue = counter.intValue + 1
    snackbar.showSnackbar(if (ok) CameraUtils.localized(context, "Встреча добавлена", "Meeting added") else
        CameraUtils.localized(context, "Не удалось добавить (нет доступа к календарю?)", "Could not add (calendar access?)"))
    MainActivity.closeEditor(editors)
}
