package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk;
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public final class CameraQuirkFlags {
    public final boolean enabled;

    public CameraQuirkFlags(byte b) {
        switch (b) {
            case 2:
                this.enabled = QuirkRegistry.INSTANCE.find(SurfaceOrderQuirk.class) != null;
                return;
            case 3:
                this.enabled = QuirkLookup.INSTANCE.find(TorchIsClosedAfterImageCapturingQuirk.class) != null;
                return;
            default:
                this.enabled = QuirkLookup.INSTANCE.find(StillCaptureFlashStopRepeatingQuirk.class) != null;
                return;
        }
    }

    public CameraQuirkFlags(QualifiedPath qualifiedPath, byte b) {
        if (b != 4) {
            this.enabled = qualifiedPath.has(Preview3AThreadCrashQuirk.class);
        } else {
            this.enabled = qualifiedPath.has(UseTorchAsFlashQuirk.class);
        }
    }

    public static CaptureConfig withFlashOff(CaptureConfig captureConfig) {
        CaptureConfigBuilder captureConfigBuilder = new CaptureConfigBuilder();
        captureConfigBuilder.surfaceSource = captureConfig.templateType;
        Iterator it = Collections.unmodifiableList(captureConfig.surfaces).iterator();
        while (it.hasNext()) {
            ((HashSet) captureConfigBuilder.surfaces).add((DeferrableSurface) it.next());
        }
        captureConfigBuilder.addImplementationOptions(captureConfig.options);
        MutableOptions create = MutableOptions.create();
        CaptureRequest.Key<Integer> key = CaptureRequest.FLASH_MODE;
        Integer num = 0;
        create.insertOption(ImplementationOption.optionKey(key), num);
        captureConfigBuilder.addImplementationOptions(new ImplementationOption(OptionsFactory.toOptions(create), (byte) 13));
        return captureConfigBuilder.build();
    }

    public boolean hasAutoFlashMode(ArrayList arrayList, boolean z) {
        if (this.enabled && z) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                CaptureRequest captureRequest = (CaptureRequest) it.next();
                int intValue = captureRequest.get(CaptureRequest.CONTROL_AE_MODE).intValue();
                if (intValue == 2 || intValue == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasFlashTorchRequest(ArrayList arrayList, boolean z) {
        if (this.enabled && z) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                CaptureRequest captureRequest = (CaptureRequest) it.next();
                Integer num = captureRequest.get(CaptureRequest.FLASH_MODE);
                if (num != null && num.intValue() == 2) {
                    return true;
                }
            }
        }
        return false;
    }
}
