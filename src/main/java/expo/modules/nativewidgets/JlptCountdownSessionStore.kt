/*
 * Keeps each widget's chosen session in private SharedPreferences, under a key that includes the
 * widget id, with AUTO meaning no fixed date.
 */
package expo.modules.nativewidgets

import android.content.Context
import android.content.SharedPreferences

object JlptCountdownSessionStore {
  const val AUTO = "auto"

  private const val PREFS = "simojapan_native_widgets"

  private fun key(appWidgetId: Int): String = "jlpt_countdown_session_$appWidgetId"

  private fun prefs(context: Context): SharedPreferences {
    return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
  }

  fun stored(context: Context, appWidgetId: Int): String {
    return prefs(context).getString(key(appWidgetId), AUTO) ?: AUTO
  }

  fun selectedExamDate(context: Context, appWidgetId: Int): String? {
    // Maps AUTO to null, so that JlptCountdownLogic.state picks the next upcoming session.
    return stored(context, appWidgetId).takeIf { it != AUTO }
  }

  fun save(context: Context, appWidgetId: Int, session: String) {
    prefs(context).edit().putString(key(appWidgetId), session).apply()
  }

  fun remove(context: Context, appWidgetIds: IntArray) {
    // Removes every given id in one edit, which apply() writes asynchronously.
    prefs(context).edit().apply {
      for (appWidgetId in appWidgetIds) remove(key(appWidgetId))
      apply()
    }
  }
}
