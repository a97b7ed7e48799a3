/*
 * Sends a JSON body by POST and hands back the status with the reply text. post writes the body as
 * UTF-8, reads whichever stream matches the status, and disconnects even when writing or reading
 * throws.
 */
package unnamed

import org.json.JSONObject

/** The reply to a JSON POST: the body text and the HTTP status [code]. */
class PostReply(@JvmField val body: String, @JvmField val code: Int)

/** JSON POSTs to the app's own services (the e-mail code login). */
object JsonPost {
    /**
     * POSTs [body] as UTF-8 JSON to [url] (no Authorization header) and returns the status with
     * the reply body; outside 2xx the body is the error body, "" when there is none. A connection
     * failure throws.
     */
    @JvmStatic
    fun post(url: String, body: JSONObject): PostReply {
        val connection = openJsonPost(url, "")
        try {
            connection.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
            val code = connection.responseCode
            // errorStream can be null for an error without a body, and the null-safe read below
            // turns that into an empty string; a 404 with no body gives PostReply("", 404).
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
            return PostReply(text, code)
        } finally {
            connection.disconnect()
        }
    }
}
