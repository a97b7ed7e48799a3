/*
 * Stores and reads meetings in one app-owned local calendar through the Android calendar content
 * provider. getOrCreateCalendarId finds that calendar by a fixed account name with account type
 * LOCAL, and creates it when no row matches. listEventRefs and queryEventsBetween call it only
 * after hasCalendarPermissions passes, so a listing can create the calendar as a side effect.
 * insertEvent turns an EventSpec into an event row, encoding the canceled flag as a title prefix
 * and the participants as a labelled description line, and queryEventsBetween parses both back
 * into Meeting objects. Provider failures mostly come back as null, false, or an empty or partial
 * list rather than as exceptions.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

/**
 * Wraps a Context whose ContentResolver is used for every calendar query, insert and delete. The
 * class keeps no other state, so its methods can be called in any order.
 */
public final class CalendarEvents {
    /**
     * Source of the ContentResolver, the permission checks and the package name written into each
     * inserted event.
     */
    public final Context context;

    public CalendarEvents(Context context) {
        this.context = context;
    }

    /**
     * Lists one reference per event in the app calendar. Without both calendar permissions, or
     * when no calendar id can be resolved, it returns the shared EmptyList instead of a new
     * list.
     */
    public static List listEventRefs(CalendarEvents events) {
        if (events.hasCalendarPermissions()) {
            Long calendarId = events.getOrCreateCalendarId();
            if (calendarId != null) {
                long calId = calendarId.longValue();
                Uri contentUri = CalendarContract.Events.CONTENT_URI;
                String[] projection = {"_id", "customAppUri"};
                // The single calendar id becomes the only bound argument for the "calendar_id = ?"
                // selection, so only events of the app calendar are listed.
                ArrayList selectionArgs = CollectionsKt.arrayListOf(new String[]{String.valueOf(calId)});
                ArrayList results = new ArrayList();
                Cursor cursor;
                try {
                    cursor = events.context.getContentResolver().query(contentUri, projection, "calendar_id = ?",
                            (String[]) selectionArgs.toArray(new String[0]), null);
                    if (cursor == null) {
                        return results;
                    }
                } catch (Exception e) {
                    return results;
                }
                try {
                    while (cursor.moveToNext()) {
                        Long eventId = Long.valueOf(cursor.getLong(0));
                        String appUri = cursor.getString(1);
                        if (appUri == null) {
                            // Column 0 is the event id, so events without a customAppUri are keyed
                            // by their own id in decimal form.
                            appUri = String.valueOf(cursor.getLong(0));
                        }
                        results.add(new Pair(eventId, appUri));
                    }
                } catch (Throwable error) {
                    // An exception while reading keeps the rows read so far
                    try {
                        CloseableKt.closeFinally(cursor, error);
                        throw error;
                    } catch (Exception e) {
                        return results;
                    }
                }
                try {
                    cursor.close();
                } catch (Exception e) {
                }
                return results;
            }
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Returns true only when the provider reports at least one deleted row. An unknown id gives
     * false, and so does any exception, such as one thrown when calendar permission is missing.
     * Unlike the listing methods, it does no permission check of its own.
     */
    public final boolean deleteEvent(long eventId) {
        try {
            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
            ContentResolver contentResolver = this.context.getContentResolver();
            if (contentResolver.delete(uri, null, null) > 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the id of the app calendar, creating the calendar on first use, or null when
     * creation fails. The lookup query is outside any try block, so an exception it throws reaches
     * the caller. The two listing methods call this only after the permission check.
     */
    public final Long getOrCreateCalendarId() {
        Long calendarId;
        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        String[] projection = {"_id", "calendar_displayName"};
        ContentResolver contentResolver = this.context.getContentResolver();
        Cursor cursor = contentResolver.query(calendarUri, projection, "(account_name = ? AND account_type = ?)", new String[]{"MeetScan", "LOCAL"}, null);
        if (cursor != null) {
            try {
                // When several calendars match the account name and type, only the first row's id
                // is used.
                if (cursor.moveToFirst()) {
                    calendarId = Long.valueOf(cursor.getLong(0));
                } else {
                    calendarId = null;
                }
            } catch (Throwable error) {
                CloseableKt.closeFinally(cursor, error);
                throw error;
            }
            // The cursor is closed before a creation is attempted. A found id returns at once, so
            // the insert below runs only when the query gave no cursor or no row.
            cursor.close();
            if (calendarId != null) {
                return calendarId;
            }
        }
        ContentValues values = new ContentValues();
        values.put("account_name", "MeetScan");
        values.put("account_type", "LOCAL");
        values.put("name", "MeetScan");
        values.put("calendar_displayName", "Встречи (MeetScan)");
        values.put("calendar_color", Integer.valueOf(-881624));
        // The values 700 and 1 are written as given. They fill the provider's access-level and
        // flag columns for the new calendar.
        values.put("calendar_access_level", (Integer) 700);
        values.put("ownerAccount", "MeetScan");
        values.put("visible", (Integer) 1);
        values.put("sync_events", (Integer) 1);
        // The calendars provider only lets a sync adapter insert calendar rows. For that reason
        // the URI carries caller_is_syncadapter together with the same account name and type as
        // the values.
        Uri.Builder syncAdapterUri = calendarUri.buildUpon().appendQueryParameter("caller_is_syncadapter", "true").appendQueryParameter("account_name", "MeetScan").appendQueryParameter("account_type", "LOCAL");
        try {
            ContentResolver insertResolver = this.context.getContentResolver();
            Uri insertUri = syncAdapterUri.build();
            Uri insertedUri = insertResolver.insert(insertUri, values);
            if (insertedUri != null) {
                // parseId takes the trailing numeric path segment of the returned row URI as the
                // new calendar id.
                calendarId = Long.valueOf(ContentUris.parseId(insertedUri));
            } else {
                calendarId = null;
            }
            return calendarId;
        } catch (Exception e) {
            // Any insert failure gives null, which makes both listing methods fall back to an
            // empty list.
            return null;
        }
    }

    public final boolean hasCalendarPermissions() {
        // Both read and write are required, even for the read-only queries.
        return ContextCompat.checkSelfPermission(this.context, "android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.context, "android.permission.WRITE_CALENDAR") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds and inserts one event in the given calendar and returns its new id. It returns null
     * when startMinutes or date is null, when date does not split on "-" into exactly three
     * integers, or when the insert fails. It does not check permissions and does not resolve the
     * calendar itself, so callers pass an id from getOrCreateCalendarId.
     */
    public final Long insertEvent(EventSpec spec, long calendarId) {
        String location = spec.location;
        Integer startMinutes = spec.startMinutes;
        if (startMinutes != null) {
            int startMinute = startMinutes;
            String date = spec.date;
            if (date != null) {
                List parts = StringUtils.split(date, new String[]{"-"});
                Triple dateParts;
                Integer year;
                Integer month;
                Integer day;
                // Each part must parse as an integer. A date with two parts, or one with a
                // non-numeric part, skips the insert and leads to null.
                if (parts.size() == 3 && (year = StringsKt.toIntOrNull((String) parts.get(0))) != null
                        && (month = StringsKt.toIntOrNull((String) parts.get(1))) != null
                        && (day = StringsKt.toIntOrNull((String) parts.get(2))) != null) {
                    dateParts = new Triple(year, month, day);
                } else {
                    dateParts = null;
                }
                if (dateParts != null) {
                    int yearValue = ((Number) dateParts.getFirst()).intValue();
                    int monthValue = ((Number) dateParts.getSecond()).intValue();
                    int dayValue = ((Number) dateParts.getThird()).intValue();
                    // Times are minutes since midnight; Calendar rolls the minutes over into hours
                    Calendar start = Calendar.getInstance();
                    // clear() zeroes every field, including milliseconds, so the time depends only
                    // on the date and the minute count. The Calendar uses the default time zone,
                    // which matches the eventTimezone written below.
                    start.clear();
                    // The date string holds months starting at 1, while Calendar months start at
                    // 0. A month part of 3 therefore becomes index 2.
                    int monthIndex = monthValue - 1;
                    start.set(yearValue, monthIndex, dayValue, 0, startMinute, 0);
                    Integer endMinutes = spec.endMinutes;
                    int endMinute;
                    if (endMinutes != null) {
                        endMinute = endMinutes;
                    } else {
                        // Without an end time the meeting lasts 30 minutes, capped at 1440, which
                        // is midnight at the end of the day. For example, a start of 600 gives an
                        // end of 630. A start of 1425 gives 1455, which is above 1440, so the end
                        // becomes 1440. This changes startMinute only after the start time has
                        // already been set.
                        startMinute += 30;
                        endMinute = 1440;
                        if (startMinute <= 1440) {
                            endMinute = startMinute;
                        }
                    }
                    Calendar end = Calendar.getInstance();
                    end.clear();
                    end.set(yearValue, monthIndex, dayValue, 0, endMinute, 0);
                    ContentValues values = new ContentValues();
                    values.put("calendar_id", Long.valueOf(calendarId));
                    boolean canceled = spec.canceled;
                    String title = spec.title;
                    // A canceled meeting keeps its title with the prefix added. queryEventsBetween
                    // detects that prefix and removes it to restore both the flag and the plain
                    // title.
                    values.put("title", canceled ? "Отменено: " + title : title);
                    StringBuilder builder = new StringBuilder();
                    List participants = spec.participants;
                    // An empty participant list is treated like no list, so no labelled line is
                    // written for it.
                    if (participants.isEmpty()) {
                        participants = null;
                    }
                    if (participants != null) {
                        builder.append("Участники: ");
                        // Names are joined with ", ", which matches the comma split used when the
                        // description is read back.
                        builder.append(IterableJoiner.joinToString(participants, ", ", null, null, null, 62));
                        builder.append('\n');
                    }
                    String notes = spec.notes;
                    if (notes != null) {
                        builder.append(notes);
                    }
                    // Trimming drops the trailing newline when there are participants but no
                    // notes. It gives an empty description when both are missing.
                    values.put("description", StringsKt.trim(builder.toString()).toString());
                    values.put("dtstart", Long.valueOf(start.getTimeInMillis()));
                    values.put("dtend", Long.valueOf(end.getTimeInMillis()));
                    // dtstart and dtend are epoch milliseconds computed in the default zone, so
                    // this zone id is stored with them to keep their wall-clock meaning.
                    values.put("eventTimezone", TimeZone.getDefault().getID());
                    // A null or empty location leaves the column unset instead of storing an empty
                    // string.
                    if (location != null && !StringUtils.isEmpty(location)) {
                        values.put("eventLocation", location);
                    }
                    values.put("customAppPackage", this.context.getPackageName());
                    values.put("customAppUri", EventUris.toAppUri(spec));
                    // 0 is the provider's busy availability value for the event.
                    values.put("availability", Integer.valueOf(0));
                    try {
                        Uri uri = this.context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
                        if (uri != null) {
                            return ContentUris.parseId(uri);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns Meeting objects for events of the app calendar whose start lies in the half-open
     * range from rangeStartMs up to but not including rangeEndMs, ordered by start time. An event
     * that starts before the range but overlaps it is not included. Without permissions or a
     * calendar id, it returns the shared empty list.
     */
    public final List queryEventsBetween(long rangeStartMs, long rangeEndMs) {
        boolean permitted = hasCalendarPermissions();
        // The same shared empty list also serves as each row's participant list when its
        // description has no participants line.
        EmptyList emptyList = EmptyList.INSTANCE;
        if (permitted) {
            Long calendarId = getOrCreateCalendarId();
            if (calendarId != null) {
                long calId = calendarId.longValue();
                Uri contentUri = CalendarContract.Events.CONTENT_URI;
                String[] projection = {"_id", "title", "dtstart", "dtend", "eventLocation", "description", "customAppUri"};
                String[] selectionArgs = {String.valueOf(calId), String.valueOf(rangeStartMs), String.valueOf(rangeEndMs)};
                ArrayList results = new ArrayList();
                Cursor cursor;
                try {
                    cursor = this.context.getContentResolver().query(contentUri, projection, "calendar_id = ? AND dtstart >= ? AND dtstart < ?", selectionArgs, "dtstart ASC");
                    if (cursor == null) {
                        return results;
                    }
                } catch (Exception e) {
                    return results;
                }
                try {
                    while (cursor.moveToNext()) {
                        String title = cursor.getString(1);
                        if (title == null) {
                            title = "";
                        }
                        // Both the prefix that insertEvent writes and the English "Canceled: "
                        // count as canceled.
                        boolean isCanceled = title.startsWith("Отменено: ") || title.startsWith("Canceled: ");
                        // The prefixes are removed one after the other, so a title carrying the
                        // first prefix followed by the second loses both.
                        String cleanTitle = StringsKt.removePrefix(StringsKt.removePrefix(title, "Отменено: "), "Canceled: ");
                        String description = cursor.getString(5);
                        if (description == null) {
                            description = "";
                        }
                        // Every line of the description is checked. When several lines match the
                        // same rule, the last one wins for participants and for url.
                        Iterator lines = StringsKt.lines(description).iterator();
                        List participants = emptyList;
                        String url = null;
                        while (lines.hasNext()) {
                            String line = StringsKt.trim((String) lines.next()).toString();
                            if (StringUtils.startsWith(line, "Участники: ")) {
                                // The text after the label is split on commas, each name is
                                // trimmed, and blank names are dropped. For example, "Ann, , Bob"
                                // yields [Ann, Bob].
                                Iterable names = StringUtils.split(StringsKt.removePrefix(line, "Участники: "), new char[]{','});
                                ArrayList trimmedNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(names, 10));
                                Iterator nameIterator = names.iterator();
                                while (nameIterator.hasNext()) {
                                    Object name = nameIterator.next();
                                    trimmedNames.add(StringsKt.trim((String) name).toString());
                                }
                                ArrayList nonEmptyNames = new ArrayList();
                                Iterator trimmedIterator = trimmedNames.iterator();
                                while (trimmedIterator.hasNext()) {
                                    Object element = trimmedIterator.next();
                                    String name = (String) element;
                                    if (name.length() > 0) {
                                        nonEmptyNames.add(element);
                                    }
                                }
                                participants = nonEmptyNames;
                            } else if (line.startsWith("Participants: ")) {
                                Iterable names = StringUtils.split(StringsKt.removePrefix(line, "Participants: "), new char[]{','});
                                ArrayList trimmedNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(names, 10));
                                Iterator nameIterator = names.iterator();
                                while (nameIterator.hasNext()) {
                                    Object name = nameIterator.next();
                                    trimmedNames.add(StringsKt.trim((String) name).toString());
                                }
                                ArrayList nonEmptyNames = new ArrayList();
                                Iterator trimmedIterator = trimmedNames.iterator();
                                while (trimmedIterator.hasNext()) {
                                    Object element = trimmedIterator.next();
                                    String name = (String) element;
                                    if (name.length() > 0) {
                                        nonEmptyNames.add(element);
                                    }
                                }
                                participants = nonEmptyNames;
                            } else if (line.startsWith("http")) {
                                url = line;
                            }
                        }
                        long id = cursor.getLong(0);
                        long dtstart = cursor.getLong(2);
                        long dtend = cursor.getLong(3);
                        String location = cursor.getString(4);
                        String nonEmptyLocation;
                        // An empty location is reported as null, the same as a missing one.
                        if (location != null && !StringUtils.isEmpty(location)) {
                            nonEmptyLocation = location;
                        } else {
                            nonEmptyLocation = null;
                        }
                        // Column 6 is the customAppUri written by insertEvent. It is passed
                        // through unchanged and may be null for events created elsewhere.
                        results.add(new Meeting(id, cleanTitle, isCanceled, dtstart, dtend, nonEmptyLocation, participants, url, cursor.getString(6)));
                    }
                } catch (Throwable error) {
                    // An exception while reading keeps the rows read so far
                    try {
                        CloseableKt.closeFinally(cursor, error);
                        throw error;
                    } catch (Exception e) {
                        return results;
                    }
                }
                try {
                    cursor.close();
                } catch (Exception e) {
                }
                return results;
            }
        }
        return emptyList;
    }
}
