package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal suspend fun ScaleAnimationCoroutine(
    delta: Float,
    scaler: FlingDecaySettings,
    callback: FlingAnimationAdapter
): Float {
    // Deltas of magnitude up to 1, and NaN, are returned unchanged without animating.
    if (!(abs(delta) > 1f)) return delta
    val ref = Ref.FloatRef()
    ref.element = delta
    val step = Ref.FloatRef()
    val shape = defaultShape(delta)

    try {
        animateState(
            shape,
            DecayTarget(scaler.decaySpec, VectorConverters.FLOAT, shape.valueState.value, shape.velocityVector),
            Long.MIN_VALUE,
            FlingFrameBlock(step, callback, ref, scaler)
        )
    } catch (_: CancellationException) {
        // On cancellation the remaining velocity is the one the state had at that moment
        ref.element = (shape.converter.fromVector(shape.velocityVector) as Number).toFloat()
    }

    // Holds what the frame block or the cancellation handler last stored.
    return ref.element
}
