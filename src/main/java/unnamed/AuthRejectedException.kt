package unnamed

/**
 * The app's AI server did not accept the app (HTTP 401 or 403 from /app/ocr, see ImageOcrRequest).
 * SettingsStore.analyzeBitmap runs one recovery step on it and retries only if that step succeeds.
 */
class AuthRejectedException(message: String) : IllegalStateException(message)
