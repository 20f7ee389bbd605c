// Stand-in for React Native's ReactHost: what the activity delegate hands to the running host.
package com.facebook.react

import android.app.Activity
import android.content.Intent

interface ReactHost {
  fun start(activity: Activity, mainComponentName: String?)

  fun onHostResume(activity: Activity)

  fun onHostPause(activity: Activity)

  fun onHostDestroy(activity: Activity)

  fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
}
