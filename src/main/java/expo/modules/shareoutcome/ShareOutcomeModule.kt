/*
 * Shares a local file or plain text through the Android system chooser and resolves a promise with
 * whether a target was picked. Each share registers a one-off broadcast receiver and passes it to
 * the chooser as a PendingIntent callback. The chosen-component broadcast settles the share as
 * "shared". When the chooser activity returns, a delayed "dismissed" settle is scheduled instead,
 * and it is cancelled if the broadcast arrives first. Only one share can be pending at a time, and
 * settle and cleanup clear its promise, receiver and check together.
 */
package expo.modules.shareoutcome

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.Exceptions
import expo.modules.kotlin.functions.Queues
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import expo.modules.kotlin.services.FilePermissionService
import java.io.File
import java.net.URLConnection

class ShareOutcomeModule : Module() {
  private val context
    get() = appContext.reactContext ?: throw Exceptions.ReactContextLost()

  // In-flight share state.
  private var pendingPromise: Promise? = null
  private var chosenReceiver: BroadcastReceiver? = null
  /**
   * Kept so that unregistering uses the same context the receiver was registered on.
   */
  private var receiverContext: Context? = null

  // After the chooser returns, the "dismissed" outcome is deferred by a short window and cancelled
  // if the chosen broadcast arrives first.
  private val mainHandler = Handler(Looper.getMainLooper())
  /**
   * Holds the scheduled "dismissed" runnable so that cleanup can remove it.
   */
  private var chooserFinishedCheck: Runnable? = null

  override fun definition() = ModuleDefinition {
    Name("ShareOutcome")

    AsyncFunction("shareFileAsync") { url: String?, options: ShareFileOptions, promise: Promise ->
      if (pendingPromise != null) throw ShareInProgressException()
      val file = localFileOf(url)
      val uri = FileProvider.getUriForFile(context, context.packageName + ".SharingFileProvider", file)
      val mime = options.mimeType ?: URLConnection.guessContentTypeFromName(file.name) ?: "*/*"
      val send = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_STREAM, uri)
        setTypeAndNormalize(mime)
        // The URI is also set as clip data so that the read grant from the flag below applies to
        // it.
        clipData = ClipData.newRawUri(null, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      }
      startChooser(send, options.dialogTitle, promise)
    }.runOnQueue(Queues.MAIN)

    AsyncFunction("shareTextAsync") { text: String, options: ShareTextOptions, promise: Promise ->
      if (pendingPromise != null) throw ShareInProgressException()
      val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
        // The dialog title doubles as the message subject.
        options.dialogTitle?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
      }
      startChooser(send, options.dialogTitle, promise)
    }.runOnQueue(Queues.MAIN)

    OnActivityResult { _, payload ->
      if (payload.requestCode != REQUEST_CODE || pendingPromise == null) return@OnActivityResult
      val check = Runnable {
        chooserFinishedCheck = null
        settle("dismissed")
      }
      chooserFinishedCheck?.let { mainHandler.removeCallbacks(it) }
      chooserFinishedCheck = check
      // If the chosen broadcast lands within 600 ms, settle resolves "shared", and cleanup removes
      // this runnable before it runs.
      mainHandler.postDelayed(check, CHOSEN_BROADCAST_GRACE_MS)
    }

    OnDestroy {
      // Settles on the main looper, where the other share state is also changed; with nothing
      // pending this only cleans up.
      mainHandler.post { settle("dismissed") }
    }
  }

  private fun startChooser(sendIntent: Intent, dialogTitle: String?, promise: Promise) {
    val ctx = context
    // The nanoTime suffix gives every share its own action, so a receiver reacts only to its own
    // chooser's callback.
    val action = CHOSEN_ACTION_PREFIX + System.nanoTime()
    val receiver = object : BroadcastReceiver() {
      override fun onReceive(c: Context?, intent: Intent?) {
        if (pendingPromise == null) return // already settled
        val chosen = intent?.chosenComponentOf()
        settle("shared", chosen?.flattenToString())
      }
    }
    registerChosenReceiver(ctx, receiver, IntentFilter(action))
    chosenReceiver = receiver
    receiverContext = ctx
    try {
      // The broadcast is limited to this package, and it is mutable so the system can add
      // EXTRA_CHOSEN_COMPONENT.
      val pending = PendingIntent.getBroadcast(
        ctx,
        REQUEST_CODE,
        Intent(action).setPackage(ctx.packageName),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
      )
      val chooser = Intent.createChooser(sendIntent, dialogTitle, pending.intentSender)
      // Stored just before launch; if anything throws, state is reset, the receiver is
      // unregistered, and the error propagates to the caller.
      pendingPromise = promise
      appContext.throwingActivity.startActivityForResult(chooser, REQUEST_CODE)
    } catch (e: Throwable) {
      pendingPromise = null
      cleanup()
      throw e
    }
  }

  // Resolves the pending share once; later calls only clean up.
  private fun settle(action: String, activityType: String? = null) {
    val promise = pendingPromise ?: return cleanup()
    pendingPromise = null
    cleanup()
    // activityType is the flattened "package/class" name of the chosen component, or null for
    // "dismissed".
    promise.resolve(mapOf("action" to action, "activityType" to activityType))
  }

  private fun cleanup() {
    chooserFinishedCheck?.let { mainHandler.removeCallbacks(it) }
    chooserFinishedCheck = null
    val rx = chosenReceiver
    val ctx = receiverContext
    chosenReceiver = null
    receiverContext = null
    if (rx != null && ctx != null) {
      try {
        ctx.unregisterReceiver(rx)
      } catch (_: IllegalArgumentException) {
        // Already unregistered.
      }
    }
  }

  private fun registerChosenReceiver(ctx: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
    // API 33+ requires an export flag, so the receiver is registered as not exported there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      ctx.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
      @Suppress("UnspecifiedRegisterReceiverFlag")
      ctx.registerReceiver(receiver, filter)
    }
  }

  @Suppress("DEPRECATION")
  private fun Intent.chosenComponentOf(): ComponentName? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // Uses the typed getter on API 33+ and the deprecated untyped one on older versions.
      getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
    } else {
      getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
    }

  private fun localFileOf(url: String?): File {
    if (url == null) throw ShareInvalidArgumentsException("URL to share cannot be null.")
    val parsed = Uri.parse(url)
    // Only "file" URLs pass; content and remote URLs are rejected with the scheme that was
    // received.
    if ("file" != parsed.scheme) {
      throw ShareInvalidArgumentsException("Only local file URLs are supported (expected scheme to be 'file', got '${parsed.scheme}').")
    }
    val path = parsed.path ?: throw ShareInvalidArgumentsException("Path component of the URL to share cannot be null.")
    // The path must be readable according to the module's file permission service.
    val allowed = appContext.filePermission
      .getPathPermissions(context, path)
      .contains(FilePermissionService.Permission.READ)
    if (!allowed) {
      throw ShareInvalidArgumentsException("Not allowed to read file under given URL.")
    }
    return File(path)
  }

  companion object {
    private const val CHOSEN_ACTION_PREFIX = "expo.modules.shareoutcome.CHOSEN."
    /**
     * Shared by the PendingIntent and startActivityForResult, and matched in OnActivityResult.
     */
    private const val REQUEST_CODE = 8525

    // Delay before settling as "dismissed" after OnActivityResult fires, to give the chosen-broadcast a chance to land
    // first.
    private const val CHOSEN_BROADCAST_GRACE_MS = 600L
  }
}
