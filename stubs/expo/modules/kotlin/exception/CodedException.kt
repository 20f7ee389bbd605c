// Stand-in for Expo's CodedException: an error whose code reaches JavaScript. A single string is
// the message; without a given code, the code comes from the class name.
package expo.modules.kotlin.exception

open class CodedException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
  private var givenCode: String? = null

  constructor(code: String, message: String?, cause: Throwable?) : this(message, cause) {
    givenCode = code
  }

  // For example, SnapshotGunzipInvalidException gives ERR_SNAPSHOT_GUNZIP_INVALID.
  val code: String
    get() = givenCode ?: ("ERR_" + javaClass.simpleName.removeSuffix("Exception")
      .replace(Regex("(?<=[a-z0-9])(?=[A-Z])"), "_").uppercase())
}
