/*
 * Runs the whole app in one activity. The Compose tree picks its screen from the last route of a
 * string back stack, and an open meeting form covers whatever route is on top. The screens keep no
 * data of their own: the activity's MutableState fields are passed into the screen builders and
 * into the scan and review actions, which write them back. Effects inside setContent react to
 * those writes, so an import reloads the calendar and an offline fallback opens the review. The
 * permission launchers are registered in onCreate before any content is set, and calendar work
 * waits in pendingPermission until access is granted. The companion's helpers let outside code
 * navigate, close forms, reload events and show messages.
 */
package ru.fatcatss.meetscan

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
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
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.material3.TextButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.mutableStateListOf
import ru.fatcatss.meetscan.data.AppDatabase
import unnamed.OcrEngine
import unnamed.FormLabels
import unnamed.ResumableCoroutine
import unnamed.ScanStartAction
import unnamed.DeleteEventsTask
import unnamed.ScanScreenLambda
import unnamed.ActionButtonContent
import unnamed.ClearHistoryAction
import unnamed.ScanSession
import unnamed.CardDiff
import unnamed.EventSpec
import unnamed.ScanResult
import unnamed.openReview
import unnamed.ScreenContent
import unnamed.StoredCard
import unnamed.TextRowContent
import unnamed.BarAndDialogContent
import unnamed.CameraUtils
import unnamed.ScanScreenContent
import unnamed.SettingsStore
import unnamed.ProviderCatalog
import unnamed.Announcement
import unnamed.Banner
import unnamed.UpdateCheck
import unnamed.GigaChatTask
import unnamed.AuthError
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.ui.text.input.PasswordVisualTransformation
import unnamed.WorkerCoroutine
import unnamed.CalendarEvents
import unnamed.MeetingForm
import unnamed.calendarScreen

/** The program's start: shows the screen of the last route on the back stack. */
class MainActivity : ComponentActivity() {
    /** Route names; the last one is the screen shown. */
    val backStack: MutableState<List<String>> = mutableStateOf(listOf("calendar"))

    /**
     * Lazy, so the calendar helper is built on first use, once the activity can serve as its
     * context, and the same instance is shared by every screen and action.
     */
    val events by lazy { CalendarEvents(this) }

    /** Bumped to reload the calendar's meetings. */
    val refresh = mutableIntStateOf(0)

    /** References of the events in the app's calendar. */
    val eventRefs: MutableState<List<*>> = mutableStateOf(emptyList<Any?>())

    /** The open meeting forms, last on top: a Meeting to edit, or the date of a new meeting. */
    val editors: MutableState<List<Any?>> = mutableStateOf(emptyList())

    /**
     * The one snackbar host for the app: the Scaffold shows it, the scan, review and settings
     * actions post to it, and showMessage reaches it from a plain Context.
     */
    val snackbar = SnackbarHostState()

    /** What waits for the calendar permissions. */
    val pendingPermission: MutableState<Any?> = mutableStateOf(null)

    /**
     * Every event reload passes its result through here; the cast means a value that is not a List
     * throws instead of being stored.
     */
    private val onEventRefs: (Any?) -> Unit = { eventRefs.value = it as List<*> }

    /**
     * Assigned in onCreate; any use before that throws, so composables and callbacks may only
     * touch it after creation.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    /** Whether the app may use the camera; the capture screen asks for it (WorkerCoroutine case 1). */
    val cameraGranted = mutableStateOf(false)

    /**
     * Assigned in onCreate for the same reason; its callback only records whether the camera was
     * granted.
     */
    lateinit var cameraLauncher: ActivityResultLauncher<String>

    /** The frames taken or picked for recognition. */
    val frames: MutableState<List<Any?>> = mutableStateOf(emptyList())

    /**
     * Delegates to the process-wide singleton, so this field and any other caller of
     * AppDatabase.get share one Room instance.
     */
    val database by lazy { AppDatabase.get(this) }

    /** The offline OCR engine. */
    val ocr by lazy { OcrEngine(this) }

    /** The running scan: its progress log, whether it runs, its final line and its job. */
    val scanLog = mutableStateListOf<String>()
    /**
     * True while a scan runs; startScan checks it right after starting the scan to decide whether
     * to move to the progress screen.
     */
    val scanning = mutableStateOf(false)
    /**
     * The closing line under the log, or null while there is none to show.
     */
    val scanStatus: MutableState<String?> = mutableStateOf(null)
    /**
     * Held as Any? and filled by the scan action; nothing in this class reads it directly.
     */
    val scanJob: MutableState<Any?> = mutableStateOf(null)

