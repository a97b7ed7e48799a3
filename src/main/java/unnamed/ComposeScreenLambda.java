/*
 * Holds three composable bodies behind one Function2, picked by the variant byte: a width-capped
 * box carrying a remembered action around slot content, a centered row around scoped content, and
 * a refresh icon with a localized description. The captured object must match the variant, because
 * each branch casts it to a different type. Each branch runs its body only when the composer
 * decides to execute; otherwise it skips to the group end. Every branch returns Unit. Both layout
 * branches emit a reusable layout node the same way: create or reuse the node, apply the setters,
 * compose the child content, then call endNode.
 */
package unnamed;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ComposeScreenLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 and 1 pick the box and row bodies, and any other value falls
     * through to the icon body.
     */
    public final byte variant;
    /**
     * Per-variant input: a SlotHolder for 0, a RowContentHolder for 1 and a Context otherwise; a
     * mismatch throws ClassCastException in invoke.
     */
    public final Object captured;

    public ComposeScreenLambda(Object captured, byte variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override // Function2.invoke
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifiers = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        Object captured = this.captured;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Compose change bits for this call; the low two bits and bit 0 decide below
                // whether the body runs.
                int changed = ((Number) obj2).intValue();
                SlotHolder slotHolder = (SlotHolder) captured;
                // The body runs unless the low two bits equal 2 and the composer allows skipping;
                // bit 0 is passed as the force flag, so a forced recomposition still executes.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String label = ResourceStrings.load(2131558481, composer);
                    Modifier modifier = (Modifier) slotHolder.modifier;
                    ShapeSpec shapeSpec = UiDefaults.shape;
                    // Caps the slot's modifier at a width of 280 before the action modifier is
                    // chained after it.
                    Modifier widthModifier = ModifierFactory.constrainWidth(modifier, 280.0f, 10);
                    // The action lambda is kept in the slot table and rebuilt only when the slot
                    // holds the Empty sentinel, as on first composition, or when the loaded label
                    // text changes. Recompositions with the same label reuse one instance.
                    boolean labelChanged = composer.changed(label);
                    Object remembered = composer.rememberedValue();
                    if (labelChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new StringActionLambda(label, (byte) 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Modifier actionModifier = widthModifier.then(ModifierFactory.withAction(modifiers, (Function1) remembered));
                    // Box measure policy aligned to SettingsStore.TOP_START, with minimum
                    // constraints propagated to the content.
                    MeasurePolicy layoutPolicy = BoxKt.maybeCachedBoxMeasurePolicy(SettingsStore.TOP_START, true);
                    int keyHash = CompositionKeys.currentKeyHash(composer);
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, actionModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeConstructor = NodeSetters.constructor;
                    // A new node is created only while the composer is inserting; otherwise the
                    // node already at this position is reused. The setters below must run between
                    // startReusableNode and endNode.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(composer, NodeSetters.setMeasurePolicy, layoutPolicy);
                    Updaters.set(composer, NodeSetters.setResolvedCompositionLocals, localMap);
                    Function2 keyHashSetter = NodeSetters.setCompositeKeyHash;
                    // The composite key hash is written only on insertion or when the remembered
                    // value differs from the current hash, which avoids a redundant node update on
                    // each recomposition.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                        Updaters.setKeyHash(composer, keyHash, keyHashSetter);
                    }
                    // The modifier is applied after the measure policy, locals and key hash; the
                    // slot content is then composed as the node's children, with change flags 0,
                    // before the node is closed.
                    Updaters.set(composer, NodeSetters.setModifier, materialized);
                    ((ComposableLambda) slotHolder.content).invoke(composer, 0);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    Arrangement.Horizontal horizontalArrangement = Arrangement.INSTANCE.getCenter();
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                    ScopedContent scopedContent = ((RowContentHolder) captured).content;
                    // Row measure policy with a centered horizontal arrangement and vertical
                    // centering of children.
                    MeasurePolicy rowLayoutPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer2, 54);
                    int keyHash2 = CompositionKeys.currentKeyHash(composer2);
                    CompositionLocalMap localMap2 = composer2.getCurrentCompositionLocalMap();
                    Modifier materialized2 = ComposedModifierKt.materializeModifier(composer2, modifiers);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeConstructor2 = NodeSetters.constructor;
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeConstructor2);
                    } else {
                        composer2.useNode();
                    }
                    Updaters.set(composer2, NodeSetters.setMeasurePolicy, rowLayoutPolicy);
                    Updaters.set(composer2, NodeSetters.setResolvedCompositionLocals, localMap2);
                    Function2 keyHashSetter2 = NodeSetters.setCompositeKeyHash;
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(keyHash2))) {
                        Updaters.setKeyHash(composer2, keyHash2, keyHashSetter2);
                    }
                    Updaters.set(composer2, NodeSetters.setModifier, materialized2);
                    // Composes the scoped content with RowScopeInstance as its receiver, so it
                    // sees row scope; 6 is passed as its change flags.
                    scopedContent.invoke(RowScopeInstance.INSTANCE, composer2, 6);
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                if (composer3.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
                    // The icon vector is built on the first execution that finds IconCache.refresh
                    // null and is stored there; later runs reuse the cached instance.
                    ImageVector iconVector = IconCache.refresh;
                    if (iconVector == null) {
                        // Declares a 24 by 24 size and viewport for the icon; one black-filled
                        // path is added below.
                        VectorBuilder vectorBuilder = new VectorBuilder("Filled.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidBrush solidBrush = new SolidBrush(Colors.BLACK);
                        PathBuilder pathBuilder = new PathBuilder();
                        pathBuilder.moveTo(17.65f, 6.35f);
                        pathBuilder.curveTo(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f);
                        pathBuilder.curveToRelative(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f);
                        pathBuilder.reflectiveCurveToRelative(3.57f, 8.0f, 7.99f, 8.0f);
                        pathBuilder.curveToRelative(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f);
                        pathBuilder.horizontalLineToRelative(-2.08f);
                        pathBuilder.curveToRelative(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f);
                        pathBuilder.curveToRelative(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f);
                        pathBuilder.reflectiveCurveToRelative(2.69f, -6.0f, 6.0f, -6.0f);
                        pathBuilder.curveToRelative(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f);
                        pathBuilder.lineTo(13.0f, 11.0f);
                        pathBuilder.horizontalLineToRelative(7.0f);
                        PathNode.VerticalTo verticalToNode = new PathNode.VerticalTo(4.0f);
                        // Appends a VerticalTo node straight onto the builder's node list, which
                        // is cast to ArrayList; the commands after it continue from that node.
                        ArrayList arrayList = (ArrayList) pathBuilder.getNodes();
                        arrayList.add(verticalToNode);
                        pathBuilder.lineToRelative(-2.35f, 2.35f);
                        pathBuilder.close();
                        // The finished node list becomes one filled path before build produces the
                        // vector.
                        VectorBuilder.addPath(vectorBuilder, arrayList, solidBrush);
                        iconVector = vectorBuilder.build();
                        IconCache.refresh = iconVector;
                    }
                    // Draws the icon tinted with the current LocalContentColor. Its content
                    // description is chosen by CameraUtils.localized for the Context, from a
                    // Russian and an English text.
                    Material3.icon(iconVector, CameraUtils.localized((Context) captured, "Обновить снимком", "Rescan"), null, ((ColorValue) composer3.consume(LocalColors.LocalContentColor)).value, composer3, 0, 4);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
