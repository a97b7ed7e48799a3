/*
 * Composes one event row: a padded Row holding a checkbox and a weighted Column, whose children
 * are a header Row with priority dot, time range and status, then the heading, a date-and-place
 * line, an optional participants line and an optional link Row. Every layout node is emitted by
 * hand through startReusableNode, node creation or reuse, the node setters and a matching endNode.
 * Every conditional branch opens a replace group that a shared endReplaceGroup closes. Text colors
 * come from the current color scheme and are dimmed for canceled events, and the date is
 * reformatted with month names in a language read from preferences.
 */
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnKt;
import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Row content for one event: a status dot, a time range and the review status, a heading, a date
 * and place line, optional participants and an optional link row.
 */
public final class ItemRowContent implements Function3 {
    /**
     * Passed as the checkbox's first argument.
     */
    public final boolean enabled;
    /**
     * Invoked whenever the checkbox reports a change; the new checked value is ignored.
     */
    public final Function0 onClick;
    public final EventSpec item;
    /**
     * Used only to localize the canceled prefix; date formatting reads the composition's
     * LocalContext instead.
     */
    public final Context context;
    /**
     * Shown as 12 sp normal-weight text in statusColor, right after the time range.
     */
    public final String status;
    public final long statusColor;

    public ItemRowContent(boolean enabled, Function0 onClick, EventSpec item, Context context, String status, long statusColor) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.item = item;
        this.context = context;
        this.status = status;
        this.statusColor = statusColor;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        ColumnScope scope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int flags = (Integer) flagsArg;
        Collection participants = item.participants;
        // Dereferences scope so that a null scope fails at once with NullPointerException; the
        // scope is not used otherwise.
        scope.getClass();
        // The body is emitted only when the composer reports it cannot skip; otherwise
        // composer.skipToGroupEnd() skips the whole group.
        if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
            // Outer row: 12 dp padding on every side, start arrangement, top alignment.
            Modifier rowModifier = Modifiers.paddingAll(Modifier.Companion, 12.0f);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.start, Alignments.top, composer, 48);
            // Each node takes the composite key hash of the group it is emitted in, read before
            // the node is started.
            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = NodeSetters.constructor;
            // Each startReusableNode must be closed by an endNode in reverse order: this row by
            // the last endNode, the column by the one before it, the header row after the status
            // text and the link row at the end of its branch. A missing or extra endNode moves
            // every later child into the wrong parent.
            composer.startReusableNode();
            // While inserting, a new node is built from the shared factory; on recomposition the
            // existing node is reused and the setters below update it.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, NodeSetters.setMeasurePolicy, rowPolicy);
            Updaters.set(composer, NodeSetters.setResolvedCompositionLocals, rowLocals);
            Function2 setKeyHash = NodeSetters.setCompositeKeyHash;
            Updaters.setKeyHash(composer, rowKeyHash, setKeyHash);
            Function1 applyKeyHash = NodeSetters.applyOnDeactivated;
            Updaters.init(composer, applyKeyHash);
            Function2 setModifier = NodeSetters.setModifier;
            Updaters.set(composer, setModifier, rowMaterialized);
            Function0 clickAction = onClick;
            // The callback is rebuilt only when onClick changes or nothing is remembered yet, so a
            // stable onClick keeps one callback instance across recompositions.
            boolean clickChanged = composer.changed(clickAction);
            Object remembered = composer.rememberedValue();
            if (clickChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function1) checked -> clickAction.invoke();
                composer.updateRememberedValue(remembered);
            }
            Material3.checkbox(enabled, (Function1) remembered, null, false, null, composer, 0);
            // Weight 1 with fill makes the column take all width left beside the checkbox.
            Modifier weight = new LayoutWeightElement(1.0f, true);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0);
            int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, weight);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, NodeSetters.setMeasurePolicy, columnPolicy);
            Updaters.set(composer, NodeSetters.setResolvedCompositionLocals, columnLocals);
            Updaters.setKeyHashAndInit(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
            Updaters.set(composer, setModifier, columnMaterialized);
            // Vertically centered alignment, shared by the header row and the link row.
            Alignment.Vertical headerAlignment = Alignments.centerVertically;
            MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(Arrangements.start, headerAlignment, composer, 48);
            int headerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, NodeSetters.setMeasurePolicy, headerPolicy);
            Updaters.set(composer, NodeSetters.setResolvedCompositionLocals, headerLocals);
            Updaters.setKeyHashAndInit(headerKeyHash, composer, setKeyHash, composer, applyKeyHash);
            Updaters.set(composer, setModifier, headerMaterialized);
            // The dot is 10 dp with a 5 dp corner radius, half its size, so its background is
            // drawn as a circle.
            Modifier dotModifier = Modifiers.size(Modifier.Companion, 10.0f);
            Priority priority = item.priority;
            // The canceled flag drives both the heading prefix and the dimmed text colors below.
            boolean canceled = item.canceled;
            // Only ordinals 0, 1 and 2 have a dot color; any other ordinal throws
            // NoWhenBranchMatchedException.
            int ordinal = priority.ordinal();
            long dotColor;
            if (ordinal == 0) {
                dotColor = PriorityColors.HIGH;
            } else {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    dotColor = PriorityColors.LOW;
                } else {
                    dotColor = PriorityColors.MEDIUM;
                }
            }
            Foundation.box(Modifiers.background(dotModifier, dotColor, ComposeNames.roundedShape(5.0f)), composer, 0);
            Foundation.spacer(composer, Modifiers.width(Modifier.Companion, 8.0f));
            Number start = item.startMinutes;
            // A missing start shows "--:--" and a missing end "?", so an event with neither shows
            // "--:--–?".
            String startText = start != null ? CalendarContentKt.minutesText(start.intValue()) : "--:--";
            Number end = item.endMinutes;
            String timeRange = startText + "–" + (end != null ? CalendarContentKt.minutesText(end.intValue()) : "?");
            // Time text is 15 sp semi-bold, in onSurfaceVariant for canceled events and onSurface
            // otherwise.
            FontWeight timeWeight = FontWeight.Companion.getSemiBold();
            long timeSize = TextUnitKt.getSp(15);
            long timeColor;
            if (canceled) {
                // Each color branch opens its own keyed replace group, and the shared endReplaceGroup() after
                // the branch closes it.
                composer.startReplaceGroup(-961167605);
                timeColor = ColorSchemes.current(composer).getOnSurfaceVariant();
            } else {
                composer.startReplaceGroup(-961166076);
                timeColor = ColorSchemes.current(composer).getOnSurface();
            }
            composer.endReplaceGroup();
            Material3.text(timeRange, null, timeColor, timeSize, timeWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            Foundation.spacer(composer, Modifiers.width(Modifier.Companion, 8.0f));
            long statusSize = TextUnitKt.getSp(12);
            FontWeight textWeight = FontWeight.Companion.getNormal();
            Material3.text(status, null, statusColor, statusSize, textWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            // Closes the header row; the following children go back into the column.
            composer.endNode();
            Foundation.spacer(composer, Modifiers.height(Modifier.Companion, 4.0f));
            // The prefix is added only for canceled events, in the language chosen by CameraUtils.localized.
            String prefix = canceled ? CameraUtils.localized(context, "Отменено: ", "Canceled: ") : "";
            String summary = item.title;
            String heading = prefix + summary;
            // The 16 sp heading uses the same canceled or normal color split as the time.
            long headingSize = TextUnitKt.getSp(16);
            long headingColor;
            if (canceled) {
                composer.startReplaceGroup(1142782727);
                headingColor = ColorSchemes.current(composer).getOnSurfaceVariant();
            } else {
                composer.startReplaceGroup(1142784256);
                headingColor = ColorSchemes.current(composer).getOnSurface();
            }
            composer.endReplaceGroup();
            Material3.text(heading, null, headingColor, headingSize, textWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            Foundation.spacer(composer, Modifiers.height(Modifier.Companion, 2.0f));
            String dateText = item.date;
            // Every path below must reach exactly one composer.endReplaceGroup() to close this group.
            composer.startReplaceGroup(1647358857);
            if (dateText == null) {
                composer.endReplaceGroup();
                // A null date shows as "—"; the place can still be appended to it below.
                dateText = "—";
            } else {
                // The date is split on '-' into year, month and day and shown as "day month".
                List parts = StringUtils.split(dateText, new String[]{"-"});
                // Text that does not split into exactly three parts is shown unchanged, as is text
                // whose month or day part is not an integer.
                if (parts.size() != 3) {
                    composer.endReplaceGroup();
                } else {
                    Context localContext = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    List russianMonths = CollectionsKt.listOf(new String[]{"янв", "фев", "мар", "апр", "мая", "июн", "июл", "авг", "сен", "окт", "ноя", "дек"});
                    List englishMonths = CollectionsKt.listOf(new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"});
                    Integer month = StringsKt.toIntOrNull((String) parts.get(1));
                    if (month != null) {
                        int monthValue = month;
                        Integer day = StringsKt.toIntOrNull((String) parts.get(2));
                        if (day != null) {
                            int dayValue = day;
                            localContext.getClass();
                            // A language saved under "app_language" in the "settings" preferences
                            // wins; without it, a system language of ru or be gives "ru" and
                            // anything else gives "en".
                            String language = localContext.getSharedPreferences("settings", 0).getString("app_language", null);
                            if (language == null) {
                                String systemLanguage = Locale.getDefault().getLanguage();
                                language = (Intrinsics.areEqual(systemLanguage, "ru") || Intrinsics.areEqual(systemLanguage, "be")) ? "ru" : "en";
                            }
                            // Only "en" selects English names, and any other saved value selects
                            // the Russian list. The month index is clamped to 0..11, so month 13
                            // with day "05" gives "5 Dec" and month 0 gives January's name; the
                            // day is printed as a parsed integer, which drops leading zeros.
                            dateText = dayValue + " " + ((language.equals("en") ? englishMonths : russianMonths).get(RangesKt.coerceIn(monthValue - 1, 0, 11)));
                            composer.endReplaceGroup();
                        } else {
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.endReplaceGroup();
                    }
                }
            }
            String location = item.location;
            // The location is appended after " · " only when present, e.g. "7 Mar · Hall".
            String details = dateText.concat(location != null ? " · ".concat(location) : "");
            long detailsSize = TextUnitKt.getSp(13);
            // Place line: 13 sp in onSurfaceVariant with the default weight.
            Material3.text(details, null, ColorSchemes.current(composer).getOnSurfaceVariant(), detailsSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            // The participants line appears only for a non-empty collection, joined with ", ".
            if (!participants.isEmpty()) {
                composer.startReplaceGroup(1066926040);
                // Elements appear in the collection's iteration order, as their string form.
                String joinedParticipants = IterableJoiner.joinToString(participants, ", ", null, null, null, 62);
                long participantsSize = TextUnitKt.getSp(13);
                Material3.text(joinedParticipants, null, ColorSchemes.current(composer).getOnSurfaceVariant(), participantsSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            } else {
                // The empty branch still opens a group so that endReplaceGroup() closes one on both paths.
                composer.startReplaceGroup(1057816907);
            }
            // Closes whichever group the participants branch opened.
            composer.endReplaceGroup();
            String link = item.notes;
            // The link row is emitted only when notes is non-null, so an empty string still
            // produces the row.
            if (link != null) {
                composer.startReplaceGroup(1067216417);
                MeasurePolicy linkPolicy = RowKt.rowMeasurePolicy(Arrangements.start, headerAlignment, composer, 48);
                int linkKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap linkLocals = composer.getCurrentCompositionLocalMap();
                Modifier linkMaterialized = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updaters.set(composer, NodeSetters.setMeasurePolicy, linkPolicy);
                Updaters.set(composer, NodeSetters.setResolvedCompositionLocals, linkLocals);
                Updaters.setKeyHashAndInit(linkKeyHash, composer, setKeyHash, composer, applyKeyHash);
                Updaters.set(composer, setModifier, linkMaterialized);
                // The link icon is built once and cached.
                ImageVector linkIcon = IconCache.link;
                // The first row to render builds the 24×24 path, and later rows reuse IconCache.link.
                if (linkIcon == null) {
                    // Icon vector named "Filled.Link" with a 24 by 24 size and viewport; the three
                    // closed subpaths below are filled black.
                    VectorBuilder iconBuilder = new VectorBuilder("Filled.Link", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    SolidBrush fill = new SolidBrush(Colors.BLACK);
                    PathBuilder path = new PathBuilder();
                    path.moveTo(3.9f, 12.0f);
                    path.curveToRelative(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f);
                    path.horizontalLineToRelative(4.0f);
                    path.lineTo(11.0f, 7.0f);
                    path.lineTo(7.0f, 7.0f);
                    path.curveToRelative(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f);
                    path.reflectiveCurveToRelative(2.24f, 5.0f, 5.0f, 5.0f);
                    path.horizontalLineToRelative(4.0f);
                    path.verticalLineToRelative(-1.9f);
                    path.lineTo(7.0f, 15.1f);
                    path.curveToRelative(-1.71f, 0.0f, -3.1f, -1.39f, -3.1f, -3.1f);
                    path.close();
                    path.moveTo(8.0f, 13.0f);
                    path.horizontalLineToRelative(8.0f);
                    path.verticalLineToRelative(-2.0f);
                    path.lineTo(8.0f, 11.0f);
                    path.verticalLineToRelative(2.0f);
                    path.close();
                    path.moveTo(17.0f, 7.0f);
                    path.horizontalLineToRelative(-4.0f);
                    path.verticalLineToRelative(1.9f);
                    path.horizontalLineToRelative(4.0f);
                    path.curveToRelative(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f);
                    path.reflectiveCurveToRelative(-1.39f, 3.1f, -3.1f, 3.1f);
                    path.horizontalLineToRelative(-4.0f);
                    path.lineTo(13.0f, 17.0f);
                    path.horizontalLineToRelative(4.0f);
                    path.curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f);
                    path.reflectiveCurveToRelative(-2.24f, -5.0f, -5.0f, -5.0f);
                    path.close();
                    VectorBuilder.addPath(iconBuilder, path.getNodes(), fill);
                    linkIcon = iconBuilder.build();
                    IconCache.link = linkIcon;
                }
                // Drawn at 14 dp and tinted with the scheme's primary color, matching the note
                // text after it.
                Material3.icon(linkIcon, null, Modifiers.size(Modifier.Companion, 14.0f), ColorSchemes.current(composer).getPrimary(), composer, 432, 0);
                Foundation.spacer(composer, Modifiers.width(Modifier.Companion, 4.0f));
                long linkSize = TextUnitKt.getSp(12);
                // The note text is 12 sp in the primary color.
                Material3.text(link, null, ColorSchemes.current(composer).getPrimary(), linkSize, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 24576, 24576, 245738);
                composer.endNode();
            } else {
                // Same placeholder group as the empty-participants branch, closed by the endReplaceGroup() below.
                composer.startReplaceGroup(1057816907);
            }
            // Closes whichever group the link branch opened.
            composer.endReplaceGroup();
            // Closes the weighted column, then the outer row.
            composer.endNode();
            composer.endNode();
        } else {
            // A skipped composition keeps the nodes emitted earlier unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
