/*
 * Adapts one call to SettingsStore.DEFAULT.analyzeBitmap into typed form: the untyped callback
 * values and the result are cast back to Int, String? and ScanResult.
 */
package unnamed

import android.graphics.Bitmap

/**
 * The app's AI server channel of a scan: one frame to /app/ocr (ImageOcrRequest, through
 * SettingsStore.analyzeBitmap and its one retry), with the device id and the stored access token;
 * [onQuota] gets the quota left today, [onModel] the model that answered.
 */
object ServerClient {
    /**
     * A null access is sent as an empty string.
     */
    suspend fun recognize(frame: Bitmap, deviceId: String, onQuota: (Int) -> Unit, onModel: (String?) -> Unit, access: String?): ScanResult =
        SettingsStore.DEFAULT.analyzeBitmap(frame, deviceId, { onQuota(it as Int) }, { onModel(it as String?) },
            access ?: "") as ScanResult
}
