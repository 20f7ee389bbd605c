/*
 * Drives the countdown widget through Robolectric's AppWidgetManager shadow: placing widgets,
 * reading their remote views as real views, clicking them, firing the alarm and the system
 * broadcasts that redraw them, deleting them and running the configure screen. Each test pins the
 * default zone to Tokyo and moves the shadow clock before placing, so day counts and the scheduled
 * alarm time are fixed. The chosen session per widget lives in JlptCountdownSessionStore, keyed by
 * widget id; the configure activity writes to it and redraws the widget it was opened for.
 */
package expo.modules.nativewidgets

import android.app.Activity
import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.solbevia.japanese.MainActivity
import java.time.Duration
import java.time.ZonedDateTime
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

// Instrumented, so that the widget's System.currentTimeMillis() reads Robolectric's clock.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["expo.modules.nativewidgets"])
class JlptCountdownWidgetTest {
  private val context: Context get() = RuntimeEnvironment.getApplication()
  /**
   * Getters, so every use reads the shadow of the current test's application and not one from an
   * earlier test.
   */
  private val widgets get() = shadowOf(AppWidgetManager.getInstance(context))
  private val alarms get() = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
  private val defaultZone = TimeZone.getDefault()

  @Before
  fun tokyo() {
    TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
  }

  @After
  fun restoreZone() {
    TimeZone.setDefault(defaultZone)
  }

  // The clock only moves forward.
  private fun setClock(time: String) {
    // The offset and zone ID parse to one instant; the step is its gap from uptime, since the
    // shadow clock keeps one count for uptime and the widget's wall-clock reads.
    val target = ZonedDateTime.parse(time).toInstant().toEpochMilli()
    ShadowSystemClock.advanceBy(Duration.ofMillis(target - SystemClock.uptimeMillis()))
  }

  /**
   * Once this returns the provider has drawn the new widget, as every test reads its views
   * straight after placing.
   */
  private fun place(): Int = widgets.createWidget(JlptCountdownWidget::class.java, R.layout.jlpt_countdown_widget)

  private fun text(widgetId: Int, viewId: Int) =
    widgets.getViewFor(widgetId).requireViewById<TextView>(viewId).text.toString()

  /**
   * Of the three number weights and the cheer, a single view is expected to show; the visible ones
   * come back in this fixed order.
   */
  private fun visibleNumberViews(widgetId: Int) =
    listOf(R.id.jlpt_countdown_number_bold, R.id.jlpt_countdown_number_heavy, R.id.jlpt_countdown_number_black, R.id.jlpt_countdown_cheer)
      .filter { widgets.getViewFor(widgetId).requireViewById<View>(it).visibility == View.VISIBLE }

  // The system sends its clock and package broadcasts to whoever declares them, and the widget
  // broadcasts to the provider itself.
  private fun broadcast(intent: Intent) {
    context.sendBroadcast(intent)
    // sendBroadcast only queues delivery; idling the main looper runs the receivers before the
    // assertions read the views.
    shadowOf(Looper.getMainLooper()).idle()
  }

  /**
   * An explicit component, so the intent reaches only the widget provider, as the system's widget
   * broadcasts do.
   */
  private fun toProvider(action: String) =
    Intent(action).setComponent(ComponentName(context, JlptCountdownWidget::class.java))

  @Test
  fun placedWidgetCountsDownToTheNearestSessionAndOpensToday() {
    setClock("2026-06-20T10:00+09:00[Asia/Tokyo]")
    val id = place()

    val root = widgets.getViewFor(id)
    // Fifteen days remain from this morning to the July session, which falls in the 8 to 30 day
    // tier, expected in the heavy weight and the hurry colour.
    assertEquals("7月5日の JLPT まで", text(id, R.id.jlpt_countdown_header))
    assertEquals(listOf(R.id.jlpt_countdown_number_heavy), visibleNumberViews(id))
    // The number and its unit are split by a thin space, U+2009.
    assertEquals("15\u2009日", text(id, R.id.jlpt_countdown_number_heavy))
    val hurryText = context.getColor(R.color.jlpt_countdown_hurry_text)
    assertEquals(hurryText, root.requireViewById<TextView>(R.id.jlpt_countdown_number_heavy).currentTextColor)
    // Screen readers get the header and the count joined as one phrase.
    assertEquals("7月5日の JLPT まであと15日", root.contentDescription)

    root.performClick()
    // Resolving the started intent checks both the today deep link and that the manifest routes it
    // to MainActivity.
    val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(Uri.parse("japanese:///today"), opened.data)
    val target = context.packageManager.resolveActivity(opened, 0)!!.activityInfo
    assertEquals(MainActivity::class.java.name, target.name)

    val next = alarms.peekNextScheduledAlarm()!!
    assertEquals(AlarmManager.RTC, next.type)
    // The next redraw is due one second after the coming local midnight, as an RTC alarm that
    // doesn't wake the device.
    assertEquals(ZonedDateTime.parse("2026-06-21T00:00:01+09:00").toInstant().toEpochMilli(), next.triggerAtTime)
  }

