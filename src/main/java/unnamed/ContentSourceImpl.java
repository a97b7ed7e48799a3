package unnamed;

/**
 * Stand-in for Room's RawConnectionAccessor (androidx.room.coroutines, not a dependency of this
 * build): a Room connection that hands out its driver connection. getData stands for
 * getRawConnection.
 */
public interface ContentSourceImpl {
    ContentData getData();
}
