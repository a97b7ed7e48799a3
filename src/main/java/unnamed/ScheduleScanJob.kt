/*
 * Recognizes a batch of photographed schedule frames one at a time and sends the merged meetings
 * either to the review screen or straight to import. The channel is chosen once per run: own key,
 * AI server, or offline OCR with the parser. An AI-channel failure on a frame falls back to OCR
 * for that frame only. The run reports progress through the shared statusLog and the UI states,
 * and the last steps happen only while the scope is still active.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.fatcatss.meetscan.MainActivity
import ru.fatcatss.meetscan.data.AppDatabase

/**
 * Распознавание пачки кадров: по каждому кадру — свой ключ, сервер или OCR,
 * при сбое канала ИИ — офлайн-движок. Затем дедуп и переход к импорту или к проверке.
 */
class ScheduleScanJob(
    private val appContext: Context,
    private val useServer: Boolean,
    private val frames: List<Bitmap>,
    private val snackbar: SnackbarHostState,
    private val useOwnKey: MutableState<Boolean>,
    private val ownKeyVerified: MutableState<Boolean>,
    private val statusLog: MutableList<String>,
    private val preferences: SharedPreferences,
    private val ocr: OcrEngine,
    private val statusText: MutableState<String>,
    private val scanning: MutableState<Boolean>,
    private val scanJob: MutableState<Any?>,
    private val backStack: MutableState<List<String>>,
    private val reviewResult: MutableState<ScanResult?>,
    private val reviewViaServer: MutableState<Boolean>,
    private val reviewFrames: MutableState<List<Bitmap>>,
    private val showReview: MutableState<Boolean>,
    private val appScope: CoroutineScope,
    private val calendarId: String,
    private val database: AppDatabase,
    private val calendarWriter: CalendarEvents,
    private val importStatus: MutableState<Any?>,
    private val importProgress: MutableState<Any?>,
    private val importCount: MutableState<Any?>,
    private val importErrors: MutableState<Any?>,
    private val importDone: MutableState<Any?>,
    private val importResult: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Called with the scan coroutine's scope, which is used for cancellation checks, while the
     * import is launched in appScope instead.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // All three conditions must hold. For example, if useOwnKey is on but ownKeyVerified is
        // false, ownKey is false and the choice passes to useServer.
        val ownKey = useOwnKey.value && ownKeyVerified.value && SettingsStore.DEFAULT.getApiKey(appContext).length > 0
        val provider = if (ownKey) ProviderCatalog.byId(SettingsStore.DEFAULT.getProviderId(appContext)) else null
        val model = if (ownKey) SettingsStore.DEFAULT.getModel(appContext) else null
        // An own key takes precedence over the server, so the two AI branches never both apply.
        val viaServer = useServer && !ownKey

        statusLog.add("> кадров: ${frames.size}")
        statusLog.add(
            if (ownKey) "> канал: свой ключ · ${provider?.title} · $model"
            else if (viaServer) "> канал: ИИ-сервер · защищённое соединение · модель подбирает сервер (Яндекс → Z.ai)"
            else "> канал: офлайн · Tesseract 4.9 rus+eng"
        )
        // delay suspends and can be cancelled, so a cancel here ends the run before any frame is
        // sent.
        delay(250L)

        // Выставляется, если хоть один кадр ушёл в офлайн-движок после сбоя канала ИИ.
        var fellBack = false
        val parsed = ArrayList<ScanResult>()
        // Frames are handled one after another; n is one-based, so the first frame is logged as
        // "кадр 1".
        for ((index, frame) in frames.withIndex()) {
            val n = index + 1
            // Throws CancellationException before each frame if the scan was cancelled. Being
            // outside the try, it is not caught by the fallback handler.
            scope.ensureActive()
            try {
                if (ownKey) {
                    statusLog.add("> кадр $n: отправка провайдеру…")
                    val reply = ProviderCatalog.recognize(frame, provider!!, SettingsStore.DEFAULT.getApiKey(appContext), model!!)
                    statusLog.add("+ кадр $n: провайдер вернул встреч: ${reply.meetings.size}")
                    parsed.add(ScanResult(reply.meetings, reply.unrecognized))
                } else if (viaServer) {
                    statusLog.add("> кадр $n: отправка на сервер…")
                    var answeredBy: String? = null
                    // The device id is created on the first server scan and saved, so later runs
                    // send the same value.
                    var deviceId = preferences.getString("device_id", null)
                    if (deviceId == null) {
                        deviceId = UUID.randomUUID().toString()
                        preferences.edit().putString("device_id", deviceId).apply()
                    }
                    // The server client reports the quota through this callback. The callback
                    // stores it in preferences, and the remaining quota is then read back from
                    // preferences for the log line.
                    val onQuota = { quota: Int -> preferences.edit().putInt("quota", quota).apply() }
                    // Captures the model name reported by the client. It is logged only if the
                    // callback set a non-null value.
                    val onModel = { name: String? -> answeredBy = name }
                    val storedAccess = SettingsStore.AUTH.getPreferences(appContext).getString("access", "") ?: ""
                    // A blank stored token yields null, so the request is made without an access
                    // value.
                    val access = if (!storedAccess.isBlank()) {
                        SettingsStore.AUTH.getPreferences(appContext).getString("access", "") ?: ""
                    } else {
                        null
                    }
                    val reply = ServerClient.recognize(frame, deviceId, onQuota, onModel, access)
                    answeredBy?.let { statusLog.add("+ модель ответила: $it") }
                    val size = reply.meetings.size
                    val quota = MainActivity.getRemainingAiQuota(preferences)
                    statusLog.add("+ кадр $n: ИИ вернул встреч: $size · квота на сегодня: $quota")
                    parsed.add(ScanResult(reply.meetings, reply.unrecognized))
                } else {
                    statusLog.add("> кадр $n: OCR…")
                    // OCR runs on the IO dispatcher so the recognition work does not block the
                    // calling dispatcher.
                    val lines = withContext(Dispatchers.IO) { ocr.recognize(frame) }
                    val result = ScheduleParser().parse(lines)
                    // Frames the check rejects are logged and left out of parsed, so they add
                    // nothing to the merge.
                    if (looksLikeSchedule(result, lines)) {
                        statusLog.add("+ кадр $n: расписание, встреч: ${result.meetings.size}")
                        parsed.add(result)
                    } else {
                        statusLog.add("! кадр $n: не похоже на расписание — пропущен")
                    }
                }
            } catch (e: Exception) {
                // In offline mode there is no second engine, so a failing frame is just skipped.
                if (!ownKey && !viaServer) {
                    statusLog.add("! кадр $n: ошибка OCR — пропущен")
                    continue
                }
                val message = e.message ?: "ошибка"
                statusLog.add("! кадр $n: канал ИИ недоступен ($message) — офлайн-движок")
                // The flag is set even if the fallback OCR then fails or rejects the frame, so any
                // AI failure sends the result to review.
                fellBack = true
                try {
                    val lines = withContext(Dispatchers.IO) { ocr.recognize(frame) }
                    val result = ScheduleParser().parse(lines)
                    if (looksLikeSchedule(result, lines)) {
                        statusLog.add("+ кадр $n (офлайн): встреч: ${result.meetings.size}")
                        parsed.add(result)
                    } else {
                        statusLog.add("! кадр $n: не похоже на расписание — пропущен")
                    }
                } catch (e1: Exception) {
                    statusLog.add("! кадр $n: ошибка OCR — пропущен")
                }
            }
        }

        scope.ensureActive()
        // Duplicates across overlapping frames are resolved here. With every frame skipped, parsed
        // is empty and so is the merge.
        val merged = TraceUtils.mergeResults(parsed)
        statusLog.add("> дедуп: встреч ${merged.meetings.size}, нераспознанных ${merged.unrecognized.size}")
        // Only when neither meetings nor unrecognized entries survive does the run count as "not
        // found"; a frame with only unrecognized lines still goes on.
        if (merged.meetings.isEmpty() && merged.unrecognized.isEmpty()) {
            statusText.value = "✗ " + localized(appContext, "расписание не найдено", "schedule not found")
            scanning.value = false
            // The pause keeps the failure status visible. The isActive check afterwards stops
            // navigation if the scan was cancelled meanwhile.
            delay(1200L)
            if (!scope.isActive) return
            scanJob.value = null
            // Resets navigation to the calendar with the capture screen on top, so the user can
            // shoot again.
            backStack.value = listOf("calendar", "capture")
            val hint = localized(
                appContext,
                "Похоже, на кадрах нет расписания. Проверьте шторку камеры и свет, подойдите ближе и снимите альбомом",
                "This does not look like a schedule. Check the camera shutter cover and lighting, get closer, and shoot in landscape"
            )
            // showSnackbar suspends until the snackbar is dismissed or times out.
            snackbar.showSnackbar(hint)
            return
        }

        statusText.value = "✓ " + localized(
            appContext,
            "готово: встреч ${merged.meetings.size}",
            "done: ${merged.meetings.size} meetings"
        )
        scanning.value = false
        delay(800L)
        if (scope.isActive) {
            scanJob.value = null
            // After a fallback, the result, the channel flag and the frames go to review instead
            // of being imported automatically.
            if (fellBack) {
                reviewResult.value = merged
                reviewViaServer.value = viaServer
                reviewFrames.value = frames
                showReview.value = true
            } else {
                val job = ImportMeetingsJob(
                    merged, frames, snackbar, viaServer, appContext, calendarId, database, calendarWriter,
                    importStatus, importProgress, importCount, importErrors, importDone, importResult, backStack
                )
                // Launched in appScope rather than scope, so the import is not tied to the scan
                // coroutine's scope after scanJob is cleared.
                appScope.launch { job(this) }
            }
        }
    }
}
