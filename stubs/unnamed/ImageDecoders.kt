package unnamed

import android.graphics.ImageDecoder

/** ImageDecoder.setAllocator(ALLOCATOR_SOFTWARE): a software bitmap, which can be scaled and compressed. */
object ImageDecoders {
    @JvmStatic fun useSoftwareAllocator(decoder: ImageDecoder) { decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE }
}
