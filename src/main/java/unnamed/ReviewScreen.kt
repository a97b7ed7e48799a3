/*
 * Builds the review screen and the actions behind it. The action classes hold the Compose states
 * that openReview filled (diffs, selection, stored cards, mapping, session id, back stack) and
 * change them when invoked. render draws the diffs from those states and calls the actions on
 * clicks. Import hands the selected indices to MeetingImportJob, and AI recognition runs
 * openReview again, which replaces every state at once.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.fatcatss.meetscan.data.AppDatabase

/** Kind 12: the review's selection takes or drops the card at this index. */
class ToggleSelectionAction(private val selected: MutableState<Set<Int>>, @Suppress("unused") private val kind: Byte) : (Any?) -> Any? {
    /**
     * The index is a position in the diff list; a second tap on the same index removes it again.
     */
    override fun invoke(index: Any?): Any? {
        val set = selected.value
        // A new set is assigned instead of the old one being changed, so Compose sees the state
        // change and recomposes.
        selected.value = if (index in set) set - index as Int else set + index as Int
        return Unit
    }
}

/** Kind 6: the key of the review's row at an index: its card's key. */
class ReviewRowKey(@Suppress("unused") private val diffs: MutableState<List<CardDiff>>, @Suppress("unused") private val kind: Byte) :
    (Any?, Any?) -> Any? {
    /**
     * Example: the row at index 3 gets its cardKey plus "#3", so two cards with the same cardKey
     * still get distinct LazyColumn keys.
     */
    override fun invoke(index: Any?, diff: Any?): Any = "${cardKey((diff as CardDiff).card)}#$index"
}

/** Kind 9: closes the dialog that the state shows. */
class CloseDialogAction(private val visible: MutableState<Boolean>, @Suppress("unused") private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        visible.value = false
        return Unit
    }
}

/** Import: the selected cards go into the app's calendar (MeetingImportJob), on [scope]. */
class ImportSelectedAction(
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
    private val context: Context,
    @Suppress("unused") private val dialogVisible: MutableState<Boolean>,
    private val diffs: MutableState<List<CardDiff>>,
    private val selected: MutableState<Set<Int>>,
    private val events: CalendarEvents,
    @Suppress("unused") private val mapping: MutableState<Map<String, Long>>,
    private val database: AppDatabase,
    private val onEvents: (Any?) -> Any?,
    private val counter: MutableIntState,
    private val reviewCards: MutableState<List<EventSpec>>,
    private val backStack: MutableState<List<String>>,
    private val importing: MutableState<Boolean>,
) : () -> Any? {
    /**
     * Returns the launched Job at once. MeetingImportJob gets the selection and diff states
     * themselves, so it reads their values when it runs, not when the button is clicked.
     */
    override fun invoke(): Any? = scope.launch {
        MeetingImportJob(snackbar, context, backStack, diffs, selected, events, importing, database, onEvents, counter, reviewCards).run()
    }
}

/**
 * "Wrong result? Recognize with AI": the frames of the review go through the app's AI server
 * (ServerClient) and the review starts over on its answer (openReview); a failure is told
 * in the snackbar.
 */
class RecognizeWithAiAction(
    private val scope: CoroutineScope,
    private val reviewCards: MutableState<List<EventSpec>>,
    private val loading: MutableState<Boolean>,
    private val context: Context,
    private val snackbar: SnackbarHostState,
    private val frames: MutableState<List<Bitmap>>,
    private val storedCards: MutableState<List<StoredCard>>,
    private val preferences: SharedPreferences,
    private val fallbackMessage: String,
    private val database: AppDatabase,
    private val events: CalendarEvents,
    private val sessionId: MutableState<Long>,
    private val mapping: MutableState<Map<String, Long>>,
    private val backStack: MutableState<List<String>>,
    private val selected: MutableState<Set<Int>>,
    private val diffs: MutableState<List<CardDiff>>,
    private val dialogVisible: MutableState<Boolean>,
) : () -> Any? {
    override fun invoke(): Any? = scope.launch {
        // The dialog closes and the progress bar shows before any network work starts.
        dialogVisible.value = false
        loading.value = true
        try {
            // A missing device id is made once and saved, so later requests send the same id.
            val deviceId = preferences.getString("device_id", null)
                ?: java.util.UUID.randomUUID().toString().also { preferences.edit().putString("device_id", it).apply() }
            // The access token is read from SettingsStore.AUTH preferences each time this runs.
            val access = SettingsStore.AUTH.getPreferences(context).getString("access", "")
            // Frames are sent one after another in list order, each on Dispatchers.IO. The first
            // failure stops the rest and jumps to the catch.
            val results = frames.value.map { frame ->
                withContext(Dispatchers.IO) {
                    // Each answer's quota figure is saved under "quota" in the same preferences.
                    ServerClient.recognize(frame, deviceId, { preferences.edit().putInt("quota", it).apply() }, { }, access)
                }
            }
            // The results of all frames become one ScanResult, whose meetings serve both as the
            // result and as the review cards.
            val merged = TraceUtils.mergeResults(results)
            openReview(merged, merged.meetings, snackbar, true, context, fallbackMessage, database, events, reviewCards, storedCards,
                sessionId, mapping, selected, diffs, backStack)
        } catch (e: Exception) {
            // A failure from any frame or from openReview ends up here, shown with its message, or
            // with a localized fallback when it has none.
            snackbar.showSnackbar(e.message ?: context.localized("ошибка", "error"))
        } finally {
            // loading is cleared on success and on failure alike.
            loading.value = false
        }
    }
}

