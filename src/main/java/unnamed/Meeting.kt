package unnamed

/** One event of the app's calendar, as CalendarEvents reads it back. */
class Meeting(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val canceled: Boolean,
    @JvmField val startMillis: Long,
    @JvmField val endMillis: Long,
    @JvmField val location: String?,
    @JvmField val participants: List<String>,
    @JvmField val url: String?,
    @JvmField val appUri: String?,
) {
    /** The meeting has ended. */
    val isDone: Boolean get() = endMillis < System.currentTimeMillis()
}

/** The calendar screen's modes, in the order of its chips. */
enum class CalendarMode { MONTH, WEEK, DAY }
