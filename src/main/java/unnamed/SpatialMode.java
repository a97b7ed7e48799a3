package unnamed;

/**
 * Reordering constants changes their ordinal values and compareTo results.
 */
public enum SpatialMode {
    DefaultSpatial,
    FastSpatial,
    SlowSpatial,
    DefaultEffects,
    FastEffects,
    SlowEffects
}
