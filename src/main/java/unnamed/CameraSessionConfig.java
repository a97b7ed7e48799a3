/*
 * Wraps a platform SessionConfiguration of the regular session type, built from a list passed
 * through SessionConfigurationCompat.transformFromCompat, behind the
 * SessionConfigurationCompatImpl interface. The constructor then reads the output configurations
 * back from that platform object and wraps each one in an OutputConfigurationCompat, choosing the
 * implementation by SDK level. The resulting list is fixed at construction. The other accessors
 * and setters read or write mObject directly, and equality and hashing both come from mObject.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCaptureSession.StateCallback;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Build;
import androidx.camera.camera2.internal.compat.params.InputConfigurationCompat;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class CameraSessionConfig implements SessionConfigurationCompatImpl {
    public final SessionConfiguration mObject;
    public final List mOutputConfigurations;

    public CameraSessionConfig(ArrayList list, Executor executor, StateCallback stateCallback) {
        // The session type is always SESSION_REGULAR, so getSessionType reports that value for
        // every instance.
        this.mObject = new SessionConfiguration(SessionConfiguration.SESSION_REGULAR, SessionConfigurationCompat.transformFromCompat(list), executor, stateCallback);
        List realOutputConfigurationList = this.mObject.getOutputConfigurations();
        final ArrayList outputs = new ArrayList(realOutputConfigurationList.size());
        Iterator it = realOutputConfigurationList.iterator();
        while (it.hasNext()) {
            final OutputConfiguration outputConfiguration = (OutputConfiguration) it.next();
            OutputConfigurationCompat missing = null;
            if (outputConfiguration == null) {
                // A null platform entry stays null in the list, so each index still matches the
                // same index in mObject's list.
                outputs.add(missing);
            } else {
                OutputConfigurationCompatBaseImpl mImpl;
                // SDK 33 and above wraps the platform object directly. SDK 28 to 32 wraps it in
                // OutputConfigurationParamsApi28. Lower levels use the base params wrapper.
                if (Build.VERSION.SDK_INT >= 33) {
                    mImpl = new OutputConfigurationCompatApi33Impl(outputConfiguration);
                } else if (Build.VERSION.SDK_INT >= 28) {
                    mImpl = new OutputConfigurationCompatApi28Impl(new OutputConfigurationParamsApi28(outputConfiguration));
                } else {
                    mImpl = new OutputConfigurationCompatBaseImpl(new OutputConfigurationParams(outputConfiguration));
                }
                outputs.add(new OutputConfigurationCompat(mImpl));
            }
        }
        // Callers cannot add or remove entries. The list holds the wrappers made here, not a live
        // view of mObject.
        this.mOutputConfigurations = Collections.unmodifiableList(outputs);
    }

    @Override
    public final Object getSessionConfiguration() {
        return this.mObject;
    }

    @Override
    public final int getSessionType() {
        return this.mObject.getSessionType();
    }

    @Override
    public final CameraCaptureSession.StateCallback getStateCallback() {
        return this.mObject.getStateCallback();
    }

    @Override
    public final List getOutputConfigurations() {
        return this.mOutputConfigurations;
    }

    @Override
    public final InputConfigurationCompat getInputConfiguration() {
        // A new compat wrapper is built around mObject's input configuration on each call.
        return InputConfigurationCompat.wrap(this.mObject.getInputConfiguration());
    }

    public final boolean equals(Object object) {
        if (!(object instanceof CameraSessionConfig)) {
            return false;
        }
        // Only another CameraSessionConfig can be equal, and only when the wrapped
        // SessionConfiguration objects are equal. This matches hashCode below.
        return this.mObject.equals(((CameraSessionConfig) object).mObject);
    }

    @Override
    public final Executor getExecutor() {
        return this.mObject.getExecutor();
    }

    @Override
    public final void setSessionParameters(CaptureRequest request) {
        this.mObject.setSessionParameters(request);
    }

    @Override
    public final void setInputConfiguration(InputConfigurationCompat input) {
        // Writes straight through to mObject; a null input throws here.
        this.mObject.setInputConfiguration((InputConfiguration) input.unwrap());
    }

    public final int hashCode() {
        return this.mObject.hashCode();
    }
}
