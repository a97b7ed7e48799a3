/*
 * Open helper that builds its real delegate only when first needed, through a SynchronizedLazy
 * around a factory that holds this helper. getWritableDatabase forces creation and asks the
 * delegate for a writable database. The write-ahead setter and close reach the delegate only if it
 * already exists, so neither one creates it.
 */
package unnamed;

import android.content.Context;

public final class LazyDatabaseOpenHelper implements SupportOpenHelper {

    public final Context context;
    public final String databaseName;
    public final Callback callback;
    public final SynchronizedLazy lazyDelegate;
    public boolean writeAheadEnabled;

    public LazyDatabaseOpenHelper(Context context, String databaseName, Callback callback) {
        this.context = context;
        this.databaseName = databaseName;
        this.callback = callback;
        this.lazyDelegate = new SynchronizedLazy(new DelegateFactory(
                this,
                (byte) 10
        ));
    }

    @Override
    public final SupportDatabase getWritableDatabase() {
        return ((OpenHelperDelegate) lazyDelegate.getValue()).getDatabase(true);
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        // only forward to the delegate once it has been created
        if (lazyDelegate.currentValue != SynchronizedLazy.UNINITIALIZED) {
            ((OpenHelperDelegate) lazyDelegate.getValue()).setWriteAheadLoggingEnabled(enabled);
        }
        // The flag is stored even while the delegate does not exist yet.
        this.writeAheadEnabled = enabled;
    }

    @Override
    public final String getDatabaseName() {
        return databaseName;
    }

    @Override
    public final void close() {
        // Closing before first use does nothing, rather than creating a delegate only to close it.
        if (lazyDelegate.currentValue != SynchronizedLazy.UNINITIALIZED) {
            ((OpenHelperDelegate) lazyDelegate.getValue()).close();
        }
    }
}
