/*
 * Draws the capture screen and turns its taps into the host's callbacks; @file:JvmName gives the
 * top-level functions the JVM class name ScanScreen. scanScreen forwards its arguments to
 * scanScreenBody inside composable(composer). The body keeps one camera controller and one
 * PreviewView for as long as it stays in composition. A shot is written to the file that
 * onFrameFile returns and, once saved, reported through onPhotoComing and then onPhoto, just as a
 * gallery pick is. loading disables Take photo, From gallery and Recognize, so no second photo or
 * scan starts while one is in progress.
 */
@file:JvmName("ScanScreen")

package unnamed

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import java.io.File
import kotlinx.coroutines.launch

/** A newer version of the app that the update check offers. */
data class AppUpdate(@JvmField val versionCode: Long, @JvmField val version: String, @JvmField val apk: String)

/**
 * The capture screen's body: the AI quota line, the offline banner, the camera preview with its
 * viewfinder (tap to focus), and the buttons Take photo, From gallery, My scans, Settings and
 * Recognize. The work is done by the callbacks that ScanScreenContent built:
 * [onFrameFile] gives a file for a shot and [onPhoto] decodes a shot or a picked photo into the
 * frames; [onPhotoComing] marks one as on its way, [onMessage] shows a camera error;
 * [onChoice] asks for the camera (0), opens Settings (1) or My scans (2); [onRecognize] runs the
 * scan of the frames. [cameraGranted] shows the preview; otherwise the Grant button asks again.
 * [update] is the update check's offer. The rest of what ScanScreenContent hands over (the scan and
 * frame callbacks, the quota figures, the history action) is not shown on this body.
 */
fun scanScreen(
    cameraGranted: Boolean, onScanClick: (Any?) -> Any?, showBanner: Boolean, onBannerClick: (Any?) -> Any?, aiEnabled: Boolean,
    onChoice: (Any?) -> Any?, scanLimit: Int, quota: Int, update: AppUpdate?, quotaText: String?, loading: Boolean,
    providerId: String, model: String, hasOwnKey: Boolean, onFrame: (Any?) -> Any?, onMessage: (Any?) -> Any?, onPhotoComing: () -> Any?,
    onFrameFile: (Any?) -> Any?, onPhoto: (Any?) -> Any?, onRecognize: () -> Any?, onClearHistory: () -> Any?,
    onDismissBanner: () -> Any?, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int,
) = composable(composer) {
    scanScreenBody(cameraGranted, onScanClick, showBanner, onBannerClick, aiEnabled, onChoice, scanLimit, quota, update, quotaText,
        loading, providerId, model, hasOwnKey, onFrame, onMessage, onPhotoComing, onFrameFile, onPhoto, onRecognize, onClearHistory,
        onDismissBanner)
}

