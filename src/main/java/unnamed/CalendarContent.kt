/*
 * Holds the lambdas behind the calendar screen. The mode and the selected date live in
 * MutableState objects as text: the CalendarMode name and the LocalDate string. InitLambda creates
 * them, and the arrow, chip and day-tap actions overwrite them. LoadMeetingsTask turns the
 * selected range into epoch-millisecond bounds, queries CalendarEvents off the main thread and
 * writes the result into the meetings state. The day and week list contents then emit lazy items
 * from it. The restart classes hold a composable's arguments so Compose can call it again with the
 * saved flags.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The calendar screen's lambdas (UiUtils.calendarScreen and its parts). A class may serve several
// lambdas, told apart by its `kind` byte; only the kinds the calendar uses are here.

/** The calendar's first state: kind 5 the mode (month), kind 6 the date (today). */
class InitLambda(@JvmField val kind: Byte) : () -> Any? {
    /**
     * Kind 5 creates the mode state. Every other kind creates the date state, holding today's date
     * in the ISO text that LocalDate.toString gives.
     */
    override fun invoke(): Any? = when (kind.toInt()) {
        // Stores the enum name, matching what SetModeAction and OpenDayAction write, so all
        // writers put the same type into the mode state.
        5 -> mutableStateOf(CalendarMode.MONTH.name)
        else -> mutableStateOf(LocalDate.now().toString())
    }
}

/** The arrows: kind 0 shifts the date back by one month, week or day, kind 1 forward. */
class ShiftDateAction(
    private val date: LocalDate,
    private val mode: CalendarMode,
    private val dateState: MutableState<Any?>,
    @JvmField val kind: Byte,
) : () -> Any? {
    /**
     * Kind 0 steps by -1 and any other kind by +1. The callback stores the new date as text, so
     * the date state keeps holding a String.
     */
    override fun invoke(): Any? = shiftDate(date, mode, if (kind.toInt() == 0) -1 else 1) { dateState.value = it.toString() }
}

/** The mode chips: kind 2 month, 3 week, 4 day. */
class SetModeAction(private val modeState: MutableState<Any?>, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        // The kind minus 2 indexes the enum entries: kind 3 gives index 1. A kind below 2 or past
        // the last entry throws IndexOutOfBoundsException.
        modeState.value = CalendarMode.entries[kind - 2].name
        return Unit
    }
}

/** A day tapped in the month grid opens that day. */
class OpenDayAction(private val dateState: MutableState<Any?>, private val modeState: MutableState<Any?>, @JvmField val kind: Byte) :
    (Any?) -> Any? {
    override fun invoke(day: Any?): Any? {
        dateState.value = day.toString()
        // The date is written before the mode, so the day view that opens already has the tapped
        // day.
        modeState.value = CalendarMode.DAY.name
        return Unit
    }
}

/**
 * Binds one grid cell's day to the shared click callback, so every cell can use the same
 * onDateClick while passing its own date.
 */
class DateClickAction(private val onDateClick: (Any?) -> Any?, private val day: LocalDate, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = onDateClick(day)
}

/** Days before the end of the grid. */
class DatePredicate(private val end: LocalDate, @JvmField val kind: Byte) : (Any?) -> Any? {
    /**
     * The comparison is strict, so the end day itself is excluded. Stepping with NextDayFunction
     * from a start day stops one day short of the end.
     */
    override fun invoke(day: Any?): Any? = (day as LocalDate).isBefore(end)
}

class NextDayFunction(@JvmField val kind: Byte) : (Any?) -> Any? {
    /**
     * plusDays crosses month and year ends, so stepping continues correctly past the last day of a
     * month.
     */
    override fun invoke(day: Any?): Any? = (day as LocalDate).plusDays(1)
}

/** Loads the meetings whose start lies in the range of days [first, second). */
class LoadMeetingsTask(
    private val range: Pair<Any?, Any?>,
    private val source: CalendarEvents,
    private val meetings: State<Any?>,
    completion: Any?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both bounds use the device's current zone. The end is the start of the second day, so
        // that day's meetings are excluded.
        val zone = ZoneId.systemDefault()
        // For a range from a Monday to the following Tuesday, the bounds span Monday's midnight to
        // Tuesday's midnight in local time.
        val start = (range.first as LocalDate).atStartOfDay(zone).toInstant().toEpochMilli()
        val end = (range.second as LocalDate).atStartOfDay(zone).toInstant().toEpochMilli()
        (meetings as MutableState<Any?>).value = withContext(Dispatchers.IO) { source.queryEventsBetween(start, end) }
    }
}

/** A time as "HH:MM" on the default zone's wall clock. */
fun clockText(millis: Long) = minutesText(minutesOfDay(millis))

/** Minutes of the day as "HH:MM": 600 gives "10:00". */
fun minutesText(minutes: Int) = "%02d:%02d".format(minutes / 60, minutes % 60)

