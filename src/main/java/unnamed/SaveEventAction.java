/*
 * Coroutine body that overwrites an existing calendar event through the Android Calendar provider
 * and reports whether any row changed. The captured fields describe the new event contents.
 * invokeSuspend builds ContentValues for title, start, end, time zone, location and description,
 * then updates the event URI built from the meeting id. create copies the captured fields into a
 * fresh instance, and invoke chains create with invokeSuspend. An exception while building or
 * updating yields false instead of propagating.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class SaveEventAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CalendarEvents calendar;
    public final Meeting eventRef;
    public final List           attendees;
    public final Calendar       startTime;
    public final Calendar       endTime;
    public final boolean        cancelled;
    public final String         location;
    public final String         title;
    public final String         description;

    public SaveEventAction(CalendarEvents calendar, Meeting eventRef, String title,
                           boolean cancelled, Calendar startTime, Calendar endTime,
                           String location, List attendees, String description,
                           Continuation completion) {
        super(2, completion);
        this.calendar = calendar;
        this.eventRef = eventRef;
        this.title = title;
        this.cancelled = cancelled;
        this.startTime = startTime;
        this.endTime = endTime;
        this.location = location;
        this.attendees = attendees;
        this.description = description;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh copy bound to the given completion and runs it at once, with Unit as the
        // resumed value.
        return ((SaveEventAction) this.create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new SaveEventAction(this.calendar, this.eventRef, this.title, this.cancelled, this.startTime,
                this.endTime, this.location, this.attendees, this.description, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resumed value carries a failure, before any provider work starts.
        ResultKt.throwOnFailure($result);

        long eventId = this.eventRef.id;
        // Calendar times become epoch milliseconds, the unit stored in the dtstart and dtend
        // columns.
        long start = this.startTime.getTimeInMillis();
        long end = this.endTime.getTimeInMillis();
        List list = this.attendees;
        CalendarEvents events = this.calendar;
        boolean updated = false;
        try {
            ContentValues values = new ContentValues();
            // A cancelled event keeps its title but gains a fixed prefix in front of it.
            values.put("title", this.cancelled
                    ? "\u041e\u0442\u043c\u0435\u043d\u0435\u043d\u043e: ".concat(this.title)
                    : this.title);
            values.put("dtstart", Long.valueOf(start));
            values.put("dtend", Long.valueOf(end));
            // The zone id comes from the device's default time zone at the moment of the update.
            values.put("eventTimezone", TimeZone.getDefault().getID());
            // A null, empty or whitespace-only location is written as null, clearing the column
            // rather than keeping the old value.
            if (this.location != null && !StringsKt.isBlank(this.location)) {
                values.put("eventLocation", this.location);
            } else {
                values.putNull("eventLocation");
            }
            StringBuilder builder = new StringBuilder();
            // An empty attendee list is treated like null, so the attendee label line is left out
            // entirely.
            if (list.isEmpty()) {
                list = null;
            }
            if (list != null) {
                builder.append("\u0423\u0447\u0430\u0441\u0442\u043d\u0438\u043a\u0438: ");
                // Attendees are joined with comma and space after a fixed label, then a newline
                // separates them from the description.
                builder.append(IterableJoiner.joinToString(list, ", ", null, null, null, 62));
                builder.append('\n');
            }
            if (this.description != null) {
                builder.append(this.description);
            }
            // Trimming drops the trailing newline when no description follows and gives an empty
            // string when neither part exists.
            values.put("description", StringsKt.trim(builder.toString()).toString());
            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
            // Success needs at least one updated row; zero rows, for example when no event has
            // that id, leaves the result false.
            if (events.context.getContentResolver().update(uri, values, null, null) > 0) {
                updated = true;
            }
        } catch (Exception e) {
            // failures are reported as false
        }
        return updated;
    }
}