@Composable
private fun scanScreenBody(
    cameraGranted: Boolean,
    @Suppress("UNUSED_PARAMETER") onScanClick: (Any?) -> Any?,
    showBanner: Boolean,
    onBannerClick: (Any?) -> Any?,
    aiEnabled: Boolean,
    onChoice: (Any?) -> Any?,
    @Suppress("UNUSED_PARAMETER") scanLimit: Int,
    @Suppress("UNUSED_PARAMETER") quota: Int,
    update: AppUpdate?,
    quotaText: String?,
    loading: Boolean,
    providerId: String,
    model: String,
    hasOwnKey: Boolean,
    @Suppress("UNUSED_PARAMETER") onFrame: (Any?) -> Any?,
    onMessage: (Any?) -> Any?,
    onPhotoComing: () -> Any?,
    onFrameFile: (Any?) -> Any?,
    onPhoto: (Any?) -> Any?,
    onRecognize: () -> Any?,
    @Suppress("UNUSED_PARAMETER") onClearHistory: () -> Any?,
    onDismissBanner: () -> Any?,
) {
    // The camera is bound to this lifecycle owner, so it stops and starts with it.
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // Focus taps launch their coroutines in this scope, which is cancelled when the body leaves
    // composition.
    val scope = rememberCoroutineScope()
    // remember keeps one controller across recompositions. Image capture is the only use case
    // enabled, so there is no analysis or video.
    val camera = remember { LifecycleCameraController(context).apply { setEnabledUseCases(CameraController.IMAGE_CAPTURE) } }
    // The preview view is tied to the controller once, when it is created.
    val preview = remember { PreviewView(context).apply { controller = camera } }
    // A cancelled pick gives a null Uri and is ignored. Otherwise onPhotoComing marks the photo as
    // coming before onPhoto decodes it.
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? -> if (uri != null) { onPhotoComing(); onPhoto(uri) } }
    Column(Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The quota line shows only when AI is on and a text is given.
        if (aiEnabled && quotaText != null) Text(quotaText)
        // With an own key, the provider id and the model show as, for example, "openai ·
        // gpt-4o-mini".
        if (hasOwnKey) Text("$providerId · $model")
        // The update check's offer: the newer version, its APK opened in the browser.
        if (update != null) TextButton({ context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(update.apk))) }) {
            Text(context.localized("Доступна версия ${update.version}", "Version ${update.version} is available"))
        }
        if (showBanner) Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(12.dp)) {
                ScanScreenLambda(context, 23).invoke(currentComposer, 0)
                ScanScreenLambda(context, 24).invoke(currentComposer, 0)
                Row {
                    // Dismiss calls onDismissBanner; the other button passes true to
                    // onBannerClick.
                    TextButton({ onDismissBanner() }) { ActionButtonContent(context, 10).invoke(this, currentComposer, 0) }
                    TextButton({ onBannerClick(true) }) { ActionButtonContent(context, 11).invoke(this, currentComposer, 0) }
                }
            }
        }
        // aspectRatio(3f / 4f) makes the height 4/3 of the width, so a box 300 dp wide is 400 dp
        // high.
        Box(Modifier.fillMaxWidth().aspectRatio(3f / 4f), contentAlignment = Alignment.Center) {
            if (cameraGranted) {
                // The factory runs when the view is created, and binds the controller to the
                // owner's lifecycle then.
                AndroidView({ preview.also { camera.bindToLifecycle(owner) } }, Modifier.fillMaxSize())
                val viewfinder = context.localized("Видоискатель", "Viewfinder")
                // The Canvas fills the same box as the preview, so a tap's x and y are in the
                // preview's own coordinates.
                Canvas(Modifier.fillMaxSize().semantics { contentDescription = viewfinder }.pointerInput(Unit) {
                    // Each tap starts its own focus coroutine; pointerInput(Unit) keeps one
                    // gesture detector across recompositions.
                    detectTapGestures { at -> scope.launch { FocusPointCoroutine(FocusController(preview), at.x, at.y).invoke(this) } }
                }) { DrawingFunction(0xFFFFFFFFL shl 32, 2).invoke(DrawArea(this)) }
            } else {
                // Without camera permission the box shows a button that asks again through choice
                // 0.
                Button({ onChoice(0) }) { ActionButtonContent(context, 3).invoke(this, currentComposer, 0) }
            }
            // The spinner sits over the preview, or over the button, while loading.
            if (loading) CircularProgressIndicator()
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
            FilledIconButton({
                // onFrameFile is called with null and must return a File; each shot gets a new
                // file.
                val file = onFrameFile(null) as File
                // The callbacks run on the main executor, so they can call the Compose callbacks
                // directly.
                camera.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(context),
                    object : ImageCapture.OnImageSavedCallback {
                        // onPhotoComing runs first so that loading is on before decoding starts.
                        override fun onImageSaved(output: ImageCapture.OutputFileResults) { onPhotoComing(); onPhoto(file) }
                        // A failed shot deletes its file, so failures leave no empty files in the
                        // cache.
                        override fun onError(error: ImageCaptureException) { file.delete(); onMessage(error.message) }
                    })
            }, Modifier.size(64.dp), enabled = cameraGranted && !loading) { ScanScreenLambda(context, 5).invoke(currentComposer, 0) }
            // The gallery is blocked only while loading, and the picker offers image types only.
            IconButton({ pick.launch("image/*") }, enabled = !loading) { ScanScreenLambda(context, 4).invoke(currentComposer, 0) }
            // My scans and Settings stay enabled even while loading.
            IconButton({ onChoice(2) }) { ScanScreenLambda(context, 19).invoke(currentComposer, 0) }
            IconButton({ onChoice(1) }) { ScanScreenLambda(context, 20).invoke(currentComposer, 0) }
        }
        // Recognize is blocked while a photo is still loading.
        Button({ onRecognize() }, Modifier.fillMaxWidth(), enabled = !loading) { Text(context.localized("Распознать", "Recognize")) }
    }
}
