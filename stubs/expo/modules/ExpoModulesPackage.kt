// Stand-in for Expo's ExpoModulesPackage: the React package that carries the Expo modules that
// ExpoModulesPackageList names.
package expo.modules

import com.facebook.react.ReactPackage
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.modules.Module

class ExpoModulesPackage : ReactPackage {
  fun createModules(appContext: AppContext): List<Module> =
    ExpoModulesPackageList.getModulesList().map { moduleClass ->
      moduleClass.getDeclaredConstructor().newInstance().also { it.appContext = appContext }
    }
}
