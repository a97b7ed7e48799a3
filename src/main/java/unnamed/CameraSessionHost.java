/*
 * Defines what a camera capture session is built from and how requests reach it: implementers
 * supply the outputs, executor and callback, accept capture requests, and let the outputs be
 * replaced.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import java.util.List;
import java.util.concurrent.Executor;

public interface CameraSessionHost {

    void submitRequest(CaptureRequest captureRequest);

    Executor getExecutor();

    List getOutputTargets();

    SessionOutputs getOutputs();

    CameraCaptureSession.StateCallback getStateCallback();

    int getTemplateType();

    Object getTag();

    void setOutputs(SessionOutputs config);
}
