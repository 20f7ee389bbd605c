/*
 * Launches MainActivity under Robolectric and checks what the app start leaves behind: the host
 * holding the "main" component and exactly the two app modules, the new architecture switched on,
 * the orientation asked for on large and small screens, and what a back press does on either side
 * of API 31. Each test builds its own activity, and the host is read from the application, so the
 * assertions see the state that the activity's creation set.
 */
package com.solbevia.japanese

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import com.facebook.react.ReactApplication
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import expo.modules.ExpoReactHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  private val application get() = RuntimeEnvironment.getApplication()

  @Test
  fun launchLoadsMainIntoTheHostWithTheAppsModules() {
    // The launcher intent comes from the manifest, so the !! throws, and the test fails, if the
    // package has no launch entry.
    val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
    Robolectric.buildActivity(MainActivity::class.java, launch).setup()

    val host = (application as ReactApplication).reactHost as ExpoReactHost
    assertEquals("main", host.mainComponentName)
    assertEquals(setOf("SnapshotGunzip", "ShareOutcome"), host.moduleNames)
    // The stub entry point's fabricEnabled stays false until load() runs, so this proves that the
    // app start called it.
    assertEquals(ReleaseLevel.STABLE, DefaultNewArchitectureEntryPoint.releaseLevel)
    assertTrue(DefaultNewArchitectureEntryPoint.fabricEnabled)
  }

  @Test
  @Config(qualifiers = "w800dp-h1280dp")
  fun largeScreenRotatesFreelyFromCreation() {
    // Only create() runs, so the full-user orientation must already be requested during creation
    // on this 800 by 1280 dp screen.
    val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_USER, activity.requestedOrientation)
  }

  @Test
  fun smallScreenIsPortraitAfterAConfigurationChange() {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    // The leading + adds landscape to the current qualifiers rather than replacing them; the
    // configuration change then hands that new configuration to the running activity.
    RuntimeEnvironment.setQualifiers("+land")
    controller.configurationChange(Configuration(application.resources.configuration))
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().requestedOrientation)
  }

  @Test
  fun backFinishesOnApi31AndAbove() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.onBackPressed()
    assertTrue(activity.isFinishing)
  }

  @Test
  fun backMovesTheTaskToTheBackOnApi30() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // SDK_INT is lowered only after setup, so creation ran on the default level and just the back
    // press sees API 30, where the activity must not finish.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
    activity.onBackPressed()
    assertFalse(activity.isFinishing)
  }
}
