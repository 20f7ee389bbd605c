/*
 * Holds the range slider view's props; each has a default, so a missing prop gives an enabled
 * slider from 0 to 1 with zero steps.
 */
package expo.modules.ui

import com.facebook.react.bridge.Dynamic
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.OptimizedComposeProps

/**
 * Modifiers stay as raw dynamic maps, one map per list entry.
 */
@OptimizedComposeProps
data class RangeSliderProps(
  val startValue: Float = 0f,
  val endValue: Float = 1f,
  val trackRange: RangeSliderRange = RangeSliderRange(),
  val steps: Int = 0,
  val enabled: Boolean = true,
  val colors: SliderColors = SliderColors(),
  val modifiers: List<Map<String, Dynamic>> = listOf()
) : ComposeProps
