package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Загрузка фото: декод в Dispatchers.IO, сохранение по флагу [saveOriginal] и передача результата
 * через [onSuccess]; ошибки уходят в [onError]. В конце всегда сбрасывает [loading].
 */
internal suspend fun loadPhoto(
    onError: (String) -> Unit,
    context: Context,
    onSuccess: (Any?) -> Unit,
    ocr: OcrEngine,
    uri: Uri?,
    saveOriginal: Boolean,
    loading: MutableState<Boolean>,
) {
    // The outer finally resets loading on every path, including when onError throws from the
    // inner catch.
    try {
        try {
            // A null bitmap is reported as a failure to open. For an exception, its message is
            // used when present.
            val bitmap: Bitmap? = withContext(Dispatchers.IO) { ocr.decodeBitmap(context, uri) }
            if (bitmap == null) {
                onError(context.localized("Не удалось открыть фото", "Could not open the photo"))
            } else {
                // Saving runs outside the IO block and before onSuccess.
                saveBitmapIfNeeded(saveOriginal, context, bitmap)
                onSuccess(convertBitmap(bitmap))
            }
        } catch (e: Exception) {
            onError(e.message ?: context.localized("Ошибка открытия фото", "Photo open error"))
        }
    } finally {
        loading.value = false
    }
}
