/*
 * Holds the capture screen's callbacks, each a function object built with the states and scope it
 * acts on. They share the states: ContextFlagAction sets loading to true, and ContextStateAction,
 * or LaunchAction after a camera file, sets it back to false. frames grows by one entry per
 * decoded photo. ContextAction supplies a shot's file and shows messages, ScanRequestAction puts
 * the scan behind the calendar permission, and ClearHistoryAction empties the database.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.fatcatss.meetscan.MainActivity
import ru.fatcatss.meetscan.data.AppDatabase

/**
 * The capture screen's choices: 0 asks for the camera, 1 opens Settings, 2 opens My scans (the
 * host's actions, in that order; the flag is the caller's and chooses nothing here).
 */
class ChoiceDispatcher(
    @Suppress("unused") private val useCloudModel: Boolean,
    private val askForCamera: () -> Any?,
    private val openSettings: () -> Any?,
    private val openHistory: () -> Any?,
) : (Any?) -> Any? {
    /**
     * Any choice other than 0 and 1, such as 2 or null, opens My scans.
     */
    override fun invoke(choice: Any?): Any? = when (choice) {
        0 -> askForCamera()
        1 -> openSettings()
        else -> openHistory()
    }
}

/** Kind 9: a new frame; it joins the frames that recognition takes, and loading ends. */
class ContextStateAction(
    @Suppress("unused") private val context: Context,
    private val frames: MutableState<List<Any?>>,
    private val loading: MutableState<Boolean>,
    @Suppress("unused") private val kind: Byte,
) : (Any?) -> Any? {
    override fun invoke(frame: Any?): Any? {
        // A new list is assigned so Compose sees the change. Frames keep their arrival order, and
        // a frame added twice appears twice.
        frames.value = frames.value + frame
        loading.value = false
        return Unit
    }
}

/** Kind 1 shows the message in the app's snackbar; kind 2 gives a new file for a camera shot. */
class ContextAction(private val context: Context, private val kind: Byte) : (Any?) -> Any? {
    /**
     * Any kind other than 1 takes the file branch. createTempFile makes a new empty file with a
     * unique name in the cache directory, so every shot gets its own file.
     */
    override fun invoke(value: Any?): Any? = when (kind.toInt()) {
        1 -> MainActivity.showMessage(context, value as String)
        else -> File.createTempFile("shot", ".jpg", context.cacheDir)
    }
}

/** Kind 11: a photo is on its way (shot or picked). */
class ContextFlagAction(
    @Suppress("unused") private val context: Context,
    private val loading: MutableState<Boolean>,
    @Suppress("unused") private val kind: Byte,
) : () -> Any? {
    override fun invoke(): Any? {
        loading.value = true
        return Unit
    }
}

/**
 * Kind 1: the photo that the gallery gave, or the file of a camera shot: it is decoded on [scope]
 * (LoadPhoto.kt, CaptureFrameCoroutine) and joins the frames; errors go to the snackbar.
 */
class LaunchAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val snackbar: SnackbarHostState,
    private val frames: MutableState<List<Any?>>,
    private val saveOriginals: MutableState<Boolean>,
    @Suppress("unused") private val kind: Byte,
) : (Any?) -> Any? {
    override fun invoke(photo: Any?): Any? {
        // Errors are shown from a new coroutine on scope, so decoders can report them from code
        // that does not suspend.
        val onError: (String) -> Unit = { message -> scope.launch { snackbar.showSnackbar(message) } }
        // Decoded frames are appended by assigning a new list each time.
        val onFrame: (Any?) -> Unit = { frame -> frames.value = frames.value + frame }
        // Returns the launched Job; decoding runs after invoke has returned.
        return scope.launch {
            // A File is a camera shot; anything else, null included, is treated as a gallery Uri.
            if (photo is File) {
                try {
                    // saveOriginals is read when the job starts, so a later toggle does not affect
                    // this photo.
                    CaptureFrameCoroutine(photo, onError, context, onFrame, saveOriginals.value).invoke(this)
                } finally {
                    // finally clears loading even when decoding throws or is cancelled.
                    loading.value = false
                }
            } else {
                // The gallery path receives the loading state itself and a fresh OcrEngine for
                // each photo; loading is not cleared here.
                loadPhoto(onError, context, onFrame, OcrEngine(context), photo as Uri?, saveOriginals.value, loading)
            }
        }
    }
}

/**
 * Recognize: runs [onScan] once the app may read and write the calendar, asking for the
 * permissions first when it may not (the task waits in [pending]).
 */
class ScanRequestAction(
    @Suppress("unused") private val scope: CoroutineScope,
    @Suppress("unused") private val snackbar: SnackbarHostState,
    @Suppress("unused") private val context: Context,
    private val events: CalendarEvents,
    private val onScan: (Any?) -> Any?,
    private val counter: MutableIntState,
    private val launcher: ActivityResultLauncher<Array<String>>,
    private val pending: MutableState<Any?>,
) : () -> Any? {
    /**
     * Once the permission check lets the scan run, the counter state itself, not its value, is
     * passed to onScan.
     */
    override fun invoke(): Any? = MainActivity.requestCalendarPermission(events, launcher, pending) { onScan(counter) }
}

/** Kind 4: clears the stored scans (My scans) and says so in the snackbar. */
class ClearHistoryAction(
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
    private val context: Context,
    private val database: AppDatabase?,
    @Suppress("unused") private val kind: Byte,
) : () -> Any? {
    /**
     * Returns the launched Job at once.
     */
    override fun invoke(): Any? = scope.launch {
        // Room refuses clearAllTables on the main thread, hence Dispatchers.IO; the message waits
        // until the tables are cleared.
        withContext(Dispatchers.IO) { database?.clearAllTables() }
        snackbar.showSnackbar(context.localized("История сканирований очищена", "Scan history cleared"))
    }
}
