package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.CoroutineScope;

import ru.fatcatss.meetscan.MainActivity;
import ru.fatcatss.meetscan.data.AppDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Starts a scan for a list of items, building one ScheduleScanJob that shares every state holder
 * passed in.
 */
public final class ScanStartAction extends FunctionReferenceImpl implements Function1 {
    public final SnapshotStateList launchState;
    public final CoroutineScope scope;
    public final MutableState isScanning;
    public final MutableState lastError;
    public final MutableState scanStatus;
    public final Context context;
    public final boolean saveEnabled;
    public final SnackbarHostState snackbarHostState;
    public final MutableState ocrText;
    public final MutableState snackbarState;
    public final SharedPreferences preferences;
    public final OcrEngine ocrEngine;
    public final MutableState scanJob;
    public final MutableState scanCount;
    public final MutableState errorCount;
    public final MutableState savedCount;
    public final MutableState progress;
    public final String routeName;
    public final AppDatabase database;
    public final CalendarEvents calendarStore;
    public final MutableState contactList;
    public final MutableState editState;
    public final MutableState pendingDelete;
    public final MutableState showSheet;
    public final MutableState filterText;
    public final MutableState highlighted;

    /**
     * Arguments are stored as given and handed to a new job on each start; only isScanning is read
     * here.
     */
    public ScanStartAction(SnapshotStateList launchState, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Context context, boolean z, SnackbarHostState snackbarHostState, MutableState mutableState4, MutableState mutableState5, SharedPreferences sharedPreferences, OcrEngine ocrEngine, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, String str, AppDatabase appDatabase, CalendarEvents calendarStore, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16) {
        super(1, ScanScreen.class, "startScan", "MeetScanRouting$startScan(Landroidx/compose/runtime/snapshots/SnapshotStateList;Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroid/content/Context;ZLandroidx/compose/material3/SnackbarHostState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroid/content/SharedPreferences;Lru/example/meetscan/ocr/OcrEngine;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Ljava/lang/String;Lru/example/meetscan/data/AppDatabase;Lru/example/meetscan/calendar/CalendarStore;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Ljava/util/List;)V", 0);
        this.launchState = launchState;
        this.scope = coroutineScope;
        this.isScanning = mutableState;
        this.lastError = mutableState2;
        this.scanStatus = mutableState3;
        this.context = context;
        this.saveEnabled = z;
        this.snackbarHostState = snackbarHostState;
        this.ocrText = mutableState4;
        this.snackbarState = mutableState5;
        this.preferences = sharedPreferences;
        this.ocrEngine = ocrEngine;
        this.scanJob = mutableState6;
        this.scanCount = mutableState7;
        this.errorCount = mutableState8;
        this.savedCount = mutableState9;
        this.progress = mutableState10;
        this.routeName = str;
        this.database = appDatabase;
        this.calendarStore = calendarStore;
        this.contactList = mutableState11;
        this.editState = mutableState12;
        this.pendingDelete = mutableState13;
        this.showSheet = mutableState14;
        this.filterText = mutableState15;
        this.highlighted = mutableState16;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        int flags = MainActivity.flags;
        // An empty list or a scan already running makes this a no-op, so repeated calls never
        // start a second job.
        if (!list.isEmpty() && !((Boolean) this.isScanning.getValue()).booleanValue()) {
            // State is reset and isScanning raised before the job launches, so a call arriving
            // meanwhile fails the check above.
            this.launchState.clear();
            this.lastError.setValue(null);
            this.isScanning.setValue(Boolean.TRUE);
            // Drops the "scan" entry from scanStatus before the new run.
            MainActivity.removeItem(this.scanStatus, "scan");
            ScheduleScanJob coroutine = new ScheduleScanJob(this.context, this.saveEnabled, list, this.snackbarHostState, this.ocrText, this.snackbarState, this.launchState, this.preferences, this.ocrEngine, this.lastError, this.isScanning, this.scanJob, this.scanStatus, this.scanCount, this.errorCount, this.savedCount, this.progress, this.scope, this.routeName, this.database, this.calendarStore, this.contactList, this.editState, this.pendingDelete, this.showSheet, this.filterText, this.highlighted);
            MutableState mutableState = this.scanJob;
            // The launched job's handle replaces whatever scanJob held, so only the latest run is
            // kept there.
            mutableState.setValue(CoroutineBuilders.launch(this.scope, null, coroutine, 3));
        }
        // Returns unit whether or not a scan started.
        return Unit.INSTANCE;
    }
}
