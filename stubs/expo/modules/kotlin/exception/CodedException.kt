// Stand-in for Expo's CodedException: an error whose code reaches JavaScript; a single string is
// the code.
package expo.modules.kotlin.exception

open class CodedException(
  val code: String,
  message: String? = null,
  cause: Throwable? = null,
) : Exception(message, cause)
