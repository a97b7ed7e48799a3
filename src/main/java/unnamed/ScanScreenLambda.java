/*
 * Supplies the small composable pieces of a scan screen through one Function2, which are icons
 * with spoken labels and plain text labels. The byte variant fixed at construction picks which
 * piece invoke draws. Each call receives a Composer and a changed-flags Integer, asks the composer
 * whether to run, then either emits one icon or text through Material3 or skips the group, and
 * always returns Unit. Six vector icons are built lazily on first use and stored in static
 * IconCache fields, so every instance with the same variant shares them. Cases 24 to 28 and the
 * default case show longer texts about offline use and consent to AI recognition.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode.Close;
import androidx.compose.ui.graphics.vector.PathNode.LineTo;
import androidx.compose.ui.graphics.vector.PathNode.MoveTo;
import androidx.compose.ui.graphics.vector.PathNode.ReflectiveCurveTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo;
import androidx.compose.ui.graphics.vector.PathNode.VerticalTo;
import kotlin.jvm.functions.Function2;

/**
 * Each instance is bound to a single variant, so the same class stands in for many different
 * two-argument composable lambdas. The first argument must be a Composer and the second an
 * Integer, because every case casts them without checking and a wrong type fails with
 * ClassCastException.
 */
public final class ScanScreenLambda implements Function2 {

    /**
     * Used only to choose between the Russian and English string of each label in
     * CameraUtils.localized; it is never stored anywhere else.
     */
    public final Context context;
    /**
     * Selects the switch branch in invoke. Values 0 to 28 have their own case, and any other byte,
     * including negative ones, falls to the default branch that shows the offline-model fallback
     * warning.
     */
    public final byte variant;

    /**
     * Both fields are final and set once here, so the behaviour of an instance cannot change after
     * construction.
     */
    public ScanScreenLambda(Context context, byte variant) {
        this.variant = variant;
        this.context = context;
    }

