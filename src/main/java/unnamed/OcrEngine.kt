/*
 * Wraps offline OCR for the app. path prepares the folder that Tesseract reads its data from,
 * decodeBitmap loads a picked image on the IO dispatcher, and recognize turns a frame into text
 * lines with their boxes. Decoding and recognizing run in coroutine task objects chosen by a kind
 * byte. tess stays null until the engine setup succeeds.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.googlecode.tesseract.android.TessBaseAPI
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The offline OCR engine: one Tesseract engine for the app, set up on first use under this
 * object's lock (WorkerCoroutine case 6) and kept in [tess].
 */
class OcrEngine(context: Context) {
    /**
     * The application context is kept when there is one, so the engine does not hold on to a
     * shorter-lived context such as an Activity.
     */
    private val appContext: Context = context.applicationContext ?: context

    /** The engine once its init succeeded; null until then. */
    @JvmField
    var tess: TessBaseAPI? = null

    /**
     * The engine's data path: the app's folder that holds tessdata/ (Tesseract's data path is the
     * folder above tessdata). The folders are created when missing.
     */
    fun path(): String {
        val dir = File(appContext.filesDir, "tesseract")
        File(dir, "tessdata").mkdirs()
        return dir.absolutePath
    }

    /**
     * The picked photo behind a content [uri] (GigaChatTask state 1, on the IO dispatcher):
     * ImageDecoder caps its longer side at 2048, the BitmapFactory fallback decodes it at full
     * size; null when neither can read it.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun decodeBitmap(context: Context, uri: Uri?): Bitmap? =
        withContext(Dispatchers.IO, GigaChatTask(this, context, uri, null as Continuation<Any?>?, 1) as suspend CoroutineScope.() -> Any?) as Bitmap?

    /**
     * The text lines of a frame, with their boxes (WorkerCoroutine case 6: Tesseract's words grouped
     * into lines); the scan's offline engine.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun recognize(frame: Bitmap): List<OcrLine> = coroutineScope {
        (WorkerCoroutine(this@OcrEngine, frame, null as Continuation<Any?>?, 6) as suspend CoroutineScope.() -> Any?)(this) as List<OcrLine>
    }
}
