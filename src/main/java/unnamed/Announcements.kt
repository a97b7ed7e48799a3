/*
 * Turns the announcements service's reply into Announcement objects and downloads the update list
 * as raw text. AnnouncementParser.parse accepts either a bare JSON array or an object that carries
 * the array, and it keeps only entries that have both an id and a text. fetchUpdatesRaw makes one
 * blocking GET and always closes the connection.
 */
package unnamed

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

/** An announcement of the app's announcements service: its id (what ann_dismissed keeps) and its text. */
class Announcement(@JvmField val id: String, @JvmField val title: String, @JvmField val text: String)

/** Reads the announcements service's reply: a JSON array of {id, title, text}, or an object holding it as "announcements". */
object AnnouncementParser {
    /** The announcements with an id and a text, in the reply's order; a reply that does not parse throws. */
    @JvmStatic
    fun parse(body: String): List<Announcement> {
        val trimmed = body.trim()
        // A body that starts with "[" is read as an array. Any other body must be an object. If
        // that object has no "announcements" array, the result is an empty list rather than an
        // error.
        val items = if (trimmed.startsWith("[")) JSONArray(trimmed) else JSONObject(trimmed).optJSONArray("announcements") ?: JSONArray()
        // Array elements that are not objects are dropped. Missing keys read as empty strings, so
        // an entry such as {"id":"a","text":"x"} gets an empty title and is kept.
        return (0 until items.length()).mapNotNull { items.optJSONObject(it) }
            .map { Announcement(it.optString("id"), it.optString("title"), it.optString("text")) }
            .filter { it.id.isNotEmpty() && it.text.isNotEmpty() }
    }
}

/** The update list (updates.json) as text, or null when the server answers other than 200; a network failure throws. */
fun fetchUpdatesRaw(): String? {
    val connection = URL("https://www.updates.example/updates.json").openConnection() as HttpURLConnection
    // The 4000 ms limits apply separately to connecting and to each read, so a stalled server
    // fails in seconds instead of hanging the caller.
    connection.connectTimeout = 4000
    connection.readTimeout = 4000
    try {
        return if (connection.responseCode == 200) connection.inputStream.bufferedReader().use { it.readText() } else null
    } finally {
        // Runs whether the read returns, yields null or throws, so the connection is released on
        // every path.
        connection.disconnect()
    }
}