    /** The announcement of the day (CoroutineTask kind 3), whether its dialog is open, and the update check's offer. */
    val announcement: MutableState<Any?> = mutableStateOf(null)
    /**
     * Held as Any?, so readers compare it with == true rather than treat it as a Boolean.
     */
    val announcementOpen: MutableState<Any?> = mutableStateOf(false)
    /**
     * Whatever the update check returned; the capture screen receives this state and shows the
     * offer.
     */
    val update: MutableState<Any?> = mutableStateOf(null)

    /** The app language (prefs "settings" "app_language"); the screens are built again when it changes. */
    val language: MutableState<String?> = mutableStateOf(null)

    /** Whether the own key is switched on, and whether it was verified (Settings: Apply key; a stored key counts). */
    val useOwnKey = mutableStateOf(false)
    /**
     * Set together with useOwnKey both at start and by Apply key, so the two only differ if
     * another writer changes one of them.
     */
    val ownKeyVerified = mutableStateOf(false)

    /** A scan that fell back to the offline engine: its result, channel and frames, and whether review waits. */
    val reviewResult: MutableState<Any?> = mutableStateOf(null)
    /**
     * These are Any? states set by the scan action; showReview is compared with == true because it
     * is not typed as a Boolean.
     */
    val reviewViaServer: MutableState<Any?> = mutableStateOf(false)
    val reviewFrames: MutableState<Any?> = mutableStateOf(emptyList<Any?>())
    val showReview: MutableState<Any?> = mutableStateOf(false)

    /** The review of a scan ("confirm"): its cards, what the day's session stored, the calendar's events by key, the selection, the diffs. */
    val reviewCards: MutableState<List<EventSpec>> = mutableStateOf(emptyList())
    /**
     * Together with the fields below, openReview fills these and the confirm screen's
     * ScreenContent reads and edits the same objects, which is how the review's data moves from
     * the scan to the screen.
     */
    val storedCards: MutableState<List<StoredCard>> = mutableStateOf(emptyList())
    val sessionId = mutableStateOf(0L)
    val mapping: MutableState<Map<String, Long>> = mutableStateOf(emptyMap())
    val selected: MutableState<Set<Int>> = mutableStateOf(emptySet())
    val diffs: MutableState<List<CardDiff>> = mutableStateOf(emptyList())
    /**
     * The same state goes into both of ScreenContent's importing slots.
     */
    val reviewImporting = mutableStateOf(false)
    val consentVisible = mutableStateOf(false)

    /** The direct import after a scan: whether it writes, and how many meetings it added. */
    val importing: MutableState<Any?> = mutableStateOf(false)
    /**
     * Null until an import reports back; the effect in setContent reloads the calendar each time
     * this value changes.
     */
    val imported: MutableState<Any?> = mutableStateOf(null)

