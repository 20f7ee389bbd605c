/*
 * Urgency levels chosen by JlptCountdownLogic.tier, each with a string id.
 */
package expo.modules.nativewidgets

enum class JlptCountdownTier(val id: String) {
  CALM("calm"),
  HURRY("hurry"),
  SPRINT("sprint"),
  EXAM_DAY("examDay"),
}
