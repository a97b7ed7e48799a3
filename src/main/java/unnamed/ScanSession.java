/*
 * Room keeps one row per scan; inserting with id 0 lets Room generate the key.
 */
package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One scanned schedule (My scans): the day it shows and when it was first scanned. */
@Entity
public class ScanSession {
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String date;

    public long createdAt;
}
