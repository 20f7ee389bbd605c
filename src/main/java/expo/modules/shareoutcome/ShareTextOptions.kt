/*
 * Options for text sharing; the optional dialogTitle also becomes the subject.
 */
package expo.modules.shareoutcome

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class ShareTextOptions : Record {
  @Field
  val dialogTitle: String? = null
}
