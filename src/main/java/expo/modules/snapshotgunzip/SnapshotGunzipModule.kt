package expo.modules.snapshotgunzip

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI
import java.util.zip.GZIPInputStream
import kotlin.math.min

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

private fun fileOf(path: String): File {
  if (!path.startsWith("file://")) return File(path)
  return try {
    // URI parsing decodes percent-escapes, so "%20" becomes a space; if the string is not a valid
    // URI, the prefix is only stripped.
    File(URI(path).path ?: path.removePrefix("file://"))
  } catch (_: Exception) {
    File(path.removePrefix("file://"))
  }
}

/**
 * Inflate [path] (gzip data) into at most [maxBytes] of UTF-8 text, reading the
 * source file from disk.
 *
 * @throws SnapshotGunzipTooLargeException if the stream inflates past [maxBytes].
 * @throws SnapshotGunzipInvalidException on gzip corruption / non-gzip input / missing file.
 */
internal fun inflateGzipFile(path: String, maxBytes: Int): String {
  val file = fileOf(path)
  if (!file.isFile) throw SnapshotGunzipInvalidException()

  // The initial capacity is limited to 8 MiB, so a huge cap does not preallocate; maxBytes 1000
  // gives a 1000-byte buffer.
  val out = ByteArrayOutputStream(min(maxBytes, 8 * 1024 * 1024))
  val buf = ByteArray(262_144)
  var total = 0
  try {
    GZIPInputStream(BufferedInputStream(FileInputStream(file), 8192), 65536).use { zin ->
      while (true) {
        val n = zin.read(buf)
        if (n < 0) break
        total += n
        // The cap is checked before writing, so out never holds more than maxBytes.
        if (total > maxBytes) throw SnapshotGunzipTooLargeException()
        out.write(buf, 0, n)
      }
    }
  } catch (e: SnapshotGunzipTooLargeException) {
    throw e
  } catch (e: IOException) {
    throw SnapshotGunzipInvalidException()
  }
  return out.toString(Charsets.UTF_8.name())
}

/**
 * Inflate [sourcePath] into [targetPath] on disk with a hard cap on total *decompressed* bytes.
 * Returns bytes written. Streams output; does not materialize the full string in memory.
 *
 * @throws SnapshotGunzipTooLargeException if inflated size exceeds [maxBytes] (partial target removed).
 */
internal fun inflateGzipFileToFile(sourcePath: String, targetPath: String, maxBytes: Int): Int {
  val src = fileOf(sourcePath)
  val dst = fileOf(targetPath)
  if (!src.isFile) throw SnapshotGunzipInvalidException()

  val fos = try {
    FileOutputStream(dst)
  } catch (_: IOException) {
    throw SnapshotGunzipInvalidException()
  }
  val buf = ByteArray(262_144)
  var total = 0
  try {
    BufferedOutputStream(fos, 262_144).use { out ->
      GZIPInputStream(BufferedInputStream(FileInputStream(src), 8192), 65536).use { zin ->
        while (true) {
          val n = zin.read(buf)
          if (n < 0) break
          total += n
          if (total > maxBytes) throw SnapshotGunzipTooLargeException()
          out.write(buf, 0, n)
        }
      }
    }
    // Returned after both streams close, so buffered output has been flushed.
    return total
  } catch (e: SnapshotGunzipTooLargeException) {
    // Any failure removes the partly written target, so callers never see truncated output.
    dst.delete()
    throw e
  } catch (e: IOException) {
    dst.delete()
    throw SnapshotGunzipInvalidException()
  } catch (_: Exception) {
    dst.delete()
    throw SnapshotGunzipInvalidException()
  }
}