    /**
     * The order matters: the launchers must be registered before the activity starts, and the
     * stored language, key and camera states must be read before setContent composes with them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs the waiting task only when both calendar permissions are now held. After a denial
        // the task stays in pendingPermission, and the next request replaces it.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (events.hasCalendarPermissions()) {
                // A safe cast, so a pending value that is not a no-argument function is dropped
                // without running.
                val task = pendingPermission.value as? () -> Any?
                pendingPermission.value = null
                task?.invoke()
            }
        }
        // Null when no language was ever chosen; the key(...) around the UI then holds null until
        // the user picks one in Settings.
        language.value = getSharedPreferences("settings", MODE_PRIVATE).getString("app_language", null)
        // A stored non-empty key counts as the own key being on and verified, the same rule Apply
        // key uses.
        useOwnKey.value = SettingsStore.DEFAULT.getApiKey(this).isNotEmpty()
        ownKeyVerified.value = useOwnKey.value
        // Checked on every creation, so a grant given meanwhile in the system settings is picked
        // up without asking again.
        cameraGranted.value = checkSelfPermission(CAMERA) == PackageManager.PERMISSION_GRANTED
        cameraLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { cameraGranted.value = it }
        // At start the events load right away if access is already held; otherwise the system
        // dialog appears and the load runs from the launcher's callback once access is granted.
        requestCalendarPermission(events, permissionLauncher, pendingPermission) {
            reloadEvents(onEventRefs, events)
            refresh.intValue++
        }
        // savedInstanceState is null only on a fresh start, so recreating the activity (for
        // example after rotation) does not send the launch requests again.
        startChecks(savedInstanceState == null)
        setContent {
            // A scan's import wrote meetings: the calendar reloads them.
            LaunchedEffect(imported.value) {
                if (imported.value != null) {
                    reloadEvents(onEventRefs, events)
                    refresh.intValue++
                }
            }
            // A scan that fell back to the offline engine goes to review.
            LaunchedEffect(showReview.value) {
                // Resetting the flag first stops a recomposition from opening the review twice.
                // The reset also changes the effect's key, which cancels this effect's coroutine,
                // so openReview runs in lifecycleScope to outlive that cancellation.
                if (showReview.value == true) {
                    showReview.value = false
                    // reviewResult must hold a ScanResult by now, or the cast throws; its meetings
                    // become the cards to review.
                    lifecycleScope.launch { openReview(reviewResult.value as ScanResult, (reviewResult.value as ScanResult).meetings, snackbar, false,
                        this@MainActivity, fallbackMessage(), database, events, reviewCards, storedCards, sessionId, mapping, selected, diffs,
                        backStack) }
                }
            }
            // Changing the language replaces this key, which throws away all remembered state
            // below it and builds every screen again, so text localized during composition picks
            // up the new language.
            key(language.value) { MaterialTheme {
                Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { padding ->
                    Surface(Modifier.padding(padding)) {
                        // When both handlers are enabled, the one composed later is called first,
                        // so Back closes an open meeting form before it pops a route.
                        BackHandler(backStack.value.size > 1) { backStack.value = backStack.value.dropLast(1) }
                        BackHandler(editors.value.isNotEmpty()) { closeEditor(editors) }
                        // Any open form takes the whole surface, whatever route is on top; the
                        // back stack is left untouched underneath.
                        val editing = editors.value.lastOrNull()
                        // Only the calendar route is wrapped, so its saveable state (such as
                        // scroll position) survives a trip to another screen, while the other
                        // routes start fresh each time.
                        val saved = rememberSaveableStateHolder()
                        // Keying on the item gives each form its own remembered state, so opening
                        // a different meeting or date does not reuse the previous form's fields.
                        if (editing != null) key(editing) {
                            MeetingForm(editing, editors, events, snackbar, refresh, onEventRefs, permissionLauncher, pendingPermission)
                        } else when (val route = backStack.value.last()) {
                            "calendar" -> saved.SaveableStateProvider(route) {
                                // The event count and refresh counter are passed in so the
                                // calendar recomposes when either changes. The banner exists only
                                // while an announcement is held, and it falls back to the text
                                // when the title is empty. Adding a meeting pushes today's date as
                                // a new form, and opening one pushes that meeting.
                                calendarScreen(events, eventRefs.value.size, refresh.intValue, 0,
                                    (announcement.value as Announcement?)?.let { Banner(it.title.ifEmpty { it.text }) { announcementOpen.value = true } },
                                    { editors.value = editors.value + it }, { editors.value = editors.value + LocalDate.now() },
                                    { navigateTo(backStack, "capture") }, { }, { }, currentComposer, 0)
                            }
                            "capture" -> captureScreen()
                            "scan" -> scanScreen()
                            "confirm" -> confirmScreen()
                            "history" -> historyScreen()
                            "settings" -> settingsScreen()
                            else -> Text(route)
                        }
                        (announcement.value as Announcement?)?.let { if (announcementOpen.value == true) announcementDialog(it) }
                    }
                }
            } }
        }
    }

    /**
     * What runs by itself at start, each in the background and none holding the start up: on a
     * [launch] (not when the activity is created again), the launch telemetry (WorkerCoroutine
     * case 7) and the config banners request (case 0, for this package and version); the update check (UpdateCheck.checkForUpdate, its offer shown on the
     * capture screen) and, four seconds on, the day's announcement (ResumableCoroutine variant 9,
     * once a process, through CoroutineTask kind 3).
     */
    private fun startChecks(launch: Boolean) {
        // versionName can be null, which becomes "" here; it is read again for each start.
        val version = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
        // Each request object is the coroutine body itself, cast to a suspend block and started on
        // the IO dispatcher so the network work stays off the main thread.
        if (launch) for (request in listOf(WorkerCoroutine(this, null as Continuation<Any?>?, 7), WorkerCoroutine(packageName, version, null, 0))) {
            lifecycleScope.launch(Dispatchers.IO, block = request as suspend CoroutineScope.() -> Unit)
        }
        // This runs on every creation, recreations included, on the main dispatcher; the capture
        // screen shows whatever it returns.
        lifecycleScope.launch { update.value = UpdateCheck.KIND_0.checkForUpdate(this@MainActivity, getSharedPreferences("settings", MODE_PRIVATE)) }
        // The announcement's coroutine receives both states, so it can set the announcement and
        // open its dialog itself.
        lifecycleScope.launch { (ResumableCoroutine(this@MainActivity, announcementOpen, announcement, null, 9) as suspend CoroutineScope.() -> Unit)(this) }
    }

