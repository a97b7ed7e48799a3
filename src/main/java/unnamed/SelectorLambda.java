/*
 * A Function1 whose behavior is fixed by its kind byte. Kind 7 casts the item to OcrWord, so an
 * item of any other type throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Picks a value out of an item: kind 7 gives an OCR word's text (to join a line's words). */
public final class SelectorLambda implements Function1 {
    public final byte kind;

    public SelectorLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        switch (kind) {
            case 7:
                return ((OcrWord) item).text;
            default:
                throw new IllegalStateException("No selector of kind " + kind);
        }
    }
}
