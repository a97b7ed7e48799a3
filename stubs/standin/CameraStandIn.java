/*
 * Replaces CameraController's picture and camera-control calls, so that shots come from a file and
 * focus requests are only recorded.
 */
package standin;

import android.net.Uri;

import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.view.CameraController;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the camera device under Robolectric, where no camera opens: a shadow of CameraX's
 * CameraController. A shot copies the image file that the run named ({@link #nextShot}, the
 * start's `camera FILE`) to the file that the app asked for; with no file named, the shot fails
 * as a closed camera does. Focus requests are recorded in {@link #lastFocus}. The start and the
 * tests register it.
 */
@Implements(value = CameraController.class, isInAndroidSdk = false)
public class CameraStandIn {
    /** The image file that the next shots produce; null: no picture comes. */
    public static volatile File nextShot;

    /** The last focus point, "x,y" in the preview's normalized coordinates. */
    public static volatile String lastFocus;

    @Implementation
    protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        File shot = nextShot;
        executor.execute(() -> {
            try {
                if (shot == null) throw new java.io.IOException("no camera picture");
                Files.copy(shot.toPath(), options.getFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
                callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(options.getFile())));
            } catch (java.io.IOException e) {
                callback.onError(new ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED, e.getMessage(), e));
            }
        });
    }

    @Implementation
    protected CameraControl getCameraControl() {
        // A control is always returned here, whereas CameraX's getCameraControl gives null until a
        // camera is bound.
        return new CameraControl() {
            @Override
            public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
                MeteringPoint point = action.getMeteringPointsAf().get(0);
                lastFocus = point.getX() + "," + point.getY();
                return Futures.immediateFuture(FocusMeteringResult.create(true));
            }

            // Torch, zoom and exposure calls change nothing here and complete at once.
            @Override public ListenableFuture<Void> enableTorch(boolean on) { return Futures.immediateFuture(null); }
            @Override public ListenableFuture<Void> cancelFocusAndMetering() { return Futures.immediateFuture(null); }
            @Override public ListenableFuture<Void> setZoomRatio(float ratio) { return Futures.immediateFuture(null); }
            @Override public ListenableFuture<Void> setLinearZoom(float zoom) { return Futures.immediateFuture(null); }
            @Override public ListenableFuture<Integer> setExposureCompensationIndex(int index) { return Futures.immediateFuture(index); }
        };
    }
}
