/*
 * Lays out the inner box of a legacy text field by building one modifier chain for minimum height,
 * line-count limits, clipping, scrolling in the scroller's orientation, cursor, drawing,
 * positioning, magnifier and bring-into-view, then passing it with the field content to a simple
 * layout. The scroll modifier needs the selection offset that moved since the last composition.
 * invoke therefore compares the new selection with the one stored on the scroller position and
 * then overwrites it. The layout-result provider is remembered for each state instance.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.foundation.relocation.BringIntoViewRequesterKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;

public final class TextFieldLayout implements Function2 {
	public final LegacyTextFieldState state;
	public final TextStyle textStyle;
	public final boolean minLinesIsOne;
	public final int maxLines;
	public final TextFieldScrollerPosition scrollerPosition;
	public final TextFieldValue value;
	public final VisualTransformation visualTransformation;
	public final Modifier cursorModifier;
	public final Modifier drawModifier;
	public final Modifier onPositionedModifier;
	public final Modifier magnifierModifier;
	public final BringIntoViewRequester bringIntoViewRequester;
	public final TextFieldSelectionManager manager;
	public final boolean showHandleAndMagnifier;
	public final Function1 onTextLayout;
	public final OffsetMapping offsetMapping;
	public final Density density;

	public TextFieldLayout(LegacyTextFieldState state, TextStyle textStyle, int minLines, int maxLines, TextFieldScrollerPosition scrollerPosition, TextFieldValue value, VisualTransformation visualTransformation, Modifier cursorModifier, Modifier drawModifier, Modifier onPositionedModifier, Modifier magnifierModifier, BringIntoViewRequester bringIntoViewRequester, TextFieldSelectionManager manager, boolean showHandleAndMagnifier, Function1 onTextLayout, OffsetMapping offsetMapping, Density density) {
		this.state = state;
		this.textStyle = textStyle;
		// Only whether minLines is non-zero is kept, and invoke turns it back into 1 or 0, so
		// minLines 3 reaches the height limiter as 1.
		this.minLinesIsOne = minLines != 0;
		this.maxLines = maxLines;
		this.scrollerPosition = scrollerPosition;
		this.value = value;
		this.visualTransformation = visualTransformation;
		this.cursorModifier = cursorModifier;
		this.drawModifier = drawModifier;
		this.onPositionedModifier = onPositionedModifier;
		this.magnifierModifier = magnifierModifier;
		this.bringIntoViewRequester = bringIntoViewRequester;
		this.manager = manager;
		this.showHandleAndMagnifier = showHandleAndMagnifier;
		this.onTextLayout = onTextLayout;
		this.offsetMapping = offsetMapping;
		this.density = density;
	}

	@Override
	public final Object invoke(Object composerArg, Object flagsArg) {
		// The selection is a packed long, with the start in the high 32 bits and the end in the
		// low 32 bits.
		SelectionState info = new SelectionState(this.value);
		long selection = info.selection;
		Composer composer = (Composer) composerArg;
		int flags = (Integer) flagsArg;
		// (flags & 3) != 2 is false only when the low two bits are exactly 2; shouldExecute
		// combines it with bit 0 to decide between composing and skipping.
		if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
			LegacyTextFieldState state = this.state;
			// The minimum height is the state's single-line height, and NaN leaves the maximum
			// unbounded.
			float minSize = ((Dp) state.minHeightForSingleLineField.getValue()).getValue();
			Modifier sized = TextFieldShims.heightIn(Modifier.Companion, minSize, Float.NaN);
			int lines = this.maxLines;
			TextStyle style = this.textStyle;
			// Height is further bounded by line counts measured with the field's text style.
			HeightInLinesFactory heightInLines = new HeightInLinesFactory(this.minLinesIsOne ? 1 : 0, lines, style);
			Modifier limited = sized.then(new ComposedModifier(heightInLines));
			// The layout result provider is rebuilt only when the state changes or nothing is remembered
			// yet.
			boolean changed = composer.changedInstance(state);
			Object remembered = composer.rememberedValue();
			if (changed || remembered == Composer.Companion.getEmpty()) {
				remembered = new LayoutResultProvider(state, (byte) 7);
				composer.updateRememberedValue(remembered);
			}
			Function0 layoutResultProvider = (Function0) remembered;
			TextFieldScrollerPosition scrollerPosition = this.scrollerPosition;
			Orientation orientation = (Orientation) scrollerPosition.orientation.getValue();
			int unusedRange = TextRangeClass.INIT;
			// Pick the end of the range that moved since the last composition.
			int offset = (int) (selection >> 32);
			long previous = scrollerPosition.previousSelection;
			// e.g. previous (5, 5) and new (5, 9): the start did not move, so 9 is used; previous
			// (5, 9) and new (3, 9) uses 3; if neither end moved, the smaller end is used.
			if (offset == (int) (previous >> 32)) {
				offset = (int) (selection & 4294967295L);
				if (offset == (int) (4294967295L & previous)) {
					offset = TextFieldShims.min(selection);
				}
			}
			// Stored only after the comparison, so the next composition compares against this
			// selection.
			scrollerPosition.previousSelection = selection;
			// The scroll modifiers receive the visually transformed text, not the raw value.
			TransformedText transformed = TextFieldShims.filterWithValidation(this.visualTransformation, info.text);
			int ordinal = orientation.ordinal();
			Modifier scrollModifier;
			// Ordinal 0 (Vertical) uses VerticalScrollLayoutModifier and 1 (Horizontal) uses
			// HorizontalScrollLayoutModifier; any other value throws NoWhenBranchMatchedException.
			if (ordinal != 0) {
				if (ordinal != 1) {
					throw new NoWhenBranchMatchedException();
				}
				scrollModifier = new HorizontalScrollLayoutModifier(scrollerPosition, offset, transformed, layoutResultProvider);
			} else {
				scrollModifier = new VerticalScrollLayoutModifier(scrollerPosition, offset, transformed, layoutResultProvider);
			}
			// Clipping wraps the chain before the scroll modifier, so content scrolled past the
			// edges is cut at the field bounds.
			SimpleLayouts.simpleLayout(BringIntoViewRequesterKt.bringIntoViewRequester(TextFieldShims.composed(ClipKt.clipToBounds(limited).then(scrollModifier).then(this.cursorModifier).then(this.drawModifier), new TextFieldMinSizeFactory(style, (byte) 9)).then(this.onPositionedModifier).then(this.magnifierModifier), this.bringIntoViewRequester),
					Lambdas.composableLambda(1412697320, new CoreTextFieldContent(this.manager, state, this.showHandleAndMagnifier, this.onTextLayout, info, this.offsetMapping, this.density, lines), composer), composer, 48);
		} else {
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
