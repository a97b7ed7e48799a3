package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimation
import androidx.compose.animation.core.VectorConverter
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal suspend fun ScaleAnimationCoroutine(
    delta: Float,
    flingBehavior: FlingDecaySettings,
    scrollScope: FlingAnimationAdapter
): Float {
    // Deltas of magnitude up to 1, and NaN, are returned unchanged without animating.
    if (!(abs(delta) > 1f)) return delta
    val velocityLeft = Ref.FloatRef()
    velocityLeft.element = delta
    val lastValue = Ref.FloatRef()
    val animationState = AnimationState(0f, delta)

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
