// Stand-in for React Native's DefaultNewArchitectureEntryPoint: holds the release level and turns
// the new architecture on when loaded; there are no native libraries to load here.
package com.facebook.react.defaults

import com.facebook.react.common.ReleaseLevel

object DefaultNewArchitectureEntryPoint {
  var releaseLevel: ReleaseLevel = ReleaseLevel.STABLE

  var fabricEnabled: Boolean = false
    private set

  fun load() {
    fabricEnabled = true
  }
}
