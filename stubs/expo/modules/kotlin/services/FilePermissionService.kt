// Stand-in for Expo's FilePermissionService: the app may read and write under its own files and
// cache folders; elsewhere it has what the file system allows.
package expo.modules.kotlin.services

import android.content.Context
import java.io.File
import java.util.EnumSet

class FilePermissionService {
  enum class Permission {
    READ,
    WRITE,
  }

  fun getPathPermissions(context: Context, path: String): EnumSet<Permission> {
    // Canonical, so that "../" can't leave the app's folders.
    val file = File(path).canonicalFile
    if (listOf(context.filesDir, context.cacheDir).any { file.startsWith(it.canonicalFile) }) {
      return EnumSet.allOf(Permission::class.java)
    }
    return EnumSet.noneOf(Permission::class.java).apply {
      if (file.canRead()) add(Permission.READ)
      if (file.canWrite()) add(Permission.WRITE)
    }
  }
}
