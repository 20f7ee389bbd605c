package expo.modules.ui

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/**
 * The track's range; the whole 0 to 1 track when JavaScript omits it.
 */
class RangeSliderRange : Record {
  @Field
  val start: Float = 0f

  @Field
  val end: Float = 1f
}
