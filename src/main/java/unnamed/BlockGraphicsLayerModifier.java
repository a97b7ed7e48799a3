/*
 * Modifier node that measures its child unchanged and, when asked for a layer, fills in layer
 * properties by running block against a recorder. measure reports the child's own width and height
 * and hands placement to a callback holding the placeable and this node. applyLayer either records
 * fresh through a static recorder shared by every instance or takes the recording cached on the
 * node's coordinates. It forwards that recording to the target only when it is valid.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import kotlin.jvm.functions.Function1;

public final class BlockGraphicsLayerModifier extends Modifier.Node implements MeasureModifier, DrawModifier {
    public Function1 block;

    public BlockGraphicsLayerModifier(Function1 block) {
        this.block = block;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        // The child is measured through LayerSupport with the incoming constraints, and its size
        // becomes this node's size.
        Placeable placeable = LayerSupport.measure(measurable, constraints);
        int width = placeable.getWidth();
        int height = placeable.getHeight();
        return measureScope.layout(width, height, EmptyMap.INSTANCE, new ContextCallbackLambda(placeable, this, (byte) 8));
    }

    @Override
    public final void applyLayer(LayerTarget target) {
        Recording recording;
        boolean valid;
        NodeCoordinates coordinates = LayerSupport.coordinatesOf(this, 2);
        if (!coordinates.usesCachedLayer) {
            // reuse one shared recorder, resetting it between layers
            Recorder shared = CameraUtils.sharedRecorder;
            if (shared == null) {
                CameraUtils.sharedRecorder = new Recorder();
            } else {
                shared.reset();
            }
            Recorder recorder = CameraUtils.sharedRecorder;

            recorder.density = coordinates.layoutNode.density;
            recorder.size = IntSizes.toSize(coordinates.measuredSize);
            SnapshotHandle outerScope = SnapshotUtils.current();
            Function1 readObserver;
            if (outerScope != null) {
                readObserver = outerScope.getReadObserver();
            } else {
                readObserver = null;
            }
            // block runs in the scope returned by makeCurrentNonObservable; the finally restores
            // the outer scope and its saved read observer even when block throws.
            SnapshotHandle previous = SnapshotUtils.makeCurrentNonObservable(outerScope);
            try {
                this.block.invoke(recorder);
            } finally {
                SnapshotUtils.restoreNonObservable(outerScope, previous, readObserver);
            }
            // The recorder is static, so its recording and validity are read here, before a later
            // applyLayer call resets it.
            recording = recorder.recording;
            valid = recorder.recordingValid;
        } else {
            recording = coordinates.cachedRecording;
            valid = coordinates.cachedRecordingValid;
        }
        // An invalid recording, fresh or cached, leaves the target untouched.
        if (!valid) {
            return;
        }
        LayerSupport.applyRecording(target, recording);
    }

    @Override
    public final String toString() {
        return "BlockGraphicsLayerModifier(block=" + this.block + ")";
    }

    @Override
    public final boolean shouldMergeDescendants() {
        return false;
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }
}
