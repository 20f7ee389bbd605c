package com.solbevia.japanese

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper
import expo.modules.splashscreen.SplashScreenManager

/**
 * Orientation is chosen from the device's smallest screen side and re-applied on every
 * configuration change.
 */
class MainActivity : ReactActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    // 大画面端末では起動時から全方向の回転を許可する
    if (isLargeScreenDevice()) {
      // Set before the superclass creates the activity, so large screens may rotate from the first
      // frame.
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }
    // Set the activity for SplashScreenManager as early as possible.
    SplashScreenManager.registerOnActivity(this)
    // Saved instance state is not passed to the superclass, so nothing is restored from it.
    super.onCreate(null)
  }

  /**
   * 構成変更のたびに画面サイズに応じた方向を再適用する。
   * 大画面では全方向の回転、それ以外は portrait に固定する。
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    applyLargeScreenOrientation()
  }

  private fun applyLargeScreenOrientation() {
    val target =
        if (isLargeScreenDevice()) ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    // Assigns only when the value differs, so repeated configuration changes do not re-request the
    // same orientation.
    if (requestedOrientation != target) requestedOrientation = target
  }

  /**
   * True when the smaller side of the display is at least 600 dp; e.g. 1600x2560 px at density 2.0
   * is 800 dp.
   */
  private fun isLargeScreenDevice(): Boolean {
    val minSide: Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          // Maximum window bounds, so a split-screen window does not change the result.
          val bounds = windowManager.maximumWindowMetrics.bounds
          minOf(bounds.width(), bounds.height())
        } else {
          val metrics = DisplayMetrics()
          @Suppress("DEPRECATION") windowManager.defaultDisplay.getRealMetrics(metrics)
          minOf(metrics.widthPixels, metrics.heightPixels)
        }
    return minSide / resources.displayMetrics.density >= 600f
  }

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "main"

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flags [fabricEnabled]
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate {
    return ReactActivityDelegateWrapper(
          this,
          true,
          object : DefaultReactActivityDelegate(
              this,
              mainComponentName,
              DefaultNewArchitectureEntryPoint.fabricEnabled){})
  }

  /**
   * 戻るボタンの既定処理を上書きする。
   * Android 11(API 30)以下では Activity を終了せずタスクを背面へ移す。
   */
  override fun invokeDefaultOnBackPressed() {
    // On API 30 and below, back sends the task to the background instead of finishing the
    // activity.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      // Android 11 (API 30) 以下
      // タスクを背面へ移せなかった場合のみ既定の処理を行う
      if (!moveTaskToBack(false)) {
        super.invokeDefaultOnBackPressed()
      }
    } else {
      // Android 12 (API 31) 以上
      super.invokeDefaultOnBackPressed()
    }
  }
}
