/*
 * Draws the add or edit form for one calendar meeting and routes its buttons to the calendar. The
 * fields are remembered strings, seeded from the Meeting or, for a new meeting, left blank except
 * for the date taken from the subject. Times are converted to minutes only on save, through
 * parseClock. Each write first goes through requestCalendarPermission and then runs in the
 * composition's coroutine scope. After a delete, deleteMeeting reloads the events, bumps counter
 * and closes the editor.
 */
package unnamed

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.fatcatss.meetscan.MainActivity

/** "HH:MM" as minutes of the day; null when blank or not a time. */
fun parseClock(text: String): Int? {
    // Only the first two colon-separated parts are read, so "9:30:15" gives 570, and a bare "9"
    // means 9:00, or 540.
    val parts = text.trim().split(":")
    val hours = parts.getOrNull(0)?.toIntOrNull() ?: return null
    // A non-number after the colon fails the whole parse, so "9:xx" gives null, while a missing
    // minutes part counts as 0.
    val minutes = (if (parts.size > 1) parts[1].toIntOrNull() else 0) ?: return null
    return hours * 60 + minutes
}

/**
 * The meeting form: a new meeting (subject is its date) is added with addMeeting; an existing one
 * (subject is its Meeting) is saved through SaveEventInvoker or deleted after confirmation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MeetingForm(
    subject: Any?,
    editors: MutableState<List<Any?>>,
    events: CalendarEvents,
    snackbar: SnackbarHostState,
    counter: MutableIntState,
    onEvents: (Any?) -> Unit,
    launcher: ActivityResultLauncher<Array<String>>,
    pendingPermission: MutableState<Any?>,
) {
    val context: Context = LocalContext.current
    val scope = rememberCoroutineScope()
    // subject is either a Meeting to edit or the date of a new meeting, and this cast fixes the
    // mode for the whole form.
    val meeting = subject as? Meeting
    val zone = ZoneId.systemDefault()
    val isNew = remember { mutableStateOf<Any?>(meeting == null) }
    // Each field is remembered once from its starting value with no key, so a later change to
    // subject does not refill the form.
    val title = remember { mutableStateOf(meeting?.title ?: "") }
    val date = remember {
        // The start instant is read in the system zone, so a meeting near midnight shows the local
        // day.
        mutableStateOf(meeting?.let { Instant.ofEpochMilli(it.startMillis).atZone(zone).toLocalDate() }?.toString() ?: subject.toString())
    }
    // For a new meeting the time fields start blank, and parseClock later turns a blank time into
    // null.
    val start = remember { mutableStateOf(meeting?.let { clockText(it.startMillis) } ?: "") }
    val end = remember { mutableStateOf(meeting?.let { clockText(it.endMillis) } ?: "") }
    val location = remember { mutableStateOf(meeting?.location ?: "") }
    val participants = remember { mutableStateOf(meeting?.participants?.joinToString(", ") ?: "") }
    val link = remember { mutableStateOf(meeting?.url ?: "") }
    val canceled = remember { mutableStateOf(meeting?.canceled ?: false) }
    val confirmDelete = remember { mutableStateOf<Any?>(false) }
    val saveJob = remember { mutableStateOf<Any?>(null) }

    Column {
        TopAppBar(
            title = { BarAndDialogContent(isNew, context, 6).invoke(currentComposer, 0) },
            navigationIcon = { IconButton({ MainActivity.closeEditor(editors) }) { ScanScreenLambda(context, 3).invoke(currentComposer, 0) } },
        )
        Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // One single-line field per string state; the number is the kind byte that FormLabels
            // uses to pick the field's label.
            for ((state, label) in listOf(title to 5, date to 7, start to 9, end to 10, location to 8, participants to 11, link to 12)) {
                OutlinedTextField(state.value, { state.value = it }, Modifier.fillMaxWidth(), singleLine = true,
                    label = { FormLabels(context, label.toByte()).invoke(currentComposer, 0) })
            }
            Row(Modifier.toggleable(canceled.value) { canceled.value = it }, verticalAlignment = Alignment.CenterVertically) {
                Checkbox(canceled.value, null)
                Text(CameraUtils.localized(context, "Встреча отменена", "Meeting cancelled"))
            }
            // Rebuilt on each recomposition from the comma-separated field with blanks dropped, so
            // ", ," gives no participants.
            val names = participants.value.split(",").map { it.trim() }.filter { it.isNotEmpty() }
            Button({
                if (meeting == null) {
                    // addMeeting is launched only from the permission callback; a blank location
                    // or link is sent as null, and the title is sent as typed.
                    MainActivity.requestCalendarPermission(events, launcher, pendingPermission) {
                        scope.launch {
                            addMeeting(date.value, parseClock(start.value), parseClock(end.value), location.value.ifBlank { null }, names,
                                title.value, link.value.ifBlank { null }, canceled.value, snackbar, context, events, onEvents, counter, editors)
                        }
                    }
                } else {
                    // An existing meeting goes through SaveEventInvoker with the raw location and
                    // link strings, not the nulled blanks of the add path.
                    SaveEventInvoker(meeting, events, scope, onEvents, launcher, editors, saveJob, pendingPermission, counter, snackbar, context)
                        .invoke(date.value, title.value, parseClock(start.value), parseClock(end.value), location.value, names, link.value,
                            canceled.value)
                }
            }, Modifier.fillMaxWidth()) { ActionButtonContent(context, 17).invoke(this, currentComposer, 0) }
            if (meeting != null) {
                OutlinedButton({ confirmDelete.value = true }, Modifier.fillMaxWidth()) {
                    ActionButtonContent(context, 18).invoke(this, currentComposer, 0)
                }
            }
        }
    }
    // Shown only for an existing meeting while confirmDelete is true; dismissing the dialog sets
    // the flag back to false.
    if (meeting != null && confirmDelete.value == true) {
        AlertDialog(
            onDismissRequest = { confirmDelete.value = false },
            title = { FormLabels(context, 6).invoke(currentComposer, 0) },
            text = { BarAndDialogContent(title, context, 12).invoke(currentComposer, 0) },
            confirmButton = {
                TextButton({
                    // The dialog closes before the permission request, so it is not left open
                    // while the request or the delete runs.
                    confirmDelete.value = false
                    MainActivity.requestCalendarPermission(events, launcher, pendingPermission) {
                        scope.launch { deleteMeeting(events, meeting, editors, counter, onEvents) }
                    }
                }) { ActionButtonContent(context, 15).invoke(this, currentComposer, 0) }
            },
            dismissButton = { BarAndDialogContent(confirmDelete, context, 11).invoke(currentComposer, 0) },
        )
    }
}

/** Removes the event (WorkerCoroutine case 4), reloads the calendar and closes the form. */
@Suppress("UNCHECKED_CAST")
suspend fun deleteMeeting(events: CalendarEvents, meeting: Meeting, editors: MutableState<List<Any?>>, counter: MutableIntState, onEvents: (Any?) -> Unit) {
    // WorkerCoroutine kind 4 removes the event on the IO dispatcher, and the steps below run only
    // after it returns.
    withContext(Dispatchers.IO, WorkerCoroutine(events, meeting, null as Continuation<Any?>?, 4) as suspend CoroutineScope.() -> Any?)
    // The reload comes after the delete, so the calendar reads back a state without the removed
    // event.
    MainActivity.reloadEvents(onEvents, events)
    counter.intValue = counter.intValue + 1
    MainActivity.closeEditor(editors)
}
