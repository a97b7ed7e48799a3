package unnamed;

import android.content.Context;

/**
 * Content lambda whose branch is chosen by variant. The value type held in state depends on the
 * branch: variant 6 reads a Boolean and variant 12 reads a String, so a state holding another type
 * fails there with ClassCastException.
 */
public final class CameraContent implements kl0 {
    public final Context context;
    public final uc1 state;
    // Selects which composable content this lambda renders.
    public final byte variant;

    public CameraContent(uc1 mutableState, Context context, byte b) {
        this.variant = b;
        this.state = mutableState;
        this.context = context;
    }

    /**
     * Same as the other constructor with the first two arguments swapped. Both set identical
     * fields.
     */
    public CameraContent(Context context, uc1 mutableState, byte b) {
        this.variant = b;
        this.context = context;
        this.state = mutableState;
    }

    /**
     * obj is the composer and obj2 the flags, boxed as an Integer. Every branch returns the unit
     * value am2.a, including when it skips.
     */
    @Override
    public final Object f(Object obj, Object obj2) {
        am2 unit = am2.a;
        uc1 mutableState = this.state;
        Context context = this.context;
        switch (this.variant) {
            case 0:
                a00 composer = (a00) obj;
                int flags = ((Integer) obj2).intValue();
                // S gets bit 0 of the flags and whether the low two bits differ from 2. When it
                // returns false the branch calls V and renders nothing. Every case begins with
                // this check.
                if (!composer.S(flags & 1, (flags & 3) != 2)) {
                    composer.V();
                    return unit;
                }
                // The handler is rebuilt when f(mutableState) returns true or nothing is stored
                // yet (P returns uz.a). Otherwise the stored handler is reused. Cases 7 to 10
                // follow the same rule.
                boolean changed = composer.f(mutableState);
                Object rememberedValue = composer.P();
                if (changed || rememberedValue == uz.a) {
                    rememberedValue = new ClickHandler(mutableState, (byte) 16);
                    composer.l0(rememberedValue);
                }
                hs1.b((uk0) rememberedValue, null, false, null, null, xf.s(-1503979509, new ScanScreenLambda(context, (byte) 22), composer), composer, 1572864, 62);
                return unit;
            case 1:
                a00 composer2 = (a00) obj;
                int flags2 = ((Integer) obj2).intValue();
                if (!composer2.S(flags2 & 1, (flags2 & 3) != 2)) {
                    composer2.V();
                    return unit;
                }
                // Variants 1 to 4 wrap a label around a nested CameraContent. The nested variant
                // (8, 9, 10 or 0) picks the inner content, so renumbering variants changes these
                // screens too.
                pe.b(xf.s(351445776, new FormLabels(context, (byte) 0), composer2), null, xf.s(-326974002, new CameraContent(mutableState, context, (byte) 8), composer2), null, 0.0f, null, null, composer2, 390, 250);
                return unit;
            case 2:
                a00 composer3 = (a00) obj;
                int flags3 = ((Integer) obj2).intValue();
                if (!composer3.S(flags3 & 1, (flags3 & 3) != 2)) {
                    composer3.V();
                    return unit;
                }
                pe.b(xf.s(1358515534, new FormLabels(context, (byte) 2), composer3), null, xf.s(680095756, new CameraContent(mutableState, context, (byte) 9), composer3), null, 0.0f, null, null, composer3, 390, 250);
                return unit;
            case 3:
                a00 composer4 = (a00) obj;
                int flags4 = ((Integer) obj2).intValue();
                if (!composer4.S(flags4 & 1, (flags4 & 3) != 2)) {
                    composer4.V();
                    return unit;
                }
                pe.b(xf.s(-1929382004, new FormLabels(context, (byte) 3), composer4), null, xf.s(1687165514, new CameraContent(mutableState, context, (byte) 10), composer4), null, 0.0f, null, null, composer4, 390, 250);
                return unit;
            case 4:
                a00 composer5 = (a00) obj;
                int flags5 = ((Integer) obj2).intValue();
                if (!composer5.S(flags5 & 1, (flags5 & 3) != 2)) {
                    composer5.V();
                    return unit;
                }
                pe.b(xf.s(721636523, new ScanScreenLambda(context, (byte) 14), composer5), null, xf.s(43216745, new CameraContent(mutableState, context, (byte) 0), composer5), null, 0.0f, null, null, composer5, 390, 250);
                return unit;
            case 5:
                a00 composer6 = (a00) obj;
                int flags6 = ((Integer) obj2).intValue();
                if (!composer6.S(flags6 & 1, (flags6 & 3) != 2)) {
                    composer6.V();
                    return unit;
                }
                // Unlike cases 0 and 7 to 10, the handler here is created only when nothing is
                // stored yet. A later change of the state object does not replace it. Case 11 and
                // the default case behave the same way.
                Object rememberedValue2 = composer6.P();
                if (rememberedValue2 == uz.a) {
                    rememberedValue2 = new ClickHandler(mutableState, (byte) 27);
                    composer6.l0(rememberedValue2);
                }
                ku0.p((uk0) rememberedValue2, null, false, null, null, null, xf.s(2010505435, new ActionButtonContent(context, (byte) 13), composer6), composer6, 805306374, 510);
                return unit;
            case 6:
                a00 composer7 = (a00) obj;
                int flags7 = ((Integer) obj2).intValue();
                if (!composer7.S(flags7 & 1, (flags7 & 3) != 2)) {
                    composer7.V();
                    return unit;
                }
                // Reads the state as a Boolean, and true selects the new-meeting title.
                yg2.b(((Boolean) mutableState.getValue()).booleanValue() ? CameraUtils.localize(context, "Новая встреча", "New meeting") : CameraUtils.localize(context, "Встреча", "Meeting"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 262142);
                return unit;
            case 7:
                a00 composer8 = (a00) obj;
                int flags8 = ((Integer) obj2).intValue();
                if (!composer8.S(flags8 & 1, (flags8 & 3) != 2)) {
                    composer8.V();
                    return unit;
                }
                boolean changed2 = composer8.f(mutableState);
                Object rememberedValue3 = composer8.P();
                if (changed2 || rememberedValue3 == uz.a) {
                    rememberedValue3 = new ClickHandler(mutableState, (byte) 15);
                    composer8.l0(rememberedValue3);
                }
                hs1.b((uk0) rememberedValue3, null, false, null, null, xf.s(1783918029, new ScanScreenLambda(context, (byte) 21), composer8), composer8, 1572864, 62);
                return unit;
            case 8:
                a00 composer9 = (a00) obj;
                int flags9 = ((Integer) obj2).intValue();
                if (!composer9.S(flags9 & 1, (flags9 & 3) != 2)) {
                    composer9.V();
                    return unit;
                }
                boolean changed3 = composer9.f(mutableState);
                Object rememberedValue4 = composer9.P();
                if (changed3 || rememberedValue4 == uz.a) {
                    rememberedValue4 = new ClickHandler(mutableState, (byte) 11);
                    composer9.l0(rememberedValue4);
                }
                hs1.b((uk0) rememberedValue4, null, false, null, null, xf.s(-1874170256, new ScanScreenLambda(context, (byte) 17), composer9), composer9, 1572864, 62);
                return unit;
            case 9:
                a00 composer10 = (a00) obj;
                int flags10 = ((Integer) obj2).intValue();
                if (!composer10.S(flags10 & 1, (flags10 & 3) != 2)) {
                    composer10.V();
                    return unit;
                }
                boolean changed4 = composer10.f(mutableState);
                Object rememberedValue5 = composer10.P();
                if (changed4 || rememberedValue5 == uz.a) {
                    rememberedValue5 = new ClickHandler(mutableState, (byte) 10);
                    composer10.l0(rememberedValue5);
                }
                hs1.b((uk0) rememberedValue5, null, false, null, null, xf.s(-867100498, new ScanScreenLambda(context, (byte) 15), composer10), composer10, 1572864, 62);
                return unit;
            case 10:
                a00 composer11 = (a00) obj;
                int flags11 = ((Integer) obj2).intValue();
                if (!composer11.S(flags11 & 1, (flags11 & 3) != 2)) {
                    composer11.V();
                    return unit;
                }
                boolean changed5 = composer11.f(mutableState);
                Object rememberedValue6 = composer11.P();
                if (changed5 || rememberedValue6 == uz.a) {
                    rememberedValue6 = new ClickHandler(mutableState, (byte) 12);
                    composer11.l0(rememberedValue6);
                }
                hs1.b((uk0) rememberedValue6, null, false, null, null, xf.s(139969260, new ScanScreenLambda(context, (byte) 18), composer11), composer11, 1572864, 62);
                return unit;
            case 11:
                a00 composer12 = (a00) obj;
                int flags12 = ((Integer) obj2).intValue();
                if (!composer12.S(flags12 & 1, (flags12 & 3) != 2)) {
                    composer12.V();
                    return unit;
                }
                Object rememberedValue7 = composer12.P();
                if (rememberedValue7 == uz.a) {
                    rememberedValue7 = new ClickHandler(mutableState, (byte) 29);
                    composer12.l0(rememberedValue7);
                }
                ku0.p((uk0) rememberedValue7, null, false, null, null, null, xf.s(-1582074025, new ActionButtonContent(context, (byte) 16), composer12), composer12, 805306374, 510);
                return unit;
            case 12:
                a00 composer13 = (a00) obj;
                int flags13 = ((Integer) obj2).intValue();
                if (!composer13.S(flags13 & 1, (flags13 & 3) != 2)) {
                    composer13.V();
                    return unit;
                }
                // The state is read twice, once per language, and both texts are built before
                // localize chooses one. When g92.F holds for the title, "…" is used in its place.
                String value = (String) mutableState.getValue();
                String ruText = n92.t("«%s» будет удалена из календаря телефона.", "%s", g92.F(value) ? "…" : value);
                String value2 = (String) mutableState.getValue();
                yg2.b(CameraUtils.localize(context, ruText, n92.t("“%s” will be removed from the phone calendar.", "%s", !g92.F(value2) ? value2 : "…")), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 262142);
                return unit;
            // Handles variant 13 and every other value not listed above.
            default:
                a00 composer14 = (a00) obj;
                int flags14 = ((Integer) obj2).intValue();
                if (!composer14.S(flags14 & 1, (flags14 & 3) != 2)) {
                    composer14.V();
                    return unit;
                }
                Object rememberedValue8 = composer14.P();
                if (rememberedValue8 == uz.a) {
                    rememberedValue8 = new ParameterizedLambdaBuilder(mutableState, (byte) 4);
                    composer14.l0(rememberedValue8);
                }
                ku0.p((uk0) rememberedValue8, null, false, null, null, null, xf.s(1211791742, new ActionButtonContent(context, (byte) 27), composer14), composer14, 805306374, 510);
                return unit;
        }
    }
}
