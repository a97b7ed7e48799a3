/*
 * Emits the padded body of the scan screen as a composable lambda. It places a top-start Box node
 * padded by the incoming PaddingValues. It reads the current quota, update, loading flag and
 * provider settings, then passes them with a set of remembered callbacks to ScanScreen.scanScreen,
 * which composes inside that Box. The constructor only captures the screen's flags, callbacks and
 * shared MutableState holders. Those holders are both read here and handed to the callbacks, so
 * both sides work on the same state. Each callback is cached in the composer's slots and rebuilt
 * only when one of its key inputs changes.
 */
package unnamed;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.BoxKt;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

import ru.fatcatss.meetscan.MainActivity;
import ru.fatcatss.meetscan.data.AppDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class ScanScreenContent implements Function3 {
	public final boolean aiEnabled;
	public final Context context;
	public final boolean cameraGranted;
	public final Function1 onScanClick;
	public final boolean showBanner;
	public final Function1 onBannerClick;
	public final boolean useCloudModel;
	public final Function0 onCameraClick;
	public final Function0 onSettingsClick;
	public final Function0 onHistoryClick;
	public final int scanLimit;
	/**
	 * frames and loadingState are shared by several of the remembered callbacks, and loadingState
	 * is also read directly during composition.
	 */
	public final MutableState frames;
	public final MutableState loadingState;
	public final CoroutineScope scope;
	public final CalendarEvents calendarEvents;
	public final ActivityResultLauncher permissionLauncher;
	public final Function1 onScan;
	public final AppDatabase database;
	public final Function0 onDismissBanner;
	public final MutableState quotaState;
	public final MutableState update;
	public final SharedPreferences preferences;
	public final SnackbarHostState snackbarHost;
	public final MutableState saveOriginals;
	public final MutableIntState counter;
	public final MutableState pendingPermission;

	public ScanScreenContent(boolean aiEnabled, Context context, boolean cameraGranted,
							 Function1 onScanClick, boolean showBanner, Function1 onBannerClick,
							 boolean useCloudModel, Function0 onCameraClick, Function0 onSettingsClick,
							 Function0 onHistoryClick, int scanLimit, MutableState frames,
							 MutableState loadingState, CoroutineScope scope, CalendarEvents calendarEvents,
							 ActivityResultLauncher permissionLauncher, Function1 onScan, AppDatabase database,
							 Function0 onDismissBanner, MutableState quotaState, MutableState update,
							 SharedPreferences preferences, SnackbarHostState snackbarHost, MutableState saveOriginals,
							 MutableIntState counter, MutableState pendingPermission) {
		this.aiEnabled = aiEnabled;
        this.context = context;
        this.cameraGranted = cameraGranted;
        this.onScanClick = onScanClick;
        this.showBanner = showBanner;
        this.onBannerClick = onBannerClick;
        this.useCloudModel = useCloudModel;
        this.onCameraClick = onCameraClick;
        this.onSettingsClick = onSettingsClick;
        this.onHistoryClick = onHistoryClick;
        this.scanLimit = scanLimit;
        this.frames = frames;
        this.loadingState = loadingState;
        this.scope = scope;
        this.calendarEvents = calendarEvents;
        this.permissionLauncher = permissionLauncher;
        this.onScan = onScan;
        this.database = database;
        this.onDismissBanner = onDismissBanner;
        this.quotaState = quotaState;
        this.update = update;
        this.preferences = preferences;
        this.snackbarHost = snackbarHost;
        this.saveOriginals = saveOriginals;
        this.counter = counter;
        this.pendingPermission = pendingPermission;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		PaddingValues padding = (PaddingValues) obj;
		Composer composer = (Composer) obj2;
		// obj3 is the composer's changed bitmask for the padding argument. A value of 2 in the low
		// bits marks padding as unchanged and 4 marks it as changed.
		int changed = (Integer) obj3;
		// When neither 2 nor 4 is set, the padding's state is unknown. The composer then compares
		// it itself and records 4 if it differs or 2 if not.
		if ((changed & 6) == 0) {
			changed |= composer.changed(padding) ? 4 : 2;
		}
		boolean hasOwnKey = false;
		// The body runs unless the masked bits equal 18, meaning padding is unchanged (2) with 16
		// set and 1 clear, and bit 1 is passed on to shouldExecute. For example, obj3 of 0 with
		// new padding becomes 4, and 4 & 0x13 is 0, so the body runs.
		if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
			Modifier modifier = PaddingKt.padding(Modifier.Companion, padding);
			// Builds the measure policy for a top-start Box that does not propagate minimum
			// constraints to its child.
			MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(SettingsStore.TOP_START, false);
			// These three values are read before startReusableNode and are then pushed into the
			// node by the Updaters calls.
			int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
			CompositionLocalMap localValues = composer.getCurrentCompositionLocalMap();
			Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
			ComposeUiNode.Companion.getClass();
			Function0 factory = NodeSetters.constructor;
			// Opens the node that endNode closes after scanScreen. A new node is created only
			// while inserting, and otherwise the existing one is reused. The setters then apply
			// the measure policy, locals, key hash and modifier to it.
			composer.startReusableNode();
			if (composer.getInserting()) {
				composer.createNode(factory);
			} else {
				composer.useNode();
			}
			Updaters.set(composer, NodeSetters.setMeasurePolicy, policy);
			Updaters.set(composer, NodeSetters.setResolvedCompositionLocals, localValues);
			Updaters.setKeyHash(composer, keyHash, NodeSetters.setCompositeKeyHash);
			Updaters.init(composer, NodeSetters.applyOnDeactivated);
			Updaters.set(composer, NodeSetters.setModifier, materialized);
			// quota passed to the screen comes from quotaState, while the quota text below reads
			// the remaining AI quota from preferences.
			int quota = ((Number) this.quotaState.getValue()).intValue();
			AppUpdate update = (AppUpdate) this.update.getValue();
			boolean aiEnabled = this.aiEnabled;
			Context context = this.context;
			String quotaText;
			// With AI disabled, no quota text is built and the screen receives null. Otherwise
			// localized chooses between two variants of the message, the second in English, each
			// with %d replaced by the remaining quota, so getRemainingAiQuota is called once per
			// variant.
			if (aiEnabled) {
				SharedPreferences preferences = this.preferences;
				quotaText = CameraUtils.localized(context,
						StringUtils.replace("\u041e\u0441\u0442\u0430\u043b\u043e\u0441\u044c \u0418\u0418-\u0441\u043d\u0438\u043c\u043a\u043e\u0432 \u043d\u0430 \u0441\u0435\u0433\u043e\u0434\u043d\u044f: %d \u0438\u0437 3",
								"%d", String.valueOf(MainActivity.getRemainingAiQuota(preferences))),
						StringUtils.replace("AI shots left today: %d of 3", "%d", String.valueOf(MainActivity.getRemainingAiQuota(preferences))));
			} else {
				quotaText = null;
			}
			MutableState loadingState = this.loadingState;
			boolean loading = (Boolean) loadingState.getValue();
			SettingsStore store = SettingsStore.DEFAULT;
			String providerId = store.getProviderId(context);
			String model = store.getModel(context);
			// hasOwnKey is true only for a non-empty API key.
			if (store.getApiKey(context).length() > 0) {
				hasOwnKey = true;
			}

			// Remembered callbacks are recreated only when one of their inputs changed
			boolean useCloudModel = this.useCloudModel;
			Function0 onCameraClick = this.onCameraClick;
			Function0 onSettingsClick = this.onSettingsClick;
			Function0 onHistoryClick = this.onHistoryClick;
			// Bitwise | instead of || makes every changed call run, so each key's slot is updated
			// even after an earlier key has already reported a change.
			boolean modeChanged = composer.changed(useCloudModel) | composer.changed(onCameraClick)
					| composer.changed(onSettingsClick) | composer.changed(onHistoryClick);
			// rememberedValue reads the next slot in order, so the remember blocks below must run
			// in this same order on every composition. Otherwise cached values would come back
			// from the wrong slots.
			Object modeValue = composer.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			// Composer.Companion.getEmpty() marks a slot with nothing remembered yet, as on first
			// composition.
			if (modeChanged || modeValue == empty) {
				// ChoiceDispatcher captures the cloud-model flag and the three navigation
				// callbacks, and the screen receives it as onChoice.
				modeValue = new ChoiceDispatcher(useCloudModel, onCameraClick, onSettingsClick, onHistoryClick);
				composer.updateRememberedValue(modeValue);
			}
			Function1 onChoice = (Function1) modeValue;

			// onFrame captures context, frames and loadingState, and is rebuilt whenever any of
			// the three changes.
			MutableState frames = this.frames;
			boolean stateChanged = composer.changedInstance(context) | composer.changed(frames)
					| composer.changed(loadingState);
			Object stateValue = composer.rememberedValue();
			if (stateChanged || stateValue == empty) {
				stateValue = new ContextStateAction(context, frames, loadingState, (byte) 9);
				composer.updateRememberedValue(stateValue);
			}
			Function1 onFrame = (Function1) stateValue;

			// Two separate ContextAction instances, built with bytes 1 and 2, are remembered in
			// their own slots. Both are keyed only on context.
			boolean firstContextChanged = composer.changedInstance(context);
			Object firstContextValue = composer.rememberedValue();
			if (firstContextChanged || firstContextValue == empty) {
				firstContextValue = new ContextAction(context, (byte) 1);
				composer.updateRememberedValue(firstContextValue);
			}
			Function1 onMessage = (Function1) firstContextValue;

			// onPhotoComing is a Function0 that captures context and loadingState and is keyed on
			// both.
			boolean flagChanged = composer.changedInstance(context) | composer.changed(loadingState);
			Object flagValue = composer.rememberedValue();
			if (flagChanged || flagValue == empty) {
				flagValue = new ContextFlagAction(context, loadingState, (byte) 11);
				composer.updateRememberedValue(flagValue);
			}
			Function0 onPhotoComing = (Function0) flagValue;

			boolean secondContextChanged = composer.changedInstance(context);
			Object secondContextValue = composer.rememberedValue();
			if (secondContextChanged || secondContextValue == empty) {
				secondContextValue = new ContextAction(context, (byte) 2);
				composer.updateRememberedValue(secondContextValue);
			}
			Function1 onFrameFile = (Function1) secondContextValue;

			CoroutineScope scope = this.scope;
			// Only context, loadingState, scope and frames are keys. snackbarHost and
			// saveOriginals are captured when one of those keys last changed.
			boolean launchChanged = composer.changedInstance(context) | composer.changed(loadingState)
					| composer.changedInstance(scope) | composer.changed(frames);
			Object launchValue = composer.rememberedValue();
			SnackbarHostState snackbarHost = this.snackbarHost;
			if (launchChanged || launchValue == empty) {
				launchValue = new LaunchAction(context, scope, loadingState, snackbarHost, frames,
						this.saveOriginals, (byte) 1);
				composer.updateRememberedValue(launchValue);
			}
			Function1 onPhoto = (Function1) launchValue;

			CalendarEvents calendarEvents = this.calendarEvents;
			ActivityResultLauncher permissionLauncher = this.permissionLauncher;
			Function1 onScan = this.onScan;
			// snackbarHost, counter and pendingPermission are not keys, so they are captured only
			// when a listed key changes.
			boolean scanChanged = composer.changedInstance(calendarEvents) | composer.changedInstance(permissionLauncher)
					| composer.changedInstance(scope) | composer.changed(onScan) | composer.changedInstance(context);
			Object scanValue = composer.rememberedValue();
			if (scanChanged || scanValue == empty) {
				ScanRequestAction scanRequest = new ScanRequestAction(scope, snackbarHost, context, calendarEvents,
						onScan, this.counter, permissionLauncher, this.pendingPermission);
				composer.updateRememberedValue(scanRequest);
				scanValue = scanRequest;
			}
			Function0 onRecognize = (Function0) scanValue;

			AppDatabase database = this.database;
			boolean clearChanged = composer.changedInstance(scope) | composer.changedInstance(database)
					| composer.changedInstance(context);
			Object clearValue = composer.rememberedValue();
			if (clearChanged || clearValue == empty) {
				// The clear-history action also captures snackbarHost without keying on it. It is
				// rebuilt only when scope, database or context changes.
				ClearHistoryAction clearHistory = new ClearHistoryAction(scope, snackbarHost, context, database, (byte) 4);
				composer.updateRememberedValue(clearHistory);
				clearValue = clearHistory;
			}
			Function0 onClearHistory = (Function0) clearValue;
			// Called between startReusableNode and endNode, so everything the screen emits becomes
			// the Box's content. The final 0 passes no known-unchanged flags for any argument.
			ScanScreen.scanScreen(this.cameraGranted, this.onScanClick, this.showBanner, this.onBannerClick,
					aiEnabled, onChoice, this.scanLimit, quota, update, quotaText, loading,
					providerId, model, hasOwnKey, onFrame, onMessage, onPhotoComing,
					onFrameFile, onPhoto, onRecognize, onClearHistory, this.onDismissBanner, composer, 0);
            // Closes the Box node. It has to follow the scanScreen call so that the screen's
            // content lands inside the Box.
            composer.endNode();
        } else {
            // When skipped, the whole group, including the Box and all remembered callbacks, is
            // left as it was.
            composer.skipToGroupEnd();
        }
        // Returns Unit.INSTANCE whether or not the body ran.
        return Unit.INSTANCE;
	}
}
