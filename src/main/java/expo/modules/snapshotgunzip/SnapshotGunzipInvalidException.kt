package expo.modules.snapshotgunzip

import expo.modules.kotlin.exception.CodedException

/**
 * JavaScript callers see this string as the error code when a snapshot is rejected.
 */
class SnapshotGunzipInvalidException : CodedException("jp_deck_snapshot_invalid")
