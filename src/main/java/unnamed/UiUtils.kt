/*
 * Top-level helpers of several kinds: Compose composables for a meeting calendar screen,
 * Modifier.Node tree helpers, readers and writers for dex baseline profile binary data, and small
 * math, byte and text-range utilities. The calendar composables form a tree: calendarScreen keeps
 * the selected date and view mode as saved strings, derives a date range, loads meetings for it
 * through a launched effect, and hands them to monthGrid, weekList or dayList. The profile code
 * pairs readers with writers of the same layout: readProfile and readProfileLines parse the V010_P
 * form that writeProfile builds with encodeProfileEntries, writeEntryHeader and writeEntryData.
 * buildDexKey names each dex entry the same way on the read and write sides. Every composable
 * follows the compiler calling pattern: a restart group, a changed bit mask, remembered slot
 * values and a restart scope that re-invokes the function with its original arguments.
 */
@file:JvmName("UiUtils")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import android.content.ClipData
import android.content.Context
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.Operation
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LookaheadPassDelegate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import androidx.compose.ui.viewinterop.FocusGroupPropertiesElement
import androidx.compose.ui.viewinterop.FocusTargetPropertiesElement
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.savedstate.compose.LocalSavedStateRegistryOwner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.lang.invoke.MethodHandles
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Arrays
import java.util.BitSet
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope

@JvmField
val DEFAULT_WIDTH = 24.0f

@JvmField
val DEFAULT_HEIGHT = 24.0f

@JvmField
val CLOSED = Symbol("CLOSED", 12.toByte())

@JvmField
val SHARED_STATE = SharedState()

@JvmField
val PROFILE_MAGIC = byteArrayOf(112, 114, 111, 0)

@JvmField
val METADATA_MAGIC = byteArrayOf(112, 114, 109, 0)

@JvmField
val NO_VALUE = Symbol("NO_VALUE", 12.toByte())

@Volatile
@JvmField
var gigaChatToken: String? = null

/**
 * Starts at 0 until a value is stored; like the field above, it is volatile on its own, not as
 * part of a unit.
 */
@Volatile
@JvmField
var gigaChatTokenExpiresAt: Long = 0L

/**
 * Copies every field of the state except its value. Velocity is read out and wrapped in a new
 * AnimationVector1D, so the copy shares no vector object with the original. Frame times and the
 * running flag carry over unchanged.
 */
fun copyWithValue(state: AnimationState, value: Float): AnimationState {
	val velocity = state.velocityVector.value
	val lastFrameTimeNanos = state.lastFrameTimeNanos
	val finishedTimeNanos = state.finishedTimeNanos
	val isRunning = state.isRunning
	return AnimationState(state.typeConverter, value, AnimationVector1D(velocity), lastFrameTimeNanos, finishedTimeNanos, isRunning)
}

/**
 * Builds a scope on the composer's apply coroutine context, so coroutines launched in it use that
 * context. calendarScreen remembers the result, so one scope lives as long as its remembered slot.
 */
fun createCoroutineScope(composer: Composer): CoroutineScope {
	val context = composer.applyCoroutineContext
	return ContextScope(context)
}

/**
 * Serializes every dex entry into one uncompressed block for the V009_O_MR1 and V010_P formats;
 * writeProfile then compresses it and frames it with a count and sizes.
 */
@Throws(IOException::class)
fun encodeProfileEntries(profile: Array<DexProfileData>, profileVersion: ByteArray): ByteArray {
	// Predicts the output length so the buffer never has to grow and the check below can catch
	// entry sizes that disagree with what is actually written. Per entry: 16 header bytes, the
	// UTF-8 key, the hot method region, 2 bytes per class delta, and a 2-bit-per-method bitmap
	// rounded up to whole bytes. Example: a 10-byte key, an 8-byte hot region, 3 classes and 10
	// methods give 16+10+8+6+3 = 43.
	val expectedSize = run {
		var size = 0
		for (entry in profile) {
			val dexKey = buildDexKey(entry.apkName, entry.dexName, profileVersion)
			size += 16 + dexKey.toByteArray(StandardCharsets.UTF_8).size
			size += entry.hotMethodRegionSize
			size += 2 * entry.classSetSize
			size += (7 + 2 * entry.numMethodIds) / 8
		}
		size
	}
	return ByteArrayOutputStream(expectedSize).run {
		// V009_O_MR1 places each entry's data right after its own header. Every other version
		// writes all headers first and all data after them, so the order of these loops defines
		// the layout.
		if (profileVersion.contentEquals(ProfileVersion.V009_O_MR1)) {
			profile.forEach { writeEntryHeader(this, it, buildDexKey(it.apkName, it.dexName, profileVersion)); writeEntryData(this, it) }
		} else {
			profile.forEach { writeEntryHeader(this, it, buildDexKey(it.apkName, it.dexName, profileVersion)) }
			profile.forEach { writeEntryData(this, it) }
		}
		// check throws IllegalStateException on a mismatch. It passes only if each entry's
		// hotMethodRegionSize equals the 4 bytes per hot method that writeHotMethods emits, and
		// classSetSize equals the number of classes written.
		check(size() == expectedSize) { "The bytes saved do not match expectation. actual=${size()} expected=$expectedSize" }
		toByteArray()
	}
}

fun valuesEqual(first: Long, second: Long): Boolean {
	return first == second
}

/**
 * Cube root approximation. Integer division by 3 of the float's raw bits gives a rough first
 * guess. Each of the next two lines is one Newton step for e³ = value, e' = e − (e − value/e²)/3.
 * Example: with value 8 and a guess of 2, the step gives 2 − (2 − 8/4)/3 = 2, so an exact root
 * stays fixed.
 */
fun fastCbrt(value: Float): Float {
	val estimate = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3L).toInt() + 709952852)
	val refined = estimate - (estimate - value / (estimate * estimate)) * 0.33333334f
	return refined - (refined - value / (refined * refined)) * 0.33333334f
}

/**
 * Collects the frames of a composition trace, skipping any frame whose group key is in
 * ignoredKeys. A frame with key 100 is never kept. For such a frame the loop peeks two frames
 * ahead. If that frame has key 1000, it returns what it has collected so far; otherwise it drops
 * the most recently kept frame.
 */
fun filterTraceFrames(trace: ComposeStackTrace): ArrayList<TraceFrame> {
	val ignoredKeys = intArrayOf(201, 202, 204, 206, 207, 125, -127, 126665345, 200)
	val frames = trace.frames
	val size = frames.size
	val result = ArrayList<TraceFrame>()
	var index = 0
	while (index < size) {
		// next is captured before the key-100 branch changes index, and index is reset to it at
		// the end of each pass. So the += 2 only moves the peek, and the scan always resumes at
		// the frame right after the current one.
		val next = index + 1
		val frame = frames[index] as TraceFrame
		if (ignoredKeys.indexOf(frame.groupKey) < 0) {
			if (frame.groupKey == 100) {
				index += 2
				if (index < size && (frames[index] as TraceFrame).groupKey == 1000) {
					return result
				}
				if (!result.isEmpty()) {
					result.removeAt(result.size - 1)
				}
			} else {
				result.add(frame)
			}
		}
		index = next
	}
	return result
}

/**
 * Lock-free search of a singly linked list of segments for the first live segment whose id is at
 * least the target. It follows next pointers read volatilely. At the tail it creates a segment
 * with id current.id + 1 and tries to CAS it into the empty next slot, so concurrent callers agree
 * on one successor per segment. It returns CLOSED, not a segment, once that marker is found in a
 * next pointer.
 */
fun findSegment(start: Segment, id: Long, createSegment: (Any?, Any?) -> Any?): Any {
	var segment = start
	while (true) {
		var current = segment
		while (true) {
			// A removed segment is passed over even when its id is high enough, so the caller only
			// ever gets a segment that is still live.
			if (current.id >= id && !current.isRemoved()) {
				return current
			}
			val next = UnsafeAccess.UNSAFE.getObjectVolatile(current, ConcurrentLinkedListNode.nextOffset)
			val closed = CLOSED
			if (next === closed) {
				return closed
			}
			val nextSegment = next as Segment?
			if (nextSegment != null) {
				segment = nextSegment
				break
			}
			// The segment is built before the CAS. If another thread fills the slot first, this
			// one is dropped and the walk follows the winner's segment.
			val created = createSegment.invoke(current.id + 1L, current) as Segment
			// The CAS is retried only while the slot still reads null. Once another thread has
			// stored a segment, control leaves this loop and the inner loop re-reads next from the
			// same segment.
			do {
				val unsafe = UnsafeAccess.UNSAFE
				val offset = ConcurrentLinkedListNode.nextOffset
				// On success, the old tail removes itself if it was already marked removed, and
				// the walk continues from the new segment.
				if (unsafe.compareAndSwapObject(current, offset, null, created)) {
					if (current.isRemoved()) {
						current.remove()
					}
					current = created
					break
				}
			} while (unsafe.getObjectVolatile(current, offset) == null)
		}
	}
}

/**
 * Collects the flow until predicate accepts a value, then returns that value. found starts as the
 * NULL marker, which tells a legitimately null match apart from no match at all. An
 * AbortFlowException owned by this collector counts as normal termination. If the flow ends with
 * no match, NoSuchElementException is thrown.
 */
suspend fun firstMatching(flow: FlowSource, predicate: (Any?, Any?) -> Any?): Any? {
	val nullMarker = RuntimeDefs.NULL
	val found = ObjectRef()
	found.element = nullMarker
	val collector = PredicateCollector(predicate, found)
	try {
		flow.collect(collector)
	} catch (e: AbortFlowException) {
		// Another collector's abort is not ours to swallow.
		if (e.owner !== collector) {
			throw e
		}
	}
	val value = found.element
	if (value === nullMarker) {
		throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
	}
	return value
}

/**
 * Names a dex file in profile data. ':' joins package and dex name for V001_N and V005_O, and '!'
 * for every other version. classes.dex maps to the bare package name. Names that already contain a
 * separator or end in .apk are kept, but rewritten to this version's separator. An empty package
 * name gets only that rewrite. Example with package pkg: classes2.dex gives pkg!classes2.dex under
 * V010_P and pkg:classes2.dex under V005_O.
 */
fun buildDexKey(packageName: String, dexName: String, profileVersion: ByteArray): String {
	val versionO = ProfileVersion.V005_O
	val versionN = ProfileVersion.V001_N
	val separator = if (!profileVersion.contentEquals(versionN) && !profileVersion.contentEquals(versionO)) {
		"!"
	} else {
		":"
	}
	if (packageName.isEmpty()) {
		if ("!" == separator) {
			return dexName.replace(":", "!")
		} else if (":" == separator) {
			return dexName.replace("!", ":")
		}
	} else if (dexName == "classes.dex") {
		return packageName
	} else if (dexName.contains("!") || dexName.contains(":") || dexName.endsWith(".apk")) {
		if ("!" == separator) {
			return dexName.replace(":", "!")
		} else if (":" == separator) {
			return dexName.replace("!", ":")
		}
	} else {
		val sb = StringBuilder(packageName)
		sb.append(separator).append(dexName)
		return sb.toString()
	}
	return dexName
}

/**
 * Returns the span a month grid covers: from the Monday of the week holding the 1st, to the day
 * after the Sunday of the week holding the last day. The end is exclusive and the span is a whole
 * number of weeks. Example: a 31-day month starting on a Wednesday starts two days early and ends
 * two days plus one after its last Friday, giving 35 days or 5 rows.
 */
fun getCalendarGridRange(date: LocalDate): Pair<Any?, Any?> {
	val firstDayOfMonth = date.withDayOfMonth(1)
	// with(DayOfWeek) moves within the same Monday-based ISO week, so MONDAY lands on or before
	// the 1st. The isAfter guard steps back one more week if it ever lands after.
	val firstWeekStart = firstDayOfMonth.with(DayOfWeek.MONDAY).let {
		if (it.isAfter(firstDayOfMonth)) it.minusWeeks(1) else it
	}

	val lastDayOfMonth = firstDayOfMonth.plusMonths(1).minusDays(1)
	// plusDays(1) turns the inclusive Sunday into an exclusive bound, the form monthGrid's
	// takeWhile and calendarScreen's week and day ranges share.
	val lastWeekEnd = lastDayOfMonth.with(DayOfWeek.SUNDAY).let {
		if (it.isBefore(lastDayOfMonth)) it.plusWeeks(1) else it
	}.plusDays(1)

	return Pair(firstWeekStart, lastWeekEnd)
}

/**
 * Inverts a 4×4 matrix stored as 16 consecutive floats by cofactors. The b values are the twelve
 * 2×2 determinants from the first eight and the last eight elements; det combines them, and each
 * output is a cofactor sum scaled by 1/det. All inputs are copied to locals first, so source and
 * target may be the same array. Returns false and leaves target unwritten when either array has
 * fewer than 16 elements or det is exactly 0.
 */
fun invertMatrix(source: FloatArray, target: FloatArray): Boolean {
	if (source.size >= 16 && target.size >= 16) {
		val m00 = source[0]
		val m01 = source[1]
		val m02 = source[2]
		val m03 = source[3]
		val m10 = source[4]
		val m11 = source[5]
		val m12 = source[6]
		val m13 = source[7]
		val m20 = source[8]
		val m21 = source[9]
		val m22 = source[10]
		val m23 = source[11]
		val m30 = source[12]
		val m31 = source[13]
		val m32 = source[14]
		val m33 = source[15]
		val b00 = m00 * m11 - m01 * m10
		val b01 = m00 * m12 - m02 * m10
		val b02 = m00 * m13 - m03 * m10
		val b03 = m01 * m12 - m02 * m11
		val b04 = m01 * m13 - m03 * m11
		val b05 = m02 * m13 - m03 * m12
		val b06 = m20 * m31 - m21 * m30
		val b07 = m20 * m32 - m22 * m30
		val b08 = m20 * m33 - m23 * m30
		val b09 = m21 * m32 - m22 * m31
		val b10 = m21 * m33 - m23 * m31
		val b11 = m22 * m33 - m23 * m32
		// Expands det over complementary 2×2 minors: b00·b11 − b01·b10 + b02·b09 + b03·b08 −
		// b04·b07 + b05·b06. Example: for the identity only b00 and b11 are 1, so det is 1 and the
		// output equals the input.
		val det = b05 * b06 + (b03 * b08 + (b02 * b09 + (b00 * b11 - b01 * b10)) - b04 * b07)
		if (det != 0.0f) {
			val invDet = 1.0f / det
			target[0] = (m13 * b09 + (m11 * b11 - m12 * b10)) * invDet
			target[1] = (m02 * b10 + -m01 * b11 - m03 * b09) * invDet
			target[2] = (m33 * b03 + (m31 * b05 - m32 * b04)) * invDet
			target[3] = (m22 * b04 + -m21 * b05 - m23 * b03) * invDet
			val negM10 = -m10
			target[4] = (m12 * b08 + negM10 * b11 - m13 * b07) * invDet
			target[5] = (m03 * b07 + (b11 * m00 - m02 * b08)) * invDet
			val negM30 = -m30
			target[6] = (m32 * b02 + negM30 * b05 - m33 * b01) * invDet
			target[7] = (m23 * b01 + (b05 * m20 - m22 * b02)) * invDet
			target[8] = (m13 * b06 + (m10 * b10 - m11 * b08)) * invDet
			target[9] = (b08 * m01 + -m00 * b10 - m03 * b06) * invDet
			target[10] = (m33 * b00 + (m30 * b04 - m31 * b02)) * invDet
			target[11] = (b02 * m21 + -m20 * b04 - m23 * b00) * invDet
			target[12] = (m11 * b07 + negM10 * b09 - m12 * b06) * invDet
			target[13] = (m02 * b06 + (m00 * b09 - m01 * b07)) * invDet
			target[14] = (m31 * b01 + negM30 * b03 - m32 * b00) * invDet
			target[15] = (m22 * b00 + (m20 * b03 - m21 * b01)) * invDet
		}
		return !(det == 0.0f)
	}
	return false
}

