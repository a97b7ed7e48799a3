// Names that the library copies of CameraX, Tink, androidx.sqlite/arch and appcompat (and parts not identified) call:
// bridges to the real library classes and, where the library keeps one out of reach or it is not identified, a minimal stand-in.
@file:JvmName("CameraTinkNames")

package unnamed

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.OutputConfiguration
import android.os.Parcel
import android.util.Size
import android.view.View
import android.widget.TextView
import androidx.camera.camera2.internal.compat.params.InputConfigurationCompat
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.UseCaseConfig
import com.google.crypto.tink.CryptoFormat
import com.google.crypto.tink.integration.android.AndroidKeystoreAesGcm
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.subtle.Validators
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.util.concurrent.Executor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Logger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// ---- CameraX (camera-core / camera-camera2) ----

/** camera-core's DeviceQuirks (get), beside camera2's of the same name. */
object CoreDeviceQuirks {
    fun get(quirk: Class<out Quirk>): Quirk? = androidx.camera.core.internal.compat.quirk.DeviceQuirks.get(quirk)
}

/** camera-camera2's DeviceQuirks (get), beside camera-core's of the same name. */
object Camera2DeviceQuirks {
    fun get(quirk: Class<out Quirk>): Quirk? = androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.get(quirk)
}

/** Stand-in for camera-core's CaptureConfig, whose fields are package-private. */
class CaptureConfig(@JvmField val templateType: Int, @JvmField val surfaces: List<Any?>, @JvmField val options: Config)

/** Stand-in for CaptureConfig.Builder: template, surfaces, options merged into a MutableOptionsBundle. */
class CaptureConfigBuilder {
    @JvmField var templateType: Int = -1
    @JvmField val surfaces: MutableSet<Any?> = HashSet()
    private val bundle = MutableOptionsBundle.create()

    /** Copies each option of the config in. */
    @Suppress("UNCHECKED_CAST")
    fun addImplementationOptions(config: Config) {
        for (option in config.listOptions()) bundle.insertOption(option as Config.Option<Any?>, config.retrieveOption(option))
    }

    /** Copies the camera2 options in. */
    fun addImplementationOptions(options: Camera2Config) = addImplementationOptions(options.config)

    fun build(): CaptureConfig = CaptureConfig(templateType, ArrayList(surfaces), OptionsBundle.from(bundle))
}

/** camera2's Camera2ImplConfig over a config, built with its kind (13) among the classes sharing its shape. */
class Camera2Config(@JvmField val config: Config, @Suppress("UNUSED_PARAMETER") kind: Byte)

/** Stand-in: the outputs a camera session host holds; not identified. */
interface SessionOutputs

/**
 * Stand-in for camera2's package-private SessionConfigurationCompat.SessionConfigurationCompatImpl, the interface
 * CameraSessionConfig (its API 28 impl) implements.
 */
interface SessionConfigurationCompatImpl {
    fun getSessionConfiguration(): Any?
    fun getSessionType(): Int
    fun getStateCallback(): CameraCaptureSession.StateCallback
    fun getOutputConfigurations(): List<*>
    fun getInputConfiguration(): InputConfigurationCompat?
    fun getExecutor(): Executor
    fun setSessionParameters(request: CaptureRequest)
    fun setInputConfiguration(config: InputConfigurationCompat)
}

/** Stand-in for camera2's OutputConfigurationCompat, whose constructor over an impl is private. */
class OutputConfigurationCompat(@JvmField val mImpl: OutputConfigurationCompatBaseImpl)

/** Stand-in for camera2's package-private OutputConfigurationCompatBaseImpl: the platform object, directly or in its params holder. */
open class OutputConfigurationCompatBaseImpl(@JvmField val mObject: Any)

/** Stand-in for camera2's package-private OutputConfigurationCompatApi28Impl. */
open class OutputConfigurationCompatApi28Impl(params: OutputConfigurationParamsApi28) : OutputConfigurationCompatBaseImpl(params)

/** Stand-in for camera2's OutputConfigurationCompatApi33Impl (its constructors are package-private). */
class OutputConfigurationCompatApi33Impl(output: OutputConfiguration) : OutputConfigurationCompatBaseImpl(output)

