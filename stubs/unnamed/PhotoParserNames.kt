// Names CalendarPhotoParser reads that no library class or app file was found to hold.
package unnamed

import kotlinx.coroutines.CoroutineScope

/** The first source of CalendarPhotoParser mode 1 (not identified: only its type is seen). */
interface PrimarySource

/** The second source of CalendarPhotoParser mode 1 (not identified: only its type is seen). */
interface SecondarySource

/**
 * The child blocks CalendarPhotoParser mode 1 launches on its sources. Nothing in the app creates a mode 1
 * parser, and what the library's blocks do is not known from the code, so running one fails.
 */
class PrimarySourceBlock(state: SharedState, source: PrimarySource, completion: Any?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = throw UnsupportedOperationException("CalendarPhotoParser mode 1 is not identified")
}

/** See [PrimarySourceBlock]. */
class SecondarySourceBlock(state: SharedState, source: SecondarySource, completion: Any?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = throw UnsupportedOperationException("CalendarPhotoParser mode 1 is not identified")
}
