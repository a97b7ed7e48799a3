/*
 * Keeps the scan history in a Room database: the scan sessions and their recognized cards, reached
 * through a single lazily built, process-wide instance.
 */
package ru.fatcatss.meetscan.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.ScanDao;
import unnamed.ScanSession;
import unnamed.StoredCard;

/** The app's Room database: the scan sessions (My scans) and the cards that each one recognized. */
@Database(entities = {ScanSession.class, StoredCard.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // volatile makes a fully built instance visible to every thread that later reads this field
    // without taking the lock.
    private static volatile AppDatabase instance;

    public abstract ScanDao scans();

    /** The app's one database, "meetscan.db". */
    public static AppDatabase get(Context context) {
        // Double-checked locking: the lock is taken only while the instance is null, and the
        // second check stops two threads from both building it.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Built with the application context, so the instance does not keep an
                    // activity alive.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "meetscan.db").build();
                }
            }
        }
        return instance;
    }
}
