package com.facebook.react

import android.app.Application
import expo.modules.ExpoModulesPackage

/**
 * The app's native packages. A React Native build generates this list from the app's
 * dependencies; Expo's package is the only one that carries native modules here.
 */
class PackageList(@Suppress("UNUSED_PARAMETER") application: Application) {
  val packages: List<ReactPackage> = listOf(ExpoModulesPackage())
}
