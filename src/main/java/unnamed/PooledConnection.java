package unnamed;

/**
 * Stand-in for Room's PooledConnection (androidx.room, not a dependency of this build): the
 * connection a Room database operation runs on. WorkerCoroutine case 3 is the code's copy of the
 * lambda in Room's DBUtil.performSuspending.
 */
public interface PooledConnection {
}