    /** The announcement's dialog: its text, "Got it", which dismisses it for good (ann_dismissed), and Close. */
    @Composable
    private fun announcementDialog(shown: Announcement) = AlertDialog({ announcementOpen.value = false },
        confirmButton = {
            TextButton({
                // The returned set must not be changed in place, so + builds a new set with this
                // id, and that new set is what gets written.
                val prefs = getSharedPreferences("settings", MODE_PRIVATE)
                prefs.edit().putStringSet("ann_dismissed", prefs.getStringSet("ann_dismissed", emptySet())!! + shown.id).apply()
                // Dropping the announcement closes the dialog and also removes the calendar
                // banner, which is only built while an announcement exists.
                announcementOpen.value = false
                announcement.value = null
            }) { ActionButtonContent(this@MainActivity, 14).invoke(this, currentComposer, 0) }
        },
        dismissButton = { TextButton({ announcementOpen.value = false }) { ActionButtonContent(this@MainActivity, 26).invoke(this, currentComposer, 0) } },
        title = { FormLabels(this, 4).invoke(currentComposer, 0) },
        text = { Text(shown.text) })

    /** Whether the route on top stays shown: a top bar's back sets it false, which closes the route. */
    @Composable
    private fun routeOpen(): MutableState<Boolean> {
        // Remembered within the route's own composition; popping the route removes that
        // composition, so the next visit starts open again.
        val open = remember { mutableStateOf(true) }
        // The pop happens in a SideEffect, after the composition is applied, rather than as a
        // state write in the middle of composing. It removes whatever is last, which is this route
        // while it is shown.
        if (!open.value) SideEffect { backStack.value = backStack.value.dropLast(1) }
        return open
    }

    /**
     * The capture screen: the top bar "Capture" (BarAndDialogContent variant 1, whose back closes it),
     * ScanScreenContent's body, and the frames taken so far below.
     */
    @Composable
    private fun captureScreen() {
        // Its back button sets open to false, and routeOpen then pops the capture route.
        val open = routeOpen()
        // The Unit key starts this once each time the capture screen enters composition; the
        // coroutine gets the camera launcher and the grant state, so it can ask for the camera and
        // record the answer.
        LaunchedEffect(Unit, WorkerCoroutine(cameraLauncher, cameraGranted, null as Continuation<Any?>?, 1) as suspend CoroutineScope.() -> Unit)
        val prefs = getSharedPreferences("settings", MODE_PRIVATE)
        val loading = remember { mutableStateOf(false) }
        // The offline banner stays visible until it is dismissed, and the dismissal is stored so
        // it stays hidden after restarts.
        val bannerShown = remember { mutableStateOf(!prefs.getBoolean("offline_banner_dismissed", false)) }
        // Not remembered, so it is read on every composition; a change made in Settings applies
        // once the capture screen comes back.
        val aiEnabled = SettingsStore.DEFAULT.getPreferences(this).getBoolean("enabled", false)
        val scope = rememberCoroutineScope()
        // The same navigation is used by two of ScanScreenContent's actions.
        val toSettings = { navigateTo(backStack, "settings") }
        Scaffold(topBar = { BarAndDialogContent(open, this, 1).invoke(currentComposer, 0) }, bottomBar = {
            Row(Modifier.horizontalScroll(rememberScrollState()).padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Every frame must be a Bitmap, or the cast throws. Thumbnails are 72 dp in a row
                // that scrolls sideways, labeled from 1, so the third frame is "Frame 3".
                frames.value.forEachIndexed { i, frame ->
                    Image((frame as Bitmap).asImageBitmap(), CameraUtils.localized(this@MainActivity, "Кадр ${i + 1}", "Frame ${i + 1}"), Modifier.size(72.dp))
                }
            }
        }) { padding ->
            ScanScreenContent(aiEnabled, this, cameraGranted.value, { }, bannerShown.value && !aiEnabled, { toSettings() }, false,
                { cameraLauncher.launch(CAMERA) }, { toSettings() }, { navigateTo(backStack, "history") }, 3, frames, loading, scope, events,
                permissionLauncher, { startScan(prefs, aiEnabled) }, database, {
                    // The dismissal is stored for good, and the local state hides the banner at
                    // once without waiting for the prefs to be read again.
                    prefs.edit().putBoolean("offline_banner_dismissed", true).apply()
                    bannerShown.value = false
                }, remember { mutableIntStateOf(getRemainingAiQuota(prefs)) }, update, prefs, snackbar,
                remember { mutableStateOf(false) }, refresh, pendingPermission).invoke(padding, currentComposer, 0)
        }
    }

