package unnamed;

import androidx.camera.core.impl.Identifier;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value key made of a camera id string and a config id. Equality needs both parts to match, and
 * the hash mixes both, so equal keys hash alike.
 */
public final class CameraId {
    public final Identifier cameraConfigId;

    public final String cameraIdString;

    public CameraId(String str, Identifier xgVar) {
        // cameraIdString must be non-null. equals and hashCode also dereference cameraConfigId, so
        // a null one fails there.
        if (str == null) {
            Intrinsics.throwJavaNpe("Null cameraIdString");
            throw null;
        }
        this.cameraIdString = str;
        this.cameraConfigId = xgVar;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CameraId)) {
            return false;
        }
        CameraId cameraId = (CameraId) obj;
        return this.cameraIdString.equals(cameraId.cameraIdString) && this.cameraConfigId.equals(cameraId.cameraConfigId);
    }

    public final int hashCode() {
        return ((this.cameraIdString.hashCode() ^ 1000003) * 1000003) ^ this.cameraConfigId.hashCode();
    }

    public final String toString() {
        return "CameraId{cameraIdString=" + this.cameraIdString + ", cameraConfigId=" + this.cameraConfigId + "}";
    }
}
