package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Загрузка фото: декод в Dispatchers.IO, сохранение по флагу [saveOriginal] и передача результата
 * через [onSuccess]; ошибки уходят в [onError]. В конце всегда сбрасывает [isCropping].
 */
internal suspend fun loadPhoto(
    onError: (String) -> Unit,
    ui: Context,
    onSuccess: (Any?) -> Unit,
    ineditor: OcrEngine,
    uri: Uri?,
    saveOriginal: Boolean,
    isCropping: MutableState<Boolean>,
) {
    // The outer finally resets isCropping on every path, including when onError throws from the
    // inner catch.
    try {
        try {
            // A null bitmap is reported as a failure to open. For an exception, its message is
            // used when present.
            val square: Bitmap? = withContext(Dispatchers.IO) { ineditor.decodeBitmap(ui, uri) }
            if (square == null) {
                onError(ui.localized("Не удалось открыть фото", "Could not open the photo"))
            } else {
                // Saving runs outside the IO block and before onSuccess.
                saveBitmapIfNeeded(saveOriginal, ui, square)
                onSuccess(convertBitmap(square))
            }
        } catch (e: Exception) {
            onError(e.message ?: ui.localized("Ошибка открытия фото", "Photo open error"))
        }
    } finally {
        isCropping.value = false
    }
}