    /**
     * Recognize: runs the scan of the frames (ScanStartAction, ScheduleScanJob) and shows its
     * progress; the frames are handed over to it.
     */
    private fun startScan(prefs: SharedPreferences, aiEnabled: Boolean) {
        val none: MutableState<Any?> = mutableStateOf(null)
        // The action gets the current frames and the calendar id as a string, or "" when the call
        // returns null. It writes its progress, review and import results into the states passed
        // here.
        ScanStartAction(scanLog, lifecycleScope, scanning, scanStatus, backStack, this, aiEnabled, snackbar, useOwnKey, ownKeyVerified,
            prefs, ocr, scanJob, reviewResult, reviewViaServer, reviewFrames, showReview, events.getOrCreateCalendarId()?.toString() ?: "",
            database, events, importing, none, none, none, none, imported).invoke(frames.value)
        // scanning is read right after the call: only if the scan actually started are the frames
        // handed off (cleared here) and the progress screen pushed; otherwise the frames stay for
        // another try.
        if (scanning.value) {
            frames.value = emptyList()
            navigateTo(backStack, "scan")
        }
    }

    /**
     * Both openReview and the confirm screen use this text; CameraUtils.localized picks the
     * Russian or English version.
     */
    private fun fallbackMessage() = CameraUtils.localized(this,
        "При помощи ИИ распознать не удалось (сеть или квота). Снимок распознан офлайн-моделью на телефоне — проверьте карточки перед записью.",
        "AI recognition failed (network or quota). The shot was recognized by the offline model on the phone — review the cards before saving.")

    /** The review: the top bar "Confirm" (BarAndDialogContent variant 2, whose back closes it) and ScreenContent's body. */
    @Composable
    private fun confirmScreen() {
        // The review reads the states that openReview filled before it pushed this route. Its top
        // bar's back pops the route through routeOpen.
        val open = routeOpen()
        val prefs = getSharedPreferences("settings", MODE_PRIVATE)
        Scaffold(topBar = { BarAndDialogContent(open, this, 2).invoke(currentComposer, 0) }) { padding ->
            Box(Modifier.padding(padding).fillMaxSize()) {
                // ScreenContent receives the review's shared states and the back stack, so it can
                // edit the selection and the diffs, write the import and leave the route on its
                // own.
                ScreenContent(true, true, events, backStack, rememberCoroutineScope(), database, { onEventRefs(it) }, this@MainActivity,
                    consentVisible, reviewFrames, storedCards, prefs, fallbackMessage(), diffs, selected, reviewCards, reviewImporting, snackbar,
                    mapping, refresh, reviewImporting, sessionId, backStack).invoke(this, currentComposer, 0)
            }
        }
    }

