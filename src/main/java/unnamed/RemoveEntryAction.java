package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RemoveEntryAction extends Lambda<Object> implements Function0<Object> {
    public final boolean enabled;
    public final TaggedHolder store;
    public final String key;

    public RemoveEntryAction(boolean z, TaggedHolder taggedHolder, String str) {
        super(0);
        this.enabled = z;
        this.store = taggedHolder;
        this.key = str;
    }

    @Override
    public final Object invoke() {
        // When disabled nothing happens; otherwise the key is removed while holding the registry
        // lock. Unit is returned either way.
        if (this.enabled) {
            TaggedHolder taggedHolder = this.store;
            String str = this.key;
            SavedStateRegistryImpl entryRegistry = (SavedStateRegistryImpl) taggedHolder.primary;
            synchronized (entryRegistry.lock) {
                entryRegistry.providers.remove(str);
            }
        }
        return Unit.INSTANCE;
    }
}
