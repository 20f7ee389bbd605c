package expo.modules.nativewidgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews

/** Widget that opens the in-app search through a deep link. */
class SearchEntryWidget : AppWidgetProvider() {
  override fun onUpdate(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetIds: IntArray,
  ) {
    val views =
      RemoteViews(context.packageName, R.layout.search_entry_widget).apply {
        setOnClickPendingIntent(
          android.R.id.background,
          widgetDeepLink(context, SEARCH_WIDGET_URL, REQUEST_CODE),
        )
      }
    // Every placed instance gets the same views with the same search link.
    appWidgetManager.updateAppWidget(appWidgetIds, views)
  }

  private companion object {
    /**
     * Kept distinct from the countdown widget's request code 2.
     */
    const val REQUEST_CODE = 1
    // Deep link into study search, tagged with the widget as its source.
    const val SEARCH_WIDGET_URL = "japanese:///study/search?src=search_widget"
  }
}
