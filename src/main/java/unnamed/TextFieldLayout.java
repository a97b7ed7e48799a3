package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

public final class TextFieldLayout implements kl0 {
	public final w11 viewModel;
	public final TextStyle textStyle;
	public final boolean vertical;
	public final int maxLines;
	public final vf2 scrollState;
	public final TextFieldValue measureInfo;
	public final VisualTransformation fontFamilyResolver;
	public final Modifier leadingModifier;
	public final Modifier trailingModifier;
	public final Modifier paddingModifier;
	public final Modifier borderModifier;
	public final qk shape;
	public final eg2 colors;
	public final boolean enabled;
	public final wk0 onValueChange;
	public final mf1 interactionSource;
	public final Density sizeConfig;

	public TextFieldLayout(w11 viewModel, TextStyle textStyle, int vertical, int maxLines, vf2 scrollState, TextFieldValue measureInfo, VisualTransformation fontFamilyResolver, Modifier leadingModifier, Modifier trailingModifier, Modifier paddingModifier, Modifier borderModifier, qk shape, eg2 colors, boolean enabled, wk0 onValueChange, mf1 interactionSource, Density sizeConfig) {
		this.viewModel = viewModel;
		this.textStyle = textStyle;
		// Any non-zero value means true.
		this.vertical = vertical != 0;
		this.maxLines = maxLines;
		this.scrollState = scrollState;
		this.measureInfo = measureInfo;
		this.fontFamilyResolver = fontFamilyResolver;
		this.leadingModifier = leadingModifier;
		this.trailingModifier = trailingModifier;
		this.paddingModifier = paddingModifier;
		this.borderModifier = borderModifier;
		this.shape = shape;
		this.colors = colors;
		this.enabled = enabled;
		this.onValueChange = onValueChange;
		this.interactionSource = interactionSource;
		this.sizeConfig = sizeConfig;
	}

	@Override
	public final Object f(Object composerArg, Object flagsArg) {
		SelectionState info = new SelectionState(this.measureInfo);
		long selection = info.selection;
		Composer composer = (Composer) composerArg;
		int flags = (Integer) flagsArg;
		if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
			w11 model = this.viewModel;
			float minSize = ((Dp) model.g.getValue()).getValue();
			Modifier sized = TextFieldShims.heightIn(Modifier.Companion, minSize, Float.NaN);
			int lines = this.maxLines;
			TextStyle style = this.textStyle;
			eo0 lineLimits = new eo0(this.vertical ? 1 : 0, lines, style);
			Modifier limited = sized.then(new tz(lineLimits));
			// The scroll action is rebuilt only when the model changes or nothing is remembered
			// yet.
			boolean changed = composer.changedInstance(model);
			Object remembered = composer.rememberedValue();
			if (changed || remembered == Composer.Companion.getEmpty()) {
				remembered = new ab(model, (byte) 7);
				composer.updateRememberedValue(remembered);
			}
			uk0 action = (uk0) remembered;
			vf2 scroll = this.scrollState;
			Orientation orientation = (Orientation) scroll.f.getValue();
			int unusedRange = ih2.c;
			// Pick the end of the range that moved since the last composition.
			int offset = (int) (selection >> 32);
			long previous = scroll.e;
			if (offset == (int) (previous >> 32)) {
				offset = (int) (selection & 4294967295L);
				if (offset == (int) (4294967295L & previous)) {
					offset = TextFieldShims.min(selection);
				}
			}
			// Stored only after the comparison, so the next composition compares against this
			// selection.
			scroll.e = selection;
			TransformedText transformed = TextFieldShims.filterWithValidation(this.fontFamilyResolver, info.text);
			int ordinal = orientation.ordinal();
			Modifier scrollModifier;
			// Ordinal 0 uses lo2 and 1 uses cp0; any other value calls he0.m() and returns null.
			if (ordinal != 0) {
				if (ordinal != 1) {
					he0.m();
					return null;
				}
				scrollModifier = new cp0(scroll, offset, transformed, action);
			} else {
				scrollModifier = new lo2(scroll, offset, transformed, action);
			}
			en1.c(m81.f(TextFieldShims.composed(Widgets.clipToBounds(limited).then(scrollModifier).then(this.leadingModifier).then(this.trailingModifier), new um(style, (byte) 9)).then(this.paddingModifier).then(this.borderModifier), this.shape),
					Lambdas.composableLambda(1412697320, new cv(this.colors, model, this.enabled, this.onValueChange, info, this.interactionSource, this.sizeConfig, lines), composer), composer, 48);
		} else {
			composer.skipToGroupEnd();
		}
		return am2.a;
	}
}
