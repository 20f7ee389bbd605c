package com.solbevia.japanese

import com.facebook.react.ReactApplication
import expo.modules.ExpoReactHost
import expo.modules.kotlin.Promise
import org.robolectric.RuntimeEnvironment

/** What JavaScript gets back from a native call: the resolved value or the rejection's code. */
class NativeResult : Promise {
  var settled = false
  var value: Any? = null
  var code: String? = null

  override fun resolve(value: Any?) {
    settled = true
    this.value = value
  }

  override fun reject(code: String, message: String?, cause: Throwable?) {
    settled = true
    this.code = code
  }
}

/** Calls a native module as JavaScript does, through the host that MainActivity started. */
fun callNative(module: String, function: String, vararg args: Any?): NativeResult {
  val host = (RuntimeEnvironment.getApplication() as ReactApplication).reactHost as ExpoReactHost
  return NativeResult().also { host.call(module, function, args.toList(), it) }
}
