package unnamed;

/**
 * Stand-in for androidx.sqlite's SQLiteConnection (not a dependency of this build): the driver
 * connection that Room's DAO code runs its statements on.
 */
public interface SQLiteConnection {
}
