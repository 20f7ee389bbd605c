package com.solbevia.japanese

import com.facebook.react.ReactApplication
import expo.modules.ExpoReactHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start, not a test: Robolectric creates the app from the manifest and launches
 * MainActivity, then this prints what the host loaded. Run it with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
  @Test
  fun start() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).create().start().resume().get()
    val application = RuntimeEnvironment.getApplication()
    val host = (application as ReactApplication).reactHost as ExpoReactHost
    println("application: ${application.javaClass.name}")
    println("component: ${host.mainComponentName}")
    println("requested orientation: ${activity.requestedOrientation}")
    println("native modules: ${host.moduleNames.joinToString()}")
  }
}
