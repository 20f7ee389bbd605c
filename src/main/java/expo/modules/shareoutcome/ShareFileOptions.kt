/*
 * Optional share settings that the Expo record system fills from a passed object; any field left
 * out stays null.
 */
package expo.modules.shareoutcome

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class ShareFileOptions : Record {
  @Field
  val dialogTitle: String? = null

  @Field
  val mimeType: String? = null

  @Field
  val UTI: String? = null
}
