package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class CameraSessionConfig implements d42 {
    public final SessionConfiguration mObject;
    public final List mOutputConfigurations;

    public CameraSessionConfig(ArrayList list, q32 executor, lq stateCallback) {
        // Session type 0 is SessionConfiguration.SESSION_REGULAR. SessionConfiguration itself
        // requires API 28 or later.
        this.mObject = new SessionConfiguration(0, e42.a(list), executor, stateCallback);
        // Wraps the configurations the platform object reports. Null entries stay null, so indices
        // match getOutputConfigurations.
        List realOutputConfigurationList = this.mObject.getOutputConfigurations();
        final ArrayList outputs = new ArrayList(realOutputConfigurationList.size());
        Iterator it = realOutputConfigurationList.iterator();
        while (it.hasNext()) {
            final OutputConfiguration outputConfiguration = (OutputConfiguration) it.next();
            ti1 mImplq = null;
            if (outputConfiguration == null) {
                outputs.add(mImplq);
            } else {
                vi1 mImpl;
                // The wrapper is chosen by runtime SDK level: 33 and up, 28 to 32, and below 28.
                if (Build.VERSION.SDK_INT >= 33) {
                    mImpl = new yi1(outputConfiguration);
                } else if (Build.VERSION.SDK_INT >= 28) {
                    mImpl = new xi1(new wi1(outputConfiguration));
                } else {
                    mImpl = new vi1(new ui1(outputConfiguration));
                }
                outputs.add(new ti1(mImpl));
            }
        }
        // This list is built once and cannot be changed, so it does not follow later changes made
        // to mObject.
        this.mOutputConfigurations = Collections.unmodifiableList(outputs);
    }

    @Override
    public final Object a() {
        return this.mObject;
    }

    @Override
    public final int b() {
        return this.mObject.getSessionType();
    }

    @Override
    public final CameraCaptureSession.StateCallback c() {
        return this.mObject.getStateCallback();
    }

    @Override
    public final List d() {
        return this.mOutputConfigurations;
    }

    @Override
    public final ls0 e() {
        return ls0.a(this.mObject.getInputConfiguration());
    }

    /**
     * Equality and hashCode both depend only on the wrapped SessionConfiguration.
     */
    public final boolean equals(Object object) {
        if (!(object instanceof CameraSessionConfig)) {
            return false;
        }
        return this.mObject.equals(((CameraSessionConfig) object).mObject);
    }

    @Override
    public final Executor f() {
        return this.mObject.getExecutor();
    }

    @Override
    public final void g(CaptureRequest request) {
        this.mObject.setSessionParameters(request);
    }

    @Override
    public final void h(ls0 requestData) {
        // Writes straight through to mObject; a null requestData throws here.
        this.mObject.setInputConfiguration(requestData.a.a);
    }

    public final int hashCode() {
        return this.mObject.hashCode();
    }
}
