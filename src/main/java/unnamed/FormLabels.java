/*
 * Draws a single fixed label as Compose text, chosen by the byte tag the instance was built with.
 * The Compose runtime calls invoke with a Composer and an Integer of changed flags. When the
 * composer says the body must run, the switch picks a pair of strings, CameraUtils.localized
 * resolves them with the stored Context, and Material3.text emits the result. Otherwise the group
 * is skipped and nothing is drawn. Tag and context are final, so an instance always selects the
 * same case.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.jvm.functions.Function2;

public final class FormLabels implements Function2 {
    /**
     * Values 0 to 17 each pick a named case; any other byte, including a negative one, falls to
     * the default case with the deletion warning.
     */
    public final byte tag;
    public final Context context;

    public FormLabels(Context context, byte tag) {
        this.tag = tag;
        this.context = context;
    }

    /**
     * The runtime passes the Composer first and the changed flags second. The casts below throw
     * ClassCastException for other types, and a null arg2 throws NullPointerException when it is
     * unboxed.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer)arg1;
        int changed = (Integer)arg2;
        Unit unit = Unit.INSTANCE;
        // The two low bits of changed carry the caller's change state. When shouldExecute returns
        // false, nothing is drawn and the group is skipped instead.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The switch compares the signed byte, so a tag made from (byte) 200 is -56 and lands
            // in the default case.
            switch (this.tag) {
                case 0: {
                    // Each case gives localized the escaped first string and an English second
                    // string, here "Capture". Every other text argument is a default, and the ints
                    // after composer are 0, 0 and 262142.
                    Material3.text(CameraUtils.localized(this.context, "\u0421\u043d\u0438\u043c\u043e\u043a", "Capture"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    break;
                }
                case 1: {
                    // Only this case passes an explicit color, built by ColorKt.Color, in the
                    // third slot. Its ints after composer are 384, 0 and 262138 instead of 0, 0
                    // and 262142.
                    Material3.text(CameraUtils.localized(this.context, "\u0420\u0430\u0441\u043f\u043e\u0437\u043d\u0430\u0432\u0430\u043d\u0438\u0435", "Recognition"), null, ColorKt.Color(4278249078L), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 262138);
                    break;
                }
                case 2: {
                    Material3.text(CameraUtils.localized(this.context, "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u0435", "Confirm"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    break;
                }
                case 3: {
                    Material3.text(CameraUtils.localized(this.context, "\u041c\u043e\u0438 \u0441\u043d\u0438\u043c\u043a\u0438", "My scans"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    break;
                }
                case 4: {
                    Material3.text(CameraUtils.localized(this.context, "\u041e\u0431\u044a\u044f\u0432\u043b\u0435\u043d\u0438\u0435", "Announcement"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    break;
                }
                case 5: {
                    Material3.text(CameraUtils.localized(this.context, "\u041d\u0430\u0437\u0432\u0430\u043d\u0438\u0435", "Title"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    break;
                }
                case 6: {
                    Material3.text(CameraUtils.localized(this.context, "\u0423\u0434\u0430\u043b\u0438\u0442\u044c \u0432\u0441\u0442\u0440\u0435\u0447\u0443?", "Delete this meeting?"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    break;
                }
                case 7: {
                    // The English "YYYY-MM-DD" is label text naming a date format; no date is
                    // parsed or checked here.
                    Material3.text(CameraUtils.localized(this.context, "\u0413\u0413\u0413\u0413-\u041c\u041c-\u0414\u0414", "YYYY-MM-DD"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    break;
                }
                case 8: {
                    Material3.text(CameraUtils.localized(this.context, "\u041c\u0435\u0441\u0442\u043e", "Location"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    break;
                }
                case 9: {
                    Material3.text(CameraUtils.localized(this.context, "\u041d\u0430\u0447\u0430\u043b\u043e \u0427\u0427:\u041c\u041c", "Start HH:MM"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    break;
                }
                case 10: {
                    Material3.text(CameraUtils.localized(this.context, "\u041a\u043e\u043d\u0435\u0446 \u0427\u0427:\u041c\u041c", "End HH:MM"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    break;
                }
                case 11: {
                    Material3.text(CameraUtils.localized(this.context, "\u0423\u0447\u0430\u0441\u0442\u043d\u0438\u043a\u0438 (\u0447\u0435\u0440\u0435\u0437 \u0437\u0430\u043f\u044f\u0442\u0443\u044e)", "Participants (comma separated)"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    break;
                }
                case 12: {
                    Material3.text(CameraUtils.localized(this.context, "\u0421\u0441\u044b\u043b\u043a\u0430", "Link"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    break;
                }
                case 13: {
                    Material3.text(CameraUtils.localized(this.context, "\u041c\u043e\u0434\u0435\u043b\u044c", "Model"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    break;
                }
                case 14: {
                    // Both strings are "E-mail", so this label reads the same whichever one
                    // localized returns.
                    Material3.text(CameraUtils.localized(this.context, "E-mail", "E-mail"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    break;
                }
                case 15: {
                    Material3.text(CameraUtils.localized(this.context, "\u041e \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u0435", "About"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    break;
                }
                case 16: {
                    Material3.text(CameraUtils.localized(this.context, "\u041a\u043e\u0434 \u0438\u0437 \u043f\u0438\u0441\u044c\u043c\u0430", "Code from the e-mail"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    break;
                }
                case 17: {
                    Material3.text(CameraUtils.localized(this.context, "\u041e\u0447\u0438\u0441\u0442\u0438\u0442\u044c \u0438\u0441\u0442\u043e\u0440\u0438\u044e \u0441\u043a\u0430\u043d\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0439?", "Clear scan history?"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    break;
                }
                default: {
                    // Tag 18 and any tag outside 0 to 17 land here. The English text warns that
                    // scans and recognized cards are deleted for good, while calendar events stay.
                    Material3.text(CameraUtils.localized(this.context, "\u0421\u043f\u0438\u0441\u043e\u043a \u0441\u043d\u0438\u043c\u043a\u043e\u0432 \u0438 \u0440\u0430\u0441\u043f\u043e\u0437\u043d\u0430\u043d\u043d\u044b\u0435 \u043a\u0430\u0440\u0442\u043e\u0447\u043a\u0438 \u0431\u0443\u0434\u0443\u0442 \u0443\u0434\u0430\u043b\u0435\u043d\u044b \u0441 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0430 \u0431\u0435\u0437\u0432\u043e\u0437\u0432\u0440\u0430\u0442\u043d\u043e. \u0412\u0441\u0442\u0440\u0435\u0447\u0438 \u0432 \u043a\u0430\u043b\u0435\u043d\u0434\u0430\u0440\u0435 \u043e\u0441\u0442\u0430\u043d\u0443\u0442\u0441\u044f.", "The list of scans and recognized cards will be permanently deleted from this phone. Calendar events are kept."), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                }
            }
        } else {
            // Moves the composer past this group's stored content, so later groups keep their
            // positions in the composition.
            composer.skipToGroupEnd();
        }
        // Unit is returned on both paths, as Kotlin callers of a Function2 expect.
        return unit;
    }
}
