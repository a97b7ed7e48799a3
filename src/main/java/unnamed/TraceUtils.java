/*
 * Static helpers of several kinds share this class. Two composables wrap content: one supplies a
 * content color and a merged text style, and the other fills theme defaults before delegating to
 * styledSurface, which builds a surface; all three follow the Compose restart-group protocol.
 * Meeting scan results are merged by a key made from the date, the start and a normalized subject.
 * A MutableScatterMap serves as a multimap whose entries are either a single value or a
 * MutableScatterSet. The remaining helpers cover platform tracing with reflective fallbacks below
 * API 29, triangle area, a UTF-8 byte test, a window-insets cache and text around a selection.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;
import android.util.Log;
import android.view.View;

import androidx.collection.MutableScatterMap;
import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterMapKt;
import androidx.compose.foundation.layout.InsetsValues;
import androidx.compose.foundation.layout.ValueInsets;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.regex.Pattern;
import kotlin.jvm.functions.Function1;

public abstract class TraceUtils {

    /**
     * Tag passed to the reflective traceCounter; only isTraceEnabled assigns it, on its reflective
     * path, and it stays 0 until then.
     */
    public static long traceTag;

    /**
     * Reflective handle for Trace.isTagEnabled, resolved on the first isTraceEnabled call below
     * API 29.
     */
    public static Method isTagEnabledMethod;

    /**
     * Reflective handle for Trace.traceCounter, resolved on the first traceCounter call below API
     * 29.
     */
    public static Method traceCounterMethod;

    public static final void provideContentColor(long contentColor, TextStyle style, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(-684938728);
        int dirty;
        // Each parameter owns a three-bit slot in changed and dirty. When the caller leaves a slot
        // unset, the composer is asked, and 4, 32 or 256 marks a change while 2, 16 or 128 marks
        // none.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(contentColor) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(style) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        // 147 covers bit 0 and the unchanged bits of all three slots, so dirty & 147 equals 146
        // only when every slot reads unchanged; shouldExecute then decides whether to skip.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            ProvidedValue[] provided = new ProvidedValue[2];
            ProvidableCompositionLocal styleLocal = TextKt.getLocalTextStyle();
            // The given style is merged onto the style currently provided, so fields it leaves
            // unset keep their inherited values.
            TextStyle newStyle = ((TextStyle) composer.consume(styleLocal)).merge(style);
            provided[0] = ContentColors.LOCAL.provides(new ColorValue(contentColor));
            provided[1] = styleLocal.provides(newStyle);
            // Shifting by 3 moves content's bits from the third slot into the second, matching
            // content's position among CompositionLocalProvider's arguments.
            CompositionLocalKt.CompositionLocalProvider(provided, (Function2) content, composer, ((dirty >> 3) & 112) | 8);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        // When a scope is returned, the restart object lets the runtime call this function again
        // with the same arguments.
        if (scope != null) {
            scope.updateScope(new ProvideContentColorRestart(contentColor, style, content, changed));
        }
    }

    public static final void styledSurfaceWithDefaults(int variant, Modifier modifier, long tone, long border, Function2 leading, Function2 trailing, ComposableLambda body, Composer composer, int changed) {
        composer.startRestartGroup(1445190381);
        int dirty = changed | (composer.changed(variant) ? 4 : 2) | 0x364b0;
        Modifier resolvedModifier;
        Function2 resolvedLeading;
        Function2 resolvedTrailing;
        if (composer.shouldExecute((dirty & 599187) != 599186, dirty & 1)) {
            composer.startDefaults();
            // If the caller set bit 0 and the defaults are still valid, the passed arguments are
            // kept. Otherwise this branch replaces modifier, tone, border, leading and trailing
            // with the empty Modifier, two theme colors, a leading slot built from variant and the
            // shared trailing slot.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedModifier = modifier;
                resolvedLeading = leading;
                resolvedTrailing = trailing;
            } else {
                tone = ThemeColors.resolveColor(ColorToken.BACKGROUND, composer);
                border = ThemeColors.resolveColor(ColorToken.CONTENT, composer);
                ComposableLambda defaultLeading = Lambdas.composableLambda(906699528, new VariantContent(variant), composer);
                ComposableLambda defaultTrailing = DefaultSlots.TRAILING;
                Modifier defaultModifier = Modifier.Companion;
                resolvedTrailing = defaultTrailing;
                resolvedModifier = defaultModifier;
                resolvedLeading = defaultLeading;
            }
            composer.endDefaults();
            styledSurface(resolvedModifier, tone, border, resolvedLeading, resolvedTrailing, body, composer, 224262);
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedLeading = leading;
            resolvedTrailing = trailing;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart captures the resolved values, so a restart reuses what this pass chose.
            scope.updateScope(new StyledSurfaceRestart(variant, resolvedModifier, tone, border, resolvedLeading, resolvedTrailing, body, changed));
        }
    }

    public static final void styledSurface(Modifier modifier, long tone, long border, Function2 leading, Function2 trailing, ComposableLambda body, Composer composer, int changed) {
        composer.startRestartGroup(148841506);
        int dirty;
        // Same three-bit slot scheme as provideContentColor, applied to six parameters.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(tone) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(border) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedInstance(leading) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changedInstance(trailing) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= composer.changedInstance(body) ? 131072 : 65536;
        }
        if (composer.shouldExecute((dirty & 74899) != 74898, dirty & 1)) {
            // Semantics are added to the caller's modifier before it reaches the surface.
            Modifier semanticsModifier = Modifiers.semantics(modifier, new SemanticsBlock((byte) 5));
            // body, trailing and leading are captured in one lambda, which the surface renders as
            // its content.
            ComposableLambda content = Lambdas.composableLambda(-1815327065, new SurfaceContent(body, trailing, leading), composer);
            // After the shift, tone and border sit in the third and fourth slots (masks 896 and
            // 7168), their positions in surface.
            int shifted = dirty << 3;
            Surfaces.surface(semanticsModifier, null, tone, border, 0.0F, content, composer, (shifted & 896) | 12582912 | (shifted & 7168), 114);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // This restart object captures the original arguments, this time without a variant.
            scope.updateScope(new StyledSurfaceRestart(modifier, tone, border, leading, trailing, body, changed));
        }
    }

    /**
     * Concatenates the meetings of all results and keeps only the first meeting for each key, in order.
     * Unrecognized texts are deduplicated the same way. An empty list gives an empty result.
     */
    public static final ScanResult mergeResults(List results) {
        ArrayList<EventSpec> mergedMeetings = new ArrayList<>();
        for (Object result : results) {
            CollectionsKt.addAll(mergedMeetings, ((ScanResult) result).meetings);
        }

        HashSet<String> seen = new HashSet<>();
        ArrayList<EventSpec> uniqueMeetings = new ArrayList<>();
        for (EventSpec meeting : mergedMeetings) {
            // HashSet.add returns false for a key already seen, so a later meeting with the same
            // date, start and subject is dropped.
            if (seen.add(keyOf(meeting))) {
                uniqueMeetings.add(meeting);
            }
        }

        ArrayList<String> mergedUnrecognized = new ArrayList<>();
        for (Object result : results) {
            CollectionsKt.addAll(mergedUnrecognized, ((ScanResult) result).unrecognized);
        }

        List uniqueUnrecognized = CollectionsKt.distinct(mergedUnrecognized);
        return new ScanResult(uniqueMeetings, uniqueUnrecognized);
    }

    /**
     * A key has the form date|start|title, and a missing date or start becomes "?".
     * Example: date 2025-03-14, start 600, title "Re: Q3 plan" gives "2025-03-14|600|q3 plan".
     */
    public static final String keyOf(EventSpec meeting) {
        String date = meeting.date;
        String start = "?";
        if (date == null) {
            date = "?";
        }

        Integer startMinutes = meeting.startMinutes;
        if (startMinutes != null) {
            String text = startMinutes.toString();
            if (text != null) {
                start = text;
            }
        }

        // A null title normalizes like the empty string, so such keys end right after the last
        // bar.
        String title = normalizeSubject(meeting.title == null ? "" : meeting.title);
        return date + "|" + start + "|" + title;
    }

    /**
     * Produces the comparison form of a subject: prefixes are stripped, ellipses removed, the text
     * cut at the first semicolon and lowercased, everything but letters, digits and whitespace
     * dropped, and whitespace runs collapsed. Example: Re: FW: Q3 plan; room 5 becomes q3 plan.
     */
    public static final String normalizeSubject(String input) {
        String value = StringsKt.trim(input).toString();

        // strip reply, forward and cancellation prefixes repeatedly
        boolean changed;
        do {
            changed = false;
            String lower = value.toLowerCase(Locale.ROOT);
            String updated;

            // Prefixes are tested on a lowercased copy but dropped from the original, each by its
            // own length of 3, 4 or 9 characters.
            if (lower.startsWith("fw:")) {
                updated = StringsKt.drop(value, 3);
                changed = true;
            } else if (lower.startsWith("fwd:")) {
                updated = StringsKt.drop(value, 4);
                changed = true;
            } else if (lower.startsWith("re:")) {
                updated = StringsKt.drop(value, 3);
                changed = true;
            } else if (lower.startsWith("canceled:")) {
                updated = StringsKt.drop(value, 9);
                changed = true;
            } else if (lower.startsWith("отменено:")) {
                updated = StringsKt.drop(value, 9);
                changed = true;
            } else updated = value;

            // Trimming after each strip lets stacked prefixes such as Re: FW: come off one per
            // pass, until no prefix matches.
            value = StringsKt.trim(updated).toString();
        } while (changed);

        value = StringUtils.replace(value, "…", "");
        value = StringUtils.replace(value, "...", "");

        // Everything from the first semicolon onward is discarded.
        int semicolonIndex = StringSearch.indexOf(value, ";", 0, 6);
        if (semicolonIndex != -1) {
            value = value.substring(0, semicolonIndex);
        }

        String lower = value.toLowerCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < lower.length(); i++) {
            char ch = lower.charAt(i);
            // Punctuation and symbols are dropped here, after lowercasing.
            if (Character.isLetterOrDigit(ch) || CharsKt.isWhitespace(ch)) {
                sb.append(ch);
            }
        }

        String clean = StringsKt.trim(sb.toString()).toString();
        // Each run of whitespace collapses to one space.
        return Pattern.compile("\\s+").matcher(clean).replaceAll(" ");
    }

    /** Adds value under key, collecting several distinct values into a ValueSet. */
    public static final void putMultiValue(MutableScatterMap map, Object key, Object value) {
        // A negative index means the key is absent, and its bitwise complement is the slot to
        // fill.
        int index = map.findInsertIndex(key);
        boolean absent = index < 0;
        Object existing = absent ? null : map.values[index];
        // Values are compared by identity: the same instance is stored once, and a second distinct
        // instance turns the entry into a set holding both. Example: putting a and then b under
        // one key stores a, then the set {a, b}; putting a again leaves the entry as it is.
        if (existing != null) {
            if (existing instanceof MutableScatterSet) {
                ((MutableScatterSet) existing).add(value);
                value = existing;
            } else if (existing != value) {
                MutableScatterSet set = new MutableScatterSet();
                set.add(existing);
                set.add(value);
                value = set;
            } else {
                value = existing;
            }
        }
        if (absent) {
            int slot = ~index;
            map.keys[slot] = key;
            map.values[slot] = value;
            return;
        }
        map.values[index] = value;
    }

    /**
     * Removes one value under key and reports whether it was present. A set shrinks and its key is
     * dropped once the set is empty, while a single value is matched with equals rather than
     * identity.
     */
    public static final boolean removeValue(MutableScatterMap map, Object key, Object value) {
        Object holder = map.get(key);
        if (holder == null) {
            return false;
        }
        if (holder instanceof MutableScatterSet) {
            MutableScatterSet set = (MutableScatterSet) holder;
            boolean removed = set.remove(value);
            if (removed && set.isEmpty()) {
                map.remove(key);
            }
            return removed;
        }
        if (holder.equals(value)) {
            map.remove(key);
            return true;
        }
        return false;
    }

    /** Removes value from every entry, dropping entries left empty. */
    public static final void removeAllValues(MutableScatterMap map, Object value) {
        long[] metadata = map.metadata;
        // Each long packs eight one-byte slot states, and groups run from 0 up to lastGroup
        // inclusive, so the final long is never scanned as a group.
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // skip groups without any occupied slot
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Groups before the last scan 8 slots and the last scans 7. Example: for group
                    // < lastGroup, ~(negative) >>> 31 is 0, giving 8; at group == lastGroup, ~0
                    // >>> 31 is 1, giving 7.
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A byte below 128 marks an occupied slot; higher bytes are empty or
                        // deleted slots.
                        if ((0xffL & word) < 128L) {
                            int index = (group << 3) + slot;
                            Object key = map.keys[index];
                            Object entry = map.values[index];
                            boolean empty;
                            if (entry instanceof MutableScatterSet) {
                                MutableScatterSet set = (MutableScatterSet) entry;
                                set.remove(value);
                                empty = set.isEmpty();
                            } else {
                                // Single values are matched by identity, as in putMultiValue.
                                empty = entry == value;
                            }
                            if (empty) {
                                map.removeValueAt(index);
                            }
                        }
                        // Moves the next slot's byte into the low position.
                        word >>= 8;
                    }
                    // Only the last group has a short count, so the scan ends there.
                    if (slotCount != 8) {
                        return;
                    }
                }
                if (group == lastGroup) {
                    return;
                }
                group++;
            }
        }
    }

    /**
     * Sets a named counter. API 29 and above use Trace.setCounter, while older versions call
     * Trace.traceCounter by reflection with traceTag and send failures to logReflectionError.
     */
    public static void traceCounter(String counterName, int counterValue) {
        if (Build.VERSION.SDK_INT >= 29) {
            Trace.setCounter(truncateTraceName(counterName), counterValue);
        } else {
            String truncatedCounterName = truncateTraceName(counterName);
            try {
                Method method = traceCounterMethod;
                if (method == null) {
                    Class longType = Long.TYPE;
                    Class intType = Integer.TYPE;
                    // The method is resolved once and cached; a failed lookup leaves the cache
                    // null, so the next call tries again.
                    method = Trace.class.getMethod("traceCounter", new Class[]{longType, String.class, intType});
                    traceCounterMethod = method;
                }
                method.invoke(null, new Object[]{Long.valueOf(traceTag), truncatedCounterName, Integer.valueOf(counterValue)});
            } catch (Exception e) {
                logReflectionError("traceCounter", e);
            }
        }
    }

    /**
     * Keeps at most the first 127 characters, so a 200-character name becomes its first 127.
     */
    public static String truncateTraceName(String sectionName) {
        if (sectionName.length() <= 127) {
            return sectionName;
        }
        return sectionName.substring(0, 127);
    }

    /**
     * Reports whether app tracing is on. Below API 29 it reads Trace.TRACE_TAG_APP and calls
     * isTagEnabled by reflection; lookup failures return false, but an exception thrown by
     * isTagEnabled itself propagates through logReflectionError.
     */
    public static boolean isTraceEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return Trace.isEnabled();
        }
        try {
            Method method = isTagEnabledMethod;
            if (method == null) {
                // The tag is read before the method lookup, so traceTag is set even if getMethod
                // then fails.
                traceTag = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                method = Trace.class.getMethod("isTagEnabled", new Class[]{Long.TYPE});
                isTagEnabledMethod = method;
            }
            return ((Boolean) method.invoke(null, new Object[]{Long.valueOf(traceTag)})).booleanValue();
        } catch (Exception e) {
            logReflectionError("isTagEnabled", e);
            return false;
        }
    }

    /**
     * An InvocationTargetException means the reflected method itself threw. Its RuntimeException
     * cause is rethrown and any other cause is wrapped, so the caller's catch block does not
     * swallow it. Any other exception is only logged at verbose level under the tag Trace.
     */
    public static void logReflectionError(String methodName, Exception exception) {
        if (exception instanceof InvocationTargetException) {
            Throwable cause = exception.getCause();
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            } else {
                throw new RuntimeException(cause);
            }
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("Unable to call ");
            sb.append(methodName);
            sb.append(" via reflection");
            Log.v("Trace", sb.toString(), exception);
        }
    }

    /**
     * Area of the triangle given by the first six values as x0, y0, x1, y1, x2, y2, using the
     * shoelace formula. Fewer than six values give 0, and extra values are ignored.
     */
    public static float triangleArea(float[] coordinates) {
        if (coordinates.length < 6) {
            return 0.0f;
        }
        float x0 = coordinates[0];
        float y0 = coordinates[1];
        float x1 = coordinates[2];
        float y1 = coordinates[3];
        float x2 = coordinates[4];
        float y2 = coordinates[5];
        float area = (x1 * y2 + (y0 * x2 + x0 * y1) - y1 * x2 - y0 * x1 - x0 * y2) * 0.5f;
        // The sign follows the winding order of the vertices, so it is dropped. Example: (0,0),
        // (4,0), (0,3) gives 12 * 0.5 = 6.
        if (area < 0.0f) {
            return -area;
        }
        return area;
    }

    /** True for bytes outside the UTF-8 continuation range 0x80..0xBF. */
    public static boolean isNotUtf8Trail(byte b) {
        // Bytes are signed: -65 is 0xBF, so 0x80..0xBF map to -128..-65 and fail this test.
        return b > -65;
    }

    /**
     * Returns the group itself if items remain after items.compact(), otherwise the shared
     * ItemGroup.EMPTY.
     */
    public static ItemGroup nonEmpty(ItemGroup group) {
        ItemList items = group.items;
        items.compact();
        return items.size > 0 ? group : ItemGroup.EMPTY;
    }

    public static MutableScatterMap newMultiMap() {
        long[] emptyMetadata = ScatterMapKt.EmptyGroup;
        return new MutableScatterMap();
    }

    /**
     * Returns one WindowInsetsHolder per View, created on demand in a WeakHashMap under that map's
     * lock, so cached entries do not keep views alive. The remembered effect is rebuilt on first
     * composition or when the holder or view instance changes, and is handed to disposableEffect
     * together with the holder.
     */
    public static WindowInsetsHolder rememberWindowInsets(Composer composer) {
        View view =
                (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());

        WeakHashMap viewCache = WindowInsetsHolder.viewCache;
        WindowInsetsHolder insets;
        synchronized (viewCache) {
            Object cached = viewCache.get(view);
            if (cached == null) {
                cached = new WindowInsetsHolder(view);
                viewCache.put(view, cached);
            }
            insets = (WindowInsetsHolder) cached;
        }
        boolean invalid = composer.changedInstance(insets) | composer.changedInstance(view);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = new InsetsAccessorsEffect(insets, view, (byte) 5);
            composer.updateRememberedValue(remembered);
        }
        UiUtils.disposableEffect(insets, (Function1) remembered, composer);
        return insets;
    }

    /**
     * Slice of text between the selection's start and end, as given by TextRanges.
     */
    public static final AnnotatedString selectedText(SelectionState state) {
        AnnotatedString text = state.text;
        long selection = state.selection;
        return text.subSequence(TextRanges.start(selection), TextRanges.end(selection));
    }

    /**
     * Up to count characters after the selection end, capped at the text length. The overflow test
     * fires when count and end share a sign that sum lacks. Example: end 5 with count
     * Integer.MAX_VALUE wraps sum negative, so the text length is used.
     */
    public static final AnnotatedString textAfter(SelectionState state, int count) {
        AnnotatedString text = state.text;
        long selection = state.selection;
        int start = TextRanges.end(selection);
        int end = TextRanges.end(selection);
        int sum = end + count;
        // on int overflow fall back to the text length
        return text.subSequence(start, Math.min(((count ^ sum) & (end ^ sum)) < 0 ? text.getText().length() : sum, text.getText().length()));
    }

    /**
     * Up to count characters before the selection start, floored at 0. Example: start 3 and count
     * 10 give -7, so the slice starts at 0.
     */
    public static final AnnotatedString textBefore(SelectionState state, int count) {
        AnnotatedString text = state.text;
        long selection = state.selection;
        int start = TextRanges.start(selection);
        int difference = start - count;
        // on int overflow fall back to 0
        return text.subSequence(Math.max(0, ((start ^ difference) & (count ^ start)) < 0 ? 0 : difference), TextRanges.start(selection));
    }

    /**
     * Zero insets on all four sides, labelled with name.
     */
    public static ValueInsets namedInsets(String name, int type) {
        return new ValueInsets(new InsetsValues(0, 0, 0, 0), name);
    }
}
