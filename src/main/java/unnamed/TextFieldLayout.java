package unnamed;

public final class TextFieldLayout implements kl0 {
	public final w11 viewModel;
	public final ph2 textStyle;
	public final boolean vertical;
	public final int maxLines;
	public final vf2 scrollState;
	public final mg2 measureInfo;
	public final pp2 fontFamilyResolver;
	public final ga1 leadingModifier;
	public final ga1 trailingModifier;
	public final ga1 paddingModifier;
	public final ga1 borderModifier;
	public final qk shape;
	public final eg2 colors;
	public final boolean enabled;
	public final wk0 onValueChange;
	public final mf1 interactionSource;
	public final h70 sizeConfig;

	public TextFieldLayout(w11 viewModel, ph2 textStyle, int vertical, int maxLines, vf2 scrollState, mg2 measureInfo, pp2 fontFamilyResolver, ga1 leadingModifier, ga1 trailingModifier, ga1 paddingModifier, ga1 borderModifier, qk shape, eg2 colors, boolean enabled, wk0 onValueChange, mf1 interactionSource, h70 sizeConfig) {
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
		mg2 info = this.measureInfo;
		long selection = info.b;
		a00 composer = (a00) composerArg;
		int flags = (Integer) flagsArg;
		if (composer.S(flags & 1, (flags & 3) != 2)) {
			w11 model = this.viewModel;
			float minSize = ((j90) model.g.getValue()).J;
			ga1 sized = t52.e(da1.a, minSize, Float.NaN);
			int lines = this.maxLines;
			ph2 style = this.textStyle;
			eo0 lineLimits = new eo0(this.vertical ? 1 : 0, lines, style);
			ga1 limited = sized.c(new tz(lineLimits));
			// The scroll action is rebuilt only when the model changes or nothing is remembered
			// yet.
			boolean changed = composer.h(model);
			Object remembered = composer.P();
			if (changed || remembered == uz.a) {
				remembered = new ab(model, (byte) 7);
				composer.l0(remembered);
			}
			uk0 action = (uk0) remembered;
			vf2 scroll = this.scrollState;
			xh1 orientation = (xh1) scroll.f.getValue();
			int unusedRange = ih2.c;
			// Pick the end of the range that moved since the last composition.
			int offset = (int) (selection >> 32);
			long previous = scroll.e;
			if (offset == (int) (previous >> 32)) {
				offset = (int) (selection & 4294967295L);
				if (offset == (int) (4294967295L & previous)) {
					offset = ih2.f(selection);
				}
			}
			// Stored only after the comparison, so the next composition compares against this
			// selection.
			scroll.e = selection;
			qj2 transformed = in2.a(this.fontFamilyResolver, info.a);
			int ordinal = orientation.ordinal();
			ga1 scrollModifier;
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
			en1.c(m81.f(ew0.p(ku0.B(limited).c(scrollModifier).c(this.leadingModifier).c(this.trailingModifier), new um(style, (byte) 9)).c(this.paddingModifier).c(this.borderModifier), this.shape),
					xf.s(1412697320, new cv(this.colors, model, this.enabled, this.onValueChange, info, this.interactionSource, this.sizeConfig, lines), composer), composer, 48);
		} else {
			composer.V();
		}
		return am2.a;
	}
}