    /**
     * My scans: the top bar "My scans" (BarAndDialogContent variant 3, whose back closes it), the stored
     * scan sessions (day and cards), and Clear, which asks "Clear scan history?" and then clears
     * them (ClearHistoryAction).
     */
    @Composable
    private fun historyScreen() {
        val open = routeOpen()
        // The confirmation dialog's visibility, a counter that triggers a reload, and the loaded
        // sessions, each paired with its card count.
        val asking = remember { mutableStateOf(false) }
        val cleared = remember { mutableIntStateOf(0) }
        val sessions = remember { mutableStateOf(emptyList<Pair<ScanSession, Int>>()) }
        // Reloaded after Clear, and when its snackbar appears (the history is cleared by then).
        LaunchedEffect(cleared.intValue, snackbar.currentSnackbarData) {
            // Runs on IO with one sessions query plus one count query per session, so three stored
            // sessions take four queries.
            sessions.value = withContext(Dispatchers.IO) { database.scans().sessions().map { it to database.scans().cardCount(it.id) } }
        }
        val scope = rememberCoroutineScope()
        Scaffold(topBar = { BarAndDialogContent(open, this, 3).invoke(currentComposer, 0) }) { padding ->
            Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // One line per session, such as its date followed by "cards: 5".
                for ((session, cards) in sessions.value) {
                    Text(session.date + " · " + CameraUtils.localized(this@MainActivity, "карточек: $cards", "cards: $cards"))
                }
                // Disabled when nothing is stored, so the confirmation never opens on an empty
                // history.
                TextButton({ asking.value = true }, enabled = sessions.value.isNotEmpty()) {
                    ActionButtonContent(this@MainActivity, 28).invoke(this, currentComposer, 0)
                }
            }
        }
        if (asking.value) AlertDialog({ asking.value = false },
            confirmButton = {
                TextButton({
                    // The dialog closes first. The returned Job is joined before the counter is
                    // bumped, so the reload reads the table after the deletion has finished. The
                    // cast throws if the action returns something other than a Job.
                    asking.value = false
                    scope.launch {
                        (ClearHistoryAction(scope, snackbar, this@MainActivity, database, 4)() as Job).join()
                        cleared.intValue++
                    }
                }) { ActionButtonContent(this@MainActivity, 28).invoke(this, currentComposer, 0) }
            },
            dismissButton = { BarAndDialogContent(asking, this, 13).invoke(currentComposer, 0) },
            title = { FormLabels(this, 17).invoke(currentComposer, 0) },
            text = { FormLabels(this, 18).invoke(currentComposer, 0) })
    }

    /**
     * Settings: the top bar "Settings" (BarAndDialogContent variant 4, whose back closes it); AI
     * recognition, which the consent text and "Agree" turn on (SettingsStore.setEnabled) and the
     * switch turns off again; the e-mail login; the own key: the provider, the key
     * and the model (empty: the provider's default), which "Apply key" stores in the encrypted
     * settings, the key then counting as verified when it is not empty (what the scan checks);
     * "Delete all my events" (DeleteEventsTask); About; the app language.
     */
    @Composable
    private fun settingsScreen() {
        // The About dialog's state and the AI switch's state are local and start over each time
        // Settings opens.
        val open = routeOpen()
        // About: the app's name and version, from the package.
        val aboutOpen = remember { mutableStateOf(false) }
        // The dialog reads the app's label and versionName straight from the package each time it
        // is composed.
        if (aboutOpen.value) AlertDialog({ aboutOpen.value = false },
            confirmButton = { TextButton({ aboutOpen.value = false }) { ActionButtonContent(this@MainActivity, 26).invoke(this, currentComposer, 0) } },
            title = { FormLabels(this, 15).invoke(currentComposer, 0) },
            text = { Text("${applicationInfo.loadLabel(packageManager)} ${packageManager.getPackageInfo(packageName, 0).versionName}") })
        // Seeded once from the stored flag. turn writes the store and this state together, so the
        // switch and the Agree button update without reading the prefs again.
        val aiOn = remember { mutableStateOf(SettingsStore.DEFAULT.getPreferences(this).getBoolean("enabled", false)) }
        val turn = { on: Boolean ->
            SettingsStore.DEFAULT.setEnabled(this, on)
            aiOn.value = on
        }
        Scaffold(topBar = { BarAndDialogContent(open, this, 4).invoke(currentComposer, 0) }) { padding ->
            Column(Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.weight(1f)) { ScanScreenLambda(this@MainActivity, 25).invoke(currentComposer, 0) }
                    // The switch can only turn AI off, and it is disabled while AI is off; turning
                    // AI back on requires the Agree button under the consent text.
                    Switch(aiOn.value, { if (!it) turn(false) }, enabled = aiOn.value)
                }
                ScanScreenLambda(this@MainActivity, 26).invoke(currentComposer, 0)
                // Shown only while AI is off, so agreeing and the switch never appear as two ways
                // to turn it on.
                if (!aiOn.value) Button({ turn(true) }) { ActionButtonContent(this@MainActivity, 12).invoke(this, currentComposer, 0) }
                accountSettings()
                ownKeySettings()
                OutlinedButton({
                    // Started in lifecycleScope rather than the composition's scope, so leaving
                    // Settings does not cancel the deletion; the task gets the reload callback and
                    // the refresh counter, so the calendar updates.
                    lifecycleScope.launch { DeleteEventsTask(snackbar, this@MainActivity, events, { onEventRefs(it) }, refresh)(this) }
                }) { ActionButtonContent(this@MainActivity, 24).invoke(this, currentComposer, 0) }
                TextButton({ aboutOpen.value = true }) { ActionButtonContent(this@MainActivity, 25).invoke(this, currentComposer, 0) }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A radio button is selected when CameraUtils.isEnglish agrees with its code,
                    // so a choice shows as selected even when none was ever stored.
                    for ((code, name) in listOf("ru" to "Русский", "en" to "English")) {
                        // Writes the choice and then sets the state; the change of the key in
                        // setContent rebuilds every screen in the chosen language.
                        val choose = {
                            getSharedPreferences("settings", MODE_PRIVATE).edit().putString("app_language", code).apply()
                            language.value = code
                        }
                        RadioButton(CameraUtils.isEnglish(this@MainActivity) == (code == "en"), choose)
                        Text(name, Modifier.clickable(onClick = choose))
                    }
                }
            }
        }
    }

    /**
     * The e-mail login: the e-mail and "Get the code", then the code from the e-mail with "Sign in"
     * (GigaChatTask state 0, which keeps the tokens in auth_secure) or "Change e-mail"; signed in,
     * the e-mail and "Sign out", which drops them.
     */
    @Composable
    private fun accountSettings() {
        // The login state comes from the AUTH store, kept apart from the key and provider in
        // DEFAULT.
        val auth = SettingsStore.AUTH.getPreferences(this)
        // Counted as signed in only when an access token is stored; the shown e-mail is then the
        // stored one. Read once when this part of the screen is first composed.
        val account = remember { mutableStateOf(auth.getString("email", "")?.takeIf { auth.getString("access", "")!!.isNotEmpty() }) }
        val email = remember { mutableStateOf("") }
        val code = remember { mutableStateOf("") }
        val codeStep = remember { mutableStateOf(false) }
        account.value?.let { signedIn ->
            Text(signedIn)
            OutlinedButton({
                // Signing out removes the e-mail and both tokens, and clearing account switches
                // the view back to the e-mail step.
                auth.edit().remove("email").remove("access").remove("refresh").apply()
                account.value = null
            }) { ActionButtonContent(this@MainActivity, 23).invoke(this, currentComposer, 0) }
            // The early returns leave exactly one of the three steps on screen: signed in, e-mail
            // entry, or code entry.
            return
        }
        if (!codeStep.value) {
            OutlinedTextField(email.value, { email.value = it }, label = { FormLabels(this, 14).invoke(currentComposer, 0) }, singleLine = true)
            // This only moves on to the code step, keeping the typed e-mail.
            Button({ codeStep.value = true }) { ActionButtonContent(this@MainActivity, 20).invoke(this, currentComposer, 0) }
            return
        }
        Text(email.value)
        OutlinedTextField(code.value, { code.value = it }, label = { FormLabels(this, 16).invoke(currentComposer, 0) }, singleLine = true)
        Row {
            Button({
                lifecycleScope.launch {
                    // The sign-in runs on IO; an AuthError result shows its message, and anything
                    // else counts as success.
                    val result = withContext(Dispatchers.IO, GigaChatTask(email.value, code.value, this@MainActivity, null)
                        as suspend CoroutineScope.() -> Any?)
                    if (result is AuthError) snackbar.showSnackbar(result.message) else {
                        // On success the shown e-mail is read back from the auth prefs, the form
                        // returns to its first step and the code is cleared.
                        account.value = auth.getString("email", "")
                        codeStep.value = false
                        code.value = ""
                    }
                }
            }) { ActionButtonContent(this@MainActivity, 21).invoke(this, currentComposer, 0) }
            // Goes back to e-mail entry and keeps the typed e-mail so it can be corrected.
            TextButton({ codeStep.value = false }) { ActionButtonContent(this@MainActivity, 22).invoke(this, currentComposer, 0) }
        }
    }

    /** The own key's part of Settings: under the provider consent's heading, the provider, the key, the model and Apply key. */
    @Composable
    private fun ownKeySettings() {
        val store = SettingsStore.DEFAULT
        // The fields are seeded once from the stored values, and edits stay local until Apply key
        // is pressed.
        val provider = remember { mutableStateOf(store.getProviderId(this)) }
        val apiKey = remember { mutableStateOf(store.getApiKey(this)) }
        val model = remember { mutableStateOf(store.getPreferences(this).getString("model", "") ?: "") }
        ScanScreenLambda(this, 27).invoke(currentComposer, 0)
        for (config in ProviderCatalog.PROVIDERS) Row(verticalAlignment = Alignment.CenterVertically) {
            // Selecting a provider only changes the local choice and the model field's
            // placeholder; nothing is stored yet.
            RadioButton(provider.value == config.id, { provider.value = config.id })
            Text(config.title, Modifier.clickable { provider.value = config.id })
        }
        OutlinedTextField(apiKey.value, { apiKey.value = it }, label = { Text(CameraUtils.localized(this@MainActivity, "Ключ", "Key")) },
            visualTransformation = PasswordVisualTransformation(), singleLine = true)
        // An empty model field shows the selected provider's default model as its placeholder.
        OutlinedTextField(model.value, { model.value = it }, label = { FormLabels(this@MainActivity, 13).invoke(currentComposer, 0) },
            placeholder = { Text(ProviderCatalog.byId(provider.value).defaultModel) }, singleLine = true)
        Button({
            // The key and the model are trimmed before they are stored. isNotBlank on the
            // untrimmed key gives the same answer as testing the trimmed one, so a key of only
            // spaces is stored as "" and turns the own key off.
            store.getPreferences(this).edit().putString("provider_id", provider.value).putString("api_key", apiKey.value.trim())
                .putString("model", model.value.trim()).apply()
            useOwnKey.value = apiKey.value.isNotBlank()
            ownKeyVerified.value = useOwnKey.value
        }) { ActionButtonContent(this@MainActivity, 19).invoke(this, currentComposer, 0) }
    }

    /** The scan's progress: the top bar "Recognition" and the log, one line a step. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun scanScreen() {
        // The last line types itself out (ResumableCoroutine variant 10); TextRowContent draws each line.
        val typed = remember { mutableIntStateOf(Int.MAX_VALUE) }
        // Restarted with each new log line, which cancels the previous line's typing; typed starts
        // at Int.MAX_VALUE, meaning the whole text is shown.
        LaunchedEffect(scanLog.size) { (ResumableCoroutine(scanLog, typed, null, 10) as suspend CoroutineScope.() -> Unit)(this) }
        // A console: the green of the top bar's title on black.
        val color = 0xFF00E676L shl 32
        val console = Color(0xFF0B0F0C)
        Scaffold(topBar = { TopAppBar({ FormLabels(this, 1).invoke(currentComposer, 0) }, colors = TopAppBarDefaults.topAppBarColors(console)) },
            containerColor = console) { padding ->
            LazyColumn(Modifier.padding(padding).padding(16.dp)) {
                // One row per log line; the row content also receives the scanning flag and the
                // typed count, so it can tell which line is still being typed.
                items(scanLog.size, itemContent = TextRowContent(scanLog, scanLog, scanning.value, color, typed) as @Composable LazyItemScope.(Int) -> Unit)
                // The closing status appears after the log in the same green, only once the scan
                // has set it.
                scanStatus.value?.let { item { Text(it, Modifier.padding(top = 8.dp), Color(color.toULong())) } }
            }
        }
    }

    companion object {
        /**
         * The camera permission's name, used both for the launcher and for the check at creation.
         */
        private const val CAMERA = "android.permission.CAMERA"

        /** The AI shots left today, as the app's AI server last reported them (prefs "quota"). */
        @JvmStatic
        fun getRemainingAiQuota(preferences: SharedPreferences): Int = preferences.getInt("quota", AI_QUOTA_DEFAULT)

        /** Shows the message in the app's snackbar. */
        @JvmStatic
        fun showMessage(context: Context, message: String) {
            // The context must be this activity, or the cast throws. showSnackbar suspends until
            // the message is dismissed, so it runs in a coroutine that ends with the activity's
            // lifecycle.
            val activity = context as MainActivity
            activity.lifecycleScope.launch { activity.snackbar.showSnackbar(message) }
        }

        /** The AI shots a day. */
        @JvmField
        val AI_QUOTA_DEFAULT = 3

        /** Takes every [item] out of the list that the state holds (a route out of the back stack). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun removeItem(state: MutableState<*>, item: Any?) {
            state as MutableState<List<Any?>>
            // Removes every equal entry, not only the last: ["calendar", "scan", "confirm",
            // "scan"] without "scan" becomes ["calendar", "confirm"]. The root route must stay,
            // since the UI reads the last route.
            state.value = state.value.filter { it != item }
        }

        /** Shows the route on top of the back stack. */
        @JvmStatic
        fun navigateTo(backStack: MutableState<List<String>>, route: String) {
            // Duplicates are allowed: opening the same route twice stacks it twice, and Back then
            // pops one at a time.
            backStack.value = backStack.value + route
        }

        /** Closes the meeting form on top. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun closeEditor(editors: MutableState<*>) {
            editors as MutableState<List<Any?>>
            // On an empty list this does nothing, since dropLast(1) of an empty list is empty.
            editors.value = editors.value.dropLast(1)
        }

        /** Hands the references of the app calendar's events to the callback. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun reloadEvents(onEvents: Function1<*, *>, events: CalendarEvents) {
            (onEvents as (Any?) -> Any?)(CalendarEvents.listEventRefs(events))
        }

        /**
         * Runs the task when the app may read and write the calendar; otherwise keeps it in the
         * state and asks for the permissions, and the task runs once they are granted.
         */
        @JvmStatic
        fun requestCalendarPermission(events: CalendarEvents, launcher: ActivityResultLauncher<Array<String>>, pending: MutableState<Any?>,
                task: () -> Any?) {
            // Both calendar permissions are needed; otherwise the task waits in the state,
            // replacing any task that was already waiting, so only the latest request runs after
            // the grant.
            if (events.hasCalendarPermissions()) {
                task()
            } else {
                pending.value = task
                launcher.launch(arrayOf("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"))
            }
        }
    }
}
