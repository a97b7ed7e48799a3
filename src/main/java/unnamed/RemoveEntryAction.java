/*
 * When enabled, removes the provider stored under key from the registry that the store holds as
 * its primary value, doing so inside that registry's lock. When disabled, it does nothing. In both
 * cases it returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RemoveEntryAction extends Lambda<Object> implements Function0<Object> {
    public final boolean enabled;
    public final TaggedHolder store;
    public final String key;

    public RemoveEntryAction(boolean enabled, TaggedHolder store, String key) {
        super(0);
        this.enabled = enabled;
        this.store = store;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        if (this.enabled) {
            TaggedHolder store = this.store;
            String key = this.key;
            // The cast requires primary to be a SavedStateRegistryImpl; any other type throws
            // ClassCastException.
            SavedStateRegistryImpl entryRegistry = (SavedStateRegistryImpl) store.primary;
            synchronized (entryRegistry.lock) {
                entryRegistry.providers.remove(key);
            }
        }
        return Unit.INSTANCE;
    }
}
