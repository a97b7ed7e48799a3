package unnamed

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.fatcatss.meetscan.MainActivity
import ru.fatcatss.meetscan.data.AppDatabase

class MeetingImportJob(
    private val host: SnackbarHostState,
    private val context: Context,
    private val calendarsState: MutableState<List<String>>,
    private val meetingsState: MutableState<List<CardDiff>>,
    private val selectedState: MutableState<Set<Int>>,
    private val calendarEvents: CalendarEvents,
    private val importState: MutableState<Boolean>,
    private val database: AppDatabase,
    private val onEvents: (Any?) -> Any?,
    private val counter: MutableIntState,
    private val statusState: MutableState<List<String>>
) {
    suspend fun run() {
        // Read once so the filter and the size checks below all use the same list.
        val meetings = meetingsState.value
        // Keep only the meetings whose index is in the current selection
        val list = meetings.filterIndexed { index, _ -> selectedState.value.contains(index) }
        // Insertion runs on the IO dispatcher. `list` holds only the selected meetings, so `added`
        // is compared against its size, not the full list.
        val added = withContext(Dispatchers.IO) {
            CalendarInsertJob(calendarEvents, list, importState, database, meetingsState).run()
        }
        MainActivity.reloadEvents(onEvents, calendarEvents)
        // Incremented once per import, however many meetings were actually added.
        counter.intValue = counter.intValue + 1
        // A shortfall shows both counts, e.g. 3 of 5 added, hinting at missing calendar access.
        val ruMsg = if (added == list.size) "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u043e \u0432\u0441\u0442\u0440\u0435\u0447: $added"
        else "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u043e $added \u0438\u0437 ${list.size} (\u043d\u0435\u0442 \u0434\u043e\u0441\u0442\u0443\u043f\u0430 \u043a \u043a\u0430\u043b\u0435\u043d\u0434\u0430\u0440\u044e?)"
        val msg = if (added == list.size) "Added $added meetings" else "Added $added of ${list.size} (calendar access?)"
        host.showSnackbar(CameraUtils.localized(context, ruMsg, msg))
        // Selection indices point into the meetings list, so both are cleared together to avoid
        // stale indices.
        meetingsState.value = emptyList()
        selectedState.value = emptySet()
        statusState.value = emptyList()
        val calendars = listOf("calendar")
        calendarsState.value = calendars
    }
}
