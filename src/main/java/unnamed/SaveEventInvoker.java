package unnamed;

import android.content.Context;

import java.util.List;

import ru.fatcatss.meetscan.MainActivity;

public final class SaveEventInvoker implements ql0 {
    public final CalendarSource source;
    public final uc1 titleState;
    public final w30 scope;
    public final n62 snackbarHost;
    public final Context context;
    public final CalendarEvents events;
    public final ErrorCallback errorCallback;
    public final Counter counter;
    public final uc1 resultState;
    public final PermissionLauncher permissionLauncher;
    public final uc1 permissionState;

    /**
     * Parameter order differs from field order. mutableState is the title, mutableState2 the
     * result and mutableState3 the permission state.
     */
    public SaveEventInvoker(CalendarSource calendarSource, CalendarEvents calendarEvents, w30 coroutineScope, ErrorCallback errorCallback, PermissionLauncher permissionLauncher, uc1 mutableState, uc1 mutableState2, uc1 mutableState3, Counter counter, n62 snackbarHost, Context context) {
        this.source = calendarSource;
        this.titleState = mutableState;
        this.scope = coroutineScope;
        this.snackbarHost = snackbarHost;
        this.context = context;
        this.events = calendarEvents;
        this.errorCallback = errorCallback;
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
    public final Object n(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8) {
        String str = (String) obj;
        String str2 = (String) obj2;
        Integer num = (Integer) obj3;
        Integer num2 = (Integer) obj4;
        String str3 = (String) obj5;
        List list = (List) obj6;
        String str4 = (String) obj7;
        boolean booleanValue = ((Boolean) obj8).booleanValue();
        SaveEventTask saveEventTask;
        MainActivity.requestCalendarPermission(this.events, this.permissionLauncher, this.permissionState, saveEventTask = new SaveEventTask(str, str2, num, num2, str3, list, str4, booleanValue, this.source, this.titleState, this.scope, this.snackbarHost, this.context, this.events, this.errorCallback, this.counter, this.resultState));
        return am2.a;
    }
}