fun createElementModifier(state: ElementState, config: ElementConfig, callback: ElementCallback): Modifier {
	return CustomModifierElement(state, config, callback)
}

/**
 * Fraction 0 yields start and 1 yields stop; values outside 0..1 extrapolate. Example: lerp(10,
 * 20, 0.25) = 0.25·20 + 0.75·10 = 12.5.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float {
	return fraction * stop + (1.0f - fraction) * start
}

/**
 * Math.round on a double rounds halves up. Example: lerpInt(0.25, 10, 20) = 10 + round(2.5) = 13.
 */
fun lerpInt(fraction: Float, start: Int, stop: Int): Int {
	return start + Math.round((stop - start).toDouble() * fraction).toInt()
}

/**
 * Minutes since local midnight in the default time zone, read from wall-clock fields. Example:
 * 14:30 gives 14·60 + 30 = 870.
 */
fun minutesOfDay(timeMillis: Long): Int {
	val calendar = Calendar.getInstance()
	calendar.timeInMillis = timeMillis
	val hourMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60
	return calendar.get(Calendar.MINUTE) + hourMinutes
}

/**
 * Finds the first node after this one, within the same layout node's chain, whose kind set
 * overlaps kind. The aggregate child kind set is tested first, so the walk is skipped when no
 * descendant can match.
 */
fun nearestChildOfKind(node: DelegatableNode, kind: Int): ModifierNode? {
	var child = (node as ModifierNode).node.child
	if (child != null && (child.aggregateChildKindSet and kind) != 0) {
		while (child != null) {
			val kinds = child.kindSet
			// Stop at the next layout node.
			if ((kinds and 2) != 0) {
				return null
			}
			if ((kinds and kind) != 0) {
				return child
			}
			child = child.child
		}
		return null
	}
	return null
}

fun thenLambdaElement(modifier: Modifier, block: (Any?) -> Any?): Modifier {
	return modifier.then(LambdaModifierElement(block))
}

/**
 * Removes and returns the last element, shrinking the vector by one. A null or empty vector yields
 * null.
 */
fun popLast(vector: NodeVector?): ModifierNode? {
	if (vector != null) {
		var size = vector.size
		if (size != 0) {
			size--
			return vector.removeAt(size)
		}
	}
	return null
}

@Throws(IOException::class)
fun openJsonPost(address: String, token: String): HttpURLConnection {
	val connection: URLConnection = URL(address).openConnection()
	val httpConnection = connection as HttpURLConnection
	httpConnection.requestMethod = "POST"
	httpConnection.connectTimeout = 15000
	httpConnection.readTimeout = 120000
	httpConnection.doOutput = true
	httpConnection.setRequestProperty("Content-Type", "application/json")
	httpConnection.setRequestProperty("Accept", "application/json")
	if (token.length == 0) {
		return httpConnection
	}
	httpConnection.setRequestProperty("Authorization", "Bearer " + token)
	return httpConnection
}

@Throws(IOException::class)
fun readDeltaIndices(input: ByteArrayInputStream, size: Int): IntArray {
	var methodIdx = 0
	val methods = IntArray(size)
	repeat(size) {
		methodIdx += ProfileEncoding.readUInt(input, 2).toInt()
		methods[it] = methodIdx
	}
	return methods
}

@Throws(IOException::class)
fun readProfileMetadata(input: FileInputStream, magic: ByteArray, profileVersion: ByteArray, profileLines: Array<DexProfileData>): Array<DexProfileData>? {
	if (magic.contentEquals(ProfileVersion.METADATA_V001_N)) {
		// V001_N metadata paired with a V015_S profile is rejected before any bytes are read.
		if (ProfileVersion.V015_S.contentEquals(profileVersion)) {
			kotlin.error("Requires new Baseline Profile Metadata. Please rebuild the APK with Android Gradle Plugin 7.2 Canary 7 or higher")
			return null
		}
		if (magic.contentEquals(ProfileVersion.METADATA_V001_N)) {
			val dexFilesCount = ProfileEncoding.readUInt(input, 1).toInt()
			val uncompressedSize = ProfileEncoding.readUInt(input, 4)
			// The compressed length is read inside the call, after the uncompressed size, matching
			// the order of the two fields in the stream.
			val decompressedData = ProfileEncoding.readCompressed(input, ProfileEncoding.readUInt(input, 4).toInt(), uncompressedSize.toInt())

			// read() returns -1 at end of stream. A positive byte means data follows the
			// compressed block, and the input is rejected.
			input.read().also {
				if (it > 0) {
					kotlin.error("Content found after the end of file")
					return null
				}
			}

			return ByteArrayInputStream(decompressedData).use {
				readMetadataVersion1(it, dexFilesCount, profileLines)
			}
		}

		kotlin.error("Unsupported meta version")
		return null
	}

	if (magic.contentEquals(ProfileVersion.METADATA_V002)) {
		val dexFilesCount = ProfileEncoding.readUInt(input, 2).toInt()
		val uncompressedSize = ProfileEncoding.readUInt(input, 4)
		val uncompressedData = ProfileEncoding.readCompressed(input, ProfileEncoding.readUInt(input, 4).toInt(), uncompressedSize.toInt())

		input.read().also {
			if (it > 0) {
				kotlin.error("Content found after the end of file")
				return null
			}
		}

		return ByteArrayInputStream(uncompressedData).use {
			readMetadataVersion2(it, profileVersion, dexFilesCount, profileLines)
		}
	}

	kotlin.error("Unsupported meta version")
	return null
}

@Throws(IOException::class)
fun readMetadataVersion1(input: ByteArrayInputStream, dexFilesCount: Int, profileLines: Array<DexProfileData>): Array<DexProfileData>? {
	if (input.available() == 0) return emptyArray()
	if (dexFilesCount != profileLines.size) {
		kotlin.error("Mismatched number of dex files found in metadata")
		return null
	}

	val dexNames = arrayOfNulls<String>(dexFilesCount)
	val classSetSizes = IntArray(dexFilesCount)
	for (i in 0..<dexFilesCount) {
		val nameLength = ProfileEncoding.readUInt(input, 2).toInt()
		classSetSizes[i] = ProfileEncoding.readUInt(input, 2).toInt()
		dexNames[i] = String(ProfileEncoding.read(input, nameLength), StandardCharsets.UTF_8)
	}

	profileLines.forEachIndexed { index, profileLine ->
		if (profileLine.dexName == dexNames[index]) {
			profileLine.classSetSize = classSetSizes[index]
			profileLine.classes = readDeltaIndices(input, profileLine.classSetSize)
		} else {
			kotlin.error("Order of dexfiles in metadata did not match baseline")
			return null
		}
	}
	return profileLines
}

@Throws(IOException::class)
fun readMetadataVersion2(input: ByteArrayInputStream, profileVersion: ByteArray, dexFilesCount: Int, profileLines: Array<DexProfileData>): Array<DexProfileData>? {
	if (input.available() == 0) return emptyArray()
	if (dexFilesCount != profileLines.size) {
		kotlin.error("Mismatched number of dex files found in metadata")
		return null
	}

	for (i in 0..<dexFilesCount) {
		ProfileEncoding.readUInt(input, 2)
		val nameLength = ProfileEncoding.readUInt(input, 2).toInt()
		val dexKey = String(ProfileEncoding.read(input, nameLength), StandardCharsets.UTF_8)
		val typeIdCount = ProfileEncoding.readUInt(input, 4)
		val classSetSize = ProfileEncoding.readUInt(input, 2).toInt()

		var profileLine: DexProfileData? = null
		if (profileLines.isNotEmpty()) {
			// the key may be in composite format "package!fullDexFileName" -- take the part after the separator
			var separatorIndex = dexKey.indexOf("!")
			if (separatorIndex < 0) {
				separatorIndex = dexKey.indexOf(":")
			}
			// separatorIndex > 0 requires a non-empty part before the separator. Example:
			// pkg!classes2.dex yields classes2.dex. A key without any separator is compared whole.
			val dexName = if (separatorIndex > 0) dexKey.substring(separatorIndex + 1) else dexKey
			for (candidate in profileLines) {
				if (candidate.dexName == dexName) {
					profileLine = candidate
					break
				}
			}
		}
		if (profileLine == null) {
			kotlin.error("Missing profile key: $dexKey")
			return null
		}

		profileLine.typeIdCount = typeIdCount
		val classes = readDeltaIndices(input, classSetSize)
		if (profileVersion.contentEquals(ProfileVersion.V001_N)) {
			profileLine.classSetSize = classSetSize
			profileLine.classes = classes
		}
	}
	return profileLines
}

@Throws(IOException::class)
fun readProfile(input: FileInputStream, magic: ByteArray, packageName: String): Array<DexProfileData>? {
	if (magic.contentEquals(ProfileVersion.V010_P)) {
		val dexFilesCount = ProfileEncoding.readUInt(input, 1).toInt()
		val uncompressedSize = ProfileEncoding.readUInt(input, 4)
		val profileData = ProfileEncoding.readCompressed(input, ProfileEncoding.readUInt(input, 4).toInt(), uncompressedSize.toInt())

		input.read().also {
			if (it > 0) {
				kotlin.error("Content found after the end of file")
				return null
			}
		}

		return ByteArrayInputStream(profileData).use {
			readProfileLines(it, packageName, dexFilesCount)
		}
	}

	kotlin.error("Unsupported version")
	return null
}

@Throws(IOException::class)
fun readProfileLines(input: ByteArrayInputStream, packageName: String, dexFilesCount: Int): Array<DexProfileData>? {
	if (input.available() == 0) return emptyArray()

	val profileLines = arrayOfNulls<DexProfileData>(dexFilesCount)
	for (i in 0..<dexFilesCount) {
		val dexNameSize = ProfileEncoding.readUInt(input, 2).toInt()
		val classSetSize = ProfileEncoding.readUInt(input, 2).toInt()
		val hotMethodRegionSize = ProfileEncoding.readUInt(input, 4)
		val checksum = ProfileEncoding.readUInt(input, 4)
		val numMethodIds = ProfileEncoding.readUInt(input, 4)
		profileLines[i] = DexProfileData(packageName, String(ProfileEncoding.read(input, dexNameSize), StandardCharsets.UTF_8), checksum,
			classSetSize, hotMethodRegionSize.toInt(), numMethodIds.toInt(), IntArray(classSetSize), TreeMap<Int, Int>())
	}

	for (i in 0..<dexFilesCount) {
		val profileLine = profileLines[i]!!
		val available = input.available()
		val hotMethodRegionSize = profileLine.hotMethodRegionSize
		val numMethodIds = profileLine.numMethodIds
		val methods = profileLine.methods
		// The hot method region has no entry count, so its end is found by byte position. The loop
		// runs until exactly hotMethodRegionSize bytes are consumed. Example: with 500 bytes
		// available and a 12-byte region, it stops once 488 remain.
		val bytesAfterHotMethods = available - hotMethodRegionSize
		var hotMethodIdx = 0

		while (input.available() > bytesAfterHotMethods) {
			// Method indices are deltas from the previous hot method, restarting at 0 for each
			// dex.
			hotMethodIdx += ProfileEncoding.readUInt(input, 2).toInt()
			methods.put(hotMethodIdx, 1)
			// Inline cache data is parsed only to be skipped; nothing from it is stored.
			var inlineCacheCount = ProfileEncoding.readUInt(input, 2).toInt()
			while (inlineCacheCount > 0) {
				ProfileEncoding.readUInt(input, 2)
				var typeSetCount = ProfileEncoding.readUInt(input, 1).toInt()
				// values 6 and 7 carry no type entries
				if (typeSetCount != 6 && typeSetCount != 7) {
					while (typeSetCount > 0) {
						ProfileEncoding.readUInt(input, 1)
						var typeCount = ProfileEncoding.readUInt(input, 1).toInt()
						while (typeCount > 0) {
							ProfileEncoding.readUInt(input, 2)
							typeCount--
						}
						typeSetCount--
					}
				}
				inlineCacheCount--
			}
		}
		// Consuming past the region means the header's size disagrees with the content, so parsing
		// stops with an error.
		if (input.available() != bytesAfterHotMethods) {
			kotlin.error("Read too much data during profile line parse")
			return null
		}

		profileLine.classes = readDeltaIndices(input, profileLine.classSetSize)

		// Read method flags.
		val methodFlagBitmap = BitSet.valueOf(ProfileEncoding.read(input, (7 + 2 * numMethodIds) / 8))
		// Bit i holds the 0b010 flag of method i, and bit numMethodIds + i its 0b100 flag, the
		// layout writeEntryData produces. A method with neither bit set keeps whatever flags it
		// already has.
		for (methodIdx in 0..<numMethodIds) {
			var flags = 0
			if (methodFlagBitmap.get(methodIdx)) flags = flags or 0b010
			if (methodFlagBitmap.get(methodIdx + numMethodIds)) flags = flags or 0b100
			if (flags != 0) {
				val existing = methods.get(methodIdx) ?: 0
				methods.put(methodIdx, flags or existing)
			}
		}
	}

	@Suppress("UNCHECKED_CAST")
	return profileLines as Array<DexProfileData>
}

/**
 * Queues a PendingChange for the node's layout node in the owner's change tracker, stored under
 * its semantics id. A detached node, or an owner without a tracker, leaves nothing queued.
 */
fun notifyNodeChanged(node: DelegatableNode) {
	val layoutNode = requireLayoutNode(node)
	if (!layoutNode.isDetached) {
		val changeTracker = (OwnerLookup.requireOwner(layoutNode) as AndroidOwnerView).changeTracker
		if (changeTracker != null) {
			changeTracker.pending.entries.set(layoutNode.semanticsId, PendingChange(changeTracker, layoutNode))
		}
	}
}

/**
 * Emits a layout node that hosts an Android view built by factory. Each parameter has a 3-bit slot
 * in changed. The function fills a slot itself only when the caller left it zero: it ORs in 4 if
 * the argument differs from last time and 2 if it is the same. The 0x180 slot is always set here,
 * so that argument is never compared.
 */
