/*
 * Runs when ImageDecoder has read an image header. It calls ImageDecoders.useSoftwareAllocator on
 * the decoder, then scales both sides by 2048 over the longer side, truncating. For example,
 * 4096x3000 becomes 2048x1500, and images up to 2048 keep their size.
 */
package unnamed;

import android.graphics.ImageDecoder;

// Уменьшает декодируемое изображение так, чтобы его большая сторона не превышала 2048 пикселей.
public final class DownscaleDecoderListener implements ImageDecoder.OnHeaderDecodedListener {
    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        ImageDecoders.useSoftwareAllocator(decoder);
        int side = Math.max(info.getSize().getWidth(), info.getSize().getHeight());
        if (side > 2048) {
            float k = 2048f / (float) side;
            decoder.setTargetSize((int) (info.getSize().getWidth() * k),
                    (int) (info.getSize().getHeight() * k));
        }
    }
}
