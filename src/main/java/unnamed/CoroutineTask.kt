/*
 * Runs one of eleven suspend jobs on behalf of a caller, picked by the byte kind and performed on
 * the receiver object, and returns that job's result as Any?. The jobs include collecting a
 * store's flow, settling a float animation at zero, fetching announcements over HTTP with a daily
 * display limit, running a per-frame loop, starting nested scoped tasks, and cutting selected text
 * to the clipboard. No state is shared between calls, but the receiver must be the type its branch
 * casts to.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.Context
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollDeltaBetweenPasses
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.PasswordVisualTransformation
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.LocalDate
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Suspend block whose work is chosen by [kind]; [receiver] is the object it works on. */
class CoroutineTask(
    private val receiver: Any?,
    private val kind: Byte,
    ) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Kinds 0 through 9 each have their own branch and any other value falls to the final
        // branch; a receiver of the wrong type throws ClassCastException at that branch's cast.
        return when (kind.toInt()) {
            0 -> {
                val first = ObjectRef()
                val second = ObjectRef()
                val third = ObjectRef()
                val host = receiver as CollectingHost
                // The three refs, the host and tag 2 go into StateCollector; collect suspends
                // until the flow ends or the coroutine is cancelled.
                host.store.flow.collect(StateCollector(first, second, third, host, 2.toByte()))
            }
            1 -> {
                WorkRunner.run(receiver as WorkSource, null)
                Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val state = (receiver as LazyLayoutScrollDeltaBetweenPasses).state as AnimationState<Float, AnimationVector1D>
                // Animates the state to 0 with a spring of stiffness 400, treating values within
                // 0.5 of the target as settled.
                state.animateTo(0f, spring(stiffness = 400f, visibilityThreshold = 0.5f), true)
                Unit
            }
            3 -> {
                val context = receiver as Context
                // Waits four seconds before the request is sent.
                delay(4000L)
                var announcements: Iterable<Announcement> = emptyList()
                var connection: HttpURLConnection? = null
                try {
                    // versionName can be null; orEmpty stops the word null from being put into the
                    // query.
                    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
                    val url = URL("https://api.announcements.example/api/v1/announcements?packageId=com.example.meetscan&version=" + URLEncoder.encode(version, "UTF-8"))
                    connection = url.openConnection() as HttpURLConnection
                    // Both timeouts are 3000 ms, so a slow server raises an exception that the
                    // catch below absorbs, leaving the list empty.
                    connection.connectTimeout = 3000
                    connection.readTimeout = 3000
                    connection.requestMethod = "GET"
                    // Any status other than 200 leaves the list empty and the body unread.
                    if (connection.responseCode == 200) {
                        val stream = connection.inputStream
                        val reader = BufferedReader(InputStreamReader(stream, Charsets.UTF_8))
                        announcements = AnnouncementParser.parse(reader.use(BufferedReader::readText))
                    }
                } catch (e: Throwable) {
                    // Network or parse failures leave the list empty.
                } finally {
                    // Runs on both success and failure; the connection is still null if building
                    // the version or URL threw.
                    connection?.disconnect()
                }
                val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                val today = LocalDate.now().toString()
                // The count only applies to the stored date, so a count of 3 saved yesterday reads
                // as 0 today.
                val shownToday = if (prefs.getString("ann_count_date", "") == today) prefs.getInt("ann_count", 0) else 0
                // At most three announcements a day; dismissed ones are skipped.
                val announcement = if (shownToday < 3) {
                    val dismissed = prefs.getStringSet("ann_dismissed", emptySet()) ?: emptySet()
                    // Takes the first announcement, in server order, whose id has not been
                    // dismissed; the result is null if the list is empty or every id is dismissed.
                    announcements.firstOrNull { it.id !in dismissed }
                } else {
                    null
                }
                if (announcement != null) {
                    val countPrefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                    val date = LocalDate.now().toString()
                    val count = if (countPrefs.getString("ann_count_date", "") == date) countPrefs.getInt("ann_count", 0) else 0
                    // The count is recomputed and raised by one, so a second showing today stores
                    // 2 and a third stores 3, which then fails the check above.
                    countPrefs.edit().putString("ann_count_date", date).putInt("ann_count", count + 1).apply()
                }
                // The chosen announcement, or null, is this branch's result.
                announcement
            }
            4 -> {
                // Each pass suspends until the next frame and runs the callback once, stopping
                // once the scope is cancelled.
                while (scope.isActive) {
                    FrameClocks.of(coroutineContext).withFrameNanos(FrameCallback(4.toByte()))
                }
                Unit
            }
            5 -> {
                val handle = (receiver as BlockHolder).handle as TaskHandle
                coroutineScope(HandleTask(handle, null, 20.toByte()))
            }
            6 -> {
                val target = receiver as ScopedTarget
                coroutineScope(TargetTask(target, null, 2.toByte()))
                Unit
            }
            7 -> {
                // Cuts the selected text and puts it on the clipboard.
                val manager = receiver as SelectionController
                var cutText: AnnotatedString? = null
                // Text is cut only when the selection is not collapsed, the field is editable and
                // not masked as a password, so masked text never reaches the clipboard.
                if (!TextRanges.isCollapsed(manager.value.selection) && manager.editable && manager.transformation !is PasswordVisualTransformation) {
                    cutText = TextSlices.selected(manager.value)
                    val before = TextSlices.before(manager.value, manager.value.text.text.length)
                    val after = TextSlices.after(manager.value, manager.value.text.text.length)
                    val builder = AnnotatedString.Builder(before)
                    builder.append(after)
                    val remaining = builder.toAnnotatedString()
                    // The cursor collapses to the lower selection bound, so a reversed selection
                    // 5..2 puts it at 2.
                    val cursor = TextRanges.min(manager.value.selection)
                    val newValue = SelectionController.createValue(remaining, TextRange(cursor, cursor))
                    manager.onValueChange(newValue)
                    manager.setHandleState(HandleMode.None)
                    manager.history.forceSnapshot = true
                }
                // The clipboard is written only after the text was removed; a null clipboard skips
                // this step.
                if (cutText != null) {
                    val clipboard = manager.clipboard
                    if (clipboard != null) {
                        (clipboard as Clipboard).setClipEntry(Conversions.toClipEntry(cutText))
                    }
                }
                Unit
            }
            8 -> {
                (receiver as (Any?) -> Any?).handle()
                Unit
            }
            9 -> {
                val ref = ObjectRef()
                val host = receiver as ObservingHost
                // Same as kind 0 but with one ref and tag 5.
                host.store.flow.collect(ValueObserver(ref, host, 5.toByte()))
            }
            else -> {
                (receiver as PendingWork).execute()
                Unit
            }
        }
    }
}
