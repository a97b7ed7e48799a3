package unnamed

import android.content.Context
import com.googlecode.tesseract.android.TessBaseAPI
import java.io.File

/**
 * The offline OCR engine: one Tesseract engine for the app, set up on first use under this
 * object's lock (WorkerCoroutine case 6) and kept in [tess].
 */
class CalendarSource2(context: Context) {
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
}
