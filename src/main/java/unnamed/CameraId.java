/*
 * Immutable key pairing a camera id string with a config Identifier; the constructor rejects a
 * null string, and equals, hashCode and toString each use both fields.
 */
package unnamed;

import androidx.camera.core.impl.Identifier;
import kotlin.jvm.internal.Intrinsics;

public final class CameraId {
    public final Identifier cameraConfigId;

    public final String cameraIdString;

    public CameraId(String cameraIdString, Identifier cameraConfigId) {
        if (cameraIdString == null) {
            Intrinsics.throwJavaNpe("Null cameraIdString");
            // throwJavaNpe throws a NullPointerException with the given message; the throw null
            // after it only marks the branch as ending for Java's flow rules.
            throw null;
        }
        this.cameraIdString = cameraIdString;
        this.cameraConfigId = cameraConfigId;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CameraId)) {
            return false;
        }
        CameraId cameraId = (CameraId) other;
        return this.cameraIdString.equals(cameraId.cameraIdString) && this.cameraConfigId.equals(cameraId.cameraConfigId);
    }

    public final int hashCode() {
        // Starts from the string hash, XORs it with 1000003 and multiplies by 1000003, then XORs
        // in the identifier hash, so objects equal under equals hash alike.
        return ((this.cameraIdString.hashCode() ^ 1000003) * 1000003) ^ this.cameraConfigId.hashCode();
    }

    public final String toString() {
        return "CameraId{cameraIdString=" + this.cameraIdString + ", cameraConfigId=" + this.cameraConfigId + "}";
    }
}
