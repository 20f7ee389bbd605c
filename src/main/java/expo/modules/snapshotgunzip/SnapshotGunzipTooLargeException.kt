package expo.modules.snapshotgunzip

import expo.modules.kotlin.exception.CodedException

/** The inflated snapshot exceeded the caller's output cap. */
class SnapshotGunzipTooLargeException : CodedException("jp_deck_snapshot_too_large")
