// Bridge: the private state of compose-foundation's CursorAnimationState (its animationJob slot and its cursorAlpha setter), which the code's copy of snapToVisibleAndAnimate uses; reached by reflection because the class keeps both private.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.text.input.internal.CursorAnimationState
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

object CursorAnimationAccess {
    private val animationJobField: Field by lazy {
        CursorAnimationState::class.java.getDeclaredField("animationJob").apply { isAccessible = true }
    }

    private val setCursorAlphaMethod: Method by lazy {
        CursorAnimationState::class.java.getDeclaredMethod("setCursorAlpha", Float::class.javaPrimitiveType)
            .apply { isAccessible = true }
    }

    /** CursorAnimationState.animationJob: the slot that holds the running blink job. */
    @JvmStatic
    fun animationJob(state: CursorAnimationState): AtomicReference<Job?> =
        animationJobField.get(state) as AtomicReference<Job?>

    /** CursorAnimationState.cursorAlpha's setter. */
    @JvmStatic
    fun setCursorAlpha(state: CursorAnimationState, alpha: Float) {
        try {
            setCursorAlphaMethod.invoke(state, alpha)
        } catch (e: java.lang.reflect.InvocationTargetException) {
            throw e.targetException
        }
    }
}
