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
    title: String,
    startMin: Int?,
    endMin: Int?,
    addr: String?,
    emails: List<String>,
    smb: String?,
    descr: String?,
    allDay: Boolean,
    bar: SnackbarHostState,
    ui: Context,
    calendar: CalendarEvents,
    onError: (String) -> Unit,
    counter: MutableIntState,
    items: MutableState<*>,
) {
    val p = title.split("-")
    val date = p.map { it.toIntOrNull() ?: 0 }
    val y = date.getOrNull(0) ?: 2026
    val mo = date.getOrNull(1) ?: 1
    val d = date.getOrNull(2) ?: 1
    // Нет начала — с полуночи; нет конца — через 30 минут, но не позже конца суток.
    val s = startMin ?: 0
    // Example: start 1430 with no end gives min(1460, 1440) = 1440, so the event stops at
    // midnight. An explicit end is used as given, on the next day when it is before the start.
    val e = (endMin ?: minOf(s + 30, 1440)).let { if (it < s) it + 1440 else it }
    // The insert runs on the IO dispatcher, and its result only picks the snackbar text.
    val ok = withContext(Dispatchers.IO) {
        calendar.getOrCreateCalendarId()?.let { calendarId -> calendar.insertEvent(
            EventSpec(
                date = title, startMinutes = s, endMinutes = e,
                startSource = StartTimeSource.EXPLICIT,
                location = addr, participants = emails,
                title = smb, notes = descr, canceled = allDay, priority = Priority.HIGH,
            ),
        calendarId) } != null
    }
    MainActivity.reloadEvents(onError, calendar)
    // The counter grows and the last item is removed whether or not the insert succeeded.
    counter.intValue = counter.intValue + 1
    bar.showSnackbar(if (ok) CameraUtils.localized(ui, "Встреча добавлена", "Meeting added") else
        CameraUtils.localized(ui, "Не удалось добавить (нет доступа к календарю?)", "Could not add (calendar access?)"))
    MainActivity.closeEditor(items)
}
