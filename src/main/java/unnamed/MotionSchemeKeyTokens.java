/*
 * Names six motion tokens, spatial first and then effects, each in default, fast and slow
 * variants.
 */
package unnamed;

/**
 * Reordering constants changes their ordinal values and compareTo results.
 */
public enum MotionSchemeKeyTokens {
    DefaultSpatial,
    FastSpatial,
    SlowSpatial,
    DefaultEffects,
    FastEffects,
    SlowEffects
}
