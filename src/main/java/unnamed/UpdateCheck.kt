/*
 * One class, told apart by its kind byte, acts as a Compose snapshot mutation policy, as a
 * horizontal and vertical arrangement and as a camcorder profile source, and each override
 * switches on kind. The update path starts at checkForUpdate. It fetches the raw update JSON on
 * the IO dispatcher, keeps the text and the day in the given preferences, and passes the
 * parseUpdate result to pickUpdate. pickUpdate then drops the update for store installs and for
 * version codes not above the installed one. The composables draw a Drawable or an Icon in a
 * fixed-size box, or a full-width divider bar.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.media.CamcorderProfile
import android.os.Build
import androidx.collection.MutableIntList
import androidx.collection.MutableObjectList
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DividerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Код варианта: от него зависит поведение методов ниже.
class UpdateCheck(
    private val kind: Byte,
) : SnapshotMutationPolicy<Any?>, Arrangement.Horizontal, Arrangement.Vertical, Arrangement.HorizontalOrVertical, CamcorderProfileSource {

    /**
     * Kind 23 matches none of the when branches below, so every method of this instance takes its
     * else path.
     */
    constructor() : this(23) {
        MutableIntList(16)
        LongArrays.shared
        MutableObjectList<Any?>()
    }

    /**
     * REFERENTIAL_EQUALITY (kind 1) compares by identity in equivalent, and STRUCTURAL_EQUALITY
     * (kind 6) by equals. Kinds 20 to 22 name the arrangements in toString.
     */
    companion object {
        /**
         * Kinds 0, 2, 3, 4, 7, 8, 9, 11 and 12 match no branch in any override here, so they
         * behave like the no-argument instance. Only kinds 1 and 6 change equivalent and toString.
         */
        @JvmField val KIND_0 = UpdateCheck(0)
        @JvmField val REFERENTIAL_EQUALITY = UpdateCheck(1)
        @JvmField val KIND_2 = UpdateCheck(2)
        @JvmField val KIND_3 = UpdateCheck(3)
        @JvmField val KIND_4 = UpdateCheck(4)
        @JvmField val OTHER_KIND_27 = OtherKindValue(27)
        @JvmField val OTHER_KIND_28 = OtherKindValue(28)
        @JvmField val OTHER_KIND_29 = OtherKindValue(29)
        @JvmField val CODED_0 = CodedValue(0)
        @JvmField val STRUCTURAL_EQUALITY = UpdateCheck(6)
        @JvmField val KIND_7 = UpdateCheck(7)
        @JvmField val KIND_8 = UpdateCheck(8)
        @JvmField val KIND_9 = UpdateCheck(9)
        @JvmField val CODED_4 = CodedValue(4)
        @JvmField val CODED_5 = CodedValue(5)
        @JvmField val KIND_11 = UpdateCheck(11)
        @JvmField val KIND_12 = UpdateCheck(12)
        @JvmField val CODED_8 = CodedValue(8)
        @JvmField val DEFAULT_VALUE = DefaultValue()

        /**
         * Обновление предлагается, только если приложение установлено не из магазина
         * (Google Play/RuStore/Samsung/Huawei/…) и его versionCode строго больше установленного.
         */
        @JvmStatic
        fun pickUpdate(uiContext: Context, updatePrefs: SharedPreferences, update: AppUpdate?): AppUpdate? {
            // A null update returns before any package manager call, so neither the installer nor
            // the version is read.
            update ?: return null
            // If the installer cannot be read, the app counts as not installed from a store, so an
            // update can still be offered.
            val fromStore = try {
                // From API 30 the installer name comes from getInstallSourceInfo, and older
                // releases use the deprecated getInstallerPackageName on the same package.
                val installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    uiContext.packageManager.getInstallSourceInfo(uiContext.packageName).installingPackageName
                } else {
                    @Suppress("DEPRECATION") uiContext.packageManager.getInstallerPackageName(uiContext.packageName)
                }
                // Only these exact installer package names suppress the offer. A null installer
                // never matches.
                installer in listOf("com.android.vending", "ru.vkontakte.rustore.appstore", "ru.store", "com.sec.android.app.samsungapps", "com.huawei.appmarket")
            } catch (e: Exception) {
                false
            }
            // A store install ends here with null, without reading the installed version.
            if (fromStore) return null
            // If the installed version cannot be read, it is taken as 0, so any accepted update
            // counts as newer.
            val installed = try {
                val info = uiContext.packageManager.getPackageInfo(uiContext.packageName, 0)
                // From API 28 longVersionCode is read, which also carries the major version bits;
                // older releases widen the int versionCode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()
            } catch (e: Exception) {
                0L
            }
            // Example: installed 41 and update 42 offers the update, while 42 against 42 gives
            // null.
            return if (update.versionCode > installed) update else null
        }

        /** Разбираем `updates.json`; null — записи нет, она неполная или не разбирается. */
        @JvmStatic
        fun parseUpdate(raw: String): AppUpdate? = try {
            // The record sits under apps and then one fixed package key. A missing level gives
            // null, and text that is not JSON throws into the catch below, which also gives null.
            val app = JSONObject(raw).optJSONObject("apps")?.optJSONObject("ru.fatcatss.meetscan")
            if (app == null) {
                null
            } else {
                // versionName is used only when version is absent or empty. Because trimming comes
                // after the fallback, a version made only of spaces is not replaced by
                // versionName, trims to empty and is rejected.
                val version = app.optString("version", "").ifEmpty { app.optString("versionName", "") }.trim()
                // A missing versionCode reads as -1, which the check below rejects.
                val code = app.optLong("versionCode", -1L)
                // url wins over apkUrl, with the same empty fallback and trim as the version.
                val url = app.optString("url", "").ifEmpty { app.optString("apkUrl", "") }.trim()
                // A url starting with a slash is treated as a path on the fixed update host and
                // gets that host as a prefix; any other value stays as it is. Example: /app.apk
                // gains the prefix and passes the https check below, while a plain http link is
                // kept and then rejected.
                val apk = if (url.startsWith("/")) "https://www.updates.example$url" else url
                // All three must hold: a non-empty version, a positive code and an https link.
                if (version.isEmpty() || code <= 0 || !apk.startsWith("https://")) null else AppUpdate(code, version, apk)
            }
        } catch (e: Exception) {
            null
        }
    }

    @Composable
    fun DrawableBox(drawable: Drawable) {
        // Every box uses IconMetrics.size, so the drawable is stretched to that square whatever
        // its intrinsic size.
        val modifier = Modifier.size(IconMetrics.size)
        // Keyed on drawable, so the draw lambda is rebuilt only when the drawable changes. Bounds
        // follow the current draw size on every draw.
        val onDraw = remember<DrawScope.() -> Unit>(drawable) {
            {
                drawIntoCanvas { canvas ->
                    drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                    // Drawable.draw needs an android.graphics.Canvas, so the Compose canvas is
                    // unwrapped to its native one.
                    drawable.draw(canvas.nativeCanvas)
                }
            }
        }
        // The box has no content; it shows only what drawBehind paints within its size.
        Box(modifier.drawBehind(onDraw))
    }

    /**
     * Every kind gives zero spacing.
     */
    override val spacing: Dp
        get() = when (kind.toInt()) {
            20 -> 0.dp; 21 -> 0.dp
            else -> 0.dp
        }

    /**
     * In RTL the same placement runs with reversed input. Any kind other than 20 or 21 falls back
     * to SpaceEvenly.
     */
    override fun Density.arrange(
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray
    ) {
        when (kind.toInt()) {
            // Kind 20 uses placeCenter and kind 21 uses placeSpaceBetween, the placements toString
            // names Center and SpaceBetween. Kind 22 gets its SpaceEvenly only through the else
            // branch.
            20 -> if (layoutDirection == LayoutDirection.Ltr) Empty.placeCenter(
                totalSize,
                sizes,
                outPositions,
                reverseInput = false
            ) else Empty.placeCenter(totalSize, sizes, outPositions, reverseInput = true)

            21 -> if (layoutDirection == LayoutDirection.Ltr) Empty.placeSpaceBetween(
                totalSize,
                sizes,
                outPositions,
                reverseInput = false
            ) else Empty.placeSpaceBetween(totalSize, sizes, outPositions, reverseInput = true)

            else -> if (layoutDirection == LayoutDirection.Ltr) Empty.placeSpaceEvenly(
                totalSize,
                sizes,
                outPositions,
                reverseInput = false
            ) else Empty.placeSpaceEvenly(totalSize, sizes, outPositions, reverseInput = true)
        }
    }

    /**
     * The vertical form has no layout direction, so input is never reversed.
     */
    override fun Density.arrange(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray
    ): Unit = when (kind.toInt()) {
        // This is the same mapping as the horizontal form: 20 and 21 have branches, and every
        // other kind, 22 included, spaces evenly.
        20 -> Empty.placeCenter(totalSize, sizes, outPositions, reverseInput = false)
        21 -> Empty.placeSpaceBetween(totalSize, sizes, outPositions, reverseInput = false)
        else -> Empty.placeSpaceEvenly(totalSize, sizes, outPositions, reverseInput = false)
    }

    /** Загружает drawable из [icon]; если загрузить не удалось, ничего не рисует. */
    @Composable
    fun IconBox(icon: Icon) {
        // The context also keys the remember below, so a new context loads the drawable again.
        val context = LocalContext.current
        // remember also caches a null result, so a failed load is not retried until icon or
        // context changes.
        val drawable = remember(icon, context) { icon.loadDrawable(context) } ?: return
        DrawableBox(drawable)
    }

    /** Полоса во всю ширину высотой [thickness], залитая цветом [color]. */
    @Composable
    fun Divider(
        modifier: Modifier,
        thickness: Dp = DividerDefaults.Thickness,
        color: Color = LocalColors.resolve(DividerStyle.color),
    ) {
        // The caller's modifier comes first in the chain, so its padding or offset wraps the bar,
        // and fillMaxWidth fills whatever width is left inside it.
        Box(modifier.fillMaxWidth().height(thickness).background(color, RectangleShape))
    }

    fun getProfile(cameraId: Int, quality: Int): CamcorderProfile? {
        return when (kind.toInt()) {
            27 -> CamcorderProfile.get(cameraId, quality)
            else -> CamcorderProfile.get(cameraId, quality)
        }
    }

    fun hasProfile(cameraId: Int, quality: Int): Boolean {
        return when (kind.toInt()) {
            27 -> CamcorderProfile.hasProfile(cameraId, quality)
            else -> CamcorderProfile.hasProfile(cameraId, quality)
        }
    }

    /**
     * `updates.json` загружаем не чаще раза в сутки; в остальное время и при ошибках
     * берём сохранённую копию (`updates_raw`).
     */
    suspend fun checkForUpdate(
        uiContext: Context,
        updatePrefs: SharedPreferences
    ): AppUpdate? {
        // Locale.ROOT keeps the day key in ASCII digits whatever the device locale is. The day
        // follows the default time zone.
        val today = SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(Date())
        // On a day already checked, the network is never touched. The stored text is parsed again
        // and run through pickUpdate, and with nothing stored pickUpdate gets null.
        if (updatePrefs.getString("updates_checked_day", null) == today) {
            val fetchedUpdate = updatePrefs.getString("updates_raw", null)?.let { parseUpdate(it) }
            return pickUpdate(uiContext, updatePrefs, fetchedUpdate)
        }

        // A failed fetch does not stamp the day, so the next call tries again.
        val raw = try {
            // fetchUpdatesRaw runs on the IO dispatcher, and the rest of the method resumes on the
            // caller's dispatcher.
            withContext(Dispatchers.IO) { fetchUpdatesRaw() }
        } catch (e: Exception) {
            return pickUpdate(uiContext, updatePrefs, updatePrefs.getString("updates_raw", null)?.let { parseUpdate(it) })
        }
        try {
            // A null response also falls back to the stored copy without stamping the day.
            if (raw == null) {
                return pickUpdate(uiContext, updatePrefs, updatePrefs.getString("updates_raw", null)?.let { parseUpdate(it) })
            }
            val fetchedUpdate = parseUpdate(raw)
            // The raw text is stored and the day stamped even when parsing gave null, so an
            // unusable response stays in use until the next day.
            updatePrefs.edit()
                .putString("updates_checked_day", today)
                .putString("updates_raw", raw)
                .apply()
            // apply updates the in-memory preferences at once and writes the file later, so a
            // second call on the same day already sees today's stamp.
            return pickUpdate(uiContext, updatePrefs, fetchedUpdate)
        } catch (e: Exception) {
        }
        // Reached only when the block above throws. It falls back to the stored copy.
        return pickUpdate(uiContext, updatePrefs, updatePrefs.getString("updates_raw", null)?.let { parseUpdate(it) })
    }

    override fun equivalent(a: Any?, b: Any?): Boolean {
        when (kind.toInt()) {
            // Kind 1 compares identity. Every other kind, the no-argument one included, uses ==,
            // which calls equals and counts two nulls as equal.
            1 -> return a === b
            else -> return a == b
        }
    }

    /**
     * Kinds without a name here, the default included, fall back to Any.toString, which gives the
     * class name and hash code.
     */
    override fun toString(): String {
        when (kind.toInt()) {
            20 -> return "Arrangement#Center"

            21 -> return "Arrangement#SpaceBetween"

            22 -> return "Arrangement#SpaceEvenly"

            1 -> return "ReferentialEqualityPolicy"

            6 -> return "StructuralEqualityPolicy"

            else -> return super.toString()
        }
    }
}