fun embeddedView(changed: Int, composer: Composer, factory: (Any?) -> Any?, modifier: Modifier) {
	val noOp = LambdaConstants.NO_OP
	composer.startRestartGroup(-180024211)
	val dirty: Int
	if ((changed and 6) == 0) {
		dirty = (if (composer.changedInstance(factory)) 4 else 2) or changed
	} else {
		dirty = changed
	}
	var flags = (if ((changed and 0x30) == 0) dirty or (if (composer.changed(modifier)) 32 else 16) else dirty) or 0x180
	if ((changed and 0xc00) == 0) {
		flags = flags or (if (composer.changedInstance(noOp)) 2048 else 1024)
	}
	if ((changed and 0x6000) == 0) {
		flags = flags or (if (composer.changedInstance(noOp)) 16384 else 8192)
	}
	// The body runs unless every checked slot has its same bit set (2 shifted by 3 per slot,
	// giving 0x2492) and bit 0 is clear. Otherwise skipToGroupEnd keeps the previous output.
	if (composer.shouldExecute(flags and 1, (flags and 0x2493) != 9362)) {
		val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
		// The caller's modifier gets two focus property elements, each followed by focusTarget,
		// before it is materialized for the node.
		val materialized = ComposeInternals.materializeModifier(composer, modifier.then(FocusGroupPropertiesElement)
			.focusTarget().then(FocusTargetPropertiesElement).focusTarget())
		val density = composer.consume(LocalDensity)
		val layoutDirection = composer.consume(LocalLayoutDirection)
		val localMap = composer.currentCompositionLocalMap
		val lifecycleOwner = composer.consume(LocalLifecycleOwner)
		val savedStateOwner = composer.consume(LocalSavedStateRegistryOwner)
		composer.startReplaceGroup(1314774735)
		val viewKeyHash = composer.compositeKeyHashCode.hashCode()
		val context = composer.consume(LocalContext)
		val compositionContext = RuntimeDefs.rememberCompositionContext(composer)
		val registry = composer.consume(LocalSaveableStateRegistry) as SaveableStateRegistry
		val factoryFlags = flags and 0xe
		val view = composer.consume(LocalView)
		// The factory counts as changed when its slot says different (4), or when the slot is
		// undecided and composer.changed sees a new factory. (x xor 6) > 4 is true for slot value
		// 0 and false for 2, 4 and 6. A change to context, composition context, saveable registry,
		// key hash or view also rebuilds the ViewFactory.
		val invalid = composer.changedInstance(context) or
			(((factoryFlags and 0xe) xor 6) > 4 && composer.changed(factory) || (factoryFlags and 6) == 4) or
			composer.changedInstance(compositionContext) or composer.changedInstance(registry) or
			composer.changed(viewKeyHash) or composer.changedInstance(view)
		var created = composer.rememberedValue()
		// Composer.Empty marks a slot never written, so the first composition always creates the
		// factory.
		if (invalid || created === Composer.Empty) {
			created = ViewFactory(context, factory, compositionContext, registry, viewKeyHash, view)
			composer.updateRememberedValue(created)
		}
		val nodeFactory = created as () -> Any?
		composer.startGroup(125, 1, null, null)
		composer.nodeExpected = true
		// When inserting, a new node is created through the remembered factory. On recomposition
		// the existing node is reused and only the setters below run.
		if (composer.inserting) {
			composer.createNode(nodeFactory)
		} else {
			composer.useNode()
		}
		Updaters.set(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
		Updaters.set(composer, ViewHolderSetters.VIEW_MODIFIER, materialized)
		Updaters.set(composer, ViewHolderSetters.VIEW_DENSITY, density)
		Updaters.set(composer, ViewHolderSetters.VIEW_LIFECYCLE_OWNER, lifecycleOwner)
		Updaters.set(composer, ViewHolderSetters.VIEW_SAVED_STATE_OWNER, savedStateOwner)
		Updaters.set(composer, ViewHolderSetters.VIEW_LAYOUT_DIRECTION, layoutDirection)
		Updaters.setKeyHash(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
		// Both the update and the release callbacks get the shared no-op lambda.
		Updaters.set(composer, ViewHolderSetters.VIEW_UPDATE, noOp)
		Updaters.set(composer, ViewHolderSetters.VIEW_RELEASE, noOp)
		composer.end(true)
		composer.end(false)
	} else {
		composer.skipToGroupEnd()
	}
	val scope = composer.endRestartGroup()
	if (scope != null) {
		// The restart scope re-invokes embeddedView with the original arguments when this group is
		// invalidated.
		scope.updateScope(AndroidViewRestart(changed, factory, modifier))
	}
}

/**
 * If the node is the tail of its coordinator and kind includes the node itself in traversal, the
 * wrapped coordinator is returned. Otherwise the node's own coordinator is returned.
 */
fun requireCoordinator(node: DelegatableNode, kind: Int): NodeCoordinator {
	val coordinator = (node as ModifierNode).node.coordinator!!
	if (coordinator.tailNode() !== node || !NodeKinds.includeSelfInTraversal(kind)) {
		return coordinator
	}
	return coordinator.wrapped!!
}

/**
 * Wraps embeddedView. It passes the factory and modifier slots through unchanged and sets 0xc00
 * and 0x6000 in the forwarded mask, so embeddedView skips its own comparisons of those two slots.
 */
fun androidView(factory: (Any?) -> Any?, modifier: Modifier, onUpdate: (Any?) -> Any?, composer: Composer, changed: Int) {
	val noOp = LambdaConstants.NO_OP
	composer.startRestartGroup(-1783766393)
	val dirty = (if (composer.changedInstance(factory)) 4 else 2) or changed or (if (composer.changed(modifier)) 32 else 16) or 0x180
	val update: (Any?) -> Any?
	if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
		embeddedView((dirty and 0xe) or 0xc00 or (dirty and 0x70) or 0x6000, composer, factory, modifier)
		update = noOp
	} else {
		composer.skipToGroupEnd()
		update = onUpdate
	}
	val scope = composer.endRestartGroup()
	if (scope != null) {
		scope.updateScope(AndroidViewHolderRestart(factory, modifier, update, changed, 2.toByte()))
	}
}

/**
 * Both the node and its coordinator's tail must be attached, or IllegalStateException is thrown.
 * Kind 2 asks requireCoordinator for the layout coordinator.
 */
fun requireLayoutCoordinates(node: DelegatableNode): NodeCoordinator {
	if (!(node as ModifierNode).node.isAttached) {
		Preconditions.throwIllegalStateException("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
	}
	val coordinator = requireCoordinator(node, 2)
	if (!coordinator.tailNode().isAttached) {
		Preconditions.throwIllegalStateException("LayoutCoordinates is not attached.")
	}
	return coordinator
}

/**
 * Mask 2 of defaults selects the default velocity of 0. Both timestamps start at Long.MIN_VALUE
 * and the state is not running. Example: defaults 2 with velocity 500 still gives velocity 0.
 */
fun animationStateOf(velocity: Float, defaults: Int): AnimationState {
	val initialVelocity = if ((defaults and 2) != 0) 0.0f else velocity
	return AnimationState(Float.VectorConverter, 0.0f, AnimationVector1D(initialVelocity), Long.MIN_VALUE, Long.MIN_VALUE, false)
}

fun requireLayoutNode(node: DelegatableNode): LayoutNode {
	val coordinator = (node as ModifierNode).node.coordinator
		?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")
	return coordinator.layoutNode
}

/**
 * Root calendar composable. It reads the UI language, keeps date and mode in saveable state, and
 * loads meetings for the visible range. It lays out a banner, a header, mode chips, content and
 * floating buttons inside a full-size Box. secondaryKey, onSecondaryClick and onTertiaryClick are
 * not compared here and are only handed to the restart scope.
 */
fun calendarScreen(source: CalendarEvents, meetingCount: Int, refreshKey: Int, secondaryKey: Int, banner: Banner?,
		onMeetingClick: (Any?) -> Any?, onAddClick: () -> Any?, onScanClick: () -> Any?, onSecondaryClick: () -> Any?, onTertiaryClick: () -> Any?,
		composer: Composer, changed: Int) {
	composer.startRestartGroup(1303095308)
	// Each argument has its own 3-bit slot: 4 or 2 for source, 32 or 16 for meetingCount, 256 or
	// 128 for refreshKey, then banner at bits 13–15, onMeetingClick at 16–18, onAddClick at 19–21
	// and onScanClick at 22–24. Shifts below move these slots into the children's masks. Example:
	// (dirty shr 12) and 0xe puts banner's slot into showBanner's first slot.
	val dirty = changed or (if (composer.changedInstance(source)) 4 else 2) or (if (composer.changed(meetingCount)) 32 else 16) or
		(if (composer.changed(refreshKey)) 256 else 128) or (if (composer.changedInstance(banner)) 16384 else 8192) or
		(if (composer.changedInstance(onMeetingClick)) 131072 else 65536) or (if (composer.changedInstance(onAddClick)) 1048576 else 524288) or
		(if (composer.changedInstance(onScanClick)) 8388608 else 4194304)
	if (composer.shouldExecute(dirty and 1, (dirty and 0x492093) != 4792466)) {
		val context = composer.consume(LocalContext)
		var coroutineScope = composer.rememberedValue()
		val empty = Composer.Empty
		if (coroutineScope === empty) {
			coroutineScope = createCoroutineScope(composer)
			composer.updateRememberedValue(coroutineScope)
		}
		// A stored app_language wins. Without one, a ru or be system language maps to ru and
		// everything else to en. Any stored value other than en counts as non-English through
		// isEnglish.
		var language = context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("app_language", null)
		if (language == null) {
			val systemLanguage = Locale.getDefault().language
			if (systemLanguage != "ru" && systemLanguage != "be") {
				language = "en"
			} else {
				language = "ru"
			}
		}
		val isEnglish = language == "en"
		var modeInit = composer.rememberedValue()
		if (modeInit === empty) {
			modeInit = InitLambda(5.toByte())
			composer.updateRememberedValue(modeInit)
		}
		// Mode and date are kept as strings in rememberSaveable, so the saveable registry can save
		// and restore them. The InitLambda objects supply the initial strings and are remembered,
		// so the same initializer is passed on every run.
		val modeState = States.rememberSaveable(arrayOf<Any?>(), modeInit as () -> Any?, composer, 48) as MutableState<Any?>
		var dateInit = composer.rememberedValue()
		if (dateInit === empty) {
			dateInit = InitLambda(6.toByte())
			composer.updateRememberedValue(dateInit)
		}
		val dateState = States.rememberSaveable(arrayOf<Any?>(), dateInit as () -> Any?, composer, 48) as MutableState<Any?>
		// The LocalDate is parsed again only when the saved string changes. LocalDate.parse
		// expects ISO yyyy-MM-dd text and throws DateTimeParseException on anything else.
		val dateChanged = composer.changed(dateState.value as String)
		var parsedDate = composer.rememberedValue()
		if (dateChanged || parsedDate === empty) {
			parsedDate = LocalDate.parse(dateState.value as String)
			composer.updateRememberedValue(parsedDate)
		}
		val date = parsedDate as LocalDate
		val modeChanged = composer.changed(modeState.value as String)
		var parsedMode = composer.rememberedValue()
		if (modeChanged || parsedMode === empty) {
			// valueOf throws IllegalArgumentException if the saved string is not the name of a
			// CalendarMode constant.
			parsedMode = CalendarMode.valueOf(modeState.value as String)
			composer.updateRememberedValue(parsedMode)
		}
		val mode = parsedMode as CalendarMode
		var meetingsValue = composer.rememberedValue()
		if (meetingsValue === empty) {
			meetingsValue = mutableStateOf(emptyList<Nothing>())
			composer.updateRememberedValue(meetingsValue)
		}
		val meetingsState: State<Any?> = meetingsValue as MutableState<Any?>
		// Ordinals 0, 1 and 2 are handled as month, week and day. The end is exclusive in each
		// case: the month grid span, Monday to the next Monday, or the date to the next day.
		val rangeChanged = composer.changed(date) or composer.changed(mode.ordinal)
		var rangeValue = composer.rememberedValue()
		if (rangeChanged || rangeValue === empty) {
			when (mode.ordinal) {
				0 -> rangeValue = getCalendarGridRange(date)
				1 -> {
					val week = DayOfWeek.MONDAY
					val weekStart = date.with(week)
					val weekEnd = date.with(week).plusDays(7L)
					rangeValue = Pair(weekStart, weekEnd)
				}
				2 -> {
					val nextDay = date.plusDays(1L)
					rangeValue = Pair(date, nextDay)
				}
				else -> {
					throw NoWhenBranchMatchedException()
					return
				}
			}
			composer.updateRememberedValue(rangeValue)
		}
		val range = rangeValue as Pair<Any?, Any?>
		// The load task is rebuilt when range or source changes. launchedEffectTwoKeys relaunches
		// when range or refreshKey changes, so bumping refreshKey reloads the same range. The task
		// receives meetingsState, which starts as an empty list.
		val loadChanged = composer.changedInstance(range) or composer.changedInstance(source)
		var loadTask = composer.rememberedValue()
		if (loadChanged || loadTask === empty) {
			loadTask = LoadMeetingsTask(range, source, meetingsState, null, 2.toByte())
			composer.updateRememberedValue(loadTask)
		}
		launchedEffectTwoKeys(range, refreshKey, loadTask as (Any?, Any?) -> Any?, composer)
		val fillSize = Modifiers.FILL_MAX_SIZE
		val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
		val boxKeyHash = composer.compositeKeyHashCode.hashCode()
		val boxLocals = composer.currentCompositionLocalMap
		val boxModifier = ComposeInternals.materializeModifier(composer, fillSize)
		val nodeFactory = ComposeUiNode.Constructor
		// The full-size Box parents both the content column and the floating button row. The row
		// is aligned to its bottom end, over the column.
		composer.startReusableNode()
		if (composer.inserting) {
			composer.createNode(nodeFactory)
		} else {
			composer.useNode()
		}
		val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
		Updaters.set(composer, setMeasurePolicy, boxPolicy)
		val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
		Updaters.set(composer, setLocalMap, boxLocals)
		val setKeyHash = ComposeUiNode.SetCompositeKeyHash
		Updaters.setKeyHash(composer, boxKeyHash, setKeyHash)
		val applyOnDeactivated = NodeSetters.applyOnDeactivated
		Updaters.init(composer, applyOnDeactivated)
		val setModifier = ComposeUiNode.SetModifier
		Updaters.set(composer, setModifier, boxModifier)
		val arrangementTop = Arrangement.Top
		val alignStart = Alignment.Start
		val columnPolicy = Foundation.columnMeasurePolicy(arrangementTop, alignStart, composer, 0)
		val columnKeyHash = composer.compositeKeyHashCode.hashCode()
		val columnLocals = composer.currentCompositionLocalMap
		val columnModifier = ComposeInternals.materializeModifier(composer, fillSize)
		composer.startReusableNode()
		if (composer.inserting) {
			composer.createNode(nodeFactory)
		} else {
			composer.useNode()
		}
		Updaters.set(composer, setMeasurePolicy, columnPolicy)
		Updaters.set(composer, setLocalMap, columnLocals)
		Updaters.setKeyHashAndInit(columnKeyHash, composer, setKeyHash, composer, applyOnDeactivated)
		Updaters.set(composer, setModifier, columnModifier)
		// A differently keyed replace group per branch keeps the slot table aligned whether or not
		// the banner is shown.
		if (banner != null) {
			composer.startReplaceGroup(-1489944839)
			Lambdas.showBanner(banner, composer, (dirty shr 12) and 0xe)
		} else {
			composer.startReplaceGroup(-1494733998)
		}
		composer.end(false)
		val fillWidth = Modifiers.FILL_MAX_WIDTH
		val headerModifier = Modifiers.paddingSymmetricDefaults(fillWidth, 4.0f, 0.0f, 2)
		val centerVertically = Alignment.CenterVertically
		val headerPolicy = Foundation.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
		val headerKeyHash = composer.compositeKeyHashCode.hashCode()
		val headerLocals = composer.currentCompositionLocalMap
		val headerMaterialized = ComposeInternals.materializeModifier(composer, headerModifier)
		composer.startReusableNode()
		if (composer.inserting) {
			composer.createNode(nodeFactory)
		} else {
			composer.useNode()
		}
		Updaters.set(composer, setMeasurePolicy, headerPolicy)
		Updaters.set(composer, setLocalMap, headerLocals)
		Updaters.setKeyHashAndInit(headerKeyHash, composer, setKeyHash, composer, applyOnDeactivated)
		Updaters.set(composer, setModifier, headerMaterialized)
		// Index 0 of each month list is January and index 0 of each weekday list is Monday,
		// matching the monthValue − 1 and DayOfWeek.value − 1 lookups below.
		val monthsRu = listOf(*arrayOf("\u044f\u043d\u0432\u0430\u0440\u044c",
			"\u0444\u0435\u0432\u0440\u0430\u043b\u044c", "\u043c\u0430\u0440\u0442",
			"\u0430\u043f\u0440\u0435\u043b\u044c", "\u043c\u0430\u0439", "\u0438\u044e\u043d\u044c",
			"\u0438\u044e\u043b\u044c", "\u0430\u0432\u0433\u0443\u0441\u0442",
			"\u0441\u0435\u043d\u0442\u044f\u0431\u0440\u044c", "\u043e\u043a\u0442\u044f\u0431\u0440\u044c",
			"\u043d\u043e\u044f\u0431\u0440\u044c", "\u0434\u0435\u043a\u0430\u0431\u0440\u044c"))
		val monthsEn = listOf(*arrayOf("January", "February", "March", "April", "May", "June", "July", "August",
			"September", "October", "November", "December"))
		val weekdaysRu = listOf(*arrayOf("\u043f\u043e\u043d\u0435\u0434\u0435\u043b\u044c\u043d\u0438\u043a",
			"\u0432\u0442\u043e\u0440\u043d\u0438\u043a", "\u0441\u0440\u0435\u0434\u0430",
			"\u0447\u0435\u0442\u0432\u0435\u0440\u0433", "\u043f\u044f\u0442\u043d\u0438\u0446\u0430",
			"\u0441\u0443\u0431\u0431\u043e\u0442\u0430",
			"\u0432\u043e\u0441\u043a\u0440\u0435\u0441\u0435\u043d\u044c\u0435"))
		val weekdaysEn = listOf(*arrayOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday",
			"Sunday"))
		val title: String
		when (mode.ordinal) {
			0 -> {
				if (isEnglish) {
					val monthName = monthsEn[date.monthValue - 1]
					val year = date.year
					title = "$monthName $year"
				} else {
					val monthName = monthsRu[date.monthValue - 1]
					val year = date.year
					title = "$monthName $year"
				}
			}
			// The week title uses the month of the week's Sunday. Example: a week from Monday 28
			// March to Sunday 3 April reads 28–3 April.
			1 -> {
				val weekStart = date.with(DayOfWeek.MONDAY)
				val weekEnd = weekStart.plusDays(6L)
				title = if (isEnglish) {
					weekStart.dayOfMonth.toString() + "\u2013" + weekEnd.dayOfMonth + " " + monthsEn[weekEnd.monthValue - 1]
				} else {
					// Russian genitive month: drop the last letter and add "\u044f".
					weekStart.dayOfMonth.toString() + "\u2013" + weekEnd.dayOfMonth + " " +
						(monthsRu[weekEnd.monthValue - 1] as String).dropLast(1) + "\u044f"
				}
			}
			2 -> {
				// Example: Wednesday 5 March in English reads Wednesday, 5 March.
				if (isEnglish) {
					val weekday = weekdaysEn[date.dayOfWeek.value - 1]
					val dayOfMonth = date.dayOfMonth
					val monthName = monthsEn[date.monthValue - 1]
					title = "$weekday, $dayOfMonth $monthName"
				} else {
					val weekday = weekdaysRu[date.dayOfWeek.value - 1]
					val dayOfMonth = date.dayOfMonth
					val monthName = (monthsRu[date.monthValue - 1] as String).dropLast(1)
					title = "$weekday, $dayOfMonth " + monthName + "\u044f"
				}
			}
			else -> {
				throw NoWhenBranchMatchedException()
				return
			}
		}
		val semiBold = FontWeight.SemiBold
		val titleSize = TextUnits.sp(18)
		// Weight 1 lets the title take all the width left over, which pushes the two icon buttons
		// to the end of the row.
		Material3.text(title, Modifiers.paddingSides(LayoutWeightElement(1.0f, true), 8.0f, 0.0f, 0.0f, 0.0f, 14), 0L, titleSize, semiBold, null, 0L,
			null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262060)
		// The previous and next actions are remembered per date, mode and date state.
		// ShiftDateAction takes variant 0 for the first button and 1 for the second.
		val previousChanged = composer.changedInstance(date) or composer.changed(mode.ordinal) or composer.changed(dateState)
		var previousAction = composer.rememberedValue()
		if (previousChanged || previousAction === empty) {
			previousAction = ShiftDateAction(date, mode, dateState, 0.toByte())
			composer.updateRememberedValue(previousAction)
		}
		Material3.iconButton(previousAction as () -> Any?, null, false, null, null,
			Lambdas.composableLambda(356873166, ScanScreenLambda(context, 3.toByte()), composer), composer, 1572864, 62)
		val nextChanged = composer.changedInstance(date) or composer.changed(mode.ordinal) or composer.changed(dateState)
		var nextAction = composer.rememberedValue()
		if (nextChanged || nextAction === empty) {
			nextAction = ShiftDateAction(date, mode, dateState, 1.toByte())
			composer.updateRememberedValue(nextAction)
		}
		Material3.iconButton(nextAction as () -> Any?, null, false, null, null,
			Lambdas.composableLambda(-1320646345, ScanScreenLambda(context, 0.toByte()), composer), composer, 1572864, 62)
		composer.end(true)
		val chipsModifier = Modifiers.paddingSymmetric(fillWidth, 12.0f, 4.0f)
		val chipsPolicy = Foundation.rowMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Top, composer, 6)
		val chipsKeyHash = composer.compositeKeyHashCode.hashCode()
		val chipsLocals = composer.currentCompositionLocalMap
		val chipsMaterialized = ComposeInternals.materializeModifier(composer, chipsModifier)
		composer.startReusableNode()
		if (composer.inserting) {
			composer.createNode(nodeFactory)
		} else {
			composer.useNode()
		}
		Updaters.set(composer, setMeasurePolicy, chipsPolicy)
		Updaters.set(composer, setLocalMap, chipsLocals)
		Updaters.setKeyHashAndInit(chipsKeyHash, composer, setKeyHash, composer, applyOnDeactivated)
		Updaters.set(composer, setModifier, chipsMaterialized)
		val monthLabel = CameraUtils.localized(context, "\u041c\u0435\u0441\u044f\u0446", "Month")
		// A chip is selected when the current mode equals its CalendarMode constant. Its
		// SetModeAction is remembered against modeState only.
		val isMonth = mode == CalendarMode.MONTH
		val monthModeChanged = composer.changed(modeState)
		var monthAction = composer.rememberedValue()
		if (monthModeChanged || monthAction === empty) {
			monthAction = SetModeAction(modeState, 2.toByte())
			composer.updateRememberedValue(monthAction)
		}
		modeChip(monthLabel, isMonth, monthAction as () -> Any?, composer, 0)
		val weekLabel = CameraUtils.localized(context, "\u041d\u0435\u0434\u0435\u043b\u044f", "Week")
		val isWeek = mode == CalendarMode.WEEK
		val weekModeChanged = composer.changed(modeState)
		var weekAction = composer.rememberedValue()
		if (weekModeChanged || weekAction === empty) {
			weekAction = SetModeAction(modeState, 3.toByte())
			composer.updateRememberedValue(weekAction)
		}
		modeChip(weekLabel, isWeek, weekAction as () -> Any?, composer, 0)
		val dayLabel = CameraUtils.localized(context, "\u0414\u0435\u043d\u044c", "Day")
		val isDay = mode == CalendarMode.DAY
		val dayModeChanged = composer.changed(modeState)
		var dayAction = composer.rememberedValue()
		if (dayModeChanged || dayAction === empty) {
			dayAction = SetModeAction(modeState, 4.toByte())
			composer.updateRememberedValue(dayAction)
		}
		modeChip(dayLabel, isDay, dayAction as () -> Any?, composer, 0)
		composer.end(true)
		val emptyModifier = Modifier.Companion
		// meetingCount, not the loaded list, decides between the empty-state column and the
		// calendar views. The views are drawn even for a range with no meetings, as long as
		// meetingCount is non-zero.
		if (meetingCount == 0) {
			composer.startReplaceGroup(-1487868924)
			// columnWeight plus fill width makes the empty state take the height left under the
			// chips. Its children are centered both ways.
			val emptyStateModifier = Modifiers.paddingAll(Modifiers.columnWeight(emptyModifier).then(fillWidth), 24.0f)
			val centerHorizontally = Alignment.CenterHorizontally
			val emptyStatePolicy = Foundation.columnMeasurePolicy(Arrangement.Center, centerHorizontally, composer, 54)
			val emptyKeyHash = composer.compositeKeyHashCode.hashCode()
			val emptyLocals = composer.currentCompositionLocalMap
			val emptyMaterialized = ComposeInternals.materializeModifier(composer, emptyStateModifier)
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(nodeFactory)
			} else {
				composer.useNode()
			}
			Updaters.set(composer, setMeasurePolicy, emptyStatePolicy)
			Updaters.set(composer, setLocalMap, emptyLocals)
			Updaters.setKeyHashAndInit(emptyKeyHash, composer, setKeyHash, composer, applyOnDeactivated)
			Updaters.set(composer, setModifier, emptyMaterialized)
			Material3.text(CameraUtils.localized(context,
					"\u041a\u0430\u043b\u0435\u043d\u0434\u0430\u0440\u044c \u0432\u0441\u0442\u0440\u0435\u0447 \u043f\u043e\u043a\u0430 \u043f\u0443\u0441\u0442",
					"The meeting calendar is empty"), null, 0L, TextUnits.sp(18), semiBold, null, 0L, null, TextAlign.Center, 0L, 0,
				false, 0, 0, null, composer, 1597440, 0, 261038)
			Foundation.spacer(composer, Modifiers.height(emptyModifier, 8.0f))
			Material3.text(CameraUtils.localized(context,
					"\u041e\u0442\u0441\u043a\u0430\u043d\u0438\u0440\u0443\u0439\u0442\u0435 \u0440\u0430\u0441\u043f\u0438\u0441\u0430\u043d\u0438\u0435 \u0441 \u044d\u043a\u0440\u0430\u043d\u0430 \u043a\u043e\u0440\u043f\u043e\u0440\u0430\u0442\u0438\u0432\u043d\u043e\u0433\u043e \u043a\u0430\u043b\u0435\u043d\u0434\u0430\u0440\u044f \u2014 \u0440\u0430\u0441\u043f\u043e\u0437\u043d\u0430\u043d\u043d\u044b\u0435 \u0432\u0441\u0442\u0440\u0435\u0447\u0438 \u043f\u043e\u044f\u0432\u044f\u0442\u0441\u044f \u0437\u0434\u0435\u0441\u044c \u0438 \u0432 \u043a\u0430\u043b\u0435\u043d\u0434\u0430\u0440\u0435 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0430.",
					"Scan a schedule from your corporate calendar screen \u2014 recognized meetings will appear here and in the phone calendar."),
				null, ColorSchemes.current(composer).onSurfaceVariant, 0L, null, null, 0L, null, TextAlign.Center, 0L, 0,
				false, 0, 0, null, composer, 0, 0, 261114)
			Foundation.spacer(composer, Modifiers.height(emptyModifier, 16.0f))
			// (dirty shr 21) and 0xe moves onScanClick's slot from bits 22–24 into the button's
			// first slot. The outlined button does the same for onAddClick with shr 18.
			Material3.button(onScanClick, null, false, null, null, null, null, null,
				Lambdas.composableLambda(969880664, ActionButtonContent(context, 0.toByte()), composer),
				composer, ((dirty shr 21) and 0xe) or 0x30000000, 510)
			Foundation.spacer(composer, Modifiers.height(emptyModifier, 8.0f))
			Material3.outlinedButton(onAddClick, null, false, null, null, null, null,
				Lambdas.composableLambda(376323606, ActionButtonContent(context, 1.toByte()), composer), composer,
				((dirty shr 18) and 0xe) or 0x30000000, 510)
			composer.end(true)
			composer.end(false)
		} else {
			composer.startReplaceGroup(-1486066925)
			val contentModifier = Modifiers.columnWeight(emptyModifier)
			val contentPolicy = Foundation.columnMeasurePolicy(arrangementTop, alignStart, composer, 0)
			val contentKeyHash = composer.compositeKeyHashCode.hashCode()
			val contentLocals = composer.currentCompositionLocalMap
			val contentMaterialized = ComposeInternals.materializeModifier(composer, contentModifier)
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(nodeFactory)
			} else {
				composer.useNode()
			}
			Updaters.set(composer, setMeasurePolicy, contentPolicy)
			Updaters.set(composer, setLocalMap, contentLocals)
			Updaters.setKeyHashAndInit(contentKeyHash, composer, setKeyHash, composer, applyOnDeactivated)
			Updaters.set(composer, setModifier, contentMaterialized)
			// The weekday header sits above every view mode, not only the month grid.
			weekdayHeader(isEnglish, composer, 0)
			when (mode.ordinal) {
				0 -> {
					composer.startReplaceGroup(1165625602)
					val meetings = meetingsState.value as List<*>
					val openDayChanged = composer.changed(dateState) or composer.changed(modeState)
					var openDay = composer.rememberedValue()
					if (openDayChanged || openDay === empty) {
						openDay = OpenDayAction(dateState, modeState, 6.toByte())
						composer.updateRememberedValue(openDay)
					}
					monthGrid(date, meetings, openDay as (Any?) -> Any?, composer, 0)
					composer.end(false)
				}
				1 -> {
					composer.startReplaceGroup(1165634142)
					// (dirty shr 9) and 0x380 moves onMeetingClick from bits 16–18 to bits 7–9,
					// weekList's third slot, where that callback sits there. range.first is the
					// Monday of the week.
					weekList(range.first as LocalDate, meetingsState.value as List<*>, onMeetingClick, composer, (dirty shr 9) and 0x380)
					composer.end(false)
				}
				2 -> {
					composer.startReplaceGroup(1165641583)
					// (dirty shr 9) and 0x1f80 carries both onMeetingClick and onAddClick, landing
					// in dayList's third and fourth slots.
					dayList(date, meetingsState.value as List<*>, onMeetingClick, onAddClick, composer, (dirty shr 9) and 0x1f80)
					composer.end(false)
				}
				else -> {
					composer.startReplaceGroup(1165624338)
					composer.end(false)
					throw NoWhenBranchMatchedException()
					return
				}
			}
			composer.end(true)
			composer.end(false)
		}
		composer.end(true)
		// BottomEnd alignment with 16 padding keeps both floating buttons in the corner,
		// regardless of which content branch ran.
		val buttonsModifier = Modifiers.paddingAll(Modifiers.align(emptyModifier, Alignment.BottomEnd), 16.0f)
		val buttonsPolicy = Foundation.rowMeasurePolicy(Arrangement.spacedBy(12.dp), Alignment.Bottom, composer, 54)
		val buttonsKeyHash = composer.compositeKeyHashCode.hashCode()
		val buttonsLocals = composer.currentCompositionLocalMap
		val buttonsMaterialized = ComposeInternals.materializeModifier(composer, buttonsModifier)
		composer.startReusableNode()
		if (composer.inserting) {
			composer.createNode(nodeFactory)
		} else {
			composer.useNode()
		}
		Updaters.set(composer, setMeasurePolicy, buttonsPolicy)
		Updaters.set(composer, setLocalMap, buttonsLocals)
		Updaters.setKeyHashAndInit(buttonsKeyHash, composer, setKeyHash, composer, applyOnDeactivated)
		Updaters.set(composer, setModifier, buttonsMaterialized)
		// Both floating buttons reuse their callbacks' dirty slots, shifted to slot 0 as in the
		// empty state.
		Material3.smallFloatingActionButton(onAddClick, null, null, ColorSchemes.current(composer).surfaceContainer,
			ColorSchemes.current(composer).onSurfaceVariant, null,
			Lambdas.composableLambda(-1175889921, ScanScreenLambda(context, 1.toByte()), composer), composer, ((dirty shr 18) and 0xe) or 0xc00000)
		Material3.floatingActionButton(onScanClick, null, null, ColorSchemes.current(composer).primary, Colors.WHITE, null,
			Lambdas.composableLambda(-36391776, ScanScreenLambda(context, 2.toByte()), composer), composer,
			((dirty shr 21) and 0xe) or 0xc06000, 102)
		composer.end(true)
		composer.end(true)
	} else {
		composer.skipToGroupEnd()
	}
	val scope = composer.endRestartGroup()
	if (scope != null) {
		scope.updateScope(CalendarScreenRestart(source, meetingCount, refreshKey, secondaryKey, banner, onMeetingClick, onAddClick,
			onScanClick, onSecondaryClick, onTertiaryClick, changed))
	}
}

