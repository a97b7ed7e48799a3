// Names that the smaller library copies call: the compose-runtime changelist ops (RepeatOp = Operation.Ups,
// MovableContentOp = CopySlotTableToAnchorLocation), CameraX's timeout future (TimeoutFutureResolver), the
// camera release of CameraReleaser, and ServiceControlRunnable, TreeNode, Provider, DefaultCodecHolder and FormatSpecs.
// Where the library keeps a member out of reach or the code is not identified, a stand-in (its work throws
// UnsupportedOperationException).
@file:JvmName("LibraryCopyNames")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.runtime.Applier
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Future
import java.util.concurrent.TimeoutException

private fun notIdentified(what: String): Nothing = throw UnsupportedOperationException("$what: not identified")

// ---- compose-runtime changelist ----

/** Stand-in for compose-runtime's sealed changelist Operation (ints, objects, default mask). */
abstract class ChangeListOperation(@JvmField val ints: Int, @JvmField val objects: Int, mask: Int) {
    abstract fun execute(args: OperationArgs, applier: Applier<*>, slots: SlotWriter, rememberManager: RememberManager, errorContext: OperationErrorContext?)
}

/** Stand-in for compose-runtime's OperationArgContainer (its getInt / getObject take value classes). */
interface OperationArgs {
    fun getInt(parameter: Int): Int
    fun getObject(parameter: Int): Any?
}

// ---- ServiceControlRunnable, TreeNode, Provider, DefaultCodecHolder, FormatSpecs: not identified ----

/** Stand-in (not identified): what ServiceControlRunnable starts (kind 0) or stops. */
interface ServiceControl {
    fun start()
    fun stop()
}

/** Stand-in (not identified): TreeNode's default child. */
class ChildNode(id: Long) : TreeNode(id) {
    override fun attach(child: TreeNode): Unit = notIdentified("ChildNode.attach")
}

/** Stand-in (not identified): what a Provider supplies. */
interface Policy

/** Stand-in (not identified): a class built from a value and a kind (DefaultCodecHolder, FormatSpecs). */
class TaggedValue(@JvmField val value: Any?, @JvmField val kind: Byte)

/** Stand-in (not identified): a class built by kind. */
class TaggedObject(@JvmField val kind: Byte)

/** Stand-in (not identified): a constant whose value is not known. */
object UnknownConstant {
    @JvmField val VALUE: Any? = null
}

// ---- camera-core Futures.makeTimeoutFuture (TimeoutFutureResolver) ----

/** makeTimeoutFuture's timeout task: fails the completer with a TimeoutException. */
class TimeoutTask(private val completer: CallbackToFutureAdapter.Completer<*>, private val input: Future<*>, private val millis: Long) : Runnable {
    override fun run() {
        completer.setException(TimeoutException("Future[$input] is not done within $millis ms."))
    }
}

/** makeTimeoutFuture's listener (kind 0): cancels the pending timeout; other kinds not identified. */
class FutureCanceller(private val future: Future<*>, private val kind: Byte) : Runnable {
    override fun run() {
        if (kind.toInt() != 0) notIdentified("FutureCanceller kind $kind")
        future.cancel(true)
    }
}

// ---- CameraReleaser ----

/** Stand-in: the releasable camera handle CameraReleaser implements; not identified. */
interface Releasable {
    fun release()
    fun stopIfActive()
}

/** Stand-in: the camera owner CameraReleaser and ContextCallbackLambda reach; not identified. */
class CameraOwner(@JvmField val ref: java.util.concurrent.atomic.AtomicReference<Any?>, @JvmField val controller: CameraControl)

/** Stand-in: the owner's camera controller; not identified. */
interface CameraControl {
    fun stop()
    fun stopIfRunning()
    fun shutdown()
}
