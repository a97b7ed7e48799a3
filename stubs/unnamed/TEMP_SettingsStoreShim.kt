package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * TEMPORARY, delete when SettingsStore.kt joins the build: the members of SettingsStore that
 * GigaChatTask uses. The files here are plain preferences under their own names; SettingsStore's
 * own getPreferences opens the encrypted "auth_secure" / "byok_secure" files.
 */
class SettingsStore(@JvmField val kind: Byte) {
    /** Kind 3 is the auth file, any other kind the byok file. */
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(if (kind == 3.toByte()) "auth_shim" else "byok_shim", Context.MODE_PRIVATE)

    fun getProviderId(context: Context) = getPreferences(context).getString("provider_id", "gigachat")!!
    fun getApiKey(context: Context) = getPreferences(context).getString("api_key", "")!!
    fun getModel(context: Context) = getPreferences(context).getString("model", "")!!

    companion object {
        @JvmField val KIND_3 = SettingsStore(3)
        @JvmField val DEFAULT = SettingsStore(0)
        @JvmField val TOP_START = androidx.compose.ui.BiasAlignment(-1f, -1f)
    }
}
