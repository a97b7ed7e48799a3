package unnamed;

import android.content.Context;

import java.util.ArrayList;
import kotlin.Unit;

public final class ComposeScreenLambda implements SuspendFunction2 {
    public final byte variant;
    public final Object captured;

    public ComposeScreenLambda(Object obj, byte b) {
        this.variant = b;
        this.captured = obj;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Modifiers modifiers = Modifiers.INSTANCE;
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.captured;
        switch (this.variant) {
            case 0:
                ComposerImpl composerImpl = (ComposerImpl) obj;
                int iIntValue = ((Number) obj2).intValue();
                SlotHolder slotHolder = (SlotHolder) obj3;
                if (composerImpl.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                    String label = ResourceStrings.load(2131558481, composerImpl);
                    Modifier modifier = (Modifier) slotHolder.modifier;
                    ShapeSpec shapeSpec = UiDefaults.shape;
                    Modifier widthModifier = SizeModifiers.constrainWidth(modifier, 280.0f, 10);
                    boolean changed = composerImpl.changed(label);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == ComposerDefaults.EMPTY) {
                        remembered = new StringActionLambda(label, (byte) 0);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Modifier actionModifier = widthModifier.then(ModifierFactory.withAction(modifiers, (ErrorCallback) remembered));
                    LayoutPolicy layoutPolicy = BoxLayout.policyFor(SettingsStore.TOP_START, true);
                    int i = CompositionKeys.currentKeyHash(composerImpl);
                    LocalMap localMap = composerImpl.currentLocals();
                    Modifier materialized = CloseableHelpers.materialize(composerImpl, actionModifier);
                    UiNodeFactory.companion.getClass();
                    NodeConstructor nodeConstructor = NodeSetters.constructor;
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ResultHelpers.set(composerImpl, NodeSetters.setPolicy, layoutPolicy);
                    ResultHelpers.set(composerImpl, NodeSetters.setLocals, localMap);
                    KeyHashSetter keyHashSetter = NodeSetters.setKeyHash;
                    if (composerImpl.inserting || !UiUtils.nullSafeEquals(composerImpl.rememberedValue(), Integer.valueOf(i))) {
                        StringUtils2.applyKeyHash(i, composerImpl, i, keyHashSetter);
                    }
                    ResultHelpers.set(composerImpl, NodeSetters.setModifier, materialized);
                    ((ComposableLambda) slotHolder.content).invoke(composerImpl, 0);
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            case 1:
                ComposerImpl composerImpl2 = (ComposerImpl) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if (composerImpl2.shouldExecute(iIntValue2 & 1, (iIntValue2 & 3) != 2)) {
                    ArrangementSpec arrangementSpec = Empty.rowArrangement;
                    HorizontalArrangement horizontalArrangement = SettingsStore.BIAS_CENTER;
                    ScopedContent scopedContent = ((RowContentHolder) obj3).content;
                    RowLayoutPolicy rowLayoutPolicy = RowLayout.policyFor(arrangementSpec, horizontalArrangement, composerImpl2, 54);
                    int i2 = CompositionKeys.currentKeyHash(composerImpl2);
                    LocalMap localMap2 = composerImpl2.currentLocals();
                    Modifier materialized2 = CloseableHelpers.materialize(composerImpl2, modifiers);
                    UiNodeFactory.companion.getClass();
                    NodeConstructor nodeConstructor2 = NodeSetters.constructor;
                    composerImpl2.startReusableNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(nodeConstructor2);
                    } else {
                        composerImpl2.useNode();
                    }
                    ResultHelpers.set(composerImpl2, NodeSetters.setPolicy, rowLayoutPolicy);
                    ResultHelpers.set(composerImpl2, NodeSetters.setLocals, localMap2);
                    KeyHashSetter keyHashSetter2 = NodeSetters.setKeyHash;
                    if (composerImpl2.inserting || !UiUtils.nullSafeEquals(composerImpl2.rememberedValue(), Integer.valueOf(i2))) {
                        StringUtils2.applyKeyHash(i2, composerImpl2, i2, keyHashSetter2);
                    }
                    ResultHelpers.set(composerImpl2, NodeSetters.setModifier, materialized2);
                    scopedContent.invoke(RowScopeValue.INSTANCE, composerImpl2, 6);
                    composerImpl2.end(true);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            default:
                ComposerImpl composerImpl3 = (ComposerImpl) obj;
                int iIntValue3 = ((Number) obj2).intValue();
                if (composerImpl3.shouldExecute(iIntValue3 & 1, (iIntValue3 & 3) != 2)) {
                    IconVector iconVector = ViewTreeOwnerKt.refreshIcon;
                    if (iconVector == null) {
                        VectorBuilder vectorBuilder = new VectorBuilder("Filled.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = ColorTokens.defaultFill;
                        SolidBrush solidBrush = new SolidBrush(ColorValue.defaultColor);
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
                        VerticalToNode verticalToNode = new VerticalToNode(4.0f);
                        ArrayList arrayList = pathBuilder.nodes;
                        arrayList.add(verticalToNode);
                        pathBuilder.lineToRelative(-2.35f, 2.35f);
                        pathBuilder.close();
                        VectorBuilder.addPath(vectorBuilder, arrayList, solidBrush);
                        iconVector = vectorBuilder.build();
                        ViewTreeOwnerKt.refreshIcon = iconVector;
                    }
                    IconDisplay.render(iconVector, CameraUtils.pickLocalized((Context) obj3, "Обновить снимком", "Rescan"), null, ((ContentColor) composerImpl3.consume(LocalColors.key)).value, composerImpl3, 0, 4);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
