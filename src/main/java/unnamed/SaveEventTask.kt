/*
 * Builds the click handler for saving an edited meeting. Its values are fixed when the task is
 * built, and each invoke launches SaveEventCoroutine with them on scope. The launched job is
 * stored in jobState, so the caller's state holds the running save.
 */
package unnamed

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Saves the meeting form onto an existing event: launches SaveEventCoroutine in [scope] and keeps
 * its job in [jobState]. [date] is "year-month-day"; [location] and [notes] go into the event's
 * place and description.
 */
class SaveEventTask(
    private val date: String,
    private val title: String,
    private val start: Int?,
    private val end: Int?,
    private val location: String,
    private val participants: List<String>,
    private val notes: String,
    private val canceled: Boolean,
    private val source: Meeting,
    private val editors: MutableState<*>,
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
    private val context: Context,
    private val events: CalendarEvents,
    private val onEvents: (Any?) -> Unit,
    private val counter: MutableIntState,
    private val jobState: MutableState<Any?>,
) : () -> Any? {
    /**
     * Each invoke launches a new job and replaces the one in jobState. editors is cast unchecked,
     * so a state of another type fails only when SaveEventCoroutine uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        jobState.value = scope.launch {
            SaveEventCoroutine(date, start, end, snackbar, context, events, source, title, canceled, notes, participants, location, onEvents,
                counter, editors as MutableState<List<Any?>>).invoke(this)
        }
        return Unit
    }
}
