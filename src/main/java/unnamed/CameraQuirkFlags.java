/*
 * Records at construction whether one camera device quirk applies, and uses that flag to decide on
 * still-capture workarounds. The byte constructor looks the quirk up in the global core or Camera2
 * quirk registries, while the Quirks constructor checks a supplied set. hasAutoFlashMode and
 * hasFlashTorchRequest return true only when the flag is set, the capture is a still capture and
 * some request asks for flash. withFlashOff is static and ignores the flag; it copies a capture
 * config with flash mode forced off.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk;
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public final class CameraQuirkFlags {
    public final boolean enabled;

    public CameraQuirkFlags(byte kind) {
        // Kind 2 checks SurfaceOrderQuirk, kind 3 checks TorchIsClosedAfterImageCapturingQuirk,
        // and every other kind checks StillCaptureFlashStopRepeatingQuirk; a non-null lookup sets
        // enabled.
        switch (kind) {
            case 2:
                this.enabled = CoreDeviceQuirks.INSTANCE.get(SurfaceOrderQuirk.class) != null;
                return;
            case 3:
                this.enabled = Camera2DeviceQuirks.INSTANCE.get(TorchIsClosedAfterImageCapturingQuirk.class) != null;
                return;
            default:
                this.enabled = Camera2DeviceQuirks.INSTANCE.get(StillCaptureFlashStopRepeatingQuirk.class) != null;
                return;
        }
    }

    public CameraQuirkFlags(Quirks quirks, byte kind) {
        // Only kind 4 checks UseTorchAsFlashQuirk; any other kind, including the values used by
        // the other constructor, checks Preview3AThreadCrashQuirk.
        if (kind != 4) {
            this.enabled = quirks.contains(Preview3AThreadCrashQuirk.class);
        } else {
            this.enabled = quirks.contains(UseTorchAsFlashQuirk.class);
        }
    }

    public static CaptureConfig withFlashOff(CaptureConfig captureConfig) {
        // The template type, every surface and the options of the given config are copied into a
        // fresh builder, so the input config itself is not modified.
        CaptureConfigBuilder captureConfigBuilder = new CaptureConfigBuilder();
        captureConfigBuilder.templateType = captureConfig.templateType;
        Iterator it = Collections.unmodifiableList(captureConfig.surfaces).iterator();
        while (it.hasNext()) {
            ((HashSet) captureConfigBuilder.surfaces).add((DeferrableSurface) it.next());
        }
        captureConfigBuilder.addImplementationOptions(captureConfig.options);
        MutableOptionsBundle options = MutableOptionsBundle.create();
        CaptureRequest.Key<Integer> key = CaptureRequest.FLASH_MODE;
        Integer flashMode = CaptureRequest.FLASH_MODE_OFF;
        options.insertOption(Camera2ImplConfig.createCaptureRequestOption(key), flashMode);
        // The FLASH_MODE_OFF option is added after the original options have been copied into the
        // builder.
        captureConfigBuilder.addImplementationOptions(new Camera2Config(OptionsBundle.from(options), (byte) 13));
        return captureConfigBuilder.build();
    }

    public boolean hasAutoFlashMode(ArrayList captureRequests, boolean isStillCapture) {
        // When the flag is off or the capture is not a still capture, the list is never read and
        // false is returned; an empty list also gives false.
        if (this.enabled && isStillCapture) {
            Iterator it = captureRequests.iterator();
            while (it.hasNext()) {
                CaptureRequest captureRequest = (CaptureRequest) it.next();
                // intValue() requires every request to carry CONTROL_AE_MODE; a request without it
                // throws NullPointerException here.
                int aeMode = captureRequest.get(CaptureRequest.CONTROL_AE_MODE).intValue();
                // Either auto-flash or always-flash AE mode counts, and the first matching request
                // ends the scan with true.
                if (aeMode == CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH || aeMode == CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasFlashTorchRequest(ArrayList captureRequests, boolean isStillCapture) {
        if (this.enabled && isStillCapture) {
            Iterator it = captureRequests.iterator();
            while (it.hasNext()) {
                CaptureRequest captureRequest = (CaptureRequest) it.next();
                Integer flashMode = captureRequest.get(CaptureRequest.FLASH_MODE);
                // Unlike the AE check, a request with no FLASH_MODE is skipped here rather than
                // throwing.
                if (flashMode != null && flashMode.intValue() == CaptureRequest.FLASH_MODE_TORCH) {
                    return true;
                }
            }
        }
        return false;
    }
}
