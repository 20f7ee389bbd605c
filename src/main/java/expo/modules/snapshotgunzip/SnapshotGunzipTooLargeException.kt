package expo.modules.snapshotgunzip

import expo.modules.kotlin.exception.CodedException

/** The inflated snapshot exceeded the caller's output cap. */
class SnapshotGunzipTooLargeException : CodedException(
  code = "jp_deck_snapshot_too_large",
  message = "The snapshot inflates past the size cap",
  cause = null
)
