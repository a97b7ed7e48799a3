@file:JvmName("AndroidNames")

package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

// Bridges: AndroidX core names as the code calls them.

/** ContextCompat.checkSelfPermission. */
object PermissionUtil {
    @JvmStatic fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}

typealias PermissionLauncher = androidx.activity.result.ActivityResultLauncher<Array<String>>
