/*
 * Final class implementing MarkerBase that adds no members of its own.
 */
package unnamed;

public final class MarkerImpl implements MarkerBase {}
