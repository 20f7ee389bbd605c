/*
 * Works out exam countdowns in a given time zone, where every session falls on the first Sunday of
 * July or December. upcomingSessions walks forward year by year to list sessions as zero-padded
 * year-month-day strings. state turns a chosen date, or failing that the next session, into days
 * left and a tier, and the label functions format dates for display. Day counts compare calendar
 * dates through epochDay rather than elapsed milliseconds, so the time of day does not matter.
 */
package expo.modules.nativewidgets

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

object JlptCountdownLogic {
  private val examMonths = intArrayOf(7, 12)

  private fun calendar(timeZone: TimeZone): GregorianCalendar {
    // clear() drops every field, so values set later start from midnight with zero milliseconds
    // instead of the current time.
    return GregorianCalendar(timeZone, Locale.ROOT).apply { clear() }
  }

  private fun firstSunday(year: Int, month: Int, timeZone: TimeZone): Int {
    val calendar = calendar(timeZone)
    calendar.set(year, month - 1, 1)
    // A month starting on Wednesday (DAY_OF_WEEK 4) gives (1 - 4 + 7) % 7 + 1 = 5, and one
    // starting on Sunday gives 1.
    return ((Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK) + 7) % 7) + 1
  }

  // Days since 1970-01-01 for a proleptic Gregorian date, independent of time zone.
  private fun epochDay(year: Int, month: Int, day: Int): Long {
    // January and February count as months 10 and 11 of the previous year, so a leap day lands at
    // the end of the shifted year. The epoch's first day gives era 4 and dayOfEra 135080, so 4 *
    // 146097 + 135080 - 719468 = 0.
    val adjustedYear = if (month <= 2) (year - 1).toLong() else year.toLong()
    val era = Math.floorDiv(adjustedYear, 400L)
    val yearOfEra = adjustedYear - era * 400L
    val monthPrime = if (month > 2) (month - 3).toLong() else (month + 9).toLong()
    val dayOfYear = (153L * monthPrime + 2L) / 5L + day.toLong() - 1L
    val dayOfEra = yearOfEra * 365L + yearOfEra / 4L - yearOfEra / 100L + dayOfYear
    return era * 146097L + dayOfEra - 719468L
  }

  private fun localYmd(nowMillis: Long, timeZone: TimeZone): Ymd {
    val calendar = calendar(timeZone)
    calendar.timeInMillis = nowMillis
    return Ymd(
      year = calendar.get(Calendar.YEAR),
      month = calendar.get(Calendar.MONTH) + 1,
      day = calendar.get(Calendar.DAY_OF_MONTH),
    )
  }

  private fun daysBetween(nowMillis: Long, year: Int, month: Int, day: Int, timeZone: TimeZone): Int {
    val today = localYmd(nowMillis, timeZone)
    return (epochDay(year, month, day) - epochDay(today.year, today.month, today.day)).toInt()
  }

  private fun parse(value: String): Ymd? {
    val parts = value.split('-')
    if (parts.size != 3) return null
    if (parts[0].length != 4 || parts[1].length != 2 || parts[2].length != 2) return null
    if (!parts.all { it.all { char -> char in '0'..'9' } }) return null
    return Ymd(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
  }

  private fun examState(nowMillis: Long, examDate: String, timeZone: TimeZone): JlptCountdownState? {
    val ymd = parse(examDate) ?: return null
    // Only the first Sunday of an exam month is accepted, and any other value makes state() fall
    // back to the next session.
    if (ymd.month !in examMonths || firstSunday(ymd.year, ymd.month, timeZone) != ymd.day) return null
    val daysLeft = daysBetween(nowMillis, ymd.year, ymd.month, ymd.day, timeZone)
    if (daysLeft < 0) return null
    return JlptCountdownState(examDate, ymd.month, ymd.day, daysLeft, tier(daysLeft))
  }

  fun upcomingSessions(nowMillis: Long, count: Int, timeZone: TimeZone): List<String> {
    if (count <= 0) return emptyList()
    val today = localYmd(nowMillis, timeZone)
    val sessions = mutableListOf<String>()
    var year = today.year
    while (sessions.size < count) {
      for (month in examMonths) {
        if (sessions.size >= count) break
        val day = firstSunday(year, month, timeZone)
        // A session on today counts, because zero days left is not negative. A session that has
        // already passed this year is skipped, and the loop moves on to later years.
        if (daysBetween(nowMillis, year, month, day, timeZone) >= 0) {
          sessions += isoDate(year, month, day)
        }
      }
      year += 1
    }
    return sessions
  }

  fun state(nowMillis: Long, selectedExamDate: String?, timeZone: TimeZone): JlptCountdownState {
    selectedExamDate?.let { examState(nowMillis, it, timeZone) }?.let { return it }
    for (examDate in upcomingSessions(nowMillis, 1, timeZone)) {
      examState(nowMillis, examDate, timeZone)?.let { return it }
    }
    return JlptCountdownState("", 0, 0, 0, JlptCountdownTier.CALM)
  }

  fun tier(daysLeft: Int): JlptCountdownTier {
    return when {
      // 0 days gives EXAM_DAY, 7 gives SPRINT, 8 gives HURRY and 31 gives CALM.
      daysLeft <= 0 -> JlptCountdownTier.EXAM_DAY
      daysLeft <= 7 -> JlptCountdownTier.SPRINT
      daysLeft <= 30 -> JlptCountdownTier.HURRY
      else -> JlptCountdownTier.CALM
    }
  }

  fun nextLocalMidnight(nowMillis: Long, timeZone: TimeZone): Long {
    val today = localYmd(nowMillis, timeZone)
    // A day past the month's end relies on the calendar's default lenient mode to roll into the
    // next month or year.
    return calendar(timeZone).apply {
      set(today.year, today.month - 1, today.day + 1, 0, 0, 0)
    }.timeInMillis
  }

  fun monthDayLabel(month: Int, day: Int): String = "${month}月${day}日"

  fun fullDateLabel(examDate: String): String {
    val ymd = parse(examDate) ?: return examDate
    return "${ymd.year}年${monthDayLabel(ymd.month, ymd.day)}"
  }

  private fun isoDate(year: Int, month: Int, day: Int): String {
    return "${year.toString().padStart(4, '0')}-${month.toString().padStart(2, '0')}-${day.toString().padStart(2, '0')}"
  }

  private data class Ymd(val year: Int, val month: Int, val day: Int)
}