/** A meeting card's text: its time, title (struck through when cancelled) and place. */
class MeetingContent(private val meeting: Meeting, @JvmField val kind: Byte) : (Any?, Composer, Int) -> Any? {
    override fun invoke(scope: Any?, composer: Composer, changed: Int): Any? = composable(composer) {
        Column(Modifier.padding(12.dp)) {
            // Start and end are joined by an en dash, giving text such as "10:00–11:30".
            Text(clockText(meeting.startMillis) + "\u2013" + clockText(meeting.endMillis), style = MaterialTheme.typography.labelMedium)
            Text(meeting.title, fontWeight = FontWeight.SemiBold,
                textDecoration = if (meeting.canceled) TextDecoration.LineThrough else null)
            // The place line appears only when the meeting has a location.
            meeting.location?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
    }
}

/** The day view: the day's meetings, then "+ Add a meeting". */
class DayListContent(
    private val meetings: List<*>,
    private val onMeetingClick: (Any?) -> Any?,
    private val onAddClick: () -> Any?,
    private val context: Context,
    @JvmField val kind: Byte,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        scope as LazyListScope
        // Each row passes the meeting object itself to onMeetingClick, not its index.
        scope.items(meetings.size) { meetingCard(meetings[it] as Meeting, { onMeetingClick(meetings[it]) }, currentComposer, 0) }
        scope.item {
            // The add button is a single item after all the meetings, so it also appears on a day
            // with no meetings.
            TextButton({ onAddClick() }) { ActionButtonContent(context, 2).invoke(this, currentComposer, 0) }
        }
        return Unit
    }
}

/** The week view: each day's date, then its meetings. */
class WeekListContent(
    private val days: List<*>,
    private val meetingsByDay: Map<*, *>,
    private val onMeetingClick: (Any?) -> Any?,
    @JvmField val kind: Byte,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        scope as LazyListScope
        for (day in days) {
            day as LocalDate
            // Each day header is day and month with two digits each: the 5th of March shows as
            // "05.03".
            scope.item { Text("%02d.%02d".format(day.dayOfMonth, day.monthValue), style = MaterialTheme.typography.titleSmall) }
            // A day missing from the map gets an empty list, so its header is still shown with no
            // cards under it.
            val meetings = meetingsByDay[day] as List<*>? ?: emptyList<Any?>()
            scope.items(meetings.size) { meetingCard(meetings[it] as Meeting, { onMeetingClick(meetings[it]) }, currentComposer, 0) }
        }
        return Unit
    }
}

/** An announcement shown above the calendar; a tap on it runs [onClick]. */
class Banner(@JvmField val text: String, @JvmField val onClick: () -> Unit = {})

fun Lambdas.showBanner(banner: Banner, composer: Composer, changed: Int) = composable(composer) {
    // The whole card is the tap target. The default onClick does nothing, so a banner without an
    // action is shown but not clickable.
    Card(banner.onClick, Modifier.padding(8.dp)) { Text(banner.text, Modifier.padding(12.dp)) }
}

class CalendarScreenRestart(
    private val source: CalendarEvents, private val meetingCount: Int, private val refreshKey: Int, private val secondaryKey: Int,
    private val banner: Banner?, private val onMeetingClick: (Any?) -> Any?, private val onAddClick: () -> Any?, private val onScanClick: () -> Any?,
    private val onSecondaryClick: () -> Any?, private val onTertiaryClick: () -> Any?, private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Calls calendarScreen again with every captured argument. The force parameter is ignored, and
     * the saved flags are used with bit 0 set and passed through updateChangedFlags.
     */
    override fun invoke(composer: Composer, force: Int) = calendarScreen(source, meetingCount, refreshKey, secondaryKey, banner, onMeetingClick,
        onAddClick, onScanClick, onSecondaryClick, onTertiaryClick, composer, updateChangedFlags(changed or 1))
}

class DayListRestart(
    private val date: LocalDate, private val meetings: List<*>, private val onMeetingClick: (Any?) -> Any?, private val onAddClick: () -> Any?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The same pattern as the other restart classes: the captured date, meetings and callbacks are
     * replayed into dayList.
     */
    override fun invoke(composer: Composer, force: Int) = dayList(date, meetings, onMeetingClick, onAddClick, composer,
        updateChangedFlags(changed or 1))
}

class WeekListRestart(
    private val weekStart: LocalDate, private val meetings: List<*>, private val onMeetingClick: (Any?) -> Any?, private val changed: Int,
    @JvmField val kind: Byte,
) : (Composer, Int) -> Unit {
    /**
     * Replays weekList from the captured week start and meetings. The kind byte is not used in the
     * call.
     */
    override fun invoke(composer: Composer, force: Int) = weekList(weekStart, meetings, onMeetingClick, composer, updateChangedFlags(changed or 1))
}

class MonthGridRestart(
    private val date: LocalDate, private val meetings: List<*>, private val onDateClick: (Any?) -> Any?, private val changed: Int,
    @JvmField val kind: Byte,
) : (Composer, Int) -> Unit {
    /**
     * Replays monthGrid with the captured date, meetings and cell callback.
     */
    override fun invoke(composer: Composer, force: Int) = monthGrid(date, meetings, onDateClick, composer, updateChangedFlags(changed or 1))
}

class ModeChipRestart(private val label: String, private val selected: Boolean, private val onClick: () -> Any?, private val changed: Int) :
    (Composer, Int) -> Unit {
    /**
     * Replays modeChip with its label, selection flag and click action.
     */
    override fun invoke(composer: Composer, force: Int) = modeChip(label, selected, onClick, composer, updateChangedFlags(changed or 1))
}

class MeetingCardRestart(@JvmField val kind: Byte, private val changed: Int, private val meeting: Meeting, private val onClick: () -> Any?) :
    (Composer, Int) -> Unit {
    /**
     * Replays meetingCard for one captured meeting and its click action.
     */
    override fun invoke(composer: Composer, force: Int) = meetingCard(meeting, onClick, composer, updateChangedFlags(changed or 1))
}

class WeekdayHeaderRestart(private val isEnglish: Boolean, private val changed: Int, @JvmField val kind: Byte) : (Composer, Int) -> Unit {
    /**
     * Replays weekdayHeader with the language flag captured at first composition, not one read
     * again now.
     */
    override fun invoke(composer: Composer, force: Int) = weekdayHeader(isEnglish, composer, updateChangedFlags(changed or 1))
}
