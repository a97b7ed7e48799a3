/*
 * Gives the rejection path a suspend block that the caller invokes on a CoroutineScope. Its false
 * answer ends recovery without a retry.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The recovery step SettingsStore.analyzeBitmap runs after the app server rejected the app
 * ([AuthRejectedException]); its Boolean result says whether the request is worth one retry.
 *
 * The retry sends the same device id and access token, so only a renewed X-App-Token
 * (SettingsStore.hashHex) could change the answer, and the code names no way to renew it. The
 * step therefore reports false, and the rejection reaches the caller unchanged. [code] is the
 * value the call passes (2); its meaning is not known from the code.
 */
class RecoveryTask(
    @JvmField val code: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Any? {
    /**
     * Completes at once without suspending, and reads neither the scope nor code and kind.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = false
}
