/*
 * Runs one of eight bodies picked by casecode: an HTTP GET that yields the status code or Unit, a
 * camera permission request, replacing a cursor blink job, running a function on a raw SQLite
 * connection, deleting or inserting a calendar event, Tesseract OCR that groups words into text
 * lines, and a JSON POST. invoke runs invokeSuspend with Unit on the copy that create returns.
 * Each body first rethrows a failed result through throwOnFailure.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.text.input.internal.CursorAnimationState;
import androidx.compose.runtime.MutableState;

import com.googlecode.tesseract.android.ResultIterator;
import com.googlecode.tesseract.android.TessBaseAPI;

import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import org.json.JSONObject;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

/**
 * One coroutine class serves unrelated tasks chosen by casecode 0 to 7. create builds a fresh
 * instance for a run, and invokeSuspend holds each task's body. The types of subject and argument
 * depend on casecode; see create.
 */
public final class WorkerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Any value outside 0 to 6 falls to the default branches, which run the POST body and rebuild
     * the copy as 7.
     */
    public final byte casecode;
    /**
     * Not final because create fills it after construction in the receiver-based cases; the two
     * shorter constructors leave it null.
     */
    public Object subject;

    /**
     * Held for the whole run; its type depends on casecode, for example a Bitmap for 6 and a
     * Context for 7.
     */
    public final Object argument;

    public WorkerCoroutine(final Object subject, final Object argument, final Continuation completion, final byte casecode) {
        super(2, completion);
        this.casecode = casecode;
        this.subject = subject;
        this.argument = argument;
    }

    public WorkerCoroutine(final Object argument, final Continuation completion, final byte casecode) {
        super(2, completion);
        this.casecode = casecode;
        this.argument = argument;
    }

    /**
     * Always case 3. create stores the receiver in subject.
     */
    public WorkerCoroutine(final Continuation completion, Function1 argument) {
        super(2, completion);
        this.casecode = 3;
        this.argument = argument;
    }

    /**
     * The receiver is a PooledConnection for case 3 and a CoroutineScope otherwise. Case 1 drops
     * invokeSuspend's result and returns Unit; every other case returns that result.
     */
    @Override
    public final Object invoke(final Object receiver, final Object completion) {
        final Unit unit = Unit.INSTANCE;
        switch (casecode) {
            case 1: {
                final CoroutineScope scope = (CoroutineScope) receiver;
                ((WorkerCoroutine) this.create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 0: {
                final CoroutineScope scope = (CoroutineScope) receiver;
                return ((WorkerCoroutine) this.create((Continuation) completion, scope)).invokeSuspend(unit);
            }
            case 2: {
                final CoroutineScope scope = (CoroutineScope) receiver;
                return ((WorkerCoroutine) this.create((Continuation) completion, scope)).invokeSuspend(unit);
            }
            case 3: {
                final PooledConnection source = (PooledConnection) receiver;
                return ((WorkerCoroutine) this.create((Continuation) completion, source)).invokeSuspend(unit);
            }
            case 4: {
                final CoroutineScope scope = (CoroutineScope) receiver;
                return ((WorkerCoroutine) this.create((Continuation) completion, scope)).invokeSuspend(unit);
            }
            case 5: {
                final CoroutineScope scope = (CoroutineScope) receiver;
                return ((WorkerCoroutine) this.create((Continuation) completion, scope)).invokeSuspend(unit);
            }
            case 6: {
                final CoroutineScope scope = (CoroutineScope) receiver;
                return ((WorkerCoroutine) this.create((Continuation) completion, scope)).invokeSuspend(unit);
            }
            default: {
                final CoroutineScope scope = (CoroutineScope) receiver;
                return ((WorkerCoroutine) this.create((Continuation) completion, scope)).invokeSuspend(unit);
            }
        }
    }

    @Override
    public final Continuation create(final Continuation completion, final Object receiver) {
        // Copies the captured values into a new instance. Cases 2, 3 and the default keep create's
        // receiver in subject instead.
        switch (casecode) {
            case 0:
                // Cases 0, 1 and 4 to 6 copy both captured values and ignore create's receiver.
                return new WorkerCoroutine((String) this.subject, (String) this.argument, completion, (byte) 0);
            case 1:
                return new WorkerCoroutine((ActivityResultLauncher) this.subject, (MutableState) this.argument, completion, (byte) 1);
            case 2: {
                WorkerCoroutine task = new WorkerCoroutine((CursorAnimationState) this.argument, completion, (byte) 2);
                task.subject = receiver;
                return task;
            }
            case 3: {
                WorkerCoroutine task = new WorkerCoroutine(completion, (Function1) argument);
                task.subject = receiver;
                return task;
            }
            case 4:
                return new WorkerCoroutine((CalendarEvents) this.subject, (Meeting) this.argument, completion, (byte) 4);
            case 5:
                return new WorkerCoroutine((CalendarEvents) this.subject, (EventSpec) this.argument, completion, (byte) 5);
            case 6:
                return new WorkerCoroutine((OcrEngine) this.subject, (Bitmap) this.argument, completion, (byte) 6);
            default: {
                // Any casecode without its own branch is rebuilt here as 7, with argument cast to
                // Context.
                WorkerCoroutine task = new WorkerCoroutine((Context) this.argument, completion, (byte) 7);
                task.subject = receiver;
                return task;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        switch (casecode) {
            case 2: {
                ResultKt.throwOnFailure(result);
                final CoroutineScope scope = (CoroutineScope) this.subject;
                final CursorAnimationState state = (CursorAnimationState) this.argument;

                // getAndSet(null) takes any running job out of the shared reference and empties
                // the slot before the new job is published; the old job is handed to the new
                // CursorBlinkJob.
                final Job previousJob = (Job) CursorAnimationAccess.animationJob(state).getAndSet(null);
                final AtomicReference slot = CursorAnimationAccess.animationJob(state);

                // The job is launched before it is stored, so it can start while the slot is still
                // empty.
                final Job newJob = CoroutineBuilders.launch(scope, null, new CursorBlinkJob(previousJob, state, null, (byte) 1), 3);

                // Stores newJob only into an empty slot and then returns TRUE. If compareAndSet
                // fails because another job was stored, it returns FALSE and newJob is not stored;
                // the retry covers only a slot that was emptied again between the two reads.
                while (true) {
                    if (slot.compareAndSet(null, newJob)) {
                        return Boolean.TRUE;
                    }
                    if (slot.get() == null) {
                        continue;
                    }
                    return Boolean.FALSE;
                }
            }

            case 4: {
                ResultKt.throwOnFailure(result);
                CalendarEvents events = (CalendarEvents) this.subject;
                Meeting meeting = (Meeting) this.argument;
                // Returns deleteEvent's result for the meeting's id.
                return events.deleteEvent(meeting.id);
            }
            case 5: {
                ResultKt.throwOnFailure(result);
                CalendarEvents events = (CalendarEvents) this.subject;
                // Insertion is tried only when a calendar id comes back. A null id or a null
                // insertEvent result gives false; e.g. id 3 with a non-null insert result gives
                // true.
                Long calendarId = events.getOrCreateCalendarId();
                boolean inserted = calendarId != null && events.insertEvent((EventSpec) this.argument, calendarId) != null;
                return inserted;
            }
            case 6: {
                ResultKt.throwOnFailure(result);
                final OcrEngine ocr = (OcrEngine) this.subject;

                TessBaseAPI api;
                // The engine is set up once, and used, under the ocr lock, which is held to the
                // end of this case. tess is assigned only after init succeeds, so a failed init
                // throws and the next run tries again.
                synchronized (ocr) {
                    api = ocr.tess;
                    if (api == null) {
                        api = new TessBaseAPI();
                        if (!api.init(ocr.path())) throw new IllegalStateException("Tesseract init failed");
                        api.setPageSegMode();
                        api.setVariable();
                        ocr.tess = api;
                    }
                // The text returned by getUTF8Text is ignored; the call runs recognition on the
                // image before getResultIterator reads its per-element results.
                api.setImage((Bitmap) this.argument);
                api.getUTF8Text();

                // words gets one OcrWord per element whose trimmed text is non-empty, carrying
                // that element's bounding box edges.
                ArrayList words = new ArrayList<>();

                ResultIterator iterator = api.getResultIterator();
                Object out;
                // With no iterator, EmptyList.INSTANCE is returned instead of a list of lines.
                if (iterator == null) {
                    // This path returns before any grouping, so no OcrLine is built.
                    out = EmptyList.INSTANCE;
                } else {
                    try {
                        // The do-while reads the current element before advancing. delete() runs in
                        // finally even if reading throws.
                        iterator.begin();
                        do {
                            Rect rect = iterator.getBoundingRect();
                            final String nullableText = iterator.getUTF8Text();
                            String text;

                            // Text is trimmed with StringsKt.trim, and null becomes empty. Empty words are
                            // dropped.
                            if (nullableText != null) text = StringsKt.trim(nullableText).toString();
                            else text = null;

                            if (text == null) text = "";

                            if (text.length() > 0) {
                                words.add(new OcrWord(text, rect.left, rect.top, rect.right, rect.bottom));
                            }
                        } while (iterator.next());
                    } finally {
                        iterator.delete();
                    }

                    ArrayList nonBlank = new ArrayList<>();
                    int wordCount = words.size();
                    int index = 0;
                    while (index < wordCount) {
                        Object word = words.get(index);
                        index++;
                        // A second filter keeps only words for which StringsKt.isBlank is false.
                        if (!StringsKt.isBlank(((OcrWord) word).text)) {
                            nonBlank.add(word);
                        }
                    }

                    // Rows are seeded in comparator-9 order, so each row starts from the earliest
                    // unused word and only later words can join it.
                    List sorted = CollectionsKt.sortedWith(nonBlank, new OcrWordComparator((byte) 9));
                    // used marks placed words, so each word ends up in exactly one row.
                    boolean[] used = new boolean[sorted.size()];
                    ArrayList ocrLines = new ArrayList<>();

                    int size = sorted.size();
                    for (int i = 0; i < size; i++) {
                        if (!used[i]) {
                            used[i] = true;
                            OcrWord current = (OcrWord) sorted.get(i);
                            ArrayList group = CollectionsKt.arrayListOf(new OcrWord[]{current});

                            // words whose vertical extents overlap by at least 60% form one row
                            for (int j = i + 1; j < size; j++) {
                                if (!used[j]) {
                                    OcrWord word = (OcrWord) sorted.get(j);
                                    // Example: current spans top 10 to bottom 30 (height 20) and
                                    // word spans 14 to 36 (height 22). The overlap is min(30,36) −
                                    // max(10,14) = 16 and the threshold is 0.6 × 20 = 12, so the
                                    // word joins. The test is always against the row's first word,
                                    // not the row built so far.
                                    int overlap = Math.min(current.bottom, word.bottom) - Math.max(current.top, word.top);
                                    int minHeight = Math.min(current.bottom - current.top, word.bottom - word.top);
                                    // Clamping keeps the threshold at 0.6 for zero-height or
                                    // inverted boxes, so an integer overlap of at least 1 is then
                                    // needed.
                                    if (minHeight < 1) {
                                        minHeight = 1;
                                    }

                                    if (overlap >= minHeight * 0.6F) {
                                        used[j] = true;
                                        group.add(word);
                                    }
                                }
                            }

                            // Comparator code 8 orders the words within a row; a one-word row is
                            // left as is.
                            if (group.size() > 1) {
                                CollectionsKt.sortWith(group, new OcrWordComparator((byte) 8));
                            }

                            // Heights are bottom minus top for each word in the row; they are
                            // averaged below to scale the gap test.
                            ArrayList heights = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(group, 10));
                            for (Object element : group) {
                                OcrWord groupWord = (OcrWord) element;
                                heights.add(Integer.valueOf(groupWord.bottom - groupWord.top));
                            }

                            double sum = 0.0;
                            int count = 0;
                            for (Object height : heights) {
                                sum += (double) ((Number) height).intValue();
                                // count can only go negative past Integer.MAX_VALUE words, at
                                // which point this throws.
                                if (++count < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }

                            // group always starts with current, so count is at least 1 and the NaN
                            // branch is not taken; clamping to 1 keeps the gap threshold at least
                            // 1.4.
                            double avg = count == 0 ? Double.NaN : sum / count;
                            if (avg < 1.0) {
                                avg = 1.0;
                            }

                            // a gap wider than 1.4x the average word height starts a new line within the row
                            Collection line = CollectionsKt.arrayListOf(new OcrWord[]{(OcrWord) CollectionsKt.first(group)});
                            ArrayList rowLines = new ArrayList<>();
                            int groupSize = group.size();
                            for (int k = 1; k < groupSize; k++) {
                                OcrWord prev = (OcrWord) group.get(k - 1);
                                OcrWord next = (OcrWord) group.get(k);
                                // Example: heights 20 and 24 give avg 22 and a threshold of 30.8.
                                // prev.right 100 with next.left 135 (gap 35) starts a new line,
                                // while next.left 125 (gap 25) continues it. Overlapping words
                                // have a negative gap and always stay together.
                                if (next.left - prev.right > 1.4 * avg) {
                                    rowLines.add(line);
                                    line = CollectionsKt.arrayListOf(new OcrWord[]{next});
                                } else {
                                    line.add(next);
                                }
                            }
                            // The open line is added after the loop, so rowLines always holds at
                            // least one line.
                            rowLines.add(line);

                            for (Object element : rowLines) {
                                Iterable lineWords = (List) element;
                                // Word texts are joined with single spaces through SelectorLambda
                                // and then trimmed; a line whose text is empty adds no OcrLine.
                                String lineText = StringsKt.trim(IterableJoiner.joinToString(lineWords, " ", null, null, new SelectorLambda((byte) 7), 30)).toString();
                                if (lineText.length() == 0) {
                                    continue;
                                }

                                // The four passes build the line's bounding box from the smallest
                                // left and top and the largest right and bottom. The empty checks
                                // never fire because every line starts with one word.
                                Iterator leftIterator = lineWords.iterator();
                                if (!leftIterator.hasNext()) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                int minLeft = ((OcrWord) leftIterator.next()).left;
                                while (leftIterator.hasNext()) {
                                    int left = ((OcrWord) leftIterator.next()).left;
                                    if (minLeft > left) {
                                        minLeft = left;
                                    }
                                }

                                Iterator topIterator = lineWords.iterator();
                                if (!topIterator.hasNext()) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                int minTop = ((OcrWord) topIterator.next()).top;
                                while (topIterator.hasNext()) {
                                    int top = ((OcrWord) topIterator.next()).top;
                                    if (minTop > top) {
                                        minTop = top;
                                    }
                                }

                                Iterator rightIterator = lineWords.iterator();
                                if (!rightIterator.hasNext()) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                int maxRight = ((OcrWord) rightIterator.next()).right;
                                while (rightIterator.hasNext()) {
                                    int right = ((OcrWord) rightIterator.next()).right;
                                    if (maxRight < right) {
                                        maxRight = right;
                                    }
                                }

                                Iterator bottomIterator = lineWords.iterator();
                                if (!bottomIterator.hasNext()) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                int maxBottom = ((OcrWord) bottomIterator.next()).bottom;
                                while (bottomIterator.hasNext()) {
                                    int bottom = ((OcrWord) bottomIterator.next()).bottom;
                                    if (maxBottom < bottom) {
                                        maxBottom = bottom;
                                    }
                                }

                                // Example: words (left 10, top 5, right 40, bottom 20) and (50, 7,
                                // 90, 22) give a line box of 10, 5, 90, 22.
                                ocrLines.add(new OcrLine(lineText, (float) minLeft, (float) minTop, (float) maxRight, maxBottom));
                            }
                        }
                    }
                    // Lines are listed row by row in seeding order, then in split order within
                    // each row.
                    out = ocrLines;
                }
                return out;
                }
            }

            case 3: {
                ResultKt.throwOnFailure(result);
                final PooledConnection source = (PooledConnection) this.subject;
                // The cast requires the PooledConnection to also implement RawConnectionAccessor.
                // The Function1 gets the raw SQLiteConnection, and its return value is the body's
                // result.
                final SQLiteConnection data = ((RawConnectionAccessor) source).getRawConnection();
                return ((Function1) this.argument).invoke(data);
            }

            case 0: {
                ResultKt.throwOnFailure(result);
                Object outcome;
                try {
                    // subject and argument are joined into the path as two segments exactly as
                    // given, with no encoding.
                    final URLConnection urlConnection = new URL("https://config.vendor.example/api/v1/config/banners/"
                            + (String) this.subject + "/" + (String) this.argument).openConnection();
                    final HttpURLConnection connection = (HttpURLConnection) urlConnection;
                    // Timeouts are in milliseconds; running past them throws, which the outer
                    // catch turns into Unit.
                    connection.setConnectTimeout(3000);
                    connection.setReadTimeout(4000);
                    connection.setRequestMethod("GET");
                    int responseCode;
                    // disconnect sits in finally so the connection is released even when
                    // getResponseCode throws, and that exception still reaches the outer catch.
                    try {
                        responseCode = connection.getResponseCode();
                    } finally {
                        connection.disconnect();
                    }
                    outcome = Integer.valueOf(responseCode);
                } catch (Exception e) {
                    outcome = Unit.INSTANCE;
                }
                return outcome;
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                // The state's value is cast to Boolean and unboxed, so the MutableState must hold
                // a non-null Boolean.
                final boolean granted = (Boolean) ((MutableState) this.argument).getValue();
                // The camera permission is requested only when the state's value is false.
                if (!granted) {
                    final ActivityResultLauncher permissionLauncher = (ActivityResultLauncher) this.subject;
                    permissionLauncher.launch("android.permission.CAMERA");
                }
                return Unit.INSTANCE;
            }
            // Posts the version and region as JSON. A success gives the status code and any
            // Throwable gives a Result.Failure; either way the value is boxed as a Result.
            default: {
                final CoroutineScope scope = (CoroutineScope) this.subject;
                ResultKt.throwOnFailure(result);
                final String telemetryUrl = "https://telemetry.vendor.example/telemetry/launch";
                final Context context = (Context) this.argument;

                Serializable outcome;
                // connection stays null until the cast succeeds, so the finally disconnects only a
                // connection that exists.
                HttpURLConnection connection = null;
                try {
                    final URLConnection urlConnection = (new URL(telemetryUrl)).openConnection();
                    connection = (HttpURLConnection) urlConnection;
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(4000);
                    connection.setReadTimeout(4000);
                    // setDoOutput(true) is what lets getOutputStream send a request body.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    final String country = Locale.getDefault().getCountry();
                    // Region is the country, or the language when StringsKt.isBlank holds for the country.
                    final String region = StringsKt.isBlank(country) ? Locale.getDefault().getLanguage() : country;
                    // getPackageInfo with flags 0 reads this app's own package; a null versionName
                    // is sent as an empty string.
                    final String versionName = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionName;
                    String version = versionName == null ? "" : versionName;
                    // Example: a blank country with default language "en" sends region "en"
                    // alongside version and appId. put returns the same JSONObject, so the calls
                    // chain.
                    final JSONObject payload = (new JSONObject())
                            .put("appId", "YOUR_APP_ID")
                            .put("version", version)
                            .put("region", region);
                    final OutputStream outputStream = connection.getOutputStream();

                    try {
                        // The JSON text is written as UTF-8 bytes in a single write.
                        byte[] bytes = payload.toString().getBytes(Charsets.UTF_8);
                        outputStream.write(bytes);
                    } catch (final Throwable error) {
                        // If writing fails, closeFinally closes the stream and attaches any close
                        // failure to the original error as suppressed; the rethrown error reaches
                        // the outer catch.
                        try {
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(outputStream, error);
                        }
                    }

                    // The stream is closed after a successful write and before the status code is
                    // read.
                    outputStream.close();
                    final int code = connection.getResponseCode();
                    outcome = Integer.valueOf(code);
                } catch (final Throwable error) {
                    // Any Throwable, including one from getPackageInfo or a timeout, is stored as
                    // a Failure instead of propagating.
                    outcome = new Result.Failure(error);
                } finally {
                    if (connection != null) connection.disconnect();
                }

                return ResultHelpers.box(outcome);
            }
        }
    }
}
