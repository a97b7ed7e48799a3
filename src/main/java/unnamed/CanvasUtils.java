/*
 * Casts a DrawingCanvas to PlatformCanvas to reach its Android Canvas, and also holds one shared
 * Canvas.
 */
package unnamed;

import android.graphics.Canvas;

public abstract class CanvasUtils {
	public static final Canvas sharedCanvas = new Canvas();

	public static final Canvas getCanvas(DrawingCanvas canvas) {
        return ((PlatformCanvas) canvas).internalCanvas;
    }
}
