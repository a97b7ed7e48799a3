/*
 * Composes the content of a Box as a Function3 over a BoxScope, a composer and a changed-flags
 * int. It emits one layout node that fills the parent. It reads the diffs, the selection, the
 * review cards and the loading flag from shared MutableState holders. It then remembers five
 * callbacks: a selection toggle, a row key, an import action, a dialog close and an AI recognition
 * action. The import and recognition actions capture many of the same states, and each is rebuilt
 * only when the inputs in its own change check differ. ScreenComposables.render receives the
 * values and callbacks.
 */
package unnamed;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.BoxKt;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

import java.util.List;
import java.util.Set;

import ru.fatcatss.meetscan.data.AppDatabase;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContent implements Function3 {
    /**
     * Combined with the review cards and the loading flag to decide whether importing is allowed.
     */
    public final boolean enabled;
    /**
     * Passed to render unchanged and not otherwise read.
     */
    public final boolean offline;
    public final CalendarEvents events;
    public final MutableState backStack;
    public final CoroutineScope scope;
    public final AppDatabase database;
    public final Function1 onEvents;
    public final Context context;
    public final MutableState dialogVisible;
    public final MutableState frames;
    public final MutableState storedCards;
    public final SharedPreferences preferences;
    /**
     * Captured by the recognition action and included in that action's change check.
     */
    public final String fallbackMessage;
    public final MutableState diffs;
    public final MutableState selected;
    public final MutableState reviewCards;
    public final MutableState isLoading;
    public final SnackbarHostState snackbarHost;
    public final MutableState mapping;
    public final MutableIntState counter;
    public final MutableState importing;
    public final MutableState sessionId;
    public final MutableState retryBackStack;

    public ScreenContent(boolean enabled, boolean offline, CalendarEvents events, MutableState backStack, CoroutineScope scope, AppDatabase database, Function1 onEvents, Context context, MutableState dialogVisible, MutableState frames, MutableState storedCards, SharedPreferences preferences, String fallbackMessage, MutableState diffs, MutableState selected, MutableState reviewCards, MutableState isLoading, SnackbarHostState snackbarHost, MutableState mapping, MutableIntState counter, MutableState importing, MutableState sessionId, MutableState retryBackStack) {
        this.enabled = enabled;
        this.offline = offline;
        this.events = events;
        this.backStack = backStack;
        this.scope = scope;
        this.database = database;
        this.onEvents = onEvents;
        this.context = context;
        this.dialogVisible = dialogVisible;
        this.frames = frames;
        this.storedCards = storedCards;
        this.preferences = preferences;
        this.fallbackMessage = fallbackMessage;
        this.diffs = diffs;
        this.selected = selected;
        this.reviewCards = reviewCards;
        this.isLoading = isLoading;
        this.snackbarHost = snackbarHost;
        this.mapping = mapping;
        this.counter = counter;
        this.importing = importing;
        this.sessionId = sessionId;
        this.retryBackStack = retryBackStack;
    }

    @Override // Function3.invoke
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxScope boxScope = (BoxScope) obj;
        Composer composer = (Composer) obj2;
        // Unboxing requires the third argument to be a non-null Integer.
        int flags = (Integer) obj3;
        // When the caller has not yet decided whether boxScope changed (bits 1 and 2 both clear),
        // the composer is asked, and 4 for changed or 2 for unchanged is recorded.
        if ((flags & 6) == 0) {
            flags |= composer.changed(boxScope) ? 4 : 2;
        }
        // (flags & 19) != 18 means some input may have changed or execution is forced; otherwise
        // the whole body is skipped.
        if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
            Modifier boxModifier = boxScope.matchParentSize(Modifier.Companion);
            // Top-start alignment without propagating minimum constraints to the children.
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.topStart, false);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            Function0 nodeFactory = NodeSetters.constructor;
            // A node is created while inserting and reused otherwise. Its measure policy, locals,
            // key hash, deactivation hook and modifier are then applied. It stays open until
            // endNode below.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, NodeSetters.setMeasurePolicy, boxMeasurePolicy);
            Updaters.set(composer, NodeSetters.setResolvedCompositionLocals, locals);
            Updaters.setKeyHash(composer, keyHash, NodeSetters.setCompositeKeyHash);
            Updaters.init(composer, NodeSetters.applyOnDeactivated);
            Updaters.set(composer, NodeSetters.setModifier, materialized);
            MutableState diffs = this.diffs;
            List diffList = (List) diffs.getValue();
            MutableState selected = this.selected;
            Set selection = (Set) selected.getValue();
            boolean enabled = this.enabled;
            MutableState reviewCards = this.reviewCards;
            MutableState isLoading = this.isLoading;
            // Import is allowed only when the screen is enabled, at least one review card exists
            // and nothing is loading; for example, enabled with 3 cards while loading gives false.
            boolean canImport = enabled && !((List) reviewCards.getValue()).isEmpty() && !((Boolean) isLoading.getValue()).booleanValue();
            boolean loading = ((Boolean) isLoading.getValue()).booleanValue();
            // The toggle and the key are remembered once and never rebuilt; they hold the state
            // objects themselves, so later value changes reach them without recreating them.
            Object rememberedToggle = composer.rememberedValue();
            if (rememberedToggle == Composer.Companion.getEmpty()) {
                rememberedToggle = new ToggleSelectionAction(selected, (byte) 12);
                composer.updateRememberedValue(rememberedToggle);
            }
            Function1 toggle = (Function1) rememberedToggle;
            Object rememberedKey = composer.rememberedValue();
            if (rememberedKey == Composer.Companion.getEmpty()) {
                rememberedKey = new ReviewRowKey(diffs, (byte) 6);
                composer.updateRememberedValue(rememberedKey);
            }
            Function2 key = (Function2) rememberedKey;
            CalendarEvents events = this.events;
            // The checks are combined with the non-short-circuit | so that every comparison runs
            // on each pass, which keeps the composer's slot reads in the same order.
            boolean changedInstance = composer.changedInstance(events);
            MutableState backStack = this.backStack;
            boolean changedInstance1 = changedInstance | composer.changedInstance(backStack);
            CoroutineScope scope = this.scope;
            boolean changedInstance2 = changedInstance1 | composer.changedInstance(scope);
            AppDatabase database = this.database;
            boolean changedInstance3 = changedInstance2 | composer.changedInstance(database);
            Function1 onEvents = this.onEvents;
            boolean changed = changedInstance3 | composer.changed(onEvents);
            Context context = this.context;
            boolean changedInstance4 = changed | composer.changedInstance(context);
            MutableState dialogVisible = this.dialogVisible;
            boolean importChanged = changedInstance4 | composer.changed(dialogVisible);
            Object rememberedImport = composer.rememberedValue();
            SnackbarHostState snackbarHost = this.snackbarHost;
            MutableState mapping = this.mapping;
            // The import action is rebuilt when events, backStack, scope, database, onEvents,
            // context or dialogVisible changes; the other states it captures are not part of this
            // check.
            if (importChanged || rememberedImport == Composer.Companion.getEmpty()) {
                rememberedImport = new ImportSelectedAction(scope, snackbarHost, context, dialogVisible, diffs, selected, events, mapping, database, onEvents, this.counter, reviewCards, backStack, this.importing);
                composer.updateRememberedValue(rememberedImport);
            }
            Function0 importSelected = (Function0) rememberedImport;
            // The close action depends only on dialogVisible.
            boolean closeChanged = composer.changed(dialogVisible);
            Object rememberedClose = composer.rememberedValue();
            if (closeChanged || rememberedClose == Composer.Companion.getEmpty()) {
                rememberedClose = new CloseDialogAction(dialogVisible, (byte) 9);
                composer.updateRememberedValue(rememberedClose);
            }
            Function0 closeDialog = (Function0) rememberedClose;
            // The recognition action's check covers scope, frames, storedCards, context,
            // preferences, database, events, dialogVisible and fallbackMessage, with its own
            // comparisons separate from the import check.
            boolean changedInstance5 = composer.changedInstance(scope);
            MutableState frames = this.frames;
            boolean changed4 = changedInstance5 | composer.changed(frames);
            MutableState storedCards = this.storedCards;
            boolean changedInstance6 = changed4 | composer.changed(storedCards) | composer.changedInstance(context);
            SharedPreferences preferences = this.preferences;
            boolean changedInstance7 = changedInstance6 | composer.changedInstance(preferences) | composer.changedInstance(database) | composer.changedInstance(events) | composer.changed(dialogVisible);
            String fallbackMessage = this.fallbackMessage;
            boolean retryChanged = changedInstance7 | composer.changed(fallbackMessage);
            Object rememberedRetry = composer.rememberedValue();
            if (retryChanged || rememberedRetry == Composer.Companion.getEmpty()) {
                rememberedRetry = new RecognizeWithAiAction(scope, reviewCards, isLoading, context, snackbarHost, frames, storedCards, preferences, fallbackMessage, database, events, this.sessionId, mapping, this.retryBackStack, selected, diffs, dialogVisible);
                composer.updateRememberedValue(rememberedRetry);
            }
            ScreenComposables.render(diffList, this.offline, selection, toggle, key, importSelected, closeDialog, canImport, loading, (Function0) rememberedRetry, composer, 27648);
            // Closes the node opened by startReusableNode; it is reached on every executing path.
            composer.endNode();
        } else {
            // Skipping leaves the previous node and the remembered callbacks in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
