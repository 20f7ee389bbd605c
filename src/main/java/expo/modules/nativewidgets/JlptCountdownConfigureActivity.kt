/*
 * Lets the user pick which exam session a home-screen countdown widget tracks. It lists an
 * automatic option plus the next four sessions from JlptCountdownLogic and preselects the stored
 * choice. A tap saves the choice through JlptCountdownSessionStore, refreshes every countdown
 * widget and returns the widget id as a successful result.
 */
package expo.modules.nativewidgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import java.util.TimeZone

class JlptCountdownConfigureActivity : Activity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Canceled by default, so leaving without a choice reports that setup did not complete.
    setResult(RESULT_CANCELED)

    val appWidgetId =
      intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        ?: AppWidgetManager.INVALID_APPWIDGET_ID
    if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
      finish()
      return
    }

    val now = System.currentTimeMillis()
    val timeZone = TimeZone.getDefault()
    val sessions = JlptCountdownLogic.upcomingSessions(now, 4, timeZone)
    val values = listOf(JlptCountdownSessionStore.AUTO) + sessions
    val labels =
      listOf(getString(R.string.jlpt_countdown_session_auto)) +
        sessions.map { JlptCountdownLogic.fullDateLabel(it) }
    // A stored date is kept only if state() still accepts it as a valid session that has not
    // passed; otherwise the automatic option is marked.
    val current = JlptCountdownSessionStore.stored(this, appWidgetId).let { stored ->
      if (JlptCountdownLogic.state(now, stored, timeZone).examDate == stored) stored else JlptCountdownSessionStore.AUTO
    }
    val checked = values.indexOf(current)

    val listView =
      ListView(this).apply {
        choiceMode = ListView.CHOICE_MODE_SINGLE
        adapter =
          ArrayAdapter(
            this@JlptCountdownConfigureActivity,
            android.R.layout.simple_list_item_single_choice,
            labels,
          )
        // indexOf gives -1 when the current value is not among the listed options, which leaves
        // nothing checked.
        if (checked >= 0) {
          setItemChecked(checked, true)
        }
        setOnItemClickListener { _, _, position, _ ->
          JlptCountdownSessionStore.save(this@JlptCountdownConfigureActivity, appWidgetId, values[position])
          JlptCountdownWidget.updateAll(this@JlptCountdownConfigureActivity)
          setResult(
            RESULT_OK,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId),
          )
          finish()
        }
      }
    setContentView(listView)
  }
}
