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
    public final MutableState titleState;
    public final CoroutineScope scope;
    public final SnackbarHostState snackbarHost;
    public final Context context;
    public final CalendarEvents events;
    public final Function1 onEvents;
    public final MutableIntState counter;
    public final MutableState resultState;
    public final ActivityResultLauncher permissionLauncher;
    public final MutableState permissionState;

    /**
     * Parameter order differs from field order. mutableState is the title, mutableState2 the
     * result and mutableState3 the permission state.
     */
    public SaveEventInvoker(Meeting calendarSource, CalendarEvents calendarEvents, CoroutineScope coroutineScope, Function1 onEvents, ActivityResultLauncher permissionLauncher, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableIntState counter, SnackbarHostState snackbarHost, Context context) {
        this.source = calendarSource;
        this.titleState = mutableState;
        this.scope = coroutineScope;
        this.snackbarHost = snackbarHost;
        this.context = context;
        this.events = calendarEvents;
        this.onEvents = onEvents;
        this.counter = counter;
        this.resultState = mutableState2;
        this.permissionLauncher = permissionLauncher;
        this.permissionState = mutableState3;
    }

    /**
     * Arguments arrive in fixed positions and are cast. The two Integers may be null, but a null
     * eighth argument fails on unboxing. The task is only handed to requestCalendarPermission and
     * is not run here.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8) {
        String str = (String) obj;
        String str2 = (String) obj2;
        Integer num = (Integer) obj3;
        Integer num2 = (Integer) obj4;
        String str3 = (String) obj5;
        List list = (List) obj6;
        String str4 = (String) obj7;
        boolean booleanValue = ((Boolean) obj8).booleanValue();
        SaveEventTask saveEventTask;
        MainActivity.requestCalendarPermission(this.events, this.permissionLauncher, this.permissionState, saveEventTask = new SaveEventTask(str, str2, num, num2, str3, list, str4, booleanValue, this.source, this.titleState, this.scope, this.snackbarHost, this.context, this.events, this.onEvents, this.counter, this.resultState));
        return Unit.INSTANCE;
    }
}
