// Stand-in for Expo's AppContext: what the host shares with every module it creates.
package expo.modules.kotlin

import android.app.Activity
import android.content.Context
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.services.FilePermissionService

class AppContext {
  /** The app's context once the host has started. */
  var reactContext: Context? = null
    internal set

  internal var currentActivity: Activity? = null

  val throwingActivity: Activity
    get() = currentActivity ?: throw CodedException("activity_not_found", "No activity is running", null)

  val filePermission = FilePermissionService()
}
