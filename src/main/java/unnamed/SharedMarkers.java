/*
 * Holds two shared token instances, each built with a fixed mode byte.
 */
package unnamed;

public final class SharedMarkers {
	public static final MarkerToken monitorMarker = new MarkerToken((byte) 29);
	public static final SharingStartedToken sharedToken = new SharingStartedToken((byte) 0);
}
