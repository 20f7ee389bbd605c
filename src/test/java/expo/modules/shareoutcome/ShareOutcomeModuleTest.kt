/*
 * Calls the ShareOutcome module as JavaScript would, through the host that a fresh MainActivity
 * started, and checks the chooser intents it starts and how each share's promise settles. A share
 * resolves as shared when the chooser's sender fires with a chosen component, and as dismissed
 * after a cancelled result plus a 600 ms grace or when the activity is destroyed. Bad arguments
 * and a second share while one is open reject. Between start and outcome the promise stays
 * unsettled.
 */
package expo.modules.shareoutcome

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Looper
import com.solbevia.japanese.MainActivity
import com.solbevia.japanese.NativeResult
import com.solbevia.japanese.callNative
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareOutcomeModuleTest {
  /**
   * Set up when JUnit creates the test object, so the host has started and holds this activity
   * before any test calls it.
   */
  private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
  private val activity get() = controller.get()
  /**
   * A dismissal reports no target, hence the null activity type.
   */
  private val dismissed = mapOf("action" to "dismissed", "activityType" to null)

  // Runs what the main queue has; the chooser then is the activity's last started one.
  private fun share(function: String, vararg args: Any?): NativeResult =
    callNative("ShareOutcome", function, *args).also { shadowOf(Looper.getMainLooper()).idle() }

  private fun shareText() = share("shareTextAsync", "勉強しよう", mapOf("dialogTitle" to "Share"))

  private fun startedChooser(): Intent {
    // nextStartedActivityForResult pops the entry, so a later call sees the next chooser, and a
    // missing one fails here.
    val started = shadowOf(activity).nextStartedActivityForResult
    // The module is expected to start the chooser with this request code.
    assertEquals(8525, started.requestCode)
    assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
    return started.intent
  }

  /**
   * The chooser carries the send intent inside EXTRA_INTENT.
   */
  private fun sendIntentOf(chooser: Intent): Intent =
    @Suppress("DEPRECATION") chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

  @Test
  fun shareFileAsyncStartsTheChooserWithTheProvidersUri() {
    val file = File(activity.filesDir, "deck.txt").apply { writeText("単語") }
    val result = share("shareFileAsync", "file://${file.path}", mapOf("dialogTitle" to "Share deck"))

    val chooser = startedChooser()
    assertEquals("Share deck", chooser.getStringExtra(Intent.EXTRA_TITLE))
    val send = sendIntentOf(chooser)
    // The file is expected under the app's sharing FileProvider authority and files path, not as
    // its file URL.
    val uri = Uri.parse("content://com.solbevia.japanese.SharingFileProvider/files/deck.txt")
    assertEquals(Intent.ACTION_SEND, send.action)
    assertEquals("text/plain", send.type)
    assertEquals(uri, @Suppress("DEPRECATION") send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    assertEquals(uri, send.clipData!!.getItemAt(0).uri)
    // The URI sits in both EXTRA_STREAM and the clip data with the read grant, so the receiving
    // app may open it.
    assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // Starting the chooser settles nothing; the promise waits for the outcome.
    assertFalse(result.settled)
  }

  @Test
  fun shareTextAsyncStartsTheChooserWithTheTextAndSubject() {
    shareText()
    val send = sendIntentOf(startedChooser())
    assertEquals(Intent.ACTION_SEND, send.action)
    assertEquals("text/plain", send.type)
    assertEquals("勉強しよう", send.getStringExtra(Intent.EXTRA_TEXT))
    assertEquals("Share", send.getStringExtra(Intent.EXTRA_SUBJECT))
  }

  @Test
  fun theChosenBroadcastResolvesShared() {
    val result = shareText()
    // Android 15 hands the chooser its sender under this name.
    val chosen = @Suppress("DEPRECATION")
      startedChooser().getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!
    val mail = ComponentName("com.example.mail", "com.example.mail.Compose")
    // Fires the sender as the chooser does after a pick; the activity type is the chosen
    // component's flattened name.
    chosen.sendIntent(activity, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, mail), null, null)
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(mapOf("action" to "shared", "activityType" to "com.example.mail/com.example.mail.Compose"), result.value)
  }

  @Test
  fun theChoosersResultResolvesDismissedOnceTheGraceTimeRunsOut() {
    val result = shareText()
    // A cancelled result alone doesn't settle: 599 ms later the share is still open, and the next
    // millisecond resolves it as dismissed.
    shadowOf(activity).receiveResult(startedChooser(), Activity.RESULT_CANCELED, null)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(599))
    assertFalse(result.settled)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
    assertEquals(dismissed, result.value)
    // Settled, so a new share may start.
    shareText()
    startedChooser()
  }

  @Test
  fun destroyWithAShareOpenResolvesDismissed() {
    val result = shareText()
    // Destroy comes with no result, so the host's destroy handlers are what settle the open share.
    controller.pause().stop().destroy()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(dismissed, result.value)
  }

  @Test
  fun badArgumentsAndASecondShareReject() {
    val noOptions = emptyMap<String, Any?>()
    // Null, a non-file scheme and a file in a missing folder each reject with the invalid
    // arguments code.
    for (url in listOf(null, "https://example.com/deck.txt", "file:///no/such/folder/deck.txt")) {
      assertEquals("share_invalid_arguments", share("shareFileAsync", url, noOptions).code)
    }
    shareText()
    // The first text share is still open, so the second is rejected.
    assertEquals("share_in_progress", shareText().code)
  }
}
