package expo.modules

import expo.modules.kotlin.modules.Module
import expo.modules.shareoutcome.ShareOutcomeModule
import expo.modules.snapshotgunzip.SnapshotGunzipModule

/** Generated for the app by an Expo build: the app's own native modules. */
object ExpoModulesPackageList {
  fun getModulesList(): List<Class<out Module>> =
    listOf(SnapshotGunzipModule::class.java, ShareOutcomeModule::class.java)
}
