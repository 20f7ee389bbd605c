/*
 * Draws a JLPT exam countdown on each placed widget instance and redraws it once a day.
 * `onUpdate`, `updateAll` and the midnight broadcast all funnel into `render`. For each widget id,
 * `render` reads that widget's saved exam date from `JlptCountdownSessionStore`, turns it into a
 * state with `JlptCountdownLogic.state`, and builds `RemoteViews` through `views`. Each redraw is
 * followed by `scheduleNextMidnight`, whose alarm sends `ACTION_MIDNIGHT` back to this provider.
 * `onReceive` routes that action to `updateAll`, so the chain renews itself each day until no
 * instances remain.
 */
package expo.modules.nativewidgets

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import java.util.TimeZone

/** Home-screen widget counting down the days to the selected JLPT exam date. */
class JlptCountdownWidget : AppWidgetProvider() {
  override fun onUpdate(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetIds: IntArray,
  ) {
    render(context, appWidgetManager, appWidgetIds)
    // The alarm is re-armed after every system update. Because `midnightIntent` always builds the
    // same `PendingIntent`, rescheduling replaces the pending alarm instead of adding a second
    // one.
    scheduleNextMidnight(context)
  }

  override fun onReceive(context: Context, intent: Intent) {
    // The super call lets `AppWidgetProvider` dispatch its standard actions to `onUpdate`,
    // `onDeleted` and `onDisabled`. The `when` handles the extra actions: a clock or time-zone
    // change moves local midnight, so the count is redrawn and the alarm re-aimed.
    super.onReceive(context, intent)
    when (intent.action) {
      ACTION_MIDNIGHT,
      Intent.ACTION_TIMEZONE_CHANGED,
      Intent.ACTION_TIME_CHANGED,
      Intent.ACTION_MY_PACKAGE_REPLACED -> updateAll(context)
    }
  }

  override fun onDeleted(context: Context, appWidgetIds: IntArray) {
    JlptCountdownSessionStore.remove(context, appWidgetIds)
  }

  override fun onDisabled(context: Context) {
    // This runs after the last instance is removed. `cancel` matches the scheduled alarm because
    // `midnightIntent` recreates an identical intent.
    alarmManager(context).cancel(midnightIntent(context))
  }

