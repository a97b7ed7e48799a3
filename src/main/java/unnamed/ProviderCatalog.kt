/*
 * Lists the providers that own-key recognition can use, resolves a stored provider id to one of
 * them, and runs recognition of a frame on Dispatchers.IO. recognize picks its task by provider
 * id. Both task objects are suspend blocks on a CoroutineScope, so withContext runs whichever one
 * was built, and its result is cast to ScanResult. A task that returns anything else fails on that
 * cast.
 */
package unnamed

import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A recognition provider the user can bring their own key for: its id (stored in the byok
 * preferences as "provider_id"), the name shown to the user, the model used when the user set
 * none, and its OpenAI-style chat completions endpoint.
 */
class ProviderConfig(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val defaultModel: String,
    @JvmField val chatCompletionsUrl: String,
)

/** The providers of own-key recognition; the first one is the default. */
object ProviderCatalog {
    /**
     * The order matters because byId falls back to the first entry, so an unknown id such as "x"
     * resolves to "gigachat".
     */
    @JvmField val PROVIDERS: List<ProviderConfig> = listOf(
        // GigaChat takes its own route (OAuth, file upload, then chat completions: GigaChatTask).
        ProviderConfig("gigachat", "GigaChat", "GigaChat-Max", "https://gigachat.devices.sberbank.ru/api/v1/chat/completions"),
        ProviderConfig("openai", "OpenAI", "gpt-4o-mini", "https://api.openai.com/v1/chat/completions"),
    )

    /** The provider with this id; an id no longer in the catalog falls back to the default, as a missing one does. */
    @JvmStatic fun byId(id: String): ProviderConfig = PROVIDERS.firstOrNull { it.id == id } ?: PROVIDERS.first()

    /**
     * Own-key recognition of one frame with the provider: GigaChat through GigaChatTask state 2,
     * the OpenAI-style providers through CalendarPhotoParser mode 0.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun recognize(frame: Bitmap, provider: ProviderConfig, apiKey: String, model: String): ScanResult = withContext(Dispatchers.IO,
        (if (provider.id == "gigachat") GigaChatTask(apiKey, frame, model, null as Continuation<Any?>?, 2)
        else CalendarPhotoParser(provider, frame, model, apiKey, null)) as suspend CoroutineScope.() -> Any?) as ScanResult
}
