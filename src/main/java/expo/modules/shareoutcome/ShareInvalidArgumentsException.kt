/*
 * Error with code share_invalid_arguments whose message is supplied by the caller, with no cause
 * attached.
 */
package expo.modules.shareoutcome

import expo.modules.kotlin.exception.CodedException

class ShareInvalidArgumentsException(message: String) : CodedException(
  code = "share_invalid_arguments",
  message = message,
  cause = null
)