object ScreenComposables {
    /**
     * The review ("Confirm"): the offline note when [offline], Save for the selected cards and
     * "Wrong result? Recognize with AI", then each card (ItemRowContent) with its check box and its
     * status against the stored scan.
     */
    @JvmStatic
    fun render(cards: List<CardDiff>, offline: Boolean, selected: Set<Int>, toggle: (Any?) -> Any?, key: (Any?, Any?) -> Any?,
            import: () -> Any?, @Suppress("UNUSED_PARAMETER") closeDialog: () -> Any?, canImport: Boolean, loading: Boolean,
            recognizeWithAi: () -> Any?, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) = composable(composer) {
        review(cards, offline, selected, toggle, key, import, canImport, loading, recognizeWithAi)
    }

    @Composable
    private fun review(cards: List<CardDiff>, offline: Boolean, selected: Set<Int>, toggle: (Any?) -> Any?, key: (Any?, Any?) -> Any?,
            import: () -> Any?, canImport: Boolean, loading: Boolean, recognizeWithAi: () -> Any?) {
        val context = LocalContext.current
        // The Column fills the screen, so the LazyColumn below can take whatever height remains.
        Column(Modifier.fillMaxSize().padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (offline) ScanScreenLambda(context, 99).invoke(currentComposer, 0)
            if (loading) LinearProgressIndicator(Modifier.fillMaxWidth())
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Save needs canImport and at least one selected card; AI recognition is blocked
                // only while loading.
                Button({ import() }, enabled = canImport && selected.isNotEmpty()) { ActionButtonContent(context, 6).invoke(this, currentComposer, 0) }
                TextButton({ recognizeWithAi() }, enabled = !loading) { ActionButtonContent(context, 4).invoke(this, currentComposer, 0) }
            }
            // weight(1f) gives the list the height left after the note, the progress bar and the
            // buttons, so only the cards scroll.
            LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Keys come from the key callback (ReviewRowKey), and the !! requires a non-null
                // key. Stable keys keep each row's state with its card when the list changes.
                items(cards.size, { key(it, cards[it])!! }) { index ->
                    val diff = cards[index]
                    // Tapping the card and tapping the row's check box both call toggle with the
                    // same index.
                    Card({ toggle(index) }, Modifier.fillMaxWidth()) {
                        ItemRowContent(index in selected, { toggle(index) }, diff.card, context, statusText(context, diff.status), statusColor(diff.status))
                            .invoke(this, currentComposer, 0)
                    }
                }
            }
        }
    }

    /**
     * Each text is picked by the context's language through localized.
     */
    private fun statusText(context: Context, status: DiffStatus) = when (status) {
        DiffStatus.NEW -> context.localized("новая", "new")
        DiffStatus.CHANGED -> context.localized("изменена", "changed")
        DiffStatus.SAME -> context.localized("без изменений", "unchanged")
    }

    /**
     * The ARGB value is shifted into the upper 32 bits, the form in which Compose keeps an sRGB
     * Color, as PriorityColors gets from Color.value.
     */
    private fun statusColor(status: DiffStatus): Long = when (status) {
        DiffStatus.NEW -> 0xFF1565C0L
        DiffStatus.CHANGED -> 0xFFEF6C00L
        DiffStatus.SAME -> 0xFF757575L
    } shl 32
}