  @Test
  fun examDayShowsTheCheerAlone() {
    setClock("2026-07-05T08:00+09:00[Asia/Tokyo]")
    val id = place()
    // On day zero the cheer shows and none of the number views do.
    assertEquals(listOf(R.id.jlpt_countdown_cheer), visibleNumberViews(id))
    assertEquals("今日は JLPT の試験日です", widgets.getViewFor(id).contentDescription)
  }

  @Test
  fun midnightClockTimeZoneAndPackageBroadcastsRedrawEveryWidget() {
    setClock("2026-06-20T10:00+09:00[Asia/Tokyo]")
    // Two widgets, so each redraw path must update every placed id, not just one.
    val ids = listOf(place(), place())
    val redraws = listOf<() -> Unit>(
      { alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!); shadowOf(Looper.getMainLooper()).idle() },
      { broadcast(Intent(Intent.ACTION_TIME_CHANGED)) },
      { broadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED)) },
      { broadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED)) },
    )
    // Each step starts one day later at 00:00:01, so the count drops by one: the alarm shows 14,
    // the time change 13, the zone change 12 and the package replacement 11.
    redraws.forEachIndexed { day, redraw ->
      setClock("2026-06-${21 + day}T00:00:01+09:00[Asia/Tokyo]")
      redraw()
      for (id in ids) assertEquals("${14 - day}\u2009日", text(id, R.id.jlpt_countdown_number_heavy))
    }
  }

  @Test
  fun removingWidgetsForgetsTheirChoiceAndTheLastCancelsTheAlarm() {
    setClock("2026-06-20T10:00+09:00[Asia/Tokyo]")
    val id = place()
    // A non-auto choice is stored first, so the deletion has something to clear.
    JlptCountdownSessionStore.save(context, id, "2026-12-06")
    broadcast(toProvider(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
    // After deletion the store reads AUTO for that id again.
    assertEquals(JlptCountdownSessionStore.AUTO, JlptCountdownSessionStore.stored(context, id))
    // Disabled is what the provider gets when its last widget goes; afterwards no alarm may
    // remain.
    broadcast(toProvider(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
    assertNull(alarms.peekNextScheduledAlarm())
  }

  @Test
  fun configureListsTheSessionsAndSavesTheTappedOne() {
    setClock("2026-06-20T10:00+09:00[Asia/Tokyo]")
    val id = place()
    JlptCountdownSessionStore.save(context, id, "2026-07-05")
    // No component is set, so the manifest must route the configure action to the configure
    // activity, as the next two lines check.
    val configure = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setPackage(context.packageName)
      .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
    val resolved = context.packageManager.resolveActivity(configure, 0)!!.activityInfo.name
    assertEquals(JlptCountdownConfigureActivity::class.java.name, resolved)
    val activity = Robolectric.buildActivity(JlptCountdownConfigureActivity::class.java, configure).setup().get()

    // The activity's content view is the ListView itself.
    val list = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
    val labels = (0 until list.adapter.count).map { list.adapter.getItem(it) }
    // The auto row comes first, then the next four sessions counted from the clock's current day.
    assertEquals(listOf("自動（いちばん近い試験日）", "2026年7月5日", "2026年12月6日", "2027年7月4日", "2027年12月5日"), labels)
    // Position 1 is the stored July session, right after the auto row at 0.
    assertEquals(1, list.checkedItemPosition)

    // Taps the December row; its position and id are both 2.
    list.performItemClick(null, 2, 2)
    assertEquals("2026-12-06", JlptCountdownSessionStore.stored(context, id))
    // The header already shows December, so saving also redraws that widget.
    assertEquals("12月6日の JLPT まで", text(id, R.id.jlpt_countdown_header))
    assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    // The result must carry the widget id, or the host won't know which widget was configured.
    assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
    assertTrue(activity.isFinishing)
  }

  @Test
  fun configureWithoutAWidgetIdCancels() {
    // No extras, so no widget id reaches the activity, and it cancels and finishes at once.
    val activity = Robolectric.buildActivity(JlptCountdownConfigureActivity::class.java).setup().get()
    assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    assertTrue(activity.isFinishing)
  }
}
