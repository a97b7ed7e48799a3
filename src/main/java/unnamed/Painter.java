/*
 * Base for content that draws at a given size inside a larger draw scope. draw passes alpha and
 * the color filter to subclasses only when they change and records the layout direction. It then
 * insets the scope's right and bottom edges so the drawing area equals size, calls onDraw, and
 * removes the inset again even if onDraw throws.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Intrinsics;

public abstract class Painter {

    public Paint paint;

    // Tracking variable used for applying color filters
    public ColorFilter colorFilter;

    // Current alpha used for drawing
    public float alpha = 1.0F;

    // Current layout direction used for drawing
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;

    public abstract void onDraw(DrawScope drawScope);

    public abstract long intrinsicSize();

    public final void draw(
            DrawScope drawScope,
            long size,
            float alpha,
            ColorFilter colorFilter
    ) {
        // setAlpha runs before the field is updated, so a subclass still sees the old value in the
        // field during the call.
        if (this.alpha != alpha) {
            setAlpha(alpha);
            this.alpha = alpha;
        }

        // areEqual handles null, so switching to or from a null filter also counts as a change.
        if (!Intrinsics.areEqual(this.colorFilter, colorFilter)) {
            setColorFilter(colorFilter);
            this.colorFilter = colorFilter;
        }

        LayoutDirection direction = drawScope.getLayoutDirection();
        if (layoutDirection != direction) {
            layoutDirection = direction;
        }

        // width and height are packed as float bits in the high and low 32 bits
        float scopeWidth = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
        int widthBits = (int) (size >> 32);
        float dx = scopeWidth - Float.intBitsToFloat(widthBits);
        float scopeHeight = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL));
        int heightBits = (int) (size & 0xffffffffL);
        float dy = scopeHeight - Float.intBitsToFloat(heightBits);
        // Example: a 100 x 80 scope and a size of 60 x 50 inset the right edge by 40 and the
        // bottom by 30, leaving a 60 x 50 area at the top-left.
        drawScope.getDrawContext().transform.inset(0.0F, 0.0F, dx, dy);

        // Zero alpha, or a zero or negative width or height, skips onDraw but still undoes the
        // inset below.
        if (alpha > 0.0F) {
            try {
                if (Float.intBitsToFloat(widthBits) > 0.0F && Float.intBitsToFloat(heightBits) > 0.0F) {
                    this.onDraw(drawScope);
                }
            } catch (Throwable throwable) {
                // The inset is undone before rethrowing so the shared transform is not left
                // shrunk.
                drawScope.getDrawContext().transform.inset(-0.0F, -0.0F, -dx, -dy);
                throw throwable;
            }
        }
        drawScope.getDrawContext().transform.inset(-0.0F, -0.0F, -dx, -dy);
    }

    public abstract void setAlpha(float alpha);

    public abstract void setColorFilter(ColorFilter colorFilter);
}
