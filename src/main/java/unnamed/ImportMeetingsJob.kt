/*
 * Runs the direct import of a ScanResult as one suspending step. Each meeting becomes a NEW
 * CardDiff, and CalendarInsertJob writes them on the IO dispatcher. Back on the caller's context,
 * the job publishes the count, switches the back stack to the calendar and shows a snackbar. The
 * message compares the count written with the number of meetings to tell a full import from a
 * partial one.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.fatcatss.meetscan.data.AppDatabase

/**
 * The direct import after a scan: every recognized meeting goes into the app's calendar
 * (CalendarInsertJob, which also stores them for the day's scan session), the snackbar says how
 * many, and the app returns to the calendar.
 * [importing] is raised while it writes and [added] gets the count.
 */
class ImportMeetingsJob(
    private val result: ScanResult,
    @Suppress("unused") private val frames: List<Bitmap>,
    private val snackbar: SnackbarHostState,
    @Suppress("unused") private val viaServer: Boolean,
    private val context: Context,
    @Suppress("unused") private val calendarId: String,
    private val database: AppDatabase?,
    private val calendar: CalendarEvents,
    private val importing: MutableState<Any?>,
    @Suppress("unused") private val importProgress: MutableState<Any?>,
    @Suppress("unused") private val importCount: MutableState<Any?>,
    @Suppress("unused") private val importErrors: MutableState<Any?>,
    @Suppress("unused") private val importDone: MutableState<Any?>,
    private val added: MutableState<Any?>,
    private val backStack: MutableState<List<String>>,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope) {
        val meetings = result.meetings
        val count = withContext(Dispatchers.IO) {
            // Each meeting is paired with no existing event and the NEW status, so every one is
            // handed over as an insert. The importing state is cast to the Boolean flag that the
            // insert job takes.
            CalendarInsertJob(calendar, meetings.map { CardDiff(it, null, DiffStatus.NEW) }, importing as MutableState<Boolean>, database, null).run()
        }
        added.value = count
        // The back stack is replaced rather than pushed, so the calendar becomes its only entry
        // before showSnackbar suspends.
        backStack.value = listOf("calendar")
        snackbar.showSnackbar(
            if (count == meetings.size) context.localized("Добавлено встреч: $count", "Added $count meetings")
            else context.localized("Добавлено $count из ${meetings.size} (нет доступа к календарю?)", "Added $count of ${meetings.size} (calendar access?)")
        )
    }
}
