/*
 * Handles a captured photo from file to recognition input and turns preview taps into focus
 * requests. CaptureFrame decodes the written file on its coroutine. saveBitmapIfNeeded optionally
 * keeps a JPEG copy, and convertBitmap brings the frame into ARGB_8888 form. FocusHelper unpacks
 * the tap position and asks the camera controller to focus and meter there.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Environment
import androidx.camera.core.FocusMeteringAction
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Decodes the photo that the camera wrote to [file] (kind 0, the only kind the code builds):
 * orientation applied and the longer side at most 2048 (DownscaleDecoderListener); null when the
 * file is empty.
 */
class CaptureFrame(
    private val file: File,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @Suppress("unused") private val kind: Byte,
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? =
        if (file.length() == 0L) null else ImageDecoder.decodeBitmap(ImageDecoder.createSource(file), DownscaleDecoderListener())
}

/** When [save] is set, writes the original as a JPEG into the app's Pictures folder. */
fun saveBitmapIfNeeded(save: Boolean, context: Context, bitmap: Bitmap) {
    if (!save) return
    // When external storage is unavailable, the Pictures folder under the internal files directory
    // is used instead. mkdirs does nothing if the folder already exists.
    val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "Pictures")
    dir.mkdirs()
    // The time-stamped name keeps earlier saves from being overwritten. use closes the stream even
    // if compress throws.
    FileOutputStream(File(dir, "scan_${System.currentTimeMillis()}.jpg")).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
}

/** The frame that recognition reads: a software ARGB_8888 bitmap (decoders may give others). */
fun convertBitmap(bitmap: Bitmap): Bitmap =
    if (bitmap.config == Bitmap.Config.ARGB_8888) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, false)

/** What a tap on the camera preview focuses: the preview view, whose controller runs the camera. */
class FocusController(@JvmField val focusTarget: PreviewView)

object FocusHelper {
    /**
     * Focuses and meters at the tapped point of the preview; [offset] packs x in its high and y in
     * its low 32 bits, as float bits.
     */
    fun focusAt(view: PreviewView, offset: Long) {
        // The high 32 bits hold x as float bits. For an offset whose upper half is the bits of
        // 100.0f, x is 100.0.
        val x = Float.fromBits((offset ushr 32).toInt())
        // toInt keeps the low 32 bits, which hold y.
        val y = Float.fromBits(offset.toInt())
        val point = view.meteringPointFactory.createPoint(x, y)
        (view.controller as? LifecycleCameraController)?.cameraControl?.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
    }
}