fun requireOwner(node: DelegatableNode): Owner {
	return requireLayoutNode(node).owner ?: throw IllegalStateException("This node does not have an owner.")
}

/**
 * Lazy list of one day's meetings. date goes only to the restart scope. The remembered
 * DayListContent is rebuilt when a callback's slot reports different (256 or 2048 after masking),
 * or when meetings or context change.
 */
fun dayList(date: LocalDate, meetings: List<*>, onMeetingClick: (Any?) -> Any?, onAddClick: () -> Any?, composer: Composer, changed: Int) {
	composer.startRestartGroup(1750070517)
	var dirty: Int
	if ((changed and 0x30) == 0) {
		dirty = (if (composer.changedInstance(meetings)) 32 else 16) or changed
	} else {
		dirty = changed
	}
	if ((changed and 0x180) == 0) {
		dirty = dirty or (if (composer.changedInstance(onMeetingClick)) 256 else 128)
	}
	if ((changed and 0xc00) == 0) {
		dirty = dirty or (if (composer.changedInstance(onAddClick)) 2048 else 1024)
	}
	// Mask 0x491 covers the same bits of slots 1–3 and bit 0 but not slot 0, so a change to date
	// alone does not rerun the body.
	if (composer.shouldExecute(dirty and 1, (dirty and 0x491) != 1168)) {
		val context = composer.consume(LocalContext)
		val listModifier = Modifiers.paddingSymmetricDefaults(Modifiers.FILL_MAX_SIZE, 12.0f, 0.0f, 2)
		val spacing = Arrangement.spacedBy(8.dp)
		val contentPadding = Modifiers.paddingValues(88.0f, 5)
		val invalid = ((dirty and 0x380) == 256) or composer.changedInstance(meetings) or ((dirty and 0x1c00) == 2048) or
			composer.changedInstance(context)
		var content = composer.rememberedValue()
		if (invalid || content === Composer.Empty) {
			val dayContent = DayListContent(meetings, onMeetingClick, onAddClick, context, 0.toByte())
			composer.updateRememberedValue(dayContent)
			content = dayContent
		}
		Foundation.lazyColumn(24966, 490, null, spacing, null, composer, null, content as (Any?) -> Any?, null, listModifier, contentPadding, false)
	} else {
		composer.skipToGroupEnd()
	}
	val scope = composer.endRestartGroup()
	if (scope != null) {
		scope.updateScope(DayListRestart(date, meetings, onMeetingClick, onAddClick, changed))
	}
}