/** Stand-in for OutputConfigurationCompatApi28Impl's package-private params holder. */
class OutputConfigurationParamsApi28(@JvmField val mOutputConfiguration: OutputConfiguration)

/** Stand-in for the params holder of the impls below API 28 (package-private). */
class OutputConfigurationParams(@JvmField val mOutputConfiguration: OutputConfiguration)

/** Stand-in for camera2's package-private Camera2SessionOptionUnpacker. */
class Camera2SessionOptionUnpacker : SessionConfig.OptionUnpacker {
    override fun unpack(resolution: Size, config: UseCaseConfig<*>, builder: SessionConfig.Builder) =
        throw UnsupportedOperationException("Camera2SessionOptionUnpacker is package-private")
}

/** Stand-in for camera2's package-private MeteringRepeatingSession, the metering config's target class. */
class MeteringUseCase

// ---- Tink ----

/** Tink's MonitoringClient.Logger (also the marker token, selected by mode, that SharedMarkers holds). */
class MarkerToken(@JvmField val mode: Byte)

/** Tink's PrimitiveSet: annotations, primary entry and entries by prefix. */
class KeyedPrimitives(@JvmField val annotations: MonitoringLabels, @JvmField val primary: PrimitiveEntry?,
        private val byPrefix: Map<String, List<PrimitiveEntry>>) {
    fun getPrimitive(prefix: ByteArray): List<PrimitiveEntry> = byPrefix[String(prefix, Charsets.ISO_8859_1)] ?: emptyList()
}

/** Tink's PrimitiveSet.Entry. */
class PrimitiveEntry(@JvmField val primitive: Any?, @JvmField val prefix: ByteArray, @JvmField val outputPrefixType: OutputPrefixType)

/** Tink's MonitoringAnnotations. */
class MonitoringLabels(@JvmField val entries: Map<String, String>)

/** Tink's MonitoringClient. */
interface MonitoringClient

/** Tink's MutableMonitoringRegistry: the global client, else the do-nothing one. */
class MonitoringRegistry {
    @JvmField val clientRef = AtomicReference<MonitoringClient?>()

    companion object {
        @JvmField val shared = MonitoringRegistry()
        @JvmField val defaultClient: MonitoringClient = object : MonitoringClient {}
    }
}

/** Tink MacWrapper's constants: legacy suffix (FORMAT_VERSION), logger, raw prefix, no-op monitor. */
object MacSupport {
    @JvmField val legacySuffix = byteArrayOf(0)
    @JvmField val logger: Logger = Logger.getLogger("com.google.crypto.tink.mac.MacWrapper")
    @JvmField val rawPrefix: ByteArray = CryptoFormat.RAW_PREFIX
    @JvmField val noopMonitor = MarkerToken(0)

    /** Tink's MonitoringUtil.getMonitoringKeysetInfo; needs a real PrimitiveSet. */
    @JvmStatic fun monitoringInfo(@Suppress("UNUSED_PARAMETER") primitives: KeyedPrimitives): Any =
        throw UnsupportedOperationException("MonitoringUtil over a stand-in PrimitiveSet not identified")
}

/** Stand-in error helper: failState is kotlin's error(), failSecurity throws GeneralSecurityException. */
class ErrorHelper {
    companion object {
        @JvmStatic fun failState(message: String): Nothing = error(message)
        @JvmStatic fun failSecurity(message: String): Nothing = throw GeneralSecurityException(message)
    }
}

/** Tink's AndroidKeystoreAesGcm; its (alias, KeyStore) constructor is package-private, the public one loads the same store. */
class CipherWrapper(alias: String, @Suppress("UNUSED_PARAMETER") keyStore: KeyStore) {
    private val aead = AndroidKeystoreAesGcm(alias)
    fun encrypt(plaintext: ByteArray, aad: ByteArray): ByteArray = aead.encrypt(plaintext, aad)
    fun decrypt(ciphertext: ByteArray, aad: ByteArray): ByteArray = aead.decrypt(ciphertext, aad)
}

/** Tink's Validators.validateKmsKeyUriAndRemovePrefix for "android-keystore://": the key alias of a key URI. */
object KeystoreKeyUris {
    @JvmStatic fun removePrefix(keyUri: String): String = Validators.validateKmsKeyUriAndRemovePrefix("android-keystore://", keyUri)
}