  companion object {
    private const val ACTION_MIDNIGHT = "expo.modules.nativewidgets.action.JLPT_COUNTDOWN_MIDNIGHT"
    // Deep link opened when the widget is tapped, in every countdown state.
    private const val COUNTDOWN_URL = "japanese:///today"
    /**
     * Request code for the tap deep link only; the midnight alarm uses request code 0 in
     * `midnightIntent`.
     */
    private const val REQUEST_CODE = 2
    private const val DAY_UNIT_SIZE_DP = 14
    /**
     * 10 × 60 × 1000 = 600,000 ms, so the alarm may fire up to ten minutes after its trigger time.
     */
    private const val MIDNIGHT_WINDOW_MS = 10L * 60L * 1000L
    /**
     * Every candidate number view; `views` shows exactly one of them and hides the rest.
     */
    private val numberViews = intArrayOf(
      R.id.jlpt_countdown_number_bold,
      R.id.jlpt_countdown_number_heavy,
      R.id.jlpt_countdown_number_black,
      R.id.jlpt_countdown_cheer,
    )

    fun updateAll(context: Context) {
      val manager = AppWidgetManager.getInstance(context)
      val ids = manager.getAppWidgetIds(ComponentName(context, JlptCountdownWidget::class.java))
      // With no instances placed, the alarm is cancelled so the daily chain stops instead of
      // waking this provider for nothing.
      if (ids.isEmpty()) {
        alarmManager(context).cancel(midnightIntent(context))
        return
      }
      render(context, manager, ids)
      scheduleNextMidnight(context)
    }

    private fun render(
      context: Context,
      manager: AppWidgetManager,
      appWidgetIds: IntArray,
    ) {
      // Time and zone are read once, so every instance in one pass counts against the same day.
      val now = System.currentTimeMillis()
      val zone = TimeZone.getDefault()
      appWidgetIds.forEach { id ->
        val selectedDate = JlptCountdownSessionStore.selectedExamDate(context, id)
        manager.updateAppWidget(id, views(context, JlptCountdownLogic.state(now, selectedDate, zone)))
      }
    }

    private fun views(context: Context, state: JlptCountdownState): RemoteViews {
      val visual = countdownVisual(state.tier)
      // The exam-day layout follows the tier: the state with no session also has daysLeft 0, but
      // its tier is CALM.
      val isExamDay = state.tier == JlptCountdownTier.EXAM_DAY
      val textColor = context.getColor(visual.text)
      val monthDay = JlptCountdownLogic.monthDayLabel(state.month, state.day)
      return RemoteViews(context.packageName, R.layout.jlpt_countdown_widget).apply {
        setInt(android.R.id.background, "setBackgroundResource", visual.background)
        setImageViewResource(R.id.jlpt_countdown_art, visual.art)
        setTextViewText(R.id.jlpt_countdown_header, context.getString(R.string.jlpt_countdown_header, monthDay))
        setTextColor(R.id.jlpt_countdown_header, textColor)
        // Example: a HURRY state with 45 days shows `number_heavy` and hides the other three. On
        // exam day the cheer view is shown and its text is not set here.
        val numberViewId = if (isExamDay) R.id.jlpt_countdown_cheer else visual.numberView
        numberViews.forEach { setViewVisibility(it, if (it == numberViewId) View.VISIBLE else View.GONE) }
        setTextColor(numberViewId, textColor)
        if (!isExamDay) {
          setTextViewText(numberViewId, numberWithDayUnit(context, state.daysLeft))
          // Below API 26 the number gets a fixed size depending on its digit count.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setTextViewTextSize(
              numberViewId,
              TypedValue.COMPLEX_UNIT_DIP,
              if (state.daysLeft >= 100) 40f else 60f,
            )
          }
        }
        setContentDescription(
          android.R.id.background,
          if (isExamDay) {
            context.getString(R.string.jlpt_countdown_spoken_exam_day)
          } else {
            context.getString(R.string.jlpt_countdown_spoken_days, monthDay, state.daysLeft)
          },
        )
        setOnClickPendingIntent(
          android.R.id.background,
          widgetDeepLink(context, COUNTDOWN_URL, REQUEST_CODE),
        )
      }
    }

    private fun countdownVisual(tier: JlptCountdownTier): CountdownVisual = when (tier) {
      JlptCountdownTier.CALM -> CountdownVisual(
        R.drawable.jlpt_countdown_background_calm,
        R.color.jlpt_countdown_calm_text,
        R.id.jlpt_countdown_number_bold,
        R.drawable.jlpt_countdown_rabbit_calm,
      )
      JlptCountdownTier.HURRY -> CountdownVisual(
        R.drawable.jlpt_countdown_background_hurry,
        R.color.jlpt_countdown_hurry_text,
        R.id.jlpt_countdown_number_heavy,
        R.drawable.jlpt_countdown_rabbit_hurry,
      )
      JlptCountdownTier.SPRINT -> CountdownVisual(
        R.drawable.jlpt_countdown_background_sprint,
        R.color.jlpt_countdown_sprint_text,
        R.id.jlpt_countdown_number_black,
        R.drawable.jlpt_countdown_rabbit_sprint,
      )
      JlptCountdownTier.EXAM_DAY -> CountdownVisual(
        R.drawable.jlpt_countdown_background_exam_day,
        R.color.jlpt_countdown_exam_day_text,
        R.id.jlpt_countdown_number_black,
        R.drawable.jlpt_countdown_rabbit_exam_day,
      )
    }

    private fun numberWithDayUnit(context: Context, daysLeft: Int): CharSequence {
      val number = daysLeft.toString()
      val unit = context.getString(R.string.jlpt_countdown_day_unit)
      // A thin space (U+2009) separates the number from the unit. The spans run from
      // `number.length` to the end, so for "45" they start at index 2. The space and unit become
      // 14dp bold sans-serif, while the digits keep the view's own style.
      return SpannableString("$number\u2009$unit").apply {
        val start = number.length
        val end = length
        setSpan(AbsoluteSizeSpan(DAY_UNIT_SIZE_DP, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(TypefaceSpan("sans-serif"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }

    private fun alarmManager(context: Context): AlarmManager =
      context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    private fun midnightIntent(context: Context): PendingIntent = PendingIntent.getBroadcast(
      context,
      0,
      Intent(context, JlptCountdownWidget::class.java).setAction(ACTION_MIDNIGHT),
      PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )

    private fun scheduleNextMidnight(context: Context) {
      // Fire one second after the next local midnight so the new day is counted.
      val triggerAt =
        JlptCountdownLogic.nextLocalMidnight(System.currentTimeMillis(), TimeZone.getDefault()) + 1_000L
      // `RTC` does not wake a sleeping device. The alarm is delivered when the device next wakes,
      // and the window lets the system batch it.
      alarmManager(context).setWindow(
        AlarmManager.RTC,
        triggerAt,
        MIDNIGHT_WINDOW_MS,
        midnightIntent(context),
      )
    }
  }

  /**
   * Resource ids picked per tier by `countdownVisual`: background drawable, text color, number
   * view id and artwork drawable.
   */
  private data class CountdownVisual(
    val background: Int,
    val text: Int,
    val numberView: Int,
    val art: Int,
  )
}