    /**
     * Called by the composition with the composer as obj and the changed bit mask as obj2. Every
     * branch returns Unit.INSTANCE because Function2 must return an Object and these lambdas
     * produce no value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Most cases repeat the same skip check, and only the emitted icon or text differs.
        // Variants 15, 17, 18, 21 and 22 are identical back-arrow icons, and variant 16 is the
        // same arrow with an explicit colour.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // When the low two bits of changed equal 2, the caller reports that nothing
                // changed. That is passed to shouldExecute as false, together with bit 0, so the
                // composer may skip. For example, changed = 2 gives false and allows a skip, while
                // changed = 0 or 1 gives true and forces execution.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // built on first use, then cached
                    ImageVector icon = IconCache.chevronRight;
                    // The icon is built once and stored in a static field, so later recompositions
                    // and other instances skip the path construction entirely.
                    if (icon == null) {
                        // The four 24 values give a 24 by 24 size and viewport, so every path
                        // coordinate below lies in a 0 to 24 box.
                        VectorBuilder vectorBuilder = new VectorBuilder("Filled.ChevronRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidBrush solidBrush = new SolidBrush(Colors.BLACK);
                        // In this case the node list is filled by hand instead of through
                        // PathBuilder, with absolute and relative nodes mixed.
                        ArrayList nodes = new ArrayList(32);
                        // Tracing the outline: start at (10,6), go to (8.59,7.41), then to the tip
                        // at (13.17,12). The relative step -4.58,4.59 reaches (8.59,16.59), then
                        // (10,18), and the relative 6,-6 reaches the outer tip at (16,12). Close
                        // returns to (10,6), giving a thick arrow pointing right.
                        nodes.add(new MoveTo(10.0f, 6.0f));
                        nodes.add(new LineTo(8.59f, 7.41f));
                        nodes.add(new LineTo(13.17f, 12.0f));
                        nodes.add(new RelativeLineTo(-4.58f, 4.59f));
                        nodes.add(new LineTo(10.0f, 18.0f));
                        nodes.add(new RelativeLineTo(6.0f, -6.0f));
                        nodes.add(Close.INSTANCE);
                        // Adds the finished list as one filled path painted with the solid black
                        // brush. The tint applied later by Material3.icon decides the colour
                        // actually shown.
                        VectorBuilder.addPath(vectorBuilder, nodes, solidBrush);
                        icon = vectorBuilder.build();
                        // The cache field is written only after build succeeds, so a failure while
                        // building leaves it null and the next call tries again.
                        IconCache.chevronRight = icon;
                    }
                    // The localized string is the icon's content description. Null modifier and 0L
                    // colour leave size and tint to the flags passed after the composer.
                    Material3.icon(icon, CameraUtils.localized(this.context, "Вперёд", "Forward"), null, 0L, composer, 0, 12);
                } else {
                    // When skipping, the composer must be moved past this lambda's group, or its
                    // position would no longer match the composition that the caller expects.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // built on first use, then cached
                    ImageVector icon = IconCache.add;
                    if (icon == null) {
                        VectorBuilder vectorBuilder = new VectorBuilder("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidBrush solidBrush = new SolidBrush(Colors.BLACK);
                        // Here a PathBuilder collects the nodes, but one node is added straight
                        // into the builder's node list further down, so the order of the calls
                        // below matters.
                        PathBuilder pathBuilder = new PathBuilder();
                        pathBuilder.moveTo(19.0f, 13.0f);
                        // The plus sign is traced from (19,13): left 6 to (13,13), down 6 to
                        // (13,19), left 2 to (11,19), up 6 to (11,13), then an absolute move to x
                        // = 5 giving (5,13), up 2 to (5,11), and right 6 to (11,11).
                        pathBuilder.horizontalLineToRelative(-6.0f);
                        pathBuilder.verticalLineToRelative(6.0f);
                        pathBuilder.horizontalLineToRelative(-2.0f);
                        pathBuilder.verticalLineToRelative(-6.0f);
                        pathBuilder.horizontalLineTo(5.0f);
                        pathBuilder.verticalLineToRelative(-2.0f);
                        pathBuilder.horizontalLineToRelative(6.0f);
                        // The absolute vertical line to y = 5 takes (11,11) to (11,5), the top of
                        // the upright bar. It is created as a node object rather than through the
                        // builder.
                        VerticalTo verticalTo = new VerticalTo(5.0f);
                        // The list is taken here and appended to directly. The same reference is
                        // later passed to addPath after the remaining builder calls, so the icon
                        // receives whatever that list holds once all the calls below have run.
                        ArrayList nodes = (ArrayList) pathBuilder.getNodes();
                        nodes.add(verticalTo);
                        // Continues from (11,5): right 2 to (13,5), down 6 to (13,11), right 6 to
                        // (19,11), down 2 to (19,13), and close back to the starting point.
                        pathBuilder.horizontalLineToRelative(2.0f);
                        pathBuilder.verticalLineToRelative(6.0f);
                        pathBuilder.horizontalLineToRelative(6.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.close();
                        VectorBuilder.addPath(vectorBuilder, nodes, solidBrush);
                        icon = vectorBuilder.build();
                        IconCache.add = icon;
                    }
                    // The spoken label describes manually adding a meeting, so this icon is the
                    // button for entering a meeting without a scan.
                    Material3.icon(icon, CameraUtils.localized(this.context, "Добавить встречу вручную", "Add a meeting manually"), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Uses the shared camera icon from CameraUtils rather than a cached vector,
                    // with default size and tint.
                    Material3.icon(CameraUtils.cameraIcon(), CameraUtils.localized(this.context, "Скан", "Scan"), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // built on first use, then cached
                    ImageVector icon = IconCache.chevronLeft;
                    if (icon == null) {
                        VectorBuilder vectorBuilder = new VectorBuilder("Filled.ChevronLeft", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidBrush solidBrush = new SolidBrush(Colors.BLACK);
                        ArrayList nodes = new ArrayList(32);
                        // Mirror image of the right chevron. From (15.41,7.41) to (14,6), relative
                        // -6,6 to the tip at (8,12), relative 6,6 to (14,18), relative 1.41,-1.41
                        // to (15.41,16.59), then to the inner notch at (10.83,12) and close.
                        nodes.add(new MoveTo(15.41f, 7.41f));
                        nodes.add(new LineTo(14.0f, 6.0f));
                        nodes.add(new RelativeLineTo(-6.0f, 6.0f));
                        nodes.add(new RelativeLineTo(6.0f, 6.0f));
                        nodes.add(new RelativeLineTo(1.41f, -1.41f));
                        nodes.add(new LineTo(10.83f, 12.0f));
                        nodes.add(Close.INSTANCE);
                        VectorBuilder.addPath(vectorBuilder, nodes, solidBrush);
                        icon = vectorBuilder.build();
                        IconCache.chevronLeft = icon;
                    }
                    Material3.icon(icon, CameraUtils.localized(this.context, "Назад", "Back"), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Only the companion Modifier is used here, and a size is applied to it below.
                    Modifier modifier = Modifier.Companion;
                    // built on first use, then cached
                    ImageVector icon = IconCache.photoLibrary;
                    if (icon == null) {
                        VectorBuilder vectorBuilder = new VectorBuilder("Filled.PhotoLibrary", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidBrush solidBrush = new SolidBrush(Colors.BLACK);
                        PathBuilder pathBuilder = new PathBuilder();
                        // Three subpaths are drawn in this icon. The first is the front frame from
                        // (6,2) to (22,18) with rounded corners: right edge (22,16) up to (22,4),
                        // curve to (20,2), across to (8,2), curve to (6,4), down 12 to (6,16),
                        // curve to (8,18), right 12 to (20,18), and curve back to (22,16).
                        pathBuilder.moveTo(22.0f, 16.0f);
                        pathBuilder.lineTo(22.0f, 4.0f);
                        pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.lineTo(8.0f, 2.0f);
                        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder.verticalLineToRelative(12.0f);
                        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.horizontalLineToRelative(12.0f);
                        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.close();
                        // The second subpath is the picture inside the frame. It runs from (11,12)
                        // up to (13.03,14.71), then to the peak at (16,11), relative 4,5 to
                        // (20,16), back along the base to (8,16), and relative 3,-4 to (11,12).
                        pathBuilder.moveTo(11.0f, 12.0f);
                        pathBuilder.lineToRelative(2.03f, 2.71f);
                        pathBuilder.lineTo(16.0f, 11.0f);
                        pathBuilder.lineToRelative(4.0f, 5.0f);
                        pathBuilder.lineTo(8.0f, 16.0f);
                        pathBuilder.lineToRelative(3.0f, -4.0f);
                        pathBuilder.close();
                        // The third subpath is the back sheet drawn as an L shape. It goes from
                        // (2,6) down 14 to (2,20), curves to (4,22), runs right 14 to (18,22), up
                        // 2 to (18,20), back to (4,20), up to (4,6) and across to (2,6).
                        pathBuilder.moveTo(2.0f, 6.0f);
                        pathBuilder.verticalLineToRelative(14.0f);
                        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.horizontalLineToRelative(14.0f);
                        pathBuilder.verticalLineToRelative(-2.0f);
                        pathBuilder.lineTo(4.0f, 20.0f);
                        pathBuilder.lineTo(4.0f, 6.0f);
                        pathBuilder.lineTo(2.0f, 6.0f);
                        pathBuilder.close();
                        // Unlike cases 1 and 20, no node is inserted by hand here, so the
                        // builder's node list can be passed straight through.
                        VectorBuilder.addPath(vectorBuilder, pathBuilder.getNodes(), solidBrush);
                        icon = vectorBuilder.build();
                        IconCache.photoLibrary = icon;
                    }
                    String label = CameraUtils.localized(this.context, "Из галереи", "From gallery");
                    // Reads the current content colour from composition locals and passes it
                    // explicitly, so the icon keeps the surrounding tint even though a size
                    // modifier and colour are supplied.
                    long contentColor = ((ColorValue) composer.consume(LocalColors.LocalContentColor)).value;
                    // The icon is drawn at 28 with the looked-up colour, and the flags differ from
                    // the default icon calls because modifier and tint are given here.
                    Material3.icon(icon, label, Modifiers.size(modifier, 28.0f), contentColor, composer, 384, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The camera icon is drawn larger, at 40, and in white, with the flags set for
                    // explicit modifier and colour.
                    Material3.icon(CameraUtils.cameraIcon(), CameraUtils.localized(this.context, "Сделать снимок", "Take photo"), Modifiers.size(Modifier.Companion, 40.0f), Colors.WHITE, composer, 3456, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Cases 6 to 14 each emit one Text with only the localized string set. The
                    // remaining arguments and the trailing mask leave every styling parameter at
                    // its default.
                    Material3.text(CameraUtils.localized(this.context, "Участники (через запятую)", "Participants (comma separated)"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Material3.text(CameraUtils.localized(this.context, "Ссылка", "Link"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Material3.text(CameraUtils.localized(this.context, "Название", "Title"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Hint for a date field written as year, month and day. The text only shows a
                    // format and does not check any input.
                    Material3.text(CameraUtils.localized(this.context, "ГГГГ-ММ-ДД", "YYYY-MM-DD"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Cases 10 and 11 label the start and end time fields in a 24-hour-style hours
                    // and minutes pattern.
                    Material3.text(CameraUtils.localized(this.context, "Начало ЧЧ:ММ", "Start HH:MM"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Material3.text(CameraUtils.localized(this.context, "Конец ЧЧ:ММ", "End HH:MM"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Material3.text(CameraUtils.localized(this.context, "Место", "Location"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Material3.text(CameraUtils.localized(this.context, "Правка встречи", "Edit meeting"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Material3.text(CameraUtils.localized(this.context, "Настройки", "Settings"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Same back-arrow icon as variants 17, 18, 21 and 22. It comes from
                    // MaterialIcons rather than being built and cached in IconCache.
                    Material3.icon(MaterialIcons.arrowBack(), CameraUtils.localized(this.context, "Назад", "Back"), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Same back arrow but with a fixed colour value and different flags, so this
                    // variant ignores the surrounding content colour.
                    Material3.icon(MaterialIcons.arrowBack(), CameraUtils.localized(this.context, "Назад", "Back"), null, ColorKt.Color(4278249078L), composer, 3072, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Material3.icon(MaterialIcons.arrowBack(), CameraUtils.localized(this.context, "Назад", "Back"), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Material3.icon(MaterialIcons.arrowBack(), CameraUtils.localized(this.context, "Назад", "Back"), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // built on first use, then cached
                    ImageVector icon = IconCache.history;
                    if (icon == null) {
                        VectorBuilder vectorBuilder = new VectorBuilder("Filled.History", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidBrush solidBrush = new SolidBrush(Colors.BLACK);
                        PathBuilder pathBuilder = new PathBuilder();
                        // The outer shape is a clock face with a circular arrow. It starts at
                        // (13,3), curves around to (4,12), and forms the arrowhead between (1,12),
                        // (4.96,16.03) and (9,12) before returning to (6,12) to trace the inner
                        // arc.
                        pathBuilder.moveTo(13.0f, 3.0f);
                        pathBuilder.curveToRelative(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f);
                        pathBuilder.lineTo(1.0f, 12.0f);
                        pathBuilder.lineToRelative(3.89f, 3.89f);
                        pathBuilder.lineToRelative(0.07f, 0.14f);
                        pathBuilder.lineTo(9.0f, 12.0f);
                        pathBuilder.lineTo(6.0f, 12.0f);
                        pathBuilder.curveToRelative(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f);
                        // Each reflective curve reuses the mirror of the previous control point,
                        // so the quarter arcs of the clock face join smoothly without giving the
                        // control point again.
                        pathBuilder.reflectiveCurveToRelative(7.0f, 3.13f, 7.0f, 7.0f);
                        pathBuilder.reflectiveCurveToRelative(-3.13f, 7.0f, -7.0f, 7.0f);
                        pathBuilder.curveToRelative(-1.93f, 0.0f, -3.68f, -0.79f, -4.94f, -2.06f);
                        pathBuilder.lineToRelative(-1.42f, 1.42f);
                        pathBuilder.curveTo(8.27f, 19.99f, 10.51f, 21.0f, 13.0f, 21.0f);
                        pathBuilder.curveToRelative(4.97f, 0.0f, 9.0f, -4.03f, 9.0f, -9.0f);
                        pathBuilder.reflectiveCurveToRelative(-4.03f, -9.0f, -9.0f, -9.0f);
                        pathBuilder.close();
                        // The second subpath is the clock hand. It goes from (12,8) down 5 to
                        // (12,13), out to (16.28,15.54), along the short edge, back up through
                        // (13.5,12.46) to (13.5,8), and across to (12,8).
                        pathBuilder.moveTo(12.0f, 8.0f);
                        pathBuilder.verticalLineToRelative(5.0f);
                        pathBuilder.lineToRelative(4.28f, 2.54f);
                        pathBuilder.lineToRelative(0.72f, -1.21f);
                        pathBuilder.lineToRelative(-3.5f, -2.08f);
                        pathBuilder.lineTo(13.5f, 8.0f);
                        pathBuilder.lineTo(12.0f, 8.0f);
                        pathBuilder.close();
                        VectorBuilder.addPath(vectorBuilder, pathBuilder.getNodes(), solidBrush);
                        icon = vectorBuilder.build();
                        IconCache.history = icon;
                    }
                    Material3.icon(icon, CameraUtils.localized(this.context, "Мои снимки", "My scans"), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // built on first use, then cached
                    ImageVector icon = IconCache.settings;
                    if (icon == null) {
                        VectorBuilder vectorBuilder = new VectorBuilder("Filled.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidBrush solidBrush = new SolidBrush(Colors.BLACK);
                        PathBuilder pathBuilder = new PathBuilder();
                        // The outer gear outline alternates short curves with straight tooth edges
                        // around the centre (12,12), starting and ending at (19.14,12.94).
                        pathBuilder.moveTo(19.14f, 12.94f);
                        pathBuilder.curveToRelative(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
                        pathBuilder.curveToRelative(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
                        pathBuilder.lineToRelative(2.03f, -1.58f);
                        pathBuilder.curveToRelative(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
                        pathBuilder.lineToRelative(-1.92f, -3.32f);
                        pathBuilder.curveToRelative(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
                        pathBuilder.lineToRelative(-2.39f, 0.96f);
                        pathBuilder.curveToRelative(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);
                        pathBuilder.lineTo(14.4f, 2.81f);
                        pathBuilder.curveToRelative(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
                        pathBuilder.horizontalLineToRelative(-3.84f);
                        pathBuilder.curveToRelative(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);
                        pathBuilder.lineTo(9.25f, 5.35f);
                        pathBuilder.curveTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f);
                        pathBuilder.lineTo(5.24f, 5.33f);
                        pathBuilder.curveToRelative(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
                        pathBuilder.lineTo(2.74f, 8.87f);
                        pathBuilder.curveTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f);
                        pathBuilder.lineToRelative(2.03f, 1.58f);
                        pathBuilder.curveTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f);
                        pathBuilder.reflectiveCurveToRelative(0.02f, 0.64f, 0.07f, 0.94f);
                        pathBuilder.lineToRelative(-2.03f, 1.58f);
                        pathBuilder.curveToRelative(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
                        pathBuilder.lineToRelative(1.92f, 3.32f);
                        pathBuilder.curveToRelative(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
                        pathBuilder.lineToRelative(2.39f, -0.96f);
                        pathBuilder.curveToRelative(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
                        pathBuilder.lineToRelative(0.36f, 2.54f);
                        pathBuilder.curveToRelative(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
                        pathBuilder.horizontalLineToRelative(3.84f);
                        pathBuilder.curveToRelative(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
                        pathBuilder.lineToRelative(0.36f, -2.54f);
                        pathBuilder.curveToRelative(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
                        pathBuilder.lineToRelative(2.39f, 0.96f);
                        pathBuilder.curveToRelative(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
                        pathBuilder.lineToRelative(1.92f, -3.32f);
                        pathBuilder.curveToRelative(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
                        pathBuilder.lineTo(19.14f, 12.94f);
                        pathBuilder.close();
                        // The inner hole is a circle of radius 3.6 about (12,12). Three curves go
                        // from (12,15.6) to (8.4,12), then (12,8.4), then (15.6,12).
                        pathBuilder.moveTo(12.0f, 15.6f);
                        pathBuilder.curveToRelative(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
                        pathBuilder.reflectiveCurveToRelative(1.62f, -3.6f, 3.6f, -3.6f);
                        pathBuilder.reflectiveCurveToRelative(3.6f, 1.62f, 3.6f, 3.6f);
                        // The fourth quarter uses absolute coordinates and ends back at (12,15.6),
                        // closing the circle. It is built as a node object instead of a builder
                        // call.
                        ReflectiveCurveTo closingCurve = new ReflectiveCurveTo(13.98f, 15.6f, 12.0f, 15.6f);
                        // The same pattern as the Add icon: the list is taken, the closing curve
                        // is appended directly, and then close runs on the builder. The resulting
                        // order of nodes is the curve first and then the close.
                        ArrayList nodes = (ArrayList) pathBuilder.getNodes();
                        nodes.add(closingCurve);
                        pathBuilder.close();
                        VectorBuilder.addPath(vectorBuilder, nodes, solidBrush);
                        icon = vectorBuilder.build();
                        IconCache.settings = icon;
                    }
                    Material3.icon(icon, CameraUtils.localized(this.context, "Настройки", "Settings"), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Material3.icon(MaterialIcons.arrowBack(), CameraUtils.localized(this.context, "Назад", "Back"), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Material3.icon(MaterialIcons.arrowBack(), CameraUtils.localized(this.context, "Назад", "Back"), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Explains that the AI button being off is intended behaviour and not a failure.
            case 23: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Material3.text(CameraUtils.localized(this.context, "Кнопка ИИ выключена — это не поломка", "The AI button is off — by design"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Cases 24 to 28 hand their work to the private helpers below, passing the unboxed
            // flags and the composer in reverse order.
            case 24: {
                Composer composer = (Composer) obj;
                return showOfflineNotice((Integer) obj2, composer);
            }
            case 25: {
                Composer composer = (Composer) obj;
                return showShotConsent((Integer) obj2, composer);
            }
            case 26: {
                Composer composer = (Composer) obj;
                return showAiRecognitionInfo((Integer) obj2, composer);
            }
            case 27: {
                Composer composer = (Composer) obj;
                return showProviderConsent((Integer) obj2, composer);
            }
            case 28: {
                Composer composer = (Composer) obj;
                return showLocalModelNote((Integer) obj2, composer);
            }
            // Reached for any variant not listed above. It warns that AI recognition failed and
            // that the offline on-phone model was used, and it asks the user to review the cards
            // before saving.
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Material3.text(CameraUtils.localized(this.context, "При помощи ИИ распознать не удалось (сеть или квота). Снимок распознан офлайн-моделью на телефоне — качество распознавания может быть ниже обычного. Проверьте карточки перед записью.", "AI recognition failed (network or quota). The shot was recognized by the offline model on the phone — quality may be lower. Review the cards before saving."), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Short label saying the result came from the local model. It uses the same skip check and
     * return as every case in invoke.
     */
    private final Object showLocalModelNote(int changed, Composer composer) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Material3.text(CameraUtils.localized(this.context, "Распознано локальной моделью", "Recognized by the local model"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Long notice that recognition runs offline by default and that AI recognition must be enabled
     * manually in Settings, with consent asked when it is first switched on. The blank line inside
     * the string splits it into two paragraphs.
     */
    private final Object showOfflineNotice(int changed, Composer composer) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Material3.text(CameraUtils.localized(this.context, "«Сканер Встреч» по умолчанию работает полностью офлайн: снимок не покидает телефон и никуда не отправляется.\n\nИИ-распознавание — опция для сложных снимков (снятых под углом, с мелким текстом). Включается вручную в Настройках; при первом включении мы попросим согласие на передачу снимка на наш сервер.", "MeetScan works fully offline by default: the shot stays on your phone and is never sent anywhere.\n\nAI recognition is an option for tricky shots (taken at an angle, with small text). Enable it manually in Settings; when you first turn it on we will ask for consent to send the shot to our server."), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Title text for the provider consent prompt. The body of that prompt is in
     * showAiRecognitionInfo.
     */
    private final Object showProviderConsent(int changed, Composer composer) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Material3.text(CameraUtils.localized(this.context, "Согласие на передачу снимков провайдеру", "Consent to sending shots to the provider"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Full consent wording for AI recognition. It says the shot leaves the phone only while the
     * toggle is on, asks the user to crop out other people's data, and ends with what pressing
     * Agree consents to.
     */
    private final Object showAiRecognitionInfo(int changed, Composer composer) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Material3.text(CameraUtils.localized(this.context, "При включённом ИИ-распознавании снимок экрана с расписанием отправляется через наш сервер api.relay.example во внешний сервис распознавания — Z.AI — и обрабатывается там в реальном времени без сохранения (инфраструктура сервиса — Сингапур; это трансграничная передача). Это единственный случай, когда данные покидают телефон; при выключенном тумблере ничего не передаётся. В кадре могут быть имена и встречи других людей — кадрируйте снимок так, чтобы посторонние данные не попадали в кадр. Политика конфиденциальности: relay.example/privacy-policy.html. Нажимая «Согласен», вы даёте согласие на передачу и обработку снимков расписания в описанном порядке.", "With AI recognition enabled, the schedule screenshot is sent through our server api.relay.example to the external recognition service — Z.AI — and processed there in real time without being stored (the service infrastructure is in Singapore; this is a cross-border transfer). This is the only case when data leaves the phone; with the toggle off nothing is transmitted. The shot may contain other people's names and meetings — crop the shot so that unrelated data stays out of the frame. Privacy policy: relay.example/privacy-policy.html. By pressing \"Agree\" you consent to the transfer and processing of schedule shots as described."), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shorter title variant of the consent prompt, used by variant 25, while showProviderConsent
     * serves variant 27.
     */
    private final Object showShotConsent(int changed, Composer composer) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Material3.text(CameraUtils.localized(this.context, "Согласие на передачу снимков", "Consent to sending shots"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