/** Stand-in for shaded protobuf-lite's GeneratedMessageLite. */
abstract class GeneratedMessageLite

/** Stand-in for protobuf-lite's MessageLiteOrBuilder. */
interface MessageLiteOrBuilder {
    fun getDefaultInstanceForType(): GeneratedMessageLite
}

/**
 * Stand-in for protobuf-lite's GeneratedMessageLite.Builder over its default instance (the real one's clone
 * returns the builder type, which the copies' clone() cannot override).
 */
abstract class MessageLiteBuilder(@JvmField val defaultInstance: GeneratedMessageLite) {
    fun copy(): Any = throw UnsupportedOperationException("protobuf-lite builder copy not identified")
}

// ---- androidx.sqlite / arch / appcompat ----

/** androidx.sqlite's SupportSQLiteOpenHelper, the members the copy overrides. */
interface SupportOpenHelper {
    fun getWritableDatabase(): SupportDatabase
    fun setWriteAheadLoggingEnabled(enabled: Boolean)
    fun getDatabaseName(): String?
    fun close()
}

/** androidx.sqlite's SupportSQLiteDatabase as the copy names it. */
interface SupportDatabase

/** androidx.sqlite's SupportSQLiteOpenHelper.Callback as the copy names it; also a session runner's argument. */
interface Callback

/** FrameworkSQLiteOpenHelper's private OpenHelper. */
interface OpenHelperDelegate {
    fun getDatabase(writable: Boolean): SupportDatabase
    fun setWriteAheadLoggingEnabled(enabled: Boolean)
    fun close()
}

/** The lazy factory of that OpenHelper (kind 10); not identified. */
class DelegateFactory(@Suppress("UNUSED_PARAMETER") owner: Any?, @Suppress("UNUSED_PARAMETER") kind: Byte) : () -> Any? {
    override fun invoke(): Any? = throw UnsupportedOperationException("open helper factory not identified")
}

/** kotlin's SynchronizedLazyImpl with its value slot open (currentValue). */
class SynchronizedLazy(private var initializer: (() -> Any?)?) {
    @JvmField @Volatile var currentValue: Any? = UNINITIALIZED

    @Synchronized fun getValue(): Any? {
        if (currentValue === UNINITIALIZED) {
            currentValue = initializer!!()
            initializer = null
        }
        return currentValue
    }

    companion object {
        @JvmField val UNINITIALIZED = Any()
    }
}

/** androidx.arch's TaskExecutor, the base of DefaultTaskExecutor. */
abstract class TaskRunner

/** DefaultTaskExecutor's disk-IO thread factory (kind 1). */
class WorkerThreadFactory(@Suppress("UNUSED_PARAMETER") kind: Byte) : ThreadFactory {
    private val count = AtomicInteger(0)
    override fun newThread(r: Runnable) = Thread(r, "arch_disk_io_" + count.getAndIncrement())
}

/** Stand-in for appcompat SearchView's private members the text watcher touches (appcompat is not in the build). */
class SearchView {
    @JvmField var mUserQuery: CharSequence? = null
    @JvmField var mSearchSrcTextView: TextView? = null
    @JvmField var mVoiceButtonEnabled = false
    @JvmField var mIconified = false
    @JvmField var mGoButton: View? = null
    @JvmField var mVoiceButton: View? = null

    fun updateSubmitButton(hasText: Boolean): Unit = throw UnsupportedOperationException("appcompat SearchView not in the build")
    fun updateCloseButton(): Unit = throw UnsupportedOperationException("appcompat SearchView not in the build")
    fun updateSubmitArea(): Unit = throw UnsupportedOperationException("appcompat SearchView not in the build")
}

// ---- Unidentified parts: minimal stand-ins ----

/** Stand-in: the message of a deferred action; not identified. */
class DeferredAction(@JvmField val message: Any?)

/** Stand-in: base of a setting; not identified. */
abstract class SettingBase

/** Stand-in: the layout extra passed to a session runner; not identified. */
class Extra

/** Stand-in: runs a block with its callback and extra; not identified. */
interface SessionRunner {
    fun run(block: Function0<*>, arg: Callback?, param: Extra?)
}

/** Stand-in: receives keyed events; not identified. */
interface KeyedEventSink {
    fun onEvent(key: EventKey, value: Any?)
}

