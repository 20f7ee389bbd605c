/*
 * Places two search widgets and checks that each widget's root view, which carries the system
 * background id, opens MainActivity on the in-app search link tagged with the widget as its
 * source.
 */
package expo.modules.nativewidgets

import android.appwidget.AppWidgetManager
import android.net.Uri
import com.solbevia.japanese.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchEntryWidgetTest {
  @Test
  fun placedWidgetsOpenTheInAppSearch() {
    val context = RuntimeEnvironment.getApplication()
    val widgets = shadowOf(AppWidgetManager.getInstance(context))
    // Two instances, so the click target is checked on each id, not only the first.
    for (id in widgets.createWidgets(SearchEntryWidget::class.java, R.layout.search_entry_widget, 2)) {
      val root = widgets.getViewFor(id)
      assertEquals(android.R.id.background, root.id)

      root.performClick()
      // nextStartedActivity pops the intent, so each pass of the loop reads only its own click.
      val opened = shadowOf(context).nextStartedActivity
      assertEquals(Uri.parse("japanese:///study/search?src=search_widget"), opened.data)
      assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
    }
  }
}
