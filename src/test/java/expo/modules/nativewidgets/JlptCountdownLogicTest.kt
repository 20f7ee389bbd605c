/*
 * Checks the countdown rules without any Android view: the tier for a day count, which exam date a
 * stored value and the current time give, and when the count next changes. Every time is fixed in
 * Tokyo's zone, so the day boundaries don't depend on the machine running the tests.
 */
package expo.modules.nativewidgets

import java.time.ZonedDateTime
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class JlptCountdownLogicTest {
  private val tokyo = TimeZone.getTimeZone("Asia/Tokyo")

  private fun millis(time: String) = ZonedDateTime.parse(time).toInstant().toEpochMilli()

  @Test
  fun tiersChangeAfter30And7DaysAndOnExamDay() {
    // Each pair straddles a boundary: 31 to 30 enters HURRY, 8 to 7 enters SPRINT and 1 to 0
    // enters EXAM_DAY, so 30 and 7 already belong to the nearer tier.
    val tiers = listOf(31, 30, 8, 7, 1, 0).map { JlptCountdownLogic.tier(it) }
    val expected = listOf(
      JlptCountdownTier.CALM,
      JlptCountdownTier.HURRY,
      JlptCountdownTier.HURRY,
      JlptCountdownTier.SPRINT,
      JlptCountdownTier.SPRINT,
      JlptCountdownTier.EXAM_DAY,
    )
    assertEquals(expected, tiers)
  }

  @Test
  fun aStoredDateThatIsPastOrNotAnExamSundayFallsBackToTheNearestSession() {
    val now = millis("2026-06-20T10:00+09:00")
    // A past session, a Sunday a week after one, the Saturday before one, an unpadded month, the
    // word auto and null all fall back; the stored value is the failure message, so a failing case
    // names itself.
    for (stored in listOf("2025-12-07", "2026-07-12", "2026-12-05", "2026-7-5", "auto", null)) {
      assertEquals(stored.toString(), "2026-07-05", JlptCountdownLogic.state(now, stored, tokyo).examDate)
    }
    // A valid future session is kept even when a nearer one exists.
    assertEquals("2026-12-06", JlptCountdownLogic.state(now, "2026-12-06", tokyo).examDate)
  }

  @Test
  fun theCountChangesAtLocalMidnight() {
    // One second before local midnight still counts a day; midnight itself is day zero, and it is
    // also the instant that nextLocalMidnight returns.
    assertEquals(1, JlptCountdownLogic.state(millis("2026-07-04T23:59:59+09:00"), null, tokyo).daysLeft)
    assertEquals(0, JlptCountdownLogic.state(millis("2026-07-05T00:00+09:00"), null, tokyo).daysLeft)
    assertEquals(
      millis("2026-07-05T00:00+09:00"),
      JlptCountdownLogic.nextLocalMidnight(millis("2026-07-04T23:59:59+09:00"), tokyo),
    )
    // The session after exam day: July's is past from its next day.
    assertEquals("2026-12-06", JlptCountdownLogic.state(millis("2026-07-06T00:00+09:00"), null, tokyo).examDate)
  }
}
