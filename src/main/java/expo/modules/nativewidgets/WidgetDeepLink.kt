package expo.modules.nativewidgets

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens this app on [url]. Each widget passes its own request code, so the two widgets' intents
 * never replace each other.
 */
internal fun widgetDeepLink(context: Context, url: String, requestCode: Int): PendingIntent {
  val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)
  return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
}