/** Stand-in: an event key; not identified. */
class EventKey

/** Stand-in: an event's target node; not identified. */
class TargetNode

/** Stand-in: a model with its state and requests, released when done; not identified. */
abstract class Model(@JvmField val state: Any?, @JvmField val requests: Any?) {
    abstract fun release()
}

/** Stand-in: a suspending loader resumed by its continuation; not identified. */
interface DataLoader {
    fun load(continuation: Continuation<Any?>): Any?
}

/** Stand-in: base of a bindable target; not identified. */
interface BindableBase

/** Stand-in: what binds a target; not identified. */
class Binder

/** Stand-in: a marker type; not identified. */
interface MarkerBase

/** Stand-in: the result a ResultCallback receives; not identified. */
class CallbackResult

/** Stand-in: a state owner with its flow and snapshot; not identified. */
abstract class StateOwner(@JvmField val flow: StateFlow<Any?>) {
    abstract fun snapshot(): Any?
}

/** Stand-in: a value key that makes its value node; not identified. */
interface ValueKey {
    fun create(converter: ValueConverter): ValueNode
}

/** Stand-in: the converter a value key is given; not identified. */
class ValueConverter

/** Stand-in: a value node; not identified. */
interface ValueNode

/** Stand-in: a byte value node. */
class ByteValueNode(@JvmField val value: Byte) : ValueNode

/** Stand-in: a listener; not identified. */
interface Listener2

/** Stand-in: a state saved to a parcel as a list of values; not identified. */
class LaunchState(@JvmField val values: List<Any?>) {
    constructor() : this(emptyList())
}

/** A list builder (add, build). */
class ListBuilder {
    private val items = ArrayList<Any?>()
    fun add(item: Any?) = items.add(item)
    fun build(): List<Any?> = ArrayList(items)
}

/** Makes list builders. */
object ValueListFactory {
    fun newBuilder() = ListBuilder()
}

/** Stand-in: another parcelable item; not identified. */
class ParcelItem(@Suppress("UNUSED_PARAMETER") source: Parcel, @Suppress("UNUSED_PARAMETER") loader: ClassLoader?) {
    init {
        throw UnsupportedOperationException("parcel item not identified")
    }
}

/** kotlin.text's float-string check (private isValidFloat, as toDoubleOrNull uses it). */
object FloatStrings {
    @JvmStatic fun isValidFloat(text: String): Boolean = text.toDoubleOrNull() != null
}

/** Stand-in: owner of a delayed notification's listener; not identified. */
interface DelayOwner {
    val listener: DelayListener?
}

/** Stand-in: the listener told when a delay ends; not identified. */
fun interface DelayListener {
    fun onEvent(event: Any?)
}

/** Stand-in: the end of a delay of the given length; not identified. */
class DelayCancel(@JvmField val delayMillis: Long)

/** Stand-in: the event carrying a delay's end; not identified. */
class DelayCancelHandler(@JvmField val cancel: DelayCancel)

/** Stand-in: an event host with its send channel; not identified. */
interface EventHost {
    val sink: SendChannel<Any?>?
}

/** Stand-in: a request sent to an event host; not identified. */
class FlowSourceRequest

/** Stand-in: a request ended (kinds 0 and 1 of CollectorCoroutine); not identified. */
class FlowSourceEnd(@JvmField val request: FlowSourceRequest)

/** Wraps a request as its end. */
fun FlowSource(request: FlowSourceRequest): FlowSourceEnd = FlowSourceEnd(request)

/** Stand-in: a request wrapped (the last kind of CollectorCoroutine); not identified. */
class WrappedRequest(@JvmField val request: FlowSourceRequest)

/** Stand-in: a source of events; not identified. */
interface EventSource {
    val events: Flow<Any?>
}

/** Stand-in: collects events into a launch state; not identified. */
class ActionCoroutine(@Suppress("UNUSED_PARAMETER") holder: LaunchState, @Suppress("UNUSED_PARAMETER") kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?): Unit = throw UnsupportedOperationException("event collector not identified")
}

/** Stand-in: a task a throwing runnable executes; not identified. */
interface Task {
    fun execute()
}

/** Stand-in: thrown after a task ran, to stop the runner; not identified. */
class HaltException : RuntimeException()
