package ru.fatcatss.meetscan

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import java.time.LocalDate
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import unnamed.CalendarEvents
import unnamed.MeetingForm
import unnamed.ScreenState
import unnamed.calendarScreen

/** The program's start: shows the screen of the last route on the back stack. */
class MainActivity : ComponentActivity() {
    /** Route names; the last one is the screen shown. */
    val backStack: MutableState<List<String>> = mutableStateOf(listOf("calendar"))

    val events by lazy { CalendarEvents(this) }

    /** Bumped to reload the calendar's meetings. */
    val refresh = mutableIntStateOf(0)

    /** References of the events in the app's calendar. */
    val eventRefs: MutableState<List<*>> = mutableStateOf(emptyList<Any?>())

    /** The open meeting forms (see ScreenState). */
    val editors: ScreenState = mutableStateOf(emptyList())

    val snackbar = SnackbarHostState()

    /** What waits for the calendar permissions. */
    val pendingPermission: MutableState<Any?> = mutableStateOf(null)

    private val onEventRefs: (Any?) -> Unit = { eventRefs.value = it as List<*> }

    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (events.hasCalendarPermissions()) {
                val task = pendingPermission.value as? () -> Any?
                pendingPermission.value = null
                task?.invoke()
            }
        }
        requestCalendarPermission(events, permissionLauncher, pendingPermission) {
            reloadEvents(onEventRefs, events)
            refresh.intValue++
        }
        setContent {
            MaterialTheme {
                Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { padding ->
                    Surface(Modifier.padding(padding)) {
                        BackHandler(backStack.value.size > 1) { backStack.value = backStack.value.dropLast(1) }
                        BackHandler(editors.value.isNotEmpty()) { closeEditor(editors) }
                        val editing = editors.value.lastOrNull()
                        val saved = rememberSaveableStateHolder()
                        if (editing != null) key(editing) {
                            MeetingForm(editing, editors, events, snackbar, refresh, onEventRefs, permissionLauncher, pendingPermission)
                        } else when (val route = backStack.value.last()) {
                            "calendar" -> saved.SaveableStateProvider(route) {
                                calendarScreen(events, eventRefs.value.size, refresh.intValue, 0, null,
                                    { editors.value = editors.value + it }, { editors.value = editors.value + LocalDate.now() },
                                    { navigateTo(backStack, "capture") }, { }, { }, currentComposer, 0)
                            }
                            else -> Text(route)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** Read by the code's label lambdas, which leave it unused. */
        @JvmField
        val DEFAULT_INDEX = 0

        /** Shows the route on top of the back stack. */
        @JvmStatic
        fun navigateTo(backStack: MutableState<List<String>>, route: String) {
            backStack.value = backStack.value + route
        }

        /** Closes the meeting form on top. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun closeEditor(editors: MutableState<*>) {
            editors as ScreenState
            editors.value = editors.value.dropLast(1)
        }

        /** Hands the references of the app calendar's events to the callback. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun reloadEvents(onEvents: Function1<*, Unit>, events: CalendarEvents) {
            (onEvents as (Any?) -> Unit)(CalendarEvents.listEventRefs(events))
        }

        /**
         * Runs the task when the app may read and write the calendar; otherwise keeps it in the
         * state and asks for the permissions, and the task runs once they are granted.
         */
        @JvmStatic
        fun requestCalendarPermission(events: CalendarEvents, launcher: ActivityResultLauncher<Array<String>>, pending: MutableState<Any?>,
                task: () -> Any?) {
            if (events.hasCalendarPermissions()) {
                task()
            } else {
                pending.value = task
                launcher.launch(arrayOf("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"))
            }
        }
    }
}
