/*
 * Combines three jobs, chosen by the kind byte each instance carries: encrypted settings storage,
 * drawing and coloring of an outlined text field, and an image request that retries once after
 * auth recovery. Most instances are shared constants in the companion. getPreferences sends kind 3
 * to one encrypted file and every other kind to a second file, and caches both in companion fields
 * so all instances share them. The settings getters read through getPreferences, and getModel
 * falls back to the provider stored in the KIND_5 file. The composable functions take a composer
 * and packed change flags, open a restart group first and close it last, and register a lambda
 * that lets the runtime repeat the call with the same arguments.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.State
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.security.crypto.MasterKey
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers

/**
 * Holds no state apart from kind, which picks the preferences file in getPreferences and the text
 * returned by toString; the overridden interface methods return fixed values, so any instance can
 * stand in for them.
 */
class SettingsStore(
    @JvmField val kind: Byte,
) : TaskControl, DrawParams, ResetHook, PairTest, EqualityCheck, SetCleaner {

    /**
     * reset and cancel do nothing, because an instance has no state to clear or stop.
     */
    override fun reset() {}

    /**
     * Returns the shared Density with density and font scale both 1, so dp and sp values map one
     * to one to pixels.
     */
    override fun getDensity(): Density = UNIT_SIZE

    // Packed "unspecified" size
    override fun getSize(): Long = 9205357640488583168L

    override fun cancel() {}

    override fun getLayoutDirection(): LayoutDirection = DEFAULT_DIRECTION

    /**
     * Outline and container of a text field. The change flags carry two bits per
     * parameter; [defaultFlags] marks parameters that take their default value.
     */
    fun outlineContainer(
        enabled: Boolean,
        interactionSource: InteractionSource,
        modifier: Modifier,
        colors: TextFieldColors,
        shape: Shape,
        focusedThickness: Float,
        unfocusedThickness: Float,
        composer: Composer,
        changedFlags: Int,
        defaultFlags: Int,
    ) {
        // These are copies of the width parameters, because the defaults step below may replace
        // them with 2 and 1, and the restart lambda must see the resolved values.
        var focusedWidth = focusedThickness
        var unfocusedWidth = unfocusedThickness
        // The endRestartGroup at the end must be reached on every path, including the skip path,
        // to close this group.
        composer.startRestartGroup(1035477640)
        // Each parameter owns a slot of three bits in dirty, with the higher bit for changed and
        // the lower for unchanged. enabled adds 4 if composer.changed reports a new value and 2
        // otherwise, the constant false in slot 1 adds 32 or 16, and interactionSource adds 256 or
        // 128; changedFlags is merged in as passed.
        var dirty = (if (composer.changed(enabled)) 4 else 2) or changedFlags or
            (if (composer.changed(false)) 32 else 16) or
            (if (composer.changed(interactionSource)) 256 else 128)
        // Bit 3 of defaultFlags means the caller left out modifier; 0x40 and 0x80 below do the
        // same for the focused and unfocused widths.
        val modifierDefault = defaultFlags and 8
        var resolvedModifier: Modifier
        // A modifier that was left out sets 0xc00 in its slot without a comparison. A modifier
        // whose slot the caller already filled is not compared again.
        if (modifierDefault != 0) {
            dirty = dirty or 0xc00
            resolvedModifier = modifier
        } else if ((changedFlags and 0xc00) == 0) {
            resolvedModifier = modifier
            dirty = dirty or if (composer.changed(modifier)) 2048 else 1024
        } else {
            resolvedModifier = modifier
        }
        dirty = dirty or (if (composer.changed(colors)) 16384 else 8192) or
            (if (composer.changed(shape)) 131072 else 65536)
        // A width slot is compared only when the caller left it empty. A width that was left out
        // counts as unchanged (524288 or 4194304), since the defaults step fixes its value.
        if ((0x180000 and changedFlags) == 0) {
            val widthFlag = if ((defaultFlags and 0x40) == 0 && composer.changed(focusedWidth)) {
                1048576
            } else {
                524288
            }
            dirty = dirty or widthFlag
        }
        if ((0xc00000 and changedFlags) == 0) {
            val widthFlag = if ((defaultFlags and 0x80) == 0 && composer.changed(unfocusedWidth)) {
                8388608
            } else {
                4194304
            }
            dirty = dirty or widthFlag
        }
        // The masked dirty equals 38347922 only when bit 0 is clear and every masked slot holds
        // its unchanged bit, so the comparison is true as soon as any parameter changed or bit 0
        // is set. When the body does not run, the group is skipped and its earlier output is kept.
        if (composer.shouldExecute(dirty and 1, (0x2492493 and dirty) != 38347922)) {
            composer.startDefaults()
            // When the caller set bit 0 and the stored defaults are still valid, the defaults
            // group is skipped and the passed widths are kept. The slots of widths that were left
            // out are still cleared from dirty, as in the other branch.
            if ((changedFlags and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                if ((defaultFlags and 0x40) != 0) {
                    dirty = dirty and 0x380000.inv()
                }
                if ((defaultFlags and 0x80) != 0) {
                    dirty = dirty and 0x1c00000.inv()
                }
            } else {
                // Fresh defaults: a modifier that was left out becomes the empty Modifier, a
                // focused width that was left out becomes 2, and an unfocused width that was left
                // out becomes 1.
                if (modifierDefault != 0) {
                    resolvedModifier = Modifier.Companion
                }
                if ((defaultFlags and 0x40) != 0) {
                    dirty = dirty and 0x380000.inv()
                    focusedWidth = 2.0f
                }
                if ((defaultFlags and 0x80) != 0) {
                    dirty = dirty and 0x1c00000.inv()
                    unfocusedWidth = 1.0f
                }
            }
            composer.endDefaults()
            // Reads whether the field is focused now. It passes the interactionSource slot, moved
            // down to bits 1 to 3 by (dirty shr 6) and 0xe, as that call's own change flags.
            val focused = InteractionStates.collectFocused(interactionSource, composer, (dirty shr 6) and 0xe).value as Boolean
            // Disabled wins over focus: a disabled field uses the disabled indicator color even
            // while it has focus.
            val indicatorColor = if (!enabled) {
                colors.disabledIndicatorColor
            } else if (focused) {
                colors.focusedIndicatorColor
            } else {
                colors.unfocusedIndicatorColor
            }
            val fastEffects = MotionToken.FastEffects
            val colorSpec = RuntimeFunctions.motionSpec(fastEffects, composer)
            val animatedColor: State<Any?>
            // An enabled field animates toward the target color, and a disabled field takes it at
            // once through a remembered state. Each branch has its own replace-group key, so the
            // two kinds of slot never overlap when enabled flips.
            if (enabled) {
                composer.startReplaceGroup(-1674507999)
                animatedColor = ColorAnimations.animate(indicatorColor, colorSpec, composer)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1674427244)
                animatedColor = StateUtil.rememberUpdated(ColorValue(indicatorColor), composer)
                composer.end(false)
            }
            val widthSpec = RuntimeFunctions.motionSpec(MotionToken.FastSpatial, composer)
            val animatedWidth: State<Any?>
            if (enabled) {
                composer.startReplaceGroup(-1674245832)
                // Example: an enabled field with default widths animates toward 2 when focused and
                // toward 1 when not. A disabled field always shows the unfocused width, even while
                // focused.
                animatedWidth = DimensionAnimations.animate(if (focused) focusedWidth else unfocusedWidth, widthSpec, composer)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1674063769)
                animatedWidth = StateUtil.rememberUpdated(Dp(unfocusedWidth), composer)
                composer.end(false)
            }
            // Reading .value during composition subscribes this scope to both animations, so each
            // new frame recomposes it.
            val width = (animatedWidth.value as Dp).value
            val color = (animatedColor.value as ColorValue).value
            val stroke = StateUtil.rememberUpdated(StrokeSpec(width, SolidPaint(color)), composer)
            // The container color uses the same fast-effects spec and the same disabled, focused,
            // unfocused order as the indicator, but it animates whether or not the field is
            // enabled.
            val containerColor = ColorAnimations.animate(
                if (!enabled) colors.disabledContainerColor else if (focused) colors.focusedContainerColor else colors.unfocusedContainerColor,
                RuntimeFunctions.motionSpec(fastEffects, composer),
                composer,
            )
            val border = stroke.value as BorderStroke
            // The border goes after the caller's modifier and uses the same shape as the filled
            // background drawn below it.
            val bordered = resolvedModifier.then(BorderElement(border.width, border.brush, shape))
            // Passing the property reference instead of its current value leaves the read of the
            // animated container color to ColorSource.
            val colorSource = ColorSource(containerColor::value)
            Foundation.box(ModifierDraws.drawBehind(bordered, DrawBlock(shape, colorSource, 26)), composer, 0)
        } else {
            // No parameter changed, so the earlier output of the whole group is reused.
            composer.skipToGroupEnd()
        }
        // A non-null scope means the runtime may recompose this function on its own. The stored
        // lambda repeats the call with the resolved modifier and widths and the original flag
        // words.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(OutlineContainerRestart(
                this, enabled, interactionSource, resolvedModifier, colors, shape,
                focusedWidth, unfocusedWidth, changedFlags, defaultFlags,
            ))
        }
    }

    /**
     * Decoration around the inner text field; the change flags carry two bits per parameter.
     */
    fun decorationBox(
        text: String,
        innerField: ComposableBlock,
        enabled: Boolean,
        singleLine: Boolean,
        transform: VisualTransformation,
        interactionSource: InteractionSource,
        label: ComposableBlock?,
        colors: TextFieldColors,
        padding: PaddingValues,
        container: ComposableBlock,
        composer: Composer,
        changedFlags: Int,
    ) {
        composer.startRestartGroup(-1732281618)
        // As in outlineContainer, each parameter owns three bits, but here a slot is compared only
        // when the caller left it empty. text adds 4 if changed or 2 if not, and innerField adds
        // 32 or 16.
        var dirty = if ((changedFlags and 6) == 0) {
            (if (composer.changed(text)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or if (composer.changedInstance(innerField)) 32 else 16
        }
        if ((changedFlags and 0x180) == 0) {
            dirty = dirty or if (composer.changed(enabled)) 256 else 128
        }
        if ((changedFlags and 0xc00) == 0) {
            dirty = dirty or if (composer.changed(singleLine)) 2048 else 1024
        }
        if ((changedFlags and 0x6000) == 0) {
            dirty = dirty or if (composer.changed(transform)) 16384 else 8192
        }
        if ((0x30000 and changedFlags) == 0) {
            dirty = dirty or if (composer.changed(interactionSource)) 131072 else 65536
        }
        if ((changedFlags and 0x180000) == 0) {
            dirty = dirty or if (composer.changed(false)) 1048576 else 524288
        }
        if ((changedFlags and 0xc00000) == 0) {
            dirty = dirty or if (composer.changedInstance(label)) 8388608 else 4194304
        }
        if ((changedFlags and 0x6000000) == 0) {
            dirty = dirty or if (composer.changedInstance(null)) 67108864 else 33554432
        }
        if ((changedFlags and 0x30000000) == 0) {
            dirty = dirty or if (composer.changedInstance(null)) 536870912 else 268435456
        }
        // Parameters past the tenth get their flags in a second word, dirty1: four constant nulls,
        // colors at 16384 or 8192, and the fixed bits 0x10000 and 0xd80000 for the remaining
        // slots.
        val dirty1 = 0xd80000 or (if (composer.changedInstance(null)) 4 else 2) or
            (if (composer.changedInstance(null)) 32 else 16) or
            (if (composer.changedInstance(null)) 256 else 128) or
            (if (composer.changedInstance(null)) 2048 else 1024) or
            (if (composer.changed(colors)) 16384 else 8192) or 0x10000
        val resolvedPadding: PaddingValues
        // The body runs when bit 0 is set or when either word differs from its all-unchanged
        // pattern, so a change seen only in dirty1, such as new colors, is enough.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x492493 and dirty1) != 4793490)) {
            composer.startDefaults()
            val defaultsDirty: Int
            // When the defaults are computed here, padding becomes 16 on every side, whatever was
            // passed. The padding argument is kept only on the skip path. Both branches clear slot
            // 5 of dirty1.
            if ((changedFlags and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                defaultsDirty = dirty1 and 0x70000.inv()
                resolvedPadding = padding
            } else {
                resolvedPadding = FixedPadding(16.0f, 16.0f, 16.0f, 16.0f)
                defaultsDirty = dirty1 and 0x70000.inv()
            }
            composer.endDefaults()
            // invalid is set when text (slot 0 equal to 4) or transform (slot 4 equal to 16384)
            // reported a change. The remembered filtered text is then rebuilt, as it also is on
            // first composition when the slot holds Composer.Empty. Example: if only enabled
            // changed, invalid is 0 and the stored TransformedText is reused.
            val invalid = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0xe000) != 16384) 0 else 1)
            var transformed = composer.rememberedValue()
            if (invalid != 0 || transformed === Composer.Empty) {
                transformed = transform.filter(AnnotatedString(text))
                composer.updateRememberedValue(transformed)
            }
            // The layout receives the filtered string, not the raw text.
            val shownText = (transformed as TransformedText).text.text
            // The transform was already applied above, so the layout receives the transformed text
            // together with VisualTransformation.None.
            val noTransform = VisualTransformation.None
            val labelContent: ComposableBlock?
            if (label == null) {
                composer.startReplaceGroup(1927058812)
                composer.end(false)
                labelContent = null
            } else {
                composer.startReplaceGroup(1927058813)
                labelContent = Lambdas.composableLambda(-1459717586, LabelSlot(label, 0), composer)
                composer.end(false)
            }
            // Repacks the flags into the slot order that DecorationLayout.layout expects, each
            // term moving a three-bit slot by a multiple of three bits. Example: innerField's slot
            // at bits 4 to 6 becomes bits 7 to 9 through (dirty shl 3) and 0x380, and dirty shr 9
            // moves slot 8 of dirty to slot 5.
            val shifted = dirty shr 9
            val shiftedDefaults = defaultsDirty shl 21
            DecorationLayout.layout(
                shownText, innerField, noTransform, labelContent, singleLine, enabled, interactionSource,
                resolvedPadding, colors, container, composer,
                ((dirty shl 3) and 0x380) or 6 or (0x70000 and shifted) or (shifted and 0x380000) or
                    (shiftedDefaults and 0x1c00000) or (shiftedDefaults and 0xe000000) or
                    (shiftedDefaults and 0x70000000),
                ((defaultsDirty shr 9) and 0xe) or ((dirty shr 6) and 0x70) or (dirty and 0x380) or
                    (shifted and 0x1c00) or ((dirty shr 3) and 0xe000) or ((defaultsDirty shl 6) and 0x380000) or
                    0xc00000,
            )
        } else {
            // On a skip the passed padding is kept, and that is the padding the restart lambda
            // records.
            composer.skipToGroupEnd()
            resolvedPadding = padding
        }
        // The stored lambda repeats the call with the same arguments and changedFlags, but with
        // the padding resolved above.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(DecorationBoxRestart(
                this, text, innerField, enabled, singleLine, transform, interactionSource,
                label, colors, resolvedPadding, container, changedFlags,
            ))
        }
    }

    /**
     * Kind 3 reads and writes the auth_secure file, and every other kind, DEFAULT included, shares
     * byok_secure. Each file is created at most once per process with an AES256-GCM master key and
     * is then returned from the companion cache.
     */
    fun getPreferences(context: Context): SharedPreferences {
        return when (kind) {
            // Double-checked lazy creation. Both files are cached in the companion, so they are
            // shared by every instance, and every instance locks the companion. The check repeated
            // inside the lock stops a second create once the field is set, and @Volatile makes the
            // stored value visible to other threads.
            3.toByte() -> authPrefs ?: synchronized(Companion) {
                authPrefs ?: run {
                    // The master key is built only on the path that creates the file, inside the
                    // lock, so later calls do no key work.
                    val builder = MasterKey.Builder(context)
                    builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    SecurePreferences.create(context, "auth_secure", builder.build()).also { authPrefs = it }
                }
            }
            else -> byokPrefs ?: synchronized(Companion) {
                byokPrefs ?: run {
                    val builder = MasterKey.Builder(context)
                    builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    SecurePreferences.create(context, "byok_secure", builder.build()).also { byokPrefs = it }
                }
            }
        }
    }

    /**
     * A missing provider_id falls back to the first catalog entry, which throws
     * NoSuchElementException if PROVIDERS is empty. An empty saved string is returned as it is,
     * unlike in getModel.
     */
    fun getProviderId(context: Context): String {
        return getPreferences(context).getString("provider_id", null)
            ?: ProviderCatalog.PROVIDERS.first().id
    }

    fun getApiKey(context: Context): String {
        // Returns an empty string when no key is stored; the elvis operator only covers a null
        // result from getString.
        return getPreferences(context).getString("api_key", "") ?: ""
    }

    fun getModel(context: Context): String {
        val saved = getPreferences(context).getString("model", "")
        // An absent or empty model falls back to the default model of the provider id read through
        // KIND_5. KIND_5 has kind 5 and so reads byok_secure, whatever this instance's kind is.
        // Example: on AUTH with no model saved, the model still comes from the provider stored in
        // byok_secure.
        return if (saved.isNullOrEmpty()) ProviderCatalog.byId(KIND_5.getProviderId(context)).defaultModel else saved
    }

    /**
     * Runs the bitmap request; after a [AuthRejectedException] it runs the recovery task
     * and retries once if that reports success, otherwise rethrows.
     */
    suspend fun analyzeBitmap(
        bitmap: Bitmap,
        deviceId: String,
        onQuota: (Any?) -> Any?,
        onChannel: (Any?) -> Any?,
        accessToken: String,
    ): Any? {
        // Only AuthRejectedException triggers recovery, and other exceptions propagate. The retry
        // runs outside the try, so a second failure propagates instead of looping.
        return try {
            // Both attempts run on Dispatchers.IO with the same arguments, each through a new
            // request object.
            RuntimeFunctions.withContext(
                Dispatchers.IO,
                ImageOcrRequest(onQuota, onChannel, bitmap, deviceId, accessToken, null),
            )
        } catch (e: AuthRejectedException) {
            // The recovery result is cast to Boolean. When it is false, the original
            // AuthRejectedException is rethrown, so the caller sees the first failure.
            val recovered = RuntimeFunctions.withContext(Dispatchers.IO, RecoveryTask(2, null, 0))
            if (!(recovered as Boolean)) {
                throw e
            }
            RuntimeFunctions.withContext(
                Dispatchers.IO,
                ImageOcrRequest(onQuota, onChannel, bitmap, deviceId, accessToken, null),
            )
        }
    }

    fun setEnabled(context: Context, enabled: Boolean) {
        // apply updates the in-memory values at once and writes the file in the background,
        // without reporting write errors to the caller.
        getPreferences(context).edit().putBoolean("enabled", enabled).apply()
    }

    /**
     * isNeverEqual and test report false for every pair of values.
     */
    override fun isNeverEqual(a: Any?, b: Any?) = false

    /**
     * Empties the given set; nothing is kept on this instance.
     */
    override fun clearSlots(set: ClearableSet) {
        set.clear()
    }

    override fun test(a: Any?, b: Any?) = false

    override fun toString(): String {
        // Only kind 26 (KIND_26) names itself NeverEqualPolicy. Every other kind gets the default
        // Object text of class name and hash.
        return when (kind) {
            26.toByte() -> "NeverEqualPolicy"
            else -> super.toString()
        }
    }

    companion object {

    /**
     * Volatile, so a value written from one thread is seen by readers on other threads.
     */
    @JvmField
    @Volatile
    var hashHex: String = "787a008b5a53b5f138b541bf45883f1420196bb8d0504308bc816b751c1a3785"

    /**
     * Cache filled by getPreferences under the companion lock; it stays null until the first call
     * that needs that file.
     */
    @JvmField
    @Volatile
    var authPrefs: SecurePreferences? = null

    @JvmField
    @Volatile
    var byokPrefs: SecurePreferences? = null

    /**
     * Of the shared instances below, AUTH is the only one with kind 3, and so the only one whose
     * getPreferences selects auth_secure.
     */
    @JvmField val DEFAULT = SettingsStore(0)

    /**
     * Bias alignments with the horizontal value first and the vertical second: -1 is the start or
     * top edge, 0 the center and 1 the end or bottom edge.
     */
    @JvmField val TOP_START = BiasAlignment(-1f, -1f)

    @JvmField val TOP_CENTER = BiasAlignment(0f, -1f)

    @JvmField val TOP_END = BiasAlignment(1f, -1f)

    @JvmField val CENTER_START = BiasAlignment(-1f, 0f)

    @JvmField val CENTER = BiasAlignment(0f, 0f)

    @JvmField val CENTER_END = BiasAlignment(1f, 0f)

    @JvmField val BOTTOM_START = BiasAlignment(-1f, 1f)

    @JvmField val BOTTOM_CENTER = BiasAlignment(0f, 1f)

    @JvmField val BOTTOM_END = BiasAlignment(1f, 1f)

    /**
     * Single-axis biases with the same -1, 0 and 1 meaning.
     */
    @JvmField val BIAS_START = BiasAlignment.Horizontal(-1f)

    @JvmField val BIAS_CENTER = BiasAlignment.Horizontal(0f)

    @JvmField val BIAS_END = BiasAlignment.Horizontal(1f)

    @JvmField val VERTICAL_BIAS_START = BiasAlignment.Vertical(-1f)

    @JvmField val VERTICAL_BIAS_CENTER = BiasAlignment.Vertical(0f)

    @JvmField val VERTICAL_BIAS_END = BiasAlignment.Vertical(1f)

    @JvmField val KIND_2 = SettingsStore(2)

    @JvmField val AUTH = SettingsStore(3)

    @JvmField val KIND_4 = SettingsStore(4)

    @JvmField val KIND_5 = SettingsStore(5)

    @JvmField val OTHER_CONSTANT_14 = OtherConstant(14)

    @JvmField val OTHER_KIND_1 = OtherKind(1)

    @JvmField val OTHER_KIND_2 = OtherKind(2)

    @JvmField val KIND_8 = SettingsStore(8)

    @JvmField val KIND_9 = SettingsStore(9)

    @JvmField val KIND_10 = SettingsStore(10)

    @JvmField val KIND_11 = SettingsStore(11)

    @JvmField val KIND_12 = SettingsStore(12)

    @JvmField val KIND_13 = SettingsStore(13)

    /**
     * DEFAULT_DIRECTION and UNIT_SIZE are what getLayoutDirection and getDensity return for every
     * instance.
     */
    @JvmField val DEFAULT_DIRECTION = LayoutDirection.Ltr

    @JvmField val UNIT_SIZE = Density(1f, 1f)

    @JvmField val KIND_14 = SettingsStore(14)

    @JvmField val KIND_15 = SettingsStore(15)

    @JvmField val KIND_16 = SettingsStore(16)

    /**
     * Every edge is NaN, so arithmetic on it yields NaN and numeric comparisons on its edges are
     * false.
     */
    @JvmField val UNSET_RECT = Rect(Float.NaN, Float.NaN, Float.NaN, Float.NaN)

    @JvmField val KIND_18 = SettingsStore(18)

    @JvmField val KIND_19 = SettingsStore(19)

    @JvmField val KIND_20 = SettingsStore(20)

    @JvmField val KIND_21 = SettingsStore(21)

    @JvmField val KIND_22 = SettingsStore(22)

    @JvmField val KIND_23 = SettingsStore(23)

    @JvmField val KIND_24 = SettingsStore(24)

    @JvmField val KIND_25 = SettingsStore(25)

    @JvmField val KIND_26 = SettingsStore(26)

    @JvmField val KIND_27 = SettingsStore(27)

    @JvmField val KIND_28 = SettingsStore(28)

    @JvmField val KIND_29 = SettingsStore(29)

        @JvmStatic
        fun alignModifier(modifier: Modifier, alignment: BiasAlignment): Modifier {
            // Appends the alignment element to the end of the existing chain and returns the new
            // chain; the input modifier is not changed.
            return modifier.then(AlignmentElement(alignment))
        }

        /**
         * Outlined field colors of the current palette, cached on the palette and
         * refreshed when the local selection colors change.
         */
        @JvmStatic
        fun outlinedColors(composer: Composer): TextFieldColors {
            // There are three outcomes. With no cache, colors are built from the outlined field
            // tokens and stored on the palette. A cache whose selection colors match the current
            // local ones is returned as it is. On a mismatch the cache is copied with the current
            // selection colors, or the old ones if the local value is null, and the copy is
            // stored.
            val palette = composer.consume(Palettes.LOCAL) as ColorScheme
            var cached = palette.cachedFieldColors
            if (cached == null) {
                // Replace groups with their own keys on each path keep the group structure the
                // same from one composition to the next.
                composer.startReplaceGroup(390452338)
                composer.end(false)
                cached = null
            } else {
                val selection = cached.textSelectionColors
                composer.startReplaceGroup(390452339)
                val current = composer.consume(SelectionColorDefaults.LOCAL) as TextSelectionColors?
                if (selection != current) {
                    cached = TextFieldColors(
                        cached.focusedTextColor,
                        cached.unfocusedTextColor,
                        cached.disabledTextColor,
                        cached.errorTextColor,
                        cached.focusedContainerColor,
                        cached.unfocusedContainerColor,
                        cached.disabledContainerColor,
                        cached.errorContainerColor,
                        cached.cursorColor,
                        cached.errorCursorColor,
                        current ?: selection,
                        cached.focusedIndicatorColor,
                        cached.unfocusedIndicatorColor,
                        cached.disabledIndicatorColor,
                        cached.errorIndicatorColor,
                        cached.focusedLeadingIconColor,
                        cached.unfocusedLeadingIconColor,
                        cached.disabledLeadingIconColor,
                        cached.errorLeadingIconColor,
                        cached.focusedTrailingIconColor,
                        cached.unfocusedTrailingIconColor,
                        cached.disabledTrailingIconColor,
                        cached.errorTrailingIconColor,
                        cached.focusedLabelColor,
                        cached.unfocusedLabelColor,
                        cached.disabledLabelColor,
                        cached.errorLabelColor,
                        cached.focusedPlaceholderColor,
                        cached.unfocusedPlaceholderColor,
                        cached.disabledPlaceholderColor,
                        cached.errorPlaceholderColor,
                        cached.focusedSupportingTextColor,
                        cached.unfocusedSupportingTextColor,
                        cached.disabledSupportingTextColor,
                        cached.errorSupportingTextColor,
                        cached.focusedPrefixColor,
                        cached.unfocusedPrefixColor,
                        cached.disabledPrefixColor,
                        cached.errorPrefixColor,
                        cached.focusedSuffixColor,
                        cached.unfocusedSuffixColor,
                        cached.disabledSuffixColor,
                        cached.errorSuffixColor,
                    )
                    palette.cachedFieldColors = cached
                }
                composer.end(false)
            }
            if (cached == null) {
                composer.startReplaceGroup(-1788321191)
                val disabledInput = OutlinedFieldTokens.disabledInputColor
                val transparent = Color.Transparent
                // The focused, unfocused and error placeholders share one token, while the
                // disabled placeholder uses the disabled input token.
                val placeholder = OutlinedFieldTokens.placeholderColor
                val prefix = OutlinedFieldTokens.prefixColor
                val suffix = OutlinedFieldTokens.suffixColor
                // All four container colors are transparent, so the field shows only its outline.
                // Disabled text, icons, labels, placeholders, supporting text, prefix and suffix
                // use alpha 0.38, and the disabled outline uses 0.12.
                val built = TextFieldColors(
                    Palettes.resolve(palette, OutlinedFieldTokens.focusedInputColor),
                    Palettes.resolve(palette, OutlinedFieldTokens.inputColor),
                    ColorValue.withAlpha(0.38f, Palettes.resolve(palette, disabledInput)),
                    Palettes.resolve(palette, OutlinedFieldTokens.errorInputColor),
                    transparent,
                    transparent,
                    transparent,
                    transparent,
                    Palettes.resolve(palette, OutlinedFieldTokens.caretColor),
                    Palettes.resolve(palette, OutlinedFieldTokens.errorFocusCaretColor),
                    composer.consume(SelectionColorDefaults.LOCAL) as TextSelectionColors,
                    Palettes.resolve(palette, OutlinedFieldTokens.focusedOutlineColor),
                    Palettes.resolve(palette, OutlinedFieldTokens.outlineColor),
                    ColorValue.withAlpha(0.12f, Palettes.resolve(palette, OutlinedFieldTokens.disabledOutlineColor)),
                    Palettes.resolve(palette, OutlinedFieldTokens.errorOutlineColor),
                    Palettes.resolve(palette, OutlinedFieldTokens.focusedLeadingIconColor),
                    Palettes.resolve(palette, OutlinedFieldTokens.leadingIconColor),
                    ColorValue.withAlpha(0.38f, Palettes.resolve(palette, OutlinedFieldTokens.disabledLeadingIconColor)),
                    Palettes.resolve(palette, OutlinedFieldTokens.errorLeadingIconColor),
                    Palettes.resolve(palette, OutlinedFieldTokens.focusedTrailingIconColor),
                    Palettes.resolve(palette, OutlinedFieldTokens.trailingIconColor),
                    ColorValue.withAlpha(0.38f, Palettes.resolve(palette, OutlinedFieldTokens.disabledTrailingIconColor)),
                    Palettes.resolve(palette, OutlinedFieldTokens.errorTrailingIconColor),
                    Palettes.resolve(palette, OutlinedFieldTokens.focusedLabelColor),
                    Palettes.resolve(palette, OutlinedFieldTokens.labelColor),
                    ColorValue.withAlpha(0.38f, Palettes.resolve(palette, OutlinedFieldTokens.disabledLabelColor)),
                    Palettes.resolve(palette, OutlinedFieldTokens.errorLabelColor),
                    Palettes.resolve(palette, placeholder),
                    Palettes.resolve(palette, placeholder),
                    ColorValue.withAlpha(0.38f, Palettes.resolve(palette, disabledInput)),
                    Palettes.resolve(palette, placeholder),
                    Palettes.resolve(palette, OutlinedFieldTokens.focusedSupportingColor),
                    Palettes.resolve(palette, OutlinedFieldTokens.supportingColor),
                    ColorValue.withAlpha(0.38f, Palettes.resolve(palette, OutlinedFieldTokens.disabledSupportingColor)),
                    Palettes.resolve(palette, OutlinedFieldTokens.errorSupportingColor),
                    Palettes.resolve(palette, prefix),
                    Palettes.resolve(palette, prefix),
                    ColorValue.withAlpha(0.38f, Palettes.resolve(palette, prefix)),
                    Palettes.resolve(palette, prefix),
                    Palettes.resolve(palette, suffix),
                    Palettes.resolve(palette, suffix),
                    ColorValue.withAlpha(0.38f, Palettes.resolve(palette, suffix)),
                    Palettes.resolve(palette, suffix),
                )
                // Storing the result on the palette means the next call with the same palette
                // takes the cache path.
                palette.cachedFieldColors = built
                composer.end(false)
                return built
            }
            composer.startReplaceGroup(-1788515437)
            composer.end(false)
            return cached
        }

        @JvmStatic
        fun readQuotaRemaining(connection: HttpURLConnection): Int? {
            // Header names are matched ignoring case, and the null-safe key check skips the null
            // key that HttpURLConnection uses for the status line. Only the first value counts; it
            // is trimmed and parsed, so " 42 " gives 42, while a missing header, an empty value
            // list or "42.0" gives null.
            return connection.headerFields?.entries
                ?.firstOrNull { it.key?.equals("X-Quota-Remaining", ignoreCase = true) == true }
                ?.value
                ?.firstOrNull()
                ?.trim()
                ?.toIntOrNull()
        }
    }
}
