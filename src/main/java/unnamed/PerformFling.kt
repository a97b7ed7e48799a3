/*
 * Runs a fling as a decay animation and returns the velocity that is left over. Each frame goes to
 * FlingFrameBlock together with the scroll adapter, and velocityLeft, which is shared with that
 * block, holds the result.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimation
import androidx.compose.animation.core.VectorConverter
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal suspend fun performFling(
    initialVelocity: Float,
    flingBehavior: FlingDecaySettings,
    scrollScope: FlingAnimationAdapter
): Float {
    // Velocities of magnitude up to 1, and NaN, are returned unchanged without animating.
    if (!(abs(initialVelocity) > 1f)) return initialVelocity
    // The Ref boxes let FlingFrameBlock write values that this function reads once the animation
    // has ended.
    val velocityLeft = Ref.FloatRef()
    velocityLeft.element = initialVelocity
    val lastValue = Ref.FloatRef()
    // The state starts at 0, so its value is the distance flung so far; lastValue also starts at 0
    // to match.
    val animationState = AnimationState(0f, initialVelocity)

    try {
        animateState(
            animationState,
            DecayAnimation(flingBehavior.decaySpec, Float.VectorConverter, animationState.value, animationState.velocityVector),
            Long.MIN_VALUE,
            FlingFrameBlock(lastValue, scrollScope, velocityLeft, flingBehavior)
        )
    } catch (_: CancellationException) {
        // On cancellation the remaining velocity is the one the state had at that moment
        velocityLeft.element = (animationState.typeConverter.convertFromVector(animationState.velocityVector) as Number).toFloat()
    }

    // Holds what the frame block or the cancellation handler last stored.
    return velocityLeft.element
}
