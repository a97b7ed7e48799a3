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
    private val backStack: MutableState<List<String>>,
    private val diffs: MutableState<List<CardDiff>>,
    private val selected: MutableState<Set<Int>>,
    private val events: CalendarEvents,
    private val importing: MutableState<Boolean>,
    private val database: AppDatabase,
    private val onEvents: (Any?) -> Any?,
    private val counter: MutableIntState,
    private val reviewCards: MutableState<List<EventSpec>>
) {
    suspend fun run() {
        // Read once so the filter and the size checks below all use the same list.
        val allDiffs = diffs.value
        // Keep only the cards whose index is in the current selection
        val chosen = allDiffs.filterIndexed { index, _ -> selected.value.contains(index) }
        // Insertion runs on the IO dispatcher. `chosen` holds only the selected cards, so `added`
        // is compared against its size, not the full list.
        val added = withContext(Dispatchers.IO) {
            CalendarInsertJob(events, chosen, importing, database, diffs).run()
        }
        MainActivity.reloadEvents(onEvents, events)
        // Incremented once per import, however many meetings were actually added.
        counter.intValue = counter.intValue + 1
        // A shortfall shows both counts, e.g. 3 of 5 added, hinting at missing calendar access.
        val russianMessage = if (added == chosen.size) "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u043e \u0432\u0441\u0442\u0440\u0435\u0447: $added"
        else "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u043e $added \u0438\u0437 ${chosen.size} (\u043d\u0435\u0442 \u0434\u043e\u0441\u0442\u0443\u043f\u0430 \u043a \u043a\u0430\u043b\u0435\u043d\u0434\u0430\u0440\u044e?)"
        val englishMessage = if (added == chosen.size) "Added $added meetings" else "Added $added of ${chosen.size} (calendar access?)"
        host.showSnackbar(CameraUtils.localized(context, russianMessage, englishMessage))
        // Selection indices point into the diffs list, so both are cleared together to avoid
        // stale indices.
        diffs.value = emptyList()
        selected.value = emptySet()
        reviewCards.value = emptyList()
        backStack.value = listOf("calendar")
    }
}
