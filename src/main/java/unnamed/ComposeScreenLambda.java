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

public final class ComposeScreenLambda implements Function2 {
    public final byte variant;
    public final Object captured;

    public ComposeScreenLambda(Object obj, byte b) {
        this.variant = b;
        this.captured = obj;
    }

    @Override // Function2.invoke
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifiers = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.captured;
        switch (this.variant) {
            case 0:
                Composer composerImpl = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                SlotHolder slotHolder = (SlotHolder) obj3;
                if (composerImpl.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    String label = ResourceStrings.load(2131558481, composerImpl);
                    Modifier modifier = (Modifier) slotHolder.modifier;
                    ShapeSpec shapeSpec = UiDefaults.shape;
                    Modifier widthModifier = ModifierFactory.constrainWidth(modifier, 280.0f, 10);
                    boolean changed = composerImpl.changed(label);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new StringActionLambda(label, (byte) 0);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Modifier actionModifier = widthModifier.then(ModifierFactory.withAction(modifiers, (Function1) remembered));
                    MeasurePolicy layoutPolicy = BoxKt.maybeCachedBoxMeasurePolicy(SettingsStore.TOP_START, true);
                    int i = CompositionKeys.currentKeyHash(composerImpl);
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, actionModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeConstructor = NodeSetters.constructor;
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeConstructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Updaters.set(composerImpl, NodeSetters.setMeasurePolicy, layoutPolicy);
                    Updaters.set(composerImpl, NodeSetters.setResolvedCompositionLocals, localMap);
                    Function2 keyHashSetter = NodeSetters.setCompositeKeyHash;
                    if (composerImpl.getInserting() || !UiUtils.nullSafeEquals(composerImpl.rememberedValue(), Integer.valueOf(i))) {
                        Updaters.setKeyHash(composerImpl, i, keyHashSetter);
                    }
                    Updaters.set(composerImpl, NodeSetters.setModifier, materialized);
                    ((ComposableLambda) slotHolder.content).invoke(composerImpl, 0);
                    composerImpl.endNode();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composerImpl2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if (composerImpl2.shouldExecute((iIntValue2 & 3) != 2, iIntValue2 & 1)) {
                    Arrangement.Horizontal arrangementSpec = Arrangement.INSTANCE.getCenter();
                    Alignment.Vertical horizontalArrangement = Alignment.Companion.getCenterVertically();
                    ScopedContent scopedContent = ((RowContentHolder) obj3).content;
                    MeasurePolicy rowLayoutPolicy = RowKt.rowMeasurePolicy(arrangementSpec, horizontalArrangement, composerImpl2, 54);
                    int i2 = CompositionKeys.currentKeyHash(composerImpl2);
                    CompositionLocalMap localMap2 = composerImpl2.getCurrentCompositionLocalMap();
                    Modifier materialized2 = ComposedModifierKt.materializeModifier(composerImpl2, modifiers);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeConstructor2 = NodeSetters.constructor;
                    composerImpl2.startReusableNode();
                    if (composerImpl2.getInserting()) {
                        composerImpl2.createNode(nodeConstructor2);
                    } else {
                        composerImpl2.useNode();
                    }
                    Updaters.set(composerImpl2, NodeSetters.setMeasurePolicy, rowLayoutPolicy);
                    Updaters.set(composerImpl2, NodeSetters.setResolvedCompositionLocals, localMap2);
                    Function2 keyHashSetter2 = NodeSetters.setCompositeKeyHash;
                    if (composerImpl2.getInserting() || !UiUtils.nullSafeEquals(composerImpl2.rememberedValue(), Integer.valueOf(i2))) {
                        Updaters.setKeyHash(composerImpl2, i2, keyHashSetter2);
                    }
                    Updaters.set(composerImpl2, NodeSetters.setModifier, materialized2);
                    scopedContent.invoke(RowScopeInstance.INSTANCE, composerImpl2, 6);
                    composerImpl2.endNode();
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composerImpl3 = (Composer) obj;
                int iIntValue3 = ((Number) obj2).intValue();
                if (composerImpl3.shouldExecute((iIntValue3 & 3) != 2, iIntValue3 & 1)) {
                    ImageVector iconVector = IconCache.refresh;
                    if (iconVector == null) {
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
                        ArrayList arrayList = (ArrayList) pathBuilder.getNodes();
                        arrayList.add(verticalToNode);
                        pathBuilder.lineToRelative(-2.35f, 2.35f);
                        pathBuilder.close();
                        VectorBuilder.addPath(vectorBuilder, arrayList, solidBrush);
                        iconVector = vectorBuilder.build();
                        IconCache.refresh = iconVector;
                    }
                    Material3.icon(iconVector, CameraUtils.localized((Context) obj3, "Обновить снимком", "Rescan"), null, ((ColorValue) composerImpl3.consume(LocalColors.LocalContentColor)).value, composerImpl3, 0, 4);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
