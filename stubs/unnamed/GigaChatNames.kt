package unnamed

import android.content.Context
import android.graphics.ImageDecoder
import org.json.JSONObject

// Bridges: the names GigaChatTask and DownscaleDecoderListener call, each handing on to the real
// function.

/** The login POST helper under its shrunk name: hands on to JsonPost.post (no context needed). */
object fs2 {
    @JvmStatic fun C(context: Context, url: String, body: JSONObject): PostReply = JsonPost.post(url, body)
}

/** ImageDecoder.setAllocator(ALLOCATOR_SOFTWARE): a software bitmap, which can be scaled and compressed. */
object ImageDecoderHelper {
    @JvmStatic fun configure(decoder: ImageDecoder) { decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE }
}