/**
 * Throws IllegalStateException when the layout node has no lookahead pass delegate.
 */
fun requireLookaheadPassDelegate(layoutNode: LayoutNode): LookaheadPassDelegate {
	return layoutNode.lookaheadPassDelegate ?: throw IllegalStateException("Required value was null.")
}

/**
 * Pairs the display density with the configured font scale. When the factory returns null, a
 * linear converter for the same scale is used instead.
 */
fun createDensity(context: Context): DensityWithConverter {
	val fontScale = context.resources.configuration.fontScale
	val converter = FontScaleConverterFactory.forScale(fontScale)
	return DensityWithConverter(context.resources.displayMetrics.density, fontScale, converter ?: LinearFontScaleConverter(fontScale))
}

/**
 * Removes every frame up to and including the last one whose class is className. Example: classes
 * A, X, B, X, C with className X leave only C. With no match, lastIndex goes from −1 to 0 and the
 * trace is kept whole.
 */
fun sanitizeStackTrace(error: RuntimeException, className: String) {
	val stackTrace = error.stackTrace
	val length = stackTrace.size
	var lastIndex = -1
	for (i in 0..<length) {
		if (className == stackTrace[i].className) {
			lastIndex = i
		}
	}
	lastIndex++
	error.stackTrace = Arrays.copyOfRange(stackTrace, lastIndex, length)
}

/**
 * Stores a new DisposableEffectImpl when key changes or the slot is empty; otherwise it keeps the
 * one already remembered.
 */
fun disposableEffect(key: Any?, effect: (Any?) -> Any?, composer: Composer) {
	val invalid = composer.changed(key)
	val value = composer.rememberedValue()
	if (invalid || value === Composer.Empty) {
		composer.updateRememberedValue(DisposableEffectImpl(effect))
	}
}

/**
 * Wraps the index into the array with a bit mask, which equals a modulo only when the size is a
 * power of two. Example: with size 8, index 13 stores at 13 and 7 = 5.
 */
fun setMasked(array: Array<Any?>, index: Long, value: Any?) {
	array[index.toInt() and (array.size - 1)] = value
}

/**
 * A change to either key replaces the stored effect.
 */
fun disposableEffectTwoKeys(key1: Any?, key2: Any?, effect: (Any?) -> Any?, composer: Composer) {
	val invalid = composer.changed(key1) or composer.changed(key2)
	val value = composer.rememberedValue()
	if (invalid || value === Composer.Empty) {
		composer.updateRememberedValue(DisposableEffectImpl(effect))
	}
}

/**
 * Moves the date by amount units of the current view: months, weeks or days. A negative amount
 * moves back. plusMonths clamps to the last valid day, so 31 January plus one month gives the end
 * of February.
 */
fun shiftDate(date: LocalDate, mode: CalendarMode, amount: Int, onDate: (Any?) -> Any?) {
	when (mode.ordinal) {
		0 -> onDate.invoke(date.plusMonths(amount.toLong()))
		1 -> onDate.invoke(date.plusWeeks(amount.toLong()))
		2 -> onDate.invoke(date.plusDays(amount.toLong()))
		else -> throw NoWhenBranchMatchedException()
	}
}

/**
 * A done meeting gets surfaceContainer at 40% alpha instead of the surface color.
 * cardElevation(62) takes 2.0, since 62 has bit 0 clear.
 */
fun meetingCard(meeting: Meeting, onClick: () -> Any?, composer: Composer, changed: Int) {
	composer.startRestartGroup(-1457928099)
	val dirty = (if (composer.changedInstance(meeting)) 4 else 2) or changed or (if (composer.changedInstance(onClick)) 32 else 16)
	if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
		val cardModifier = Modifiers.clickable(Modifiers.FILL_MAX_WIDTH, false, null, onClick, 15)
		val shape = Shapes.rounded(12.0f)
		val background: Long
		if (meeting.isDone) {
			composer.startReplaceGroup(-909553617)
			background = Colors.withAlpha(0.4f, ColorSchemes.current(composer).surfaceContainer)
			composer.end(false)
		} else {
			composer.startReplaceGroup(-909551644)
			background = ColorSchemes.current(composer).surface
			composer.end(false)
		}
		Material3.card(cardModifier, shape, cardColors(background, composer), cardElevation(62),
			Lambdas.composableLambda(-845912149, MeetingContent(meeting, 1.toByte()), composer), composer, 196608, 16)
	} else {
		composer.skipToGroupEnd()
	}
	val scope = composer.endRestartGroup()
	if (scope != null) {
		scope.updateScope(MeetingCardRestart(0.toByte(), changed, meeting, onClick))
	}
}

fun stateModifier(state: ModifierState): Modifier {
	return StateModifierElement(state)
}

/**
 * Draws painter with a paint modifier on a node clipped to its bounds. Bit 0x10 of defaults
 * selects ContentScale.Fit in place of contentScale. A non-null contentDescription adds a
 * semantics modifier whose block is remembered on the first run.
 */
