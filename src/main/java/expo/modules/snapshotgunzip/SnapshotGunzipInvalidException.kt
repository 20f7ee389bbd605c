/*
 * Defines the coded error thrown when a snapshot file is missing or cannot be read as gzip.
 */
package expo.modules.snapshotgunzip

import expo.modules.kotlin.exception.CodedException

class SnapshotGunzipInvalidException : CodedException(
  code = "jp_deck_snapshot_invalid",
  message = "The snapshot is missing or is not valid gzip data",
  cause = null
)
