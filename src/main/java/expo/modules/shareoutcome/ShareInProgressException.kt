/*
 * Error reported with code share_in_progress and a fixed message, carrying no underlying cause.
 */
package expo.modules.shareoutcome

import expo.modules.kotlin.exception.CodedException

class ShareInProgressException : CodedException(
  code = "share_in_progress",
  message = "Another share is already in progress",
  cause = null
)
