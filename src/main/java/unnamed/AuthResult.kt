package unnamed

/** The outcome of the e-mail code login (GigaChatTask state 0). */
sealed interface AuthResult

/** The login failed; [message] is ready to show in the app language. */
class AuthError(@JvmField val message: String) : AuthResult

/** The login succeeded and the e-mail and tokens are stored. */
object AuthSuccess : AuthResult
