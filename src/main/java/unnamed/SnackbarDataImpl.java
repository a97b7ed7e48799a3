/*
 * Holds a snackbar's visuals with the ResumeTarget awaiting its result. Two entries are equal only
 * when their visuals are equal and they share the very same continuation object, so separate
 * requests with identical visuals stay distinct.
 */
package unnamed;

import androidx.compose.material3.SnackbarVisuals;
import kotlin.jvm.internal.Intrinsics;

/** material3's SnackbarHostState.SnackbarDataImpl: a snackbar's visuals and the continuation its result resumes. */
public final class SnackbarDataImpl {
    public final SnackbarVisuals visuals;
    public final ResumeTarget continuation;

    public SnackbarDataImpl(SnackbarVisuals visuals, ResumeTarget continuation) {
        this.visuals = visuals;
        this.continuation = continuation;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SnackbarDataImpl.class == obj.getClass()) {
            SnackbarDataImpl data = (SnackbarDataImpl) obj;
            // visuals may be null on either side. continuation is compared by identity.
            if (Intrinsics.areEqual(this.visuals, data.visuals) && this.continuation == data.continuation) {
                return true;
            }
        }
        return false;
    }

    /**
     * The hash uses the same two fields as equals, so equal entries hash alike.
     */
    public final int hashCode() {
        // Both fields must be non-null to hash. The result is 31 times the visuals' hash plus the
        // continuation's hash.
        return this.continuation.hashCode() + (this.visuals.hashCode() * 31);
    }
}
