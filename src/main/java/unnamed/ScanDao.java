/*
 * Room generates this DAO's code. Its methods block, so callers such as findOrCreateSession run
 * them on Dispatchers.IO.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** The scan sessions (My scans) and their stored cards. */
@Dao
public interface ScanDao {
    /**
     * Returns null when the day has no session; when it has several, the newest by createdAt.
     */
    @Query("SELECT * FROM ScanSession WHERE date = :date ORDER BY createdAt DESC LIMIT 1")
    ScanSession sessionOf(String date);

    @Insert
    long insertSession(ScanSession session);

    /**
     * REPLACE overwrites a stored card with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveCards(List<StoredCard> cards);

    @Query("SELECT * FROM ScanSession ORDER BY createdAt DESC")
    List<ScanSession> sessions();

    @Query("SELECT COUNT(*) FROM StoredCard WHERE sessionId = :sessionId")
    int cardCount(long sessionId);

    @Query("SELECT * FROM StoredCard WHERE sessionId = :sessionId")
    List<StoredCard> cards(long sessionId);
}
