/*
 * Immutable value holding a crop Rect, a rotation in degrees, a target rotation, a
 * camera-transform flag, a sensor-to-buffer Matrix and a mirroring flag. equals compares all six
 * fields, using equals for the Rect and the Matrix so that separate objects with the same contents
 * match, and hashCode and toString also use all six.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public final class TransformationInfo {
    public final Rect cropRect;
    public final int rotationDegrees;
    public final int targetRotation;
    public final boolean hasCameraTransform;
    public final Matrix sensorToBufferTransform;
    public final boolean mirroring;

    public TransformationInfo(Rect cropRect, int rotationDegrees, int targetRotation, boolean hasCameraTransform, Matrix sensorToBufferTransform, boolean mirroring) {
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.targetRotation = targetRotation;
        this.hasCameraTransform = hasCameraTransform;
        this.sensorToBufferTransform = sensorToBufferTransform;
        this.mirroring = mirroring;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TransformationInfo)) {
            return false;
        }
        TransformationInfo other = (TransformationInfo) obj;
        return this.cropRect.equals(other.cropRect) && this.rotationDegrees == other.rotationDegrees
                && this.targetRotation == other.targetRotation && this.hasCameraTransform == other.hasCameraTransform
                && this.sensorToBufferTransform.equals(other.sensorToBufferTransform) && this.mirroring == other.mirroring;
    }

    @Override
    public final int hashCode() {
        // Starts from the Rect hash XORed with 1000003. For each further field it multiplies by
        // 1000003 and XORs the field in. Booleans enter as 1231 for true and 1237 for false, the
        // values Boolean.hashCode uses.
        return (((((this.cropRect.hashCode() ^ 1000003) * 1000003 ^ this.rotationDegrees) * 1000003 ^ this.targetRotation)
                * 1000003 ^ (this.hasCameraTransform ? 1231 : 1237)) * 1000003
                ^ this.sensorToBufferTransform.hashCode()) * 1000003 ^ (this.mirroring ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Labels use getter-style names such as getCropRect and isMirroring, not the field names.
        return "TransformationInfo{getCropRect=" + this.cropRect + ", getRotationDegrees=" + this.rotationDegrees
                + ", getTargetRotation=" + this.targetRotation + ", hasCameraTransform=" + this.hasCameraTransform
                + ", getSensorToBufferTransform=" + this.sensorToBufferTransform + ", isMirroring=" + this.mirroring + "}";
    }
}
