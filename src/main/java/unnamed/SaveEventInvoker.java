/*
 * Works as an eight-argument Kotlin callback for saving an edited meeting. It takes the event
 * fields (date, title, start, end, location, participants, notes and a canceled flag) and combines
 * them with the state captured at construction: the source meeting, editor and job state, scope,
 * snackbar host, context, calendar events, events callback and counter. All of this goes into a
 * SaveEventTask. The task is not run here; it is passed to MainActivity.requestCalendarPermission
 * together with the permission launcher and pending-permission state.
 */
package unnamed;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

import ru.fatcatss.meetscan.MainActivity;
import kotlin.jvm.functions.Function8;
import kotlin.Unit;

public final class SaveEventInvoker implements Function8 {
    public final Meeting source;
    public final MutableState editors;
    public final CoroutineScope scope;
    public final SnackbarHostState snackbarHost;
    public final Context context;
    public final CalendarEvents events;
    public final Function1 onEvents;
    public final MutableIntState counter;
    public final MutableState jobState;
    public final ActivityResultLauncher permissionLauncher;
    public final MutableState pendingPermission;

    /** Parameter order differs from field order. */
    public SaveEventInvoker(Meeting source, CalendarEvents events, CoroutineScope scope, Function1 onEvents, ActivityResultLauncher permissionLauncher, MutableState editors, MutableState jobState, MutableState pendingPermission, MutableIntState counter, SnackbarHostState snackbarHost, Context context) {
        this.source = source;
        this.editors = editors;
        this.scope = scope;
        this.snackbarHost = snackbarHost;
        this.context = context;
        this.events = events;
        this.onEvents = onEvents;
        this.counter = counter;
        this.jobState = jobState;
        this.permissionLauncher = permissionLauncher;
        this.pendingPermission = pendingPermission;
    }

    /**
     * The argument order is fixed: a date String, a title String, start and end Integers, a
     * location String, a participants List, a notes String and a Boolean. A wrong type throws
     * ClassCastException, and a null eighth argument throws NullPointerException when it is
     * unboxed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8) {
        String date = (String) obj;
        String title = (String) obj2;
        Integer start = (Integer) obj3;
        Integer end = (Integer) obj4;
        String location = (String) obj5;
        List participants = (List) obj6;
        String notes = (String) obj7;
        boolean canceled = ((Boolean) obj8).booleanValue();
        MainActivity.requestCalendarPermission(this.events, this.permissionLauncher, this.pendingPermission, new SaveEventTask(date, title, start, end, location, participants, notes, canceled, this.source, this.editors, this.scope, this.snackbarHost, this.context, this.events, this.onEvents, this.counter, this.jobState));
        // Unit.INSTANCE is returned because the Kotlin callback's result type is Unit.
        return Unit.INSTANCE;
    }
}
