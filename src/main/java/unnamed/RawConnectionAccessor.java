/*
 * Lets Room code reach the driver SQLiteConnection behind one of its connections.
 */
package unnamed;

/**
 * Stand-in for Room's RawConnectionAccessor (androidx.room.coroutines, not a dependency of this
 * build): a Room connection that hands out its driver connection.
 */
public interface RawConnectionAccessor {
    SQLiteConnection getRawConnection();
}
