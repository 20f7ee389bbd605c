package expo.modules.snapshotgunzip

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class SnapshotGunzipModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("SnapshotGunzip")

    // Each call returns a Promise in JavaScript. The byte cap is an Int, so it cannot exceed
    // Int.MAX_VALUE.
    AsyncFunction("gunzipFile") { compressedPath: String, maxDecompressedBytes: Int ->
      inflateGzipFile(compressedPath, maxDecompressedBytes)
    }

    AsyncFunction("gunzipFileToFile") { compressedPath: String, outputPath: String, maxDecompressedBytes: Int ->
      inflateGzipFileToFile(compressedPath, outputPath, maxDecompressedBytes)
    }
  }
}
