// Stand-in for Expo's ReactHost factory and the host it makes. No JavaScript runs here: the host
// creates the Expo modules of its packages when it first starts, keeps the current activity, hands
// activity results and destruction to the modules, and takes the calls that JavaScript would make.
package expo.modules

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.facebook.react.ReactHost
import com.facebook.react.ReactPackage
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.ModuleDefinitionData
import expo.modules.kotlin.modules.OnActivityResultPayload

object ExpoReactHostFactory {
  fun getDefaultReactHost(context: Context, packageList: List<ReactPackage>): ReactHost =
    ExpoReactHost(context, packageList)
}

class ExpoReactHost(
  private val context: Context,
  private val packages: List<ReactPackage>,
) : ReactHost {
  private val appContext = AppContext()
  private var modules: Map<String, ModuleDefinitionData> = emptyMap()

  var mainComponentName: String? = null
    private set

  val moduleNames: Set<String>
    get() = modules.keys

  override fun start(activity: Activity, mainComponentName: String?) {
    this.mainComponentName = mainComponentName
    appContext.reactContext = context
    appContext.currentActivity = activity
    if (modules.isEmpty()) {
      modules = packages.filterIsInstance<ExpoModulesPackage>()
        .flatMap { it.createModules(appContext) }
        .map { it.definition() }
        .associateBy { it.name }
    }
  }

  override fun onHostResume(activity: Activity) {
    appContext.currentActivity = activity
  }

  // Modules here don't listen for pauses.
  override fun onHostPause(activity: Activity) {}

  override fun onHostDestroy(activity: Activity) {
    if (appContext.currentActivity === activity) appContext.currentActivity = null
    modules.values.forEach { module -> module.destroyHandlers.forEach { it() } }
  }

  override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    val payload = OnActivityResultPayload(requestCode, resultCode, data)
    modules.values.forEach { module -> module.activityResultHandlers.forEach { it(activity, payload) } }
  }

  /**
   * Stands for JavaScript's `requireNativeModule(moduleName)[functionName](...args)`, with the
   * arguments as JavaScript passes them: String, Double for every number, Map for an object, null.
   */
  fun call(moduleName: String, functionName: String, args: List<Any?>, promise: Promise) {
    val function = modules[moduleName]?.functions?.get(functionName)
      ?: return promise.reject("function_not_found", "$moduleName.$functionName is not registered", null)
    function.call(args, promise)
  }
}