fun imageNode(painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Alignment, contentScale: ContentScale,
		alpha: Float, composer: Composer, changed: Int, defaults: Int) {
	composer.startRestartGroup(1142754848)
	var dirty = (if (composer.changedInstance(painter)) 4 else 2) or changed
	if ((changed and 0x180) == 0) {
		dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
	}
	var flags = dirty or 0xc00
	val scaleDefault = defaults and 0x10
	var scale: ContentScale
	if (scaleDefault != 0) {
		// With the default scale, the slot is marked 0x6000 without calling composer.changed.
		flags = dirty or 0x6c00
		scale = contentScale
	} else if ((changed and 0x6000) == 0) {
		scale = contentScale
		flags = flags or (if (composer.changed(contentScale)) 16384 else 8192)
	} else {
		scale = contentScale
	}
	val allFlags = flags or 0x1b0000
	val usedAlignment: Alignment
	var usedAlpha = alpha
	// 599186 is 0x92492: the same bits of slots 0–6 with bit 0 clear.
	if (composer.shouldExecute(allFlags and 1, (0x92493 and allFlags) != 599186)) {
		val center = Alignment.Center
		scale = if (scaleDefault != 0) ContentScale.Fit else scale
		var semantics: Modifier = Modifier.Companion
		val empty = Composer.Empty
		if (contentDescription != null) {
			composer.startReplaceGroup(1899222916)
			var block = composer.rememberedValue()
			if (block === empty) {
				block = DescriptionSemantics(contentDescription, 2.toByte())
				composer.updateRememberedValue(block)
			}
			semantics = Modifiers.semantics(semantics, block as (Any?) -> Any?)
			composer.end(false)
		} else {
			composer.startReplaceGroup(1899381698)
			composer.end(false)
		}
		val painted = Modifiers.paint(Modifiers.clipToBounds(modifier.then(semantics)), painter, scale, 1.0f, null, 2)
		// The measure policy is remembered once and is always ImagePolicies.DEFAULT.
		var policy = composer.rememberedValue()
		if (policy === empty) {
			policy = ImagePolicies.DEFAULT
			composer.updateRememberedValue(policy)
		}
		val measurePolicy = policy as MeasurePolicy
		val keyHash = composer.compositeKeyHashCode.hashCode()
		val materialized = ComposeInternals.materializeModifier(composer, painted)
		val localMap = composer.currentCompositionLocalMap
		val nodeFactory = ComposeUiNode.Constructor
		composer.startReusableNode()
		if (composer.inserting) {
			composer.createNode(nodeFactory)
		} else {
			composer.useNode()
		}
		Updaters.set(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
		Updaters.set(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
		Updaters.init(composer, NodeSetters.applyOnDeactivated)
		Updaters.set(composer, ComposeUiNode.SetModifier, materialized)
		Updaters.setKeyHash(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
		composer.end(true)
		usedAlignment = center
		usedAlpha = 1.0f
	} else {
		composer.skipToGroupEnd()
		usedAlignment = alignment
	}
	val scope = composer.endRestartGroup()
	if (scope != null) {
		scope.updateScope(ImageRestart(painter, contentDescription, modifier, usedAlignment, scale, usedAlpha, changed, defaults))
	}
}

/**
 * Example: propertyName adapter gives the message lateinit property adapter has not been
 * initialized.
 */
fun throwUninitialized(propertyName: String) {
	val message = "lateinit property $propertyName has not been initialized"
	val exception = UninitializedPropertyAccessException(message)
	// Hide this file's own frames from the reported trace.
	sanitizeStackTrace(exception, MethodHandles.lookup().lookupClass().name)
	throw exception
}

/**
 * Captures the composer's apply coroutine context for the new LaunchedEffectImpl. A changed key,
 * or an empty slot, stores a fresh instance.
 */
fun launchedEffect(composer: Composer, block: (Any?, Any?) -> Any?, key: Any?) {
	val parentContext = composer.applyCoroutineContext
	val invalid = composer.changed(key)
	val value = composer.rememberedValue()
	if (invalid || value === Composer.Empty) {
		composer.updateRememberedValue(LaunchedEffectImpl(parentContext, block))
	}
}

/**
 * Turns annotated text into clipboard data. Each span style is serialized field by field into a
 * Parcel, Base64-encoded and attached as an Annotation with key androidx.compose.text.SpanStyle
 * over the same range. Text without span styles becomes a plain string with no spans.
 */
fun toClipEntry(text: AnnotatedString): ClipEntry {
	var spanStyles = text.spanStyles
	val empty = emptyList<Nothing>()
	val styles = spanStyles ?: empty
	var sequence: CharSequence = text.text
	if (!styles.isEmpty()) {
		val spannable = SpannableString(sequence)
		val encoder = TextUnitParcelHelper()
		encoder.parcel = Parcel.obtain()
		if (spanStyles == null) {
			spanStyles = empty
		}
		val size = spanStyles.size
		for (index in 0..<size) {
			val range = spanStyles[index] as StyleRange
			val style = range.item as SpanStyle
			val start = range.start
			val end = range.end
			// Each span gets a fresh Parcel, so one encoded string never holds another span's
			// fields.
			encoder.parcel.recycle()
			encoder.parcel = Parcel.obtain()
			val foreground = style.textForeground
			val background = style.background
			val letterSpacing = style.letterSpacing
			val fontSize = style.fontSize
			val foregroundColor = foreground.color()
			val unspecifiedColor = Colors.UNSPECIFIED
			// Each field that is set is written as a one-byte tag from 1 to 12, followed by its
			// value. Unspecified or null fields are left out, so the encoded bytes hold only what
			// the style sets.
			if (!ColorValues.same(foregroundColor, unspecifiedColor)) {
				encoder.encode(1.toByte())
				val color = style.textForeground.color()
				encoder.parcel.writeLong(color)
			}
			val unspecifiedUnit = TextUnit.Unspecified
			val sameSize = TextUnits.same(fontSize, unspecifiedUnit)
			var synthesisCode = 2
			if (!sameSize) {
				encoder.encode(2.toByte())
				encoder.encode(fontSize)
			}
			val fontWeight = style.fontWeight
			if (fontWeight != null) {
				encoder.encode(3.toByte())
				val weight = fontWeight.weight
				encoder.parcel.writeInt(weight)
			}
			val fontStyle = style.fontStyle
			if (fontStyle != null) {
				val value = fontStyle.value
				encoder.encode(4.toByte())
				// A font style value of 1 is encoded as 1, and every other value as 0.
				encoder.encode(if (value == 0 || value != 1) 0.toByte() else 1.toByte())
			}
			val fontSynthesis = style.fontSynthesis
			if (fontSynthesis != null) {
				val value = fontSynthesis.value
				encoder.encode(5.toByte())
				// Synthesis values map to codes: 0 to 0, 65535 to 1, 1 to 2 (the initial value), 2
				// to 3, and any other value to 0.
				if (value != 0) {
					if (value == 65535) {
						synthesisCode = 1
					} else if (value != 1) {
						if (value == 2) {
							synthesisCode = 3
						} else {
							synthesisCode = 0
						}
					}
				} else {
					synthesisCode = 0
				}
				encoder.encode(synthesisCode.toByte())
			}
			val featureSettings = style.fontFeatureSettings
			if (featureSettings != null) {
				encoder.encode(6.toByte())
				encoder.parcel.writeString(featureSettings)
			}
			if (!TextUnits.same(letterSpacing, unspecifiedUnit)) {
				encoder.encode(7.toByte())
				encoder.encode(letterSpacing)
			}
			val baselineShift = style.baselineShift
			if (baselineShift != null) {
				val multiplier = baselineShift.multiplier
				encoder.encode(8.toByte())
				encoder.encode(multiplier)
			}
			val geometricTransform = style.textGeometricTransform
			if (geometricTransform != null) {
				encoder.encode(9.toByte())
				encoder.encode(geometricTransform.scaleX)
				encoder.encode(geometricTransform.skewX)
			}
			if (!ColorValues.same(background, unspecifiedColor)) {
				encoder.encode(10.toByte())
				encoder.parcel.writeLong(background)
			}
			val decoration = style.textDecoration
			if (decoration != null) {
				encoder.encode(11.toByte())
				val mask = decoration.mask
				encoder.parcel.writeInt(mask)
			}
			val shadow = style.shadow
			if (shadow != null) {
				encoder.encode(12.toByte())
				val color = shadow.color
				encoder.parcel.writeLong(color)
				val offset = shadow.offset
				// The shadow offset packs x as float bits in the high 32 bits and y in the low 32.
				encoder.encode(Float.fromBits((offset shr 32).toInt()))
				encoder.encode(Float.fromBits((offset and 0xffffffffL).toInt()))
				encoder.encode(shadow.blurRadius)
			}
			val encoded = Base64.encodeToString(encoder.parcel.marshall(), Base64.DEFAULT)
			// The span is exclusive at both ends, so text typed at the span's edges does not
			// take on the style.
			spannable.setSpan(Annotation("androidx.compose.text.SpanStyle", encoded), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		}
		sequence = spannable
	}
	// The label given to newPlainText describes the clip; it is not part of the copied text.
	val data = ClipData.newPlainText("plain text", sequence)
	return ClipEntry(data)
}

fun launchedEffectTwoKeys(key1: Any?, key2: Any?, block: (Any?, Any?) -> Any?, composer: Composer) {
	val parentContext = composer.applyCoroutineContext
	val invalid = composer.changed(key1) or composer.changed(key2)
	val value = composer.rememberedValue()
	if (invalid || value === Composer.Empty) {
		composer.updateRememberedValue(LaunchedEffectImpl(parentContext, block))
	}
}

/**
 * Unpacks x from the high and y from the low 32 bits. Equal radii print as circular with one
 * argument; unequal radii print as elliptical with both. Example: 4 and 2 give elliptical with x
 * then y.
 */
fun cornerRadiusToString(packed: Long): String {
	val xBits = (packed shr 32).toInt()
	val x = Float.fromBits(xBits)
	val yBits = (packed and 0xffffffffL).toInt()
	if (x == Float.fromBits(yBits)) {
		return "CornerRadius.circular(" + GeometryUtils.toStringAsFixed1(Float.fromBits(xBits)) + ")"
	}
	return "CornerRadius.elliptical(" + GeometryUtils.toStringAsFixed1(Float.fromBits(xBits)) + ", " + GeometryUtils.toStringAsFixed1(Float.fromBits(yBits)) +
		")"
}

/**
 * A selected chip uses primary at 16% alpha behind primary SemiBold text. Other chips use
 * surfaceContainer at 50% alpha behind onSurfaceVariant text of Normal weight. Padding applied
 * after clickable sits inside the clickable, colored area.
 */
fun modeChip(label: String, selected: Boolean, onClick: () -> Any?, composer: Composer, changed: Int) {
	composer.startRestartGroup(-944698694)
	val dirty = changed or (if (composer.changed(label)) 4 else 2) or (if (composer.changed(selected)) 32 else 16) or
		(if (composer.changedInstance(onClick)) 256 else 128)
	if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
		val background: Long
		if (selected) {
			composer.startReplaceGroup(-1617338899)
			background = Colors.withAlpha(0.16f, ColorSchemes.current(composer).primary)
			composer.end(false)
		} else {
			composer.startReplaceGroup(-1617336276)
			background = Colors.withAlpha(0.5f, ColorSchemes.current(composer).surfaceContainer)
			composer.end(false)
		}
		val shape = Shapes.rounded(20.0f)
		val chipModifier = Modifiers.paddingSymmetric(Modifiers.clickable(Modifiers.background(Modifier.Companion, background, shape), false, null,
			onClick, 15), 16.0f, 6.0f)
		val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
		val keyHash = composer.compositeKeyHashCode.hashCode()
		val localMap = composer.currentCompositionLocalMap
		val materialized = ComposeInternals.materializeModifier(composer, chipModifier)
		val nodeFactory = ComposeUiNode.Constructor
		composer.startReusableNode()
		if (composer.inserting) {
			composer.createNode(nodeFactory)
		} else {
			composer.useNode()
		}
		Updaters.set(composer, ComposeUiNode.SetMeasurePolicy, boxPolicy)
		Updaters.set(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
		Updaters.setKeyHash(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
		Updaters.init(composer, NodeSetters.applyOnDeactivated)
		Updaters.set(composer, ComposeUiNode.SetModifier, materialized)
		val fontSize = TextUnits.sp(14)
		val weight = if (selected) FontWeight.SemiBold else FontWeight.Normal
		val color: Long
		if (selected) {
			composer.startReplaceGroup(1540062791)
			color = ColorSchemes.current(composer).primary
		} else {
			composer.startReplaceGroup(1540064048)
			color = ColorSchemes.current(composer).onSurfaceVariant
		}
		composer.end(false)
		// (dirty and 0xe) passes label's slot straight through as the text's first slot.
		Material3.text(label, null, color, fontSize, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, (dirty and 0xe) or 0x6000, 0,
			262058)
		composer.end(true)
	} else {
		composer.skipToGroupEnd()
	}
	val scope = composer.endRestartGroup()
	if (scope != null) {
		scope.updateScope(ModeChipRestart(label, selected, onClick, changed))
	}
}

/**
 * Writes the profile body for the format magic selects. It returns false, writing nothing, for an
 * unknown one. V015_S is sectioned. V010_P and V009_O_MR1 are one compressed block built by
 * encodeProfileEntries. V005_O and V001_N are written uncompressed with absolute method and class
 * indices.
 */
fun writeProfile(os: ByteArrayOutputStream, magic: ByteArray, profile: Array<DexProfileData>): Boolean {
	val versionN = ProfileVersion.V001_N
	val versionO = ProfileVersion.V005_O
	val versionS = ProfileVersion.V015_S
	if (magic.contentEquals(versionS)) {
		val SEC_BASELINE_PROFILE = 1
		val SEC_DEX_FILES = 2
		val SEC_CLASS = 3
		val SEC_FLAGS = 4
		val SEC_LAST = 5
		val sectionInfo = ArrayList<WritableSection>(3)
		val compressedBaselineProfileSections = ArrayList<ByteArray>(3)

		// Dex table section, stored uncompressed: a 2-byte dex count, then per dex its checksum,
		// type id count and method count (4 bytes each), a 2-byte key length and the key. The 14
		// added per dex covers those numeric fields, and check compares the prediction with the
		// written size.
		run {
			var sectionSize = 2
			ByteArrayOutputStream().use {
				ProfileEncoding.writeUInt16(it, profile.size)
				for (dexFile in profile) {
					ProfileEncoding.writeUInt(it, dexFile.dexChecksum, 4)
					ProfileEncoding.writeUInt(it, dexFile.typeIdCount, 4)
					ProfileEncoding.writeUInt(it, dexFile.numMethodIds.toLong(), 4)
					val dexKey = buildDexKey(dexFile.apkName, dexFile.dexName, versionS)
					sectionSize += 14
					val encoded = dexKey.toByteArray(StandardCharsets.UTF_8)
					ProfileEncoding.writeUInt16(it, encoded.size)
					sectionSize += encoded.size
					it.write(encoded)
				}
				val rawSection = it.toByteArray()
				check(sectionSize == rawSection.size) { "Expected size $sectionSize, does not match actual size ${rawSection.size}" }
				sectionInfo.add(WritableSection(SEC_BASELINE_PROFILE, rawSection, false))
			}
		}

		// Class section: per dex, its index and class count (4 bytes), then one 2-byte delta per
		// class, each index minus the previous one.
		run {
			var sectionSize = 0
			ByteArrayOutputStream().use {
				for (dexFileIndex in profile.indices) {
					val dexData = profile[dexFileIndex]
					ProfileEncoding.writeUInt16(it, dexFileIndex)
					sectionSize += 4
					ProfileEncoding.writeUInt16(it, dexData.classSetSize)
					sectionSize += dexData.classSetSize * 2
					var lastIndex = 0
					for (classIndex in dexData.classes) {
						ProfileEncoding.writeUInt16(it, classIndex - lastIndex)
						lastIndex = classIndex
					}
				}
				val rawSection = it.toByteArray()
				check(sectionSize == rawSection.size) { "Expected size $sectionSize, does not match actual size ${rawSection.size}" }
				sectionInfo.add(WritableSection(SEC_CLASS, rawSection, true))
			}
		}

		// Method section. methodFlagsForDex ORs every method's flags, so the bitmap reserves
		// regions only for flags some method uses. Each dex entry is its index (2), the entry size
		// (4), the flag word (2), the flag bitmap and the hot methods. entrySize counts everything
		// after the size field, which is why 6 header bytes are added separately.
		run {
			var sectionSize = 0
			ByteArrayOutputStream().use {
				for (dexFileIndex in profile.indices) {
					val dexData = profile[dexFileIndex]
					var methodFlagsForDex = 0
					for (entry in dexData.methods.entries) {
						methodFlagsForDex = methodFlagsForDex or entry.value
					}
					val flagsSection = ByteArrayOutputStream().use { fs ->
						writeFlagBitmap(fs, methodFlagsForDex, dexData)
						fs.toByteArray()
					}
					val methodSection = ByteArrayOutputStream().use { ms ->
						writeHotMethods(ms, dexData)
						ms.toByteArray()
					}
					ProfileEncoding.writeUInt16(it, dexFileIndex)
					val entrySize = flagsSection.size + 2 + methodSection.size
					sectionSize += 6
					ProfileEncoding.writeUInt(it, entrySize.toLong(), 4)
					ProfileEncoding.writeUInt16(it, methodFlagsForDex)
					it.write(flagsSection)
					it.write(methodSection)
					sectionSize += entrySize
				}
				val rawSection = it.toByteArray()
				check(sectionSize == rawSection.size) { "Expected size $sectionSize, does not match actual size ${rawSection.size}" }
				sectionInfo.add(WritableSection(SEC_FLAGS, rawSection, true))
			}
		}

		run {
			// Header: a 4-byte section count, then one 16-byte record per section with type,
			// offset, stored size, and uncompressed size (0 when stored raw). The section bodies
			// follow in the same order. Offsets start at 12 plus 16 per record. Example: with 3
			// sections the first offset is 60, and a 40-byte first body puts the second at 100.
			var currentSectionOffset = 12L + sectionInfo.size * 16

			ProfileEncoding.writeUInt(os, sectionInfo.size.toLong(), 4)
			for (section in sectionInfo) {
				// Section ids 1–5 map to on-disk types 0–4; only 1, 3 and 4 are added above.
				val sectionType = when (section.type) {
					SEC_BASELINE_PROFILE -> 0
					SEC_DEX_FILES -> 1
					SEC_CLASS -> 2
					SEC_FLAGS -> 3
					SEC_LAST -> 4
					else -> throw NullPointerException()
				}
				ProfileEncoding.writeUInt(os, sectionType.toLong(), 4)
				ProfileEncoding.writeUInt(os, currentSectionOffset, 4)
				if (section.compressed) {
					val uncompressed = section.contents
					val compressed = ProfileEncoding.compress(uncompressed)
					compressedBaselineProfileSections.add(compressed)
					ProfileEncoding.writeUInt(os, compressed.size.toLong(), 4)
					ProfileEncoding.writeUInt(os, uncompressed.size.toLong(), 4)
					currentSectionOffset += compressed.size.toLong()
				} else {
					compressedBaselineProfileSections.add(section.contents)
					ProfileEncoding.writeUInt(os, section.contents.size.toLong(), 4)
					ProfileEncoding.writeUInt(os, 0L, 4)
					currentSectionOffset += section.contents.size.toLong()
				}
			}
			for (raw in compressedBaselineProfileSections) {
				os.write(raw)
			}
		}
	} else if (magic.contentEquals(ProfileVersion.V010_P)) {
		val profileLinesByteArray = encodeProfileEntries(profile, ProfileVersion.V010_P)
		ProfileEncoding.writeUInt(os, profile.size.toLong(), 1)
		ProfileEncoding.writeUInt(os, profileLinesByteArray.size.toLong(), 4)
		ProfileEncoding.compress(profileLinesByteArray).run {
			ProfileEncoding.writeUInt(os, size.toLong(), 4)
			os.write(this)
		}
		return true
	} else if (magic.contentEquals(versionO)) {
		ProfileEncoding.writeUInt(os, profile.size.toLong(), 1)
		for (entry in profile) {
			// Every methods entry is written as a hot method, an index followed by a zero (4
			// bytes), so the region size is 4 per method.
			val hotMethodRegionSize = entry.methods.size * 4
			val dexKey = buildDexKey(entry.apkName, entry.dexName, versionO).toByteArray(StandardCharsets.UTF_8)
			ProfileEncoding.writeUInt16(os, dexKey.size)
			ProfileEncoding.writeUInt16(os, entry.classes.size)
			ProfileEncoding.writeUInt(os, hotMethodRegionSize.toLong(), 4)
			ProfileEncoding.writeUInt(os, entry.dexChecksum, 4)
			os.write(dexKey)
			// Method and class indices are written as absolute values, not deltas, in the
			// iteration order of methods and classes.
			for (methodIndex in entry.methods.keys) {
				ProfileEncoding.writeUInt16(os, methodIndex)
				ProfileEncoding.writeUInt16(os, 0)
			}
			for (classIndex in entry.classes) {
				ProfileEncoding.writeUInt16(os, classIndex)
			}
		}
	} else if (magic.contentEquals(ProfileVersion.V009_O_MR1)) {
		val profileLinesByteArray = encodeProfileEntries(profile, ProfileVersion.V009_O_MR1)
		ProfileEncoding.writeUInt(os, profile.size.toLong(), 1)
		ProfileEncoding.writeUInt(os, profileLinesByteArray.size.toLong(), 4)
		ProfileEncoding.compress(profileLinesByteArray).run {
			ProfileEncoding.writeUInt(os, size.toLong(), 4)
			os.write(this)
		}
		return true
	} else if (magic.contentEquals(versionN)) {
		ProfileEncoding.writeUInt16(os, profile.size)
		for (entry in profile) {
			val dexKey = buildDexKey(entry.apkName, entry.dexName, versionN).toByteArray(StandardCharsets.UTF_8)
			ProfileEncoding.writeUInt16(os, dexKey.size)
			ProfileEncoding.writeUInt16(os, entry.methods.size)
			ProfileEncoding.writeUInt16(os, entry.classes.size)
			ProfileEncoding.writeUInt(os, entry.dexChecksum, 4)
			os.write(dexKey)
			for (methodIndex in entry.methods.keys) {
				ProfileEncoding.writeUInt16(os, methodIndex)
			}
			for (classIndex in entry.classes) {
				ProfileEncoding.writeUInt16(os, classIndex)
			}
		}
	} else {
		return false
	}
	return true
}

/**
 * Month view. It groups meetings by local start date in the system time zone, splits the grid
 * range into weeks of seven days, and draws each week as a row of equally weighted cells. A cell
 * shows the day number, up to three bars for meetings and a +N label for the rest. Clicking a cell
 * calls onDateClick with that date.
 */
fun monthGrid(date: LocalDate, meetings: List<*>, onDateClick: (Any?) -> Any?, composer: Composer, changed: Int) {
	val arrangementTop = Arrangement.Top
	composer.startRestartGroup(-77492796)
	val dirty = changed or (if (composer.changedInstance(date)) 4 else 2) or (if (composer.changedInstance(meetings)) 32 else 16) or
		(if (composer.changedInstance(onDateClick)) 256 else 128)
	if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
		val context = composer.consume(LocalContext)
		val zone = ZoneId.systemDefault()
		val meetingsChanged = composer.changed(meetings)
		var grouped = composer.rememberedValue()
		val empty = Composer.Empty
		if (meetingsChanged || grouped === empty) {
			// LinkedHashMap keeps days in the order their first meeting appears, and within a day
			// the meetings keep list order.
			val map = LinkedHashMap<Any?, Any?>()
			grouped = map
			val iterator = meetings.iterator()
			while (iterator.hasNext()) {
				val meeting = iterator.next()
				val day = Instant.ofEpochMilli((meeting as Meeting).startMillis).atZone(zone).toLocalDate()
				var bucket = map[day]
				if (bucket == null) {
					bucket = ArrayList<Any?>()
					map[day] = bucket
				}
				@Suppress("UNCHECKED_CAST")
				(bucket as MutableList<Any?>).add(meeting)
			}
			composer.updateRememberedValue(grouped)
		}
		val meetingsByDay = grouped as Map<*, *>
		val range = getCalendarGridRange(date)
		val firstDay = range.first as LocalDate
		val endDay = range.second as LocalDate
		val rangeChanged = composer.changed(firstDay) or composer.changed(endDay)
		var weeks = composer.rememberedValue()
		if (rangeChanged || weeks === empty) {
			// Days run from firstDay through the sequence NextDayFunction produces, until the
			// DatePredicate built from the exclusive end rejects one. chunked(7) then cuts the
			// whole-week span into rows, so 35 days give 5 rows.
			val days = generateSequence<Any>(firstDay, NextDayFunction(9.toByte()))
			val beforeEnd = DatePredicate(endDay, 6.toByte())
			val limitedDays = days.takeWhile { beforeEnd(it) as Boolean }
			weeks = limitedDays.chunked(7).toList()
			composer.updateRememberedValue(weeks)
		}
		val weekRows = weeks as List<*>
		// today is read on every run and is not remembered, so the highlight follows the device
		// date whenever the grid recomposes.
		val today = LocalDate.now()
		val gridModifier = Modifiers.paddingSymmetricDefaults(Modifiers.FILL_MAX_SIZE, 12.0f, 0.0f, 2)
		val gridPolicy = Foundation.columnMeasurePolicy(arrangementTop, Alignment.Start, composer, 0)
		val gridKeyHash = composer.compositeKeyHashCode.hashCode()
		val gridLocals = composer.currentCompositionLocalMap
		val gridMaterialized = ComposeInternals.materializeModifier(composer, gridModifier)
		val gridFactory = ComposeUiNode.Constructor
		composer.startReusableNode()
		if (composer.inserting) {
			composer.createNode(gridFactory)
		} else {
			composer.useNode()
		}
		Updaters.set(composer, ComposeUiNode.SetMeasurePolicy, gridPolicy)
		Updaters.set(composer, ComposeUiNode.SetResolvedCompositionLocals, gridLocals)
		Updaters.setKeyHash(composer, gridKeyHash, ComposeUiNode.SetCompositeKeyHash)
		Updaters.init(composer, NodeSetters.applyOnDeactivated)
		Updaters.set(composer, ComposeUiNode.SetModifier, gridMaterialized)
		composer.startReplaceGroup(-1871298769)
		val weekIterator = weekRows.iterator()
		while (weekIterator.hasNext()) {
			val week = weekIterator.next() as List<*>
			// Weight 1 on every row splits the grid's height evenly among the weeks.
			val rowModifier = Modifiers.FILL_MAX_WIDTH.then(LayoutWeightElement(1.0f, true))
			val rowPolicy = Foundation.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
			val rowKeyHash = composer.compositeKeyHashCode.hashCode()
			val rowLocals = composer.currentCompositionLocalMap
			val rowMaterialized = ComposeInternals.materializeModifier(composer, rowModifier)
			val rowFactory = ComposeUiNode.Constructor
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(rowFactory)
			} else {
				composer.useNode()
			}
			Updaters.set(composer, ComposeUiNode.SetMeasurePolicy, rowPolicy)
			Updaters.set(composer, ComposeUiNode.SetResolvedCompositionLocals, rowLocals)
			Updaters.setKeyHash(composer, rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
			Updaters.init(composer, NodeSetters.applyOnDeactivated)
			Updaters.set(composer, ComposeUiNode.SetModifier, rowMaterialized)
			composer.startReplaceGroup(1011914625)
			for (day in week) {
				day as LocalDate
				val inMonth = if (day.month == date.month) 1 else 0
				var dayMeetings = meetingsByDay[day] as List<*>?
				if (dayMeetings == null) {
					dayMeetings = emptyList<Nothing>()
				}
				val cellModifier = Modifiers.paddingAll(LayoutWeightElement(1.0f, true).then(Modifiers.FILL_MAX_SIZE), 1.0f)
				val cellColor: Long
				if (day == today) {
					composer.startReplaceGroup(1217747722)
					cellColor = Colors.withAlpha(0.1f, ColorSchemes.current(composer).primary)
					composer.end(false)
				} else {
					composer.startReplaceGroup(1217750658)
					composer.end(false)
					cellColor = Colors.TRANSPARENT
				}
				val backgroundModifier = Modifiers.background(cellModifier, cellColor, Shapes.rounded(8.0f))
				// 0x380 masked to 256 means onDateClick's slot says different, which rebuilds
				// every day's click action.
				val clickChanged = ((dirty and 0x380) == 256) or composer.changedInstance(day)
				var click = composer.rememberedValue()
				if (clickChanged || click === empty) {
					click = DateClickAction(onDateClick, day, 4.toByte())
					composer.updateRememberedValue(click)
				}
				val clickModifier = Modifiers.paddingAll(Modifiers.clickable(backgroundModifier, false, null, click as () -> Any?, 15), 3.0f)
				val cellPolicy = Foundation.columnMeasurePolicy(arrangementTop, Alignment.CenterHorizontally, composer, 48)
				val cellKeyHash = composer.compositeKeyHashCode.hashCode()
				val cellLocals = composer.currentCompositionLocalMap
				val cellMaterialized = ComposeInternals.materializeModifier(composer, clickModifier)
				val cellFactory = ComposeUiNode.Constructor
				composer.startReusableNode()
				if (composer.inserting) {
					composer.createNode(cellFactory)
				} else {
					composer.useNode()
				}
				Updaters.set(composer, ComposeUiNode.SetMeasurePolicy, cellPolicy)
				Updaters.set(composer, ComposeUiNode.SetResolvedCompositionLocals, cellLocals)
				Updaters.setKeyHash(composer, cellKeyHash, ComposeUiNode.SetCompositeKeyHash)
				Updaters.init(composer, NodeSetters.applyOnDeactivated)
				Updaters.set(composer, ComposeUiNode.SetModifier, cellMaterialized)
				val dayText = day.dayOfMonth.toString()
				val fontSize = TextUnits.sp(13)
				val weight = if (day == today) {
					FontWeight.SemiBold
				} else {
					FontWeight.Normal
				}
				val textColor: Long
				if (day == today) {
					composer.startReplaceGroup(795931316)
					textColor = ColorSchemes.current(composer).primary
					composer.end(false)
				} else if (inMonth == 0) {
					composer.startReplaceGroup(795934368)
					textColor = Colors.withAlpha(0.45f, ColorSchemes.current(composer).onSurfaceVariant)
					composer.end(false)
				} else {
					composer.startReplaceGroup(795937110)
					textColor = ColorSchemes.current(composer).onSurface
					composer.end(false)
				}
				Material3.text(dayText, null, textColor, fontSize, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262058)
				composer.startReplaceGroup(795941217)
				for (meeting in dayMeetings.take(3)) {
					meeting as Meeting
					val dotModifier = Modifiers.height(Modifiers.paddingSymmetricDefaults(Modifiers.FILL_MAX_WIDTH, 0.0f, 1.0f, 1), 6.0f)
					val dotColor: Long
					if (meeting.isDone) {
						composer.startReplaceGroup(469978463)
						dotColor = Colors.withAlpha(0.4f, ColorSchemes.current(composer).onSurfaceVariant)
						composer.end(false)
					} else {
						composer.startReplaceGroup(469981332)
						dotColor = ColorSchemes.current(composer).primary
						composer.end(false)
					}
					Foundation.box(Modifiers.background(dotModifier, dotColor, Shapes.rounded(3.0f)), composer, 0)
				}
				composer.end(false)
				if (dayMeetings.size > 3) {
					composer.startReplaceGroup(-1094931554)
					// Example: 5 meetings show three bars and +2. Both language arguments are the
					// same string.
					val moreText = CameraUtils.localized(context, "+%d".replace("%d", (dayMeetings.size - 3).toString()),
						"+%d".replace("%d", (dayMeetings.size - 3).toString()))
					val moreSize = TextUnits.sp(9)
					Material3.text(moreText, null, ColorSchemes.current(composer).onSurfaceVariant, moreSize, null, null,
						0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122)
				} else {
					composer.startReplaceGroup(-1112030379)
				}
				composer.end(false)
				composer.end(true)
			}
			composer.end(false)
			composer.end(true)
		}
		composer.end(false)
		composer.end(true)
	} else {
		composer.skipToGroupEnd()
	}
	val scope = composer.endRestartGroup()
	if (scope != null) {
		scope.updateScope(MonthGridRestart(date, meetings, onDateClick, changed, 1.toByte()))
	}
}

/**
 * Adds the composition trace to error as a suppressed ComposeTraceException, unless one is already
 * attached. It returns true only when the provider gives a non-empty trace. If the provider
 * throws, that throwable is suppressed onto error instead and false is returned. A null or empty
 * trace attaches nothing.
 */
fun attachComposeTrace(error: Throwable, traceProvider: () -> Any?): Boolean {
	val apiLevel = PlatformVersion.sdkInt
	var cause: Throwable? = null
	val suppressed: List<*>
	// Below API 19, getSuppressed is reached by reflection. A missing method or a null result
	// counts as having no suppressed exceptions.
	if (apiLevel != null && apiLevel < 19) {
		val getSuppressed: Method? = ThrowableReflection.getSuppressed
		if (getSuppressed != null) {
			val result = getSuppressed.invoke(error)
			if (result != null) {
				@Suppress("UNCHECKED_CAST")
				suppressed = (result as Array<Throwable>).asList()
			} else {
				suppressed = emptyList<Nothing>()
			}
		} else {
			suppressed = emptyList<Nothing>()
		}
	} else {
		suppressed = error.suppressed.asList()
	}
	val size = suppressed.size
	var hasTrace = false
	for (i in 0..<size) {
		// A trace is already attached.
		if (suppressed[i] is ComposeTraceException) {
			return false
		}
	}
	try {
		val trace = traceProvider.invoke() as ComposeStackTrace?
		if (trace != null && !trace.frames.isEmpty()) {
			hasTrace = true
		}
		if (hasTrace) {
			cause = ComposeTraceException(Objects.requireNonNull(trace))
		}
	} catch (e: Throwable) {
		cause = e
	}
	if (cause != null) {
		ExceptionUtils.addSuppressed(error, cause)
	}
	return hasTrace
}

/**
 * Queues effect as a SideEffect operation in the composer's change list, stored in object slot 0
 * of that operation. It runs when the change list is applied, not during composition.
 */
fun sideEffect(effect: () -> Any?, composer: Composer) {
	val operations = composer.changeListWriter.changeList.operations
	operations.push(Operation.SideEffect)
	WriteScope.setObject(operations, 0, effect)
}

/**
 * Shifts a packed text range after the packed deleted range is removed. If the deletion covers the
 * range, the range collapses to the deletion start. If the range covers the deletion, only the end
 * shrinks by the deleted length. For a partial overlap, the range either loses its tail or has its
 * start moved back. A range wholly after the deletion moves back by the deleted length, and one
 * wholly before it is unchanged.
 */
fun adjustRangeForDeletion(range: Long, deleted: Long): Long {
	var start = TextRanges.start(range)
	var end = TextRanges.end(range)
	val deletedStart = TextRanges.start(deleted)
	val rangeEnd = TextRanges.end(range)
	if (((deletedStart < rangeEnd) and (TextRanges.start(range) < TextRanges.end(deleted)))) {
		if ((TextRanges.start(deleted) <= TextRanges.start(range)) and (TextRanges.end(range) <= TextRanges.end(deleted))) {
			start = TextRanges.start(deleted)
			end = start
		} else if ((TextRanges.start(range) <= TextRanges.start(deleted)) and (TextRanges.end(deleted) <= TextRanges.end(range))) {
			// Example: range 2..10 with 4..6 deleted becomes 2..8.
			end -= TextRanges.length(deleted)
		} else {
			val overlapStart = TextRanges.start(deleted)
			if (start >= TextRanges.end(deleted) || overlapStart > start) {
				// Deletion starting inside the range cuts its tail. Example: range 2..8 with 5..10
				// deleted becomes 2..5.
				end = TextRanges.start(deleted)
			} else {
				// Deletion starting before the range removes its head. Example: range 2..8 with
				// 0..4 deleted becomes 0..4, the surviving text 4..8 shifted back by 4.
				start = TextRanges.start(deleted)
				end -= TextRanges.length(deleted)
			}
		}
	} else if (end > TextRanges.start(deleted)) {
		// Example: range 10..12 after deleting 2..5 becomes 7..9.
		start -= TextRanges.length(deleted)
		end -= TextRanges.length(deleted)
	}
	return TextRanges.pack(start, end)
}

/**
 * Lists the seven days starting at weekStart with each day's meetings, grouped by local start date
 * as in monthGrid. The grouping and the day list are remembered and rebuilt only when meetings or
 * weekStart change.
 */
fun weekList(weekStart: LocalDate, meetings: List<*>, onMeetingClick: (Any?) -> Any?, composer: Composer, changed: Int) {
	composer.startRestartGroup(766042933)
	var dirty: Int
	if ((changed and 6) == 0) {
		dirty = (if (composer.changedInstance(weekStart)) 4 else 2) or changed
	} else {
		dirty = changed
	}
	if ((changed and 0x30) == 0) {
		dirty = dirty or (if (composer.changedInstance(meetings)) 32 else 16)
	}
	if ((changed and 0x180) == 0) {
		dirty = dirty or (if (composer.changedInstance(onMeetingClick)) 256 else 128)
	}
	if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
		val zone = ZoneId.systemDefault()
		val meetingsChanged = composer.changed(meetings)
		var grouped = composer.rememberedValue()
		val empty = Composer.Empty
		if (meetingsChanged || grouped === empty) {
			val map = LinkedHashMap<Any?, Any?>()
			grouped = map
			val iterator = meetings.iterator()
			while (iterator.hasNext()) {
				val meeting = iterator.next()
				val day = Instant.ofEpochMilli((meeting as Meeting).startMillis).atZone(zone).toLocalDate()
				var bucket = map[day]
				if (bucket == null) {
					bucket = ArrayList<Any?>()
					map[day] = bucket
				}
				@Suppress("UNCHECKED_CAST")
				(bucket as MutableList<Any?>).add(meeting)
			}
			composer.updateRememberedValue(grouped)
		}
		val meetingsByDay = grouped as Map<*, *>
		val startChanged = composer.changed(weekStart)
		var days = composer.rememberedValue()
		if (startChanged || days === empty) {
			// Offsets 0 through 6 inclusive give seven consecutive days.
			val offsets: IntProgression = IntProgression.fromClosedRange(0, 6, 1)
			val dayList = ArrayList<Any?>()
			days = dayList
			val iterator = offsets.iterator()
			while (true) {
				if (!iterator.hasNext()) {
					break
				}
				dayList.add(weekStart.plusDays(iterator.nextInt().toLong()))
			}
			composer.updateRememberedValue(days)
		}
		val weekDays = days as List<*>
		val listModifier = Modifiers.paddingSymmetricDefaults(Modifiers.FILL_MAX_SIZE, 12.0f, 0.0f, 2)
		val spacing = Arrangement.spacedBy(6.dp)
		val contentPadding = Modifiers.paddingValues(88.0f, 7)
		// The list content is rebuilt when the day list or grouping objects are replaced, or when
		// onMeetingClick's slot says different.
		val invalid = composer.changedInstance(weekDays) or composer.changedInstance(meetingsByDay) or ((dirty and 0x380) == 256)
		var content = composer.rememberedValue()
		if (invalid || content === empty) {
			content = WeekListContent(weekDays, meetingsByDay, onMeetingClick, 2.toByte())
			composer.updateRememberedValue(content)
		}
		Foundation.lazyColumn(24966, 490, null, spacing, null, composer, null, content as (Any?) -> Any?, null, listModifier, contentPadding, false)
	} else {
		composer.skipToGroupEnd()
	}
	val scope = composer.endRestartGroup()
	if (scope != null) {
		scope.updateScope(WeekListRestart(weekStart, meetings, onMeetingClick, changed, 2.toByte()))
	}
}

/**
 * Averages the sizes of the visible items with integer division, then adds the spacing between
 * items. Example: sizes 100, 120 and 130 with spacing 8 give 350/3 = 116, plus 8 = 124. No visible
 * items give 0.
 */
fun averageItemSize(layoutInfo: LazyListLayoutInfo): Int {
	val visibleItems = layoutInfo.visibleItems
	if (visibleItems.isEmpty()) {
		return 0
	}
	val size = visibleItems.size
	var total = 0
	for (i in 0..<size) {
		total += visibleItems[i].size
	}
	return total / visibleItems.size + layoutInfo.mainAxisItemSpacing
}

/**
 * Draws short Monday-first weekday labels, each weighted 1 in a full-width row, so the seven
 * labels form equal columns like the weighted cells of a monthGrid row.
 */
fun weekdayHeader(isEnglish: Boolean, composer: Composer, changed: Int) {
	composer.startRestartGroup(-661855715)
	val dirty = changed or (if (composer.changed(isEnglish)) 4 else 2)
	if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
		val labelsRu = listOf(*arrayOf("\u041f\u043d", "\u0412\u0442", "\u0421\u0440", "\u0427\u0442",
			"\u041f\u0442", "\u0421\u0431", "\u0412\u0441"))
		val labelsEn = listOf(*arrayOf("Mo", "Tu", "We", "Th", "Fr", "Sa", "Su"))
		val rowModifier = Modifiers.paddingSymmetric(Modifiers.FILL_MAX_WIDTH, 12.0f, 2.0f)
		val rowPolicy = Foundation.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
		val keyHash = composer.compositeKeyHashCode.hashCode()
		val localMap = composer.currentCompositionLocalMap
		val materialized = ComposeInternals.materializeModifier(composer, rowModifier)
		val nodeFactory = ComposeUiNode.Constructor
		composer.startReusableNode()
		if (composer.inserting) {
			composer.createNode(nodeFactory)
		} else {
			composer.useNode()
		}
		Updaters.set(composer, ComposeUiNode.SetMeasurePolicy, rowPolicy)
		Updaters.set(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
		Updaters.setKeyHash(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
		Updaters.init(composer, NodeSetters.applyOnDeactivated)
		Updaters.set(composer, ComposeUiNode.SetModifier, materialized)
		composer.startReplaceGroup(1424881499)
		val iterator = (if (isEnglish) labelsEn else labelsRu).iterator()
		while (iterator.hasNext()) {
			val label = iterator.next() as String
			val fontSize = TextUnits.sp(12)
			val color = ColorSchemes.current(composer).onSurfaceVariant
			Material3.text(label, LayoutWeightElement(1.0f, true), color, fontSize, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, composer,
				24576, 0, 261096)
		}
		composer.end(false)
		composer.end(true)
	} else {
		composer.skipToGroupEnd()
	}
	val scope = composer.endRestartGroup()
	if (scope != null) {
		scope.updateScope(WeekdayHeaderRestart(isEnglish, changed, 0.toByte()))
	}
}

/**
 * Writes the body after an entry's header: hot methods, class deltas, then a flag bitmap of 2 bits
 * per method rounded up to whole bytes. Example: 10 methods need 20 bits, so (7 + 20) / 8 = 3
 * bytes. Method 4 with flags 0b110 sets bit 4 and bit 14, that is byte 0 bit 4 and byte 1 bit 6.
 */
@Throws(IOException::class)
fun writeEntryData(os: ByteArrayOutputStream, entry: DexProfileData) {
	writeHotMethods(os, entry)

	var lastClassIndex = 0
	for (classIndex in entry.classes) {
		ProfileEncoding.writeUInt16(os, classIndex - lastClassIndex)
		lastClassIndex = classIndex
	}
	val bitmap = ByteArray((7 + 2 * entry.numMethodIds) / 8)
	for (methodEntry in entry.methods.entries) {
		val methodIdx = methodEntry.key
		val methodFlag = methodEntry.value
		if (methodFlag and 0b010 != 0) {
			bitmap[methodIdx / 8] = (bitmap[methodIdx / 8].toInt() or (1 shl (methodIdx % 8))).toByte()
		}
		if (methodFlag and 0b100 != 0) {
			// post-startup flags go in the second half of the bitmap
			val postStartupIdx = entry.numMethodIds + methodIdx
			bitmap[postStartupIdx / 8] = (bitmap[postStartupIdx / 8].toInt() or (1 shl (postStartupIdx % 8))).toByte()
		}
	}
	os.write(bitmap)
}

/**
 * Pushes the head node of each child layout node in reverse child order, so repeated popLast calls
 * return the first child's head first. The bound check skips the loop when the size exceeds the
 * backing array.
 */
fun addChildNodes(vector: NodeVector, node: ModifierNode) {
	val children = requireLayoutNode(node).childrenVector()
	var index = children.size - 1
	val content = children.content
	if (index < content.size) {
		while (index >= 0) {
			vector.add((content[index] as LayoutNode).nodes.head)
			index--
		}
	}
}

/**
 * Writes a fixed 16-byte header (key length 2, class count 2, hot region size 4, checksum 4,
 * method count 4) followed by the UTF-8 key. encodeProfileEntries relies on this 16 in its size
 * prediction.
 */
@Throws(IOException::class)
fun writeEntryHeader(os: ByteArrayOutputStream, entry: DexProfileData, dexKey: String) {
	ProfileEncoding.writeUInt16(os, dexKey.toByteArray(StandardCharsets.UTF_8).size)
	ProfileEncoding.writeUInt16(os, entry.classSetSize)
	ProfileEncoding.writeUInt(os, entry.hotMethodRegionSize.toLong(), 4)
	ProfileEncoding.writeUInt(os, entry.dexChecksum, 4)
	ProfileEncoding.writeUInt(os, entry.numMethodIds.toLong(), 4)
	os.write(dexKey.toByteArray(StandardCharsets.UTF_8))
}

/**
 * The bitmap has one region of numMethodIds bits for each flag in flagsForSections other than bit
 * 0, rounded up to whole bytes. In Kotlin, + binds tighter than and, so the rounding is (bits + 7)
 * and ~7. Example: flags 0b110 with 10 methods give 20 bits, rounded to 24, so 3 bytes.
 */
@Throws(IOException::class)
fun writeFlagBitmap(os: ByteArrayOutputStream, flagsForSections: Int, dexData: DexProfileData) {
	val bitmap = ByteArray((Integer.bitCount(flagsForSections and 1.inv()) * dexData.numMethodIds + 7 and 7.inv()) / 8)
	for (methodEntry in dexData.methods.entries) {
		val methodIdx = methodEntry.key
		val methodFlag = methodEntry.value
		var bitmapIdx = 0
		var mask = 0b0001
		while (mask <= 0b0100) {
			// Mask 0b0001 never gets a region here, since hot methods are written apart from the
			// bitmap. bitmapIdx advances only for flags present in flagsForSections, so regions
			// are packed with no gaps. Example: with flags 0b100 alone, that flag's bits start at
			// region 0.
			if (mask != 0b0001 && (mask and flagsForSections) != 0) {
				if ((mask and methodFlag) == mask) {
					val absoluteBitmapIdx = bitmapIdx * dexData.numMethodIds + methodIdx
					bitmap[absoluteBitmapIdx / 8] = (bitmap[absoluteBitmapIdx / 8].toInt() or (1 shl (absoluteBitmapIdx % 8))).toByte()
				}
				bitmapIdx += 1
			}
			mask = mask shl 1
		}
	}
	os.write(bitmap)
}

/**
 * Returns the node, or its first delegate, that implements LayoutModifierNode, provided the node's
 * kind set has the layout bit 2. Delegating nodes with that bit are descended into; otherwise the
 * walk moves to the current node's child.
 */
fun asLayoutModifierNode(node: ModifierNode): LayoutModifierNode? {
	if ((node.kindSet and 2) != 0) {
		if (node is LayoutModifierNode) {
			return node
		}
		if (node is DelegatingNode) {
			var current = node.delegate
			while (current != null) {
				if (current is LayoutModifierNode) {
					return current
				}
				if (current is DelegatingNode && (current.kindSet and 2) != 0) {
					current = current.delegate
					continue
				}
				current = current.child
			}
		}
	}
	return null
}

/**
 * Writes only methods with flag bit 1, each as the gap from the previous hot method followed by a
 * zero word. Example: hot indices 5 and 9 produce 5, 0, 4, 0. Non-hot methods do not advance
 * prevMethodIdx, so gaps stay measured between hot methods only.
 */
@Throws(IOException::class)
fun writeHotMethods(os: ByteArrayOutputStream, dexData: DexProfileData) {
	var prevMethodIdx = 0
	for (methodEntry in dexData.methods.entries) {
		val methodIdx = methodEntry.key
		if ((methodEntry.value and 1) == 0) {
			continue
		}
		ProfileEncoding.writeUInt16(os, methodIdx - prevMethodIdx)
		ProfileEncoding.writeUInt16(os, 0)
		prevMethodIdx = methodIdx
	}
}

/**
 * Returns the node's own value when its measure result defines the line. Otherwise it asks the
 * child and adds the child's offset on the matching axis. Example: a line at 10 in a child placed
 * at y = 20 gives 30 for a horizontal line. Int.MIN_VALUE means the line is not defined, including
 * a node value that reads null.
 */
fun calculateAlignmentLine(node: LookaheadCapablePlaceable, line: AlignmentLine): Int {
	val child = node.child()
	if (child == null) {
		Preconditions.throwIllegalStateException("Child of $node cannot be null when calculating alignment line")
	}
	if (node.measureResult().alignmentLines().containsKey(line)) {
		val value = node.measureResult().alignmentLines().get(line)
		if (value != null) {
			return value
		}
	} else {
		val position = child!!.get(line)
		if (position != Int.MIN_VALUE) {
			// The two flags are set only around replace() and cleared right after, so later
			// placements run without them.
			child.isShallowPlacing = true
			node.isPlacingForAlignment = true
			node.replace()
			child.isShallowPlacing = false
			node.isPlacingForAlignment = false
			// A HorizontalAlignmentLine adds the low 32 bits of the packed position (y). Any other
			// line adds the high 32 bits (x).
			return position + (if (line is HorizontalAlignmentLine) child.position() and 0xffffffffL else child.position() shr 32).toInt()
		}
	}
	return Int.MIN_VALUE
}

/**
 * XORs len bytes from x and y into out, advancing all three buffer positions by len. The check
 * rejects a negative len, or any buffer with fewer than len remaining bytes, before anything is
 * written.
 */
fun xorBuffers(out: ByteBuffer, x: ByteBuffer, y: ByteBuffer, len: Int) {
	if ((len < 0) || (x.remaining() < len) || (y.remaining() < len) || (out.remaining() < len)) {
		throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
		return
	}
	for (i in 0..<len) {
		out.put((x.get().toInt() xor y.get().toInt()).toByte())
	}
}

/**
 * Builds card colors from a container color. The content color comes from contentColorFor, and
 * disabled content is that color at 38% alpha. The theme defaults are computed once per color
 * scheme and cached on it. Any unspecified color falls back to its default. The disabled container
 * is always unspecified here, so it always takes the default.
 */
fun cardColors(containerColor: Long, composer: Composer): CardColors {
	val contentColor = ColorSchemes.contentColorFor(containerColor, composer)
	val disabledContainerColor = Colors.UNSPECIFIED
	val disabledContentColor = Colors.withAlpha(0.38f, contentColor)
	val scheme = ColorSchemes.current(composer)
	var defaults = scheme.defaultCardColorsCached
	if (defaults == null) {
		val containerToken = CardTokens.containerColorKey
		val defaultContainer = ColorSchemes.fromToken(scheme, containerToken)
		val defaultContent = ColorSchemes.contentColorIn(scheme, ColorSchemes.fromToken(scheme, containerToken))
		val disabledBase = ColorSchemes.fromToken(scheme, CardTokens.disabledContainerKey)
		val defaultDisabledContainer = Colors.compositeOver(Colors.withAlpha(CardTokens.disabledContainerAlpha, disabledBase),
			ColorSchemes.fromToken(scheme, containerToken))
		val defaultDisabledContent = Colors.withAlpha(0.38f, ColorSchemes.contentColorIn(scheme, ColorSchemes.fromToken(scheme, containerToken)))
		defaults = CardColors(defaultContainer, defaultContent, defaultDisabledContainer, defaultDisabledContent)
		scheme.defaultCardColorsCached = defaults
	}
	// An unspecified color takes the card's default color.
	val container = if (containerColor != Colors.UNSPECIFIED) containerColor else defaults.containerColor
	val content = if (contentColor != Colors.UNSPECIFIED) contentColor else defaults.contentColor
	val disabledContainer = if (disabledContainerColor == Colors.UNSPECIFIED) defaults.disabledContainerColor else disabledContainerColor
	val disabledContent = if (disabledContentColor == Colors.UNSPECIFIED) defaults.disabledContentColor else disabledContentColor
	return CardColors(container, content, disabledContainer, disabledContent)
}

/**
 * The bounds are tested as size − length < offset, a form that cannot overflow for non-negative
 * lengths. Example: x of size 10 with offset 6 and length 5 fails, since 10 − 5 = 5 < 6. Elements
 * are read from the offsets into a new array.
 */
fun xorBytes(x: ByteArray, xOffset: Int, y: ByteArray, yOffset: Int, length: Int): ByteArray? {
	if ((length < 0) || ((x.size - length) < xOffset) || ((y.size - length) < yOffset)) {
		throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
		return null
	}
	val out = ByteArray(length)
	for (i in 0..<length) {
		out[i] = (x[i + xOffset].toInt() xor y[i + yOffset].toInt()).toByte()
	}
	return out
}

fun cardElevation(defaults: Int): CardElevation {
	val elevation = if ((defaults and 1) != 0) 0.0f else 2.0f
	val pressedElevation = CardTokens.pressedElevation
	val hoveredElevation = CardTokens.hoveredElevation
	return CardElevation(elevation, pressedElevation, hoveredElevation)
}

/**
 * Requires equal lengths and XORs the whole arrays into a new array; mismatched lengths throw
 * IllegalArgumentException.
 */
fun xorByteArrays(x: ByteArray, y: ByteArray): ByteArray? {
	if (x.size != y.size) {
		throw IllegalArgumentException("The lengths of x and y should match.")
		return null
	}
	return xorBytes(x, 0, y, 0, x.size)
}

/**
 * Returns exactly −1, 0 or 1 rather than a difference, so extreme values cannot overflow the
 * result.
 */
fun compareInts(first: Int, second: Int): Int {
	if (first < second) {
		return -1
	}
	if (first == second) {
		return 0
	}
	return 1
}

fun compareLongs(first: Long, second: Long): Int {
	if (first < second) {
		return -1
	}
	if (first == second) {
		return 0
	}
	return 1
}

/**
 * Copies the inputs back to back into one new array. Example: inputs of 3 and 5 bytes give 8
 * bytes, with the second input starting at index 3. No inputs give an empty array.
 */
fun concatByteArrays(vararg inputs: ByteArray): ByteArray? {
	var outputLength = 0
	for (input in inputs) {
		// Check for the output length to be under Java byte array limit.
		if (outputLength > Int.MAX_VALUE - input.size) {
			throw GeneralSecurityException("exceeded size limit")
			return null
		}
		outputLength += input.size
	}
	val output = ByteArray(outputLength)
	var index = 0
	for (input in inputs) {
		System.arraycopy(input, 0, output, index, input.size)
		index += input.size
	}
	return output
}
