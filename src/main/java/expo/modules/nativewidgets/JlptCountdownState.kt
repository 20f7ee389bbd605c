/*
 * Carries one computed countdown: exam date, month, day, days left and tier.
 */
package expo.modules.nativewidgets

data class JlptCountdownState(
  val examDate: String,
  val month: Int,
  val day: Int,
  val daysLeft: Int,
  val tier: JlptCountdownTier,
)
