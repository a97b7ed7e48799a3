/*
 * Acts as a bound Kotlin function reference that captures every piece of screen state needed by
 * the scan flow. A call supplies only the list of frames. A call is accepted only when frames is
 * non-empty and isScanning is false. An accepted call resets the log and status text, raises
 * isScanning, and drops "scan" from the back stack. It then launches the job in scope and stores
 * the returned handle in scanJob. Because isScanning is raised before the launch, repeated calls
 * are rejected until something else lowers it.
 */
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
 * Starts a scan of a list of frames, building one ScheduleScanJob that shares every state holder
 * passed in.
 */
public final class ScanStartAction extends FunctionReferenceImpl implements Function1 {
    /**
     * Cleared at the start of each accepted call, then handed to the job.
     */
    public final SnapshotStateList statusLog;
    public final CoroutineScope scope;
    /**
     * Read as a Boolean by the guard in invoke, so it must hold a non-null Boolean.
     */
    public final MutableState isScanning;
    public final MutableState statusText;
    public final MutableState backStack;
    public final Context context;
    public final boolean useServer;
    public final SnackbarHostState snackbarHostState;
    public final MutableState useOwnKey;
    public final MutableState ownKeyVerified;
    public final SharedPreferences preferences;
    public final OcrEngine ocrEngine;
    /**
     * Receives the handle of each launched job, replacing the previous one.
     */
    public final MutableState scanJob;
    public final MutableState reviewResult;
    public final MutableState reviewViaServer;
    public final MutableState reviewFrames;
    public final MutableState showReview;
    public final String calendarId;
    public final AppDatabase database;
    public final CalendarEvents calendarStore;
    public final MutableState importStatus;
    public final MutableState importProgress;
    public final MutableState importCount;
    public final MutableState importErrors;
    public final MutableState importDone;
    public final MutableState importResult;

    public ScanStartAction(SnapshotStateList statusLog, CoroutineScope scope, MutableState isScanning, MutableState statusText, MutableState backStack, Context context, boolean useServer, SnackbarHostState snackbarHostState, MutableState useOwnKey, MutableState ownKeyVerified, SharedPreferences preferences, OcrEngine ocrEngine, MutableState scanJob, MutableState reviewResult, MutableState reviewViaServer, MutableState reviewFrames, MutableState showReview, String calendarId, AppDatabase database, CalendarEvents calendarStore, MutableState importStatus, MutableState importProgress, MutableState importCount, MutableState importErrors, MutableState importDone, MutableState importResult) {
        // The arity, owner class, name and JVM signature describe the referenced startScan
        // function. The captured values fill its leading parameters, leaving the trailing List as
        // the single argument.
        super(1, ScanScreen.class, "startScan", "MeetScanRouting$startScan(Landroidx/compose/runtime/snapshots/SnapshotStateList;Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroid/content/Context;ZLandroidx/compose/material3/SnackbarHostState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroid/content/SharedPreferences;Lru/example/meetscan/ocr/OcrEngine;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Ljava/lang/String;Lru/example/meetscan/data/AppDatabase;Lru/example/meetscan/calendar/CalendarStore;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Ljava/util/List;)V", 0);
        this.statusLog = statusLog;
        this.scope = scope;
        this.isScanning = isScanning;
        this.statusText = statusText;
        this.backStack = backStack;
        this.context = context;
        this.useServer = useServer;
        this.snackbarHostState = snackbarHostState;
        this.useOwnKey = useOwnKey;
        this.ownKeyVerified = ownKeyVerified;
        this.preferences = preferences;
        this.ocrEngine = ocrEngine;
        this.scanJob = scanJob;
        this.reviewResult = reviewResult;
        this.reviewViaServer = reviewViaServer;
        this.reviewFrames = reviewFrames;
        this.showReview = showReview;
        this.calendarId = calendarId;
        this.database = database;
        this.calendarStore = calendarStore;
        this.importStatus = importStatus;
        this.importProgress = importProgress;
        this.importCount = importCount;
        this.importErrors = importErrors;
        this.importDone = importDone;
        this.importResult = importResult;
    }

    @Override
    public final Object invoke(Object obj) {
        List frames = (List) obj;
        // For example, an empty list, or a call made while isScanning is true, changes nothing and
        // just returns Unit.
        if (!frames.isEmpty() && !((Boolean) this.isScanning.getValue()).booleanValue()) {
            this.statusLog.clear();
            this.statusText.setValue(null);
            // This is set before the launch, so a second call arriving while the job is still
            // starting fails the guard.
            this.isScanning.setValue(Boolean.TRUE);
            // Drops the "scan" entry from backStack before the new run.
            MainActivity.removeItem(this.backStack, "scan");
            // The job constructor takes the holders in a different order than this class stores
            // them, so keep the positions matched when editing either list.
            ScheduleScanJob job = new ScheduleScanJob(this.context, this.useServer, frames, this.snackbarHostState, this.useOwnKey, this.ownKeyVerified, this.statusLog, this.preferences, this.ocrEngine, this.statusText, this.isScanning, this.scanJob, this.backStack, this.reviewResult, this.reviewViaServer, this.reviewFrames, this.showReview, this.scope, this.calendarId, this.database, this.calendarStore, this.importStatus, this.importProgress, this.importCount, this.importErrors, this.importDone, this.importResult);
            // The launched job is bound to scope, and its handle is written to scanJob only after
            // launch returns.
            this.scanJob.setValue(CoroutineBuilders.launch(this.scope, null, job, 3));
        }
        return Unit.INSTANCE;
    }
}
