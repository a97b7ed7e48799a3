/*
 * A single Function1 whose behaviour is picked by the mode byte given at construction, with value
 * as the one long input every branch uses. Mode 0 builds a draw-cache entry that paints a handle
 * image tinted using value. Mode 1 runs a pending callback with value and hands its outcome to a
 * resume target. Mode 2 dims an area around a 16:9 viewfinder frame and draws rounded corner
 * brackets with value. Any other mode writes selection-handle semantics carrying value.
 */
package unnamed;

import android.graphics.Path;
import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DrawingFunction implements Function1 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases, and every other byte takes
     * the semantics branch.
     */
    public final byte mode;
    public final long value;

    public DrawingFunction(long value, byte mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        long value = this.value;
        Object unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                DrawCacheScope scope = (DrawCacheScope) obj;
                // The high 32 bits of the size hold the width as float bits. Half of it is passed
                // to createHandleImage and HandleImageDrawer.
                float halfWidth = Float.intBitsToFloat((int) (scope.cacheParams.size() >> 32)) / 2.0f;
                // The same halfWidth both sizes the image and goes to the drawer. This branch
                // returns drawBehind's result, while the other branches return Unit.
                HandleImage image = HandleImages.createHandleImage(scope, halfWidth);
                TintFilter tint = new TintFilter(value, 5);
                return scope.drawBehind(new HandleImageDrawer(halfWidth, image, tint, (byte) 0));
            }
            case 1: {
                PendingCallback pending = (PendingCallback) obj;
                Function1 callback = pending.callback;
                // If either the callback or the target is missing, this branch does nothing and
                // still returns Unit.
                if (callback != null) {
                    ResumeTarget target = pending.target;
                    if (target != null) {
                        Object result;
                        // A throw from the callback is not propagated. It is wrapped in
                        // FailureResult, so the target is resumed on success and failure alike.
                        try {
                            result = callback.invoke(value);
                        } catch (Throwable error) {
                            result = new FailureResult(error);
                        }
                        target.resume(result);
                    }
                }
                return unit;
            }
            case 2: {
                DrawArea area = (DrawArea) obj;
                // The size long packs width in the high 32 bits and height in the low 32 bits,
                // each as raw float bits, and the shift and mask undo that packing.
                float width = Float.intBitsToFloat((int) (area.size() >> 32));
                float height = Float.intBitsToFloat((int) (area.size() & 0xffffffffL));
                // 16:9 frame taking at most 86% of either side
                float frameWidth = width * 0.86f;
                float fittedHeight = frameWidth * 9.0f / 16.0f;
                float frameHeight = 0.86f * height;
                // For a 1000 x 2000 area, frameWidth is 860 and its 16:9 height of 483.75 fits
                // under 1720, so the frame is 860 x 483.75. For 2000 x 1000, the fitted height of
                // 967.5 exceeds 860, so the height stays 860 and the width becomes 16 * 860 / 9,
                // about 1528.9.
                if (fittedHeight > frameHeight) {
                    frameWidth = 16.0f * frameHeight / 9.0f;
                } else {
                    frameHeight = fittedHeight;
                }
                // The leftover space is split evenly on both sides, so the 1000 x 2000 example
                // gets top 758.125 and left 70.
                float top = (height - frameHeight) / 2.0f;
                // The dim colour is black at 0.45 alpha.
                long dim = Colors.withAlpha(0.45f, Colors.BLACK);
                float left = (width - frameWidth) / 2.0f;
                // Offsets and sizes are packed as two float bit patterns: x in the high, y in the low 32 bits
                DrawArea.fillRect(area, dim,
                        (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(0.0f) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL, 120);
                // Together with the full-width strip above the frame drawn just before, this fill
                // and the next two cover everything outside the frame. They add a left strip, a
                // right strip whose width equals left, and a full-width strip below, so only the
                // frame itself stays undimmed.
                DrawArea.fillRect(area, dim,
                        (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(frameHeight) & 0xffffffffL, 120);
                float right = left + frameWidth;
                DrawArea.fillRect(area, dim,
                        (long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(width - left - frameWidth) << 32
                        | Float.floatToRawIntBits(frameHeight) & 0xffffffffL, 120);
                float bottom = top + frameHeight;
                DrawArea.fillRect(area, dim,
                        (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(bottom) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(width) << 32
                        | Float.floatToRawIntBits(height - top - frameHeight) & 0xffffffffL, 120);
                // Each corner starts its own subpath with moveTo, so no line joins one bracket to
                // the next. A bracket is a 56-unit straight arm, a quadratic curve whose control
                // point is the frame corner and whose ends sit 32 units from it, then another
                // 56-unit arm, spanning 88 units along each edge.
                PathWrapper corners = PathFactory.create();
                Path path = corners.path;
                float cornerTop = top + 32.0f;
                float armTop = cornerTop + 56.0f;
                corners.moveTo(left, armTop);
                corners.lineTo(left, cornerTop);
                float cornerLeft = left + 32.0f;
                path.quadTo(left, top, cornerLeft, top);
                float armLeft = cornerLeft + 56.0f;
                corners.lineTo(armLeft, top);
                float cornerRight = right - 32.0f;
                float armRight = cornerRight - 56.0f;
                corners.moveTo(armRight, top);
                corners.lineTo(cornerRight, top);
                path.quadTo(right, top, right, cornerTop);
                corners.lineTo(right, armTop);
                float cornerBottom = bottom - 32.0f;
                float armBottom = cornerBottom - 56.0f;
                corners.moveTo(right, armBottom);
                corners.lineTo(right, cornerBottom);
                path.quadTo(right, bottom, cornerRight, bottom);
                corners.lineTo(armRight, bottom);
                corners.moveTo(armLeft, bottom);
                corners.lineTo(cornerLeft, bottom);
                path.quadTo(left, bottom, left, cornerBottom);
                corners.lineTo(left, armBottom);
                // The brackets are stroked with value and a StrokeStyle whose first argument is
                // 6.0, while the strips above used dim.
                area.drawPath(corners, value, new StrokeStyle(6.0f, 0.0f, 0, 0, 30));
                return unit;
            }
            // Every mode other than 0, 1 and 2 lands here and casts obj to SemanticsReceiver.
            default:
                ((SemanticsReceiver) obj).set(HandleKeys.SelectionHandleInfoKey, new HandleInfo(Handle.Cursor, value, SelectionHandleAnchor.Middle, true));
                return unit;
        }
    }
}
