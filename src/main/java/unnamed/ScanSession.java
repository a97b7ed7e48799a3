package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One scan of a schedule (My scans): when it ran. */
@Entity
public class ScanSession {
    @PrimaryKey(autoGenerate = true)
    public long id;

    public long createdAt;
}
