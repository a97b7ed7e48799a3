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
    public final boolean enabled;
    public final boolean showHeader;
    public final CalendarEvents events;
    public final MutableState navigator;
    public final CoroutineScope scope;
    public final AppDatabase database;
    public final Function1 onEvents;
    public final Context context;
    public final MutableState dialogVisible;
    public final MutableState selectedDate;
    public final MutableState focusedEvent;
    public final SharedPreferences preferences;
    public final String searchQuery;
    public final MutableState eventList;
    public final MutableState selectedIds;
    public final MutableState loadedEvents;
    public final MutableState isLoading;
    public final SnackbarHostState snackbarHost;
    public final MutableState refreshToken;
    public final MutableIntState counter;
    public final MutableState onPick;
    public final MutableState onSelect;
    public final MutableState onRetry;

    public ScreenContent(boolean z, boolean z2, CalendarEvents calendarEvents, MutableState navigator, CoroutineScope coroutineScope, AppDatabase appDatabase, Function1 onEvents, Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, SharedPreferences sharedPreferences, String str, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, SnackbarHostState snackbarHost, MutableState mutableState8, MutableIntState counter, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11) {
        this.enabled = z;
        this.showHeader = z2;
        this.events = calendarEvents;
        this.navigator = navigator;
        this.scope = coroutineScope;
        this.database = appDatabase;
        this.onEvents = onEvents;
        this.context = context;
        this.dialogVisible = mutableState;
        this.selectedDate = mutableState2;
        this.focusedEvent = mutableState3;
        this.preferences = sharedPreferences;
        this.searchQuery = str;
        this.eventList = mutableState4;
        this.selectedIds = mutableState5;
        this.loadedEvents = mutableState6;
        this.isLoading = mutableState7;
        this.snackbarHost = snackbarHost;
        this.refreshToken = mutableState8;
        this.counter = counter;
        this.onPick = mutableState9;
        this.onSelect = mutableState10;
        this.onRetry = mutableState11;
    }

    @Override // Function3.invoke
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxScope boxScope = (BoxScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(boxScope) ? 4 : 2;
        }
        if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
            Modifier produce = boxScope.matchParentSize(Modifier.Companion);
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.topStart, false);
            int currentCompositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer, produce);
            Function0 nodeFactory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, NodeSetters.setMeasurePolicy, boxMeasurePolicy);
            Updaters.set(composer, NodeSetters.setResolvedCompositionLocals, currentCompositionLocalMap);
            Updaters.setKeyHash(composer, currentCompositeKeyHash, NodeSetters.setCompositeKeyHash);
            Updaters.init(composer, NodeSetters.applyOnDeactivated);
            Updaters.set(composer, NodeSetters.setModifier, materializeModifier);
            MutableState mutableState = this.eventList;
            List list = (List) mutableState.getValue();
            MutableState mutableState2 = this.selectedIds;
            Set set = (Set) mutableState2.getValue();
            boolean z = this.enabled;
            MutableState mutableState3 = this.loadedEvents;
            MutableState mutableState4 = this.isLoading;
            boolean z2 = z && !((List) mutableState3.getValue()).isEmpty() && !((Boolean) mutableState4.getValue()).booleanValue();
            boolean booleanValue = ((Boolean) mutableState4.getValue()).booleanValue();
            Object nextSlot = composer.rememberedValue();
            if (nextSlot == Composer.Companion.getEmpty()) {
                nextSlot = new StateFunction(mutableState2, (byte) 12);
                composer.updateRememberedValue(nextSlot);
            }
            Function1 toggle = (Function1) nextSlot;
            Object nextSlot2 = composer.rememberedValue();
            if (nextSlot2 == Composer.Companion.getEmpty()) {
                nextSlot2 = new StateFunction2(mutableState, (byte) 6);
                composer.updateRememberedValue(nextSlot2);
            }
            Function2 key = (Function2) nextSlot2;
            CalendarEvents calendarEvents = this.events;
            boolean changedInstance = composer.changedInstance(calendarEvents);
            MutableState navigator = this.navigator;
            boolean changedInstance1 = changedInstance | composer.changedInstance(navigator);
            CoroutineScope coroutineScope = this.scope;
            boolean changedInstance2 = changedInstance1 | composer.changedInstance(coroutineScope);
            AppDatabase appDatabase = this.database;
            boolean changedInstance3 = changedInstance2 | composer.changedInstance(appDatabase);
            Function1 onEvents = this.onEvents;
            boolean changed = changedInstance3 | composer.changed(onEvents);
            Context context = this.context;
            boolean changedInstance4 = changed | composer.changedInstance(context);
            MutableState mutableState5 = this.dialogVisible;
            boolean changed2 = changedInstance4 | composer.changed(mutableState5);
            Object nextSlot3 = composer.rememberedValue();
            SnackbarHostState snackbarHost = this.snackbarHost;
            MutableState refreshToken = this.refreshToken;
            if (changed2 || nextSlot3 == Composer.Companion.getEmpty()) {
                nextSlot3 = new CalendarActions(coroutineScope, snackbarHost, context, mutableState5, mutableState, mutableState2, calendarEvents, refreshToken, appDatabase, onEvents, this.counter, mutableState3, navigator, this.onPick);
                composer.updateRememberedValue(nextSlot3);
            }
            Function0 action = (Function0) nextSlot3;
            boolean changed3 = composer.changed(mutableState5);
            Object nextSlot4 = composer.rememberedValue();
            if (changed3 || nextSlot4 == Composer.Companion.getEmpty()) {
                nextSlot4 = new StateAction(mutableState5, (byte) 9);
                composer.updateRememberedValue(nextSlot4);
            }
            Function0 action2 = (Function0) nextSlot4;
            boolean changedInstance5 = composer.changedInstance(coroutineScope);
            MutableState mutableState6 = this.selectedDate;
            boolean changed4 = changedInstance5 | composer.changed(mutableState6);
            MutableState mutableState7 = this.focusedEvent;
            boolean changedInstance6 = changed4 | composer.changed(mutableState7) | composer.changedInstance(context);
            SharedPreferences sharedPreferences = this.preferences;
            boolean changedInstance7 = changedInstance6 | composer.changedInstance(sharedPreferences) | composer.changedInstance(appDatabase) | composer.changedInstance(calendarEvents) | composer.changed(mutableState5);
            String str = this.searchQuery;
            boolean changed5 = changedInstance7 | composer.changed(str);
            Object nextSlot5 = composer.rememberedValue();
            if (changed5 || nextSlot5 == Composer.Companion.getEmpty()) {
                nextSlot5 = new CalendarLoader(coroutineScope, mutableState3, mutableState4, context, snackbarHost, mutableState6, mutableState7, sharedPreferences, str, appDatabase, calendarEvents, this.onSelect, refreshToken, this.onRetry, mutableState2, mutableState, mutableState5);
                composer.updateRememberedValue(nextSlot5);
            }
            ScreenComposables.render(list, this.showHeader, set, toggle, key, action, action2, z2, booleanValue, (Function0) nextSlot5, composer, 27648);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
