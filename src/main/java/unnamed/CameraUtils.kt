/*
 * Gives the app's language choice, localized text selection and a lazily built camera icon.
 * isEnglish is the single source for the language. localized and its two top-level wrappers choose
 * between a Russian and an English string with it on every call, so a changed preference takes
 * effect at the next recomposition. cameraIcon builds its vector once and keeps it in a private
 * field.
 */
package unnamed

import android.content.Context
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector
import java.util.Locale

/** The app's small helpers. */
object CameraUtils {
    /**
     * The app language: SharedPreferences "settings" key "app_language", else Russian for a
     * Russian or Belarusian system language and English for any other.
     */
    @JvmStatic
    fun isEnglish(context: Context): Boolean {
        val system = Locale.getDefault().language
        // A stored preference always wins. The system language is consulted only when the key is
        // absent.
        val language = context.getSharedPreferences("settings", 0).getString("app_language", null)
            ?: if (system == "ru" || system == "be") "ru" else "en"
        // Only the exact value "en" means English. Any other stored value, such as "de", gives
        // Russian text.
        return language == "en"
    }

    /** The English text when the app language is English, else the Russian one. */
    @JvmStatic
    fun localized(context: Context, ru: String, en: String): String = if (isEnglish(context)) en else ru

    /**
     * Holds the built icon so later calls return the same ImageVector instead of building the
     * paths again.
     */
    private var photoCamera: ImageVector? = null

    /** The camera icon (material Filled.PhotoCamera), built on first use. */
    @JvmStatic
    fun cameraIcon(): ImageVector = photoCamera ?: materialIcon(name = "Filled.PhotoCamera") {
        materialPath {
            moveTo(12.0f, 12.0f)
            // From the centre (12, 12), this moves to (8.8, 12). The two 180-degree arcs then draw
            // a full circle of radius 3.2 around the centre.
            moveToRelative(-3.2f, 0.0f)
            arcToRelative(3.2f, 3.2f, 0.0f, true, true, 6.4f, 0.0f)
            arcToRelative(3.2f, 3.2f, 0.0f, true, true, -6.4f, 0.0f)
        }
        materialPath {
            moveTo(9.0f, 2.0f)
            lineTo(7.17f, 4.0f)
            lineTo(4.0f, 4.0f)
            curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            verticalLineToRelative(12.0f)
            curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            horizontalLineToRelative(16.0f)
            curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            lineTo(22.0f, 6.0f)
            curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            horizontalLineToRelative(-3.17f)
            lineTo(15.0f, 2.0f)
            lineTo(9.0f, 2.0f)
            close()
            // This second subpath inside the body draws a circle of radius 5 around (12, 12), as
            // four reflective curves.
            moveTo(12.0f, 17.0f)
            curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
            reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f)
            reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f)
            reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f)
            close()
        }
    }.also { photoCamera = it }

    /** The layer recorder BlockGraphicsLayerModifier reuses between layers. */
    @JvmField var sharedRecorder: Recorder? = null
}

/** [CameraUtils.localized] as the Kotlin files call it. */
fun localized(context: Context, ru: String, en: String): String = CameraUtils.localized(context, ru, en)

/** [CameraUtils.localized] on the context. */
@JvmName("localizedOn")
fun Context.localized(ru: String, en: String): String = CameraUtils.localized(this, ru, en)
