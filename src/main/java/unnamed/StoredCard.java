/*
 * A Room entity for one recognized card, linked to its scan session by sessionId and stored under
 * a key the caller supplies.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A meeting card that a scan session recognized, as stored (key, title, start, details, participants, notes, reminder). */
@Entity
public class StoredCard {
    @PrimaryKey
    @NonNull
    public String key = "";

    public long sessionId;
    public String title;
    /**
     * Boxed, so Room can store null.
     */
    public Integer start;
    public String details;
    public String participants;
    public String notes;
    public Integer reminder;
}
