/*
 * Captures a frame from a temp file on the IO dispatcher and deletes the file afterwards. A bitmap
 * is reported converted through onSuccess, after an optional save when saveOriginal is set. A null
 * frame or any exception is reported as a localized message through onError.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CaptureFrameCoroutine(
    private val tempFile: File,
    private val onError: (String) -> Unit,
    private val context: Context,
    private val onSuccess: (Any?) -> Unit,
    private val saveOriginal: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val bitmap =
                withContext(Dispatchers.IO, CaptureFrame(tempFile, null, 0.toByte())) as Bitmap?
            tempFile.delete()
            if (bitmap == null) {
                onError(localized(context, "Кадр пуст", "Empty frame"))
                return
            }
            saveBitmapIfNeeded(saveOriginal, context, bitmap)
            onSuccess(convertBitmap(bitmap))
        } catch (e: Exception) {
            // The file is deleted here too, because a throw during capture skips the earlier
            // delete.
            tempFile.delete()
            onError(e.message ?: localized(context, "Ошибка камеры", "Camera error"))
        }
    }
}
