/*
 * Writes gzip files into the cache directory and decompresses them through the SnapshotGunzip
 * module, both into a string and into a file. Each call's size cap is passed as a Double, as
 * JavaScript passes numbers. The tests fix that a decompressed size equal to the cap passes and
 * one byte more fails, and that missing, non-gzip and truncated sources are invalid; on either
 * failure no output file is left.
 */
package expo.modules.snapshotgunzip

import com.solbevia.japanese.MainActivity
import com.solbevia.japanese.callNative
import java.io.File
import java.util.zip.GZIPOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SnapshotGunzipModuleTest {
  private val dir get() = RuntimeEnvironment.getApplication().cacheDir
  private val deck = """{"deck":"日本語"}"""

  @Before
  fun launch() {
    // Starting the activity makes the host create the modules that callNative looks up.
    Robolectric.buildActivity(MainActivity::class.java).setup()
  }

  private fun gzip(name: String, text: String) =
    File(dir, name).apply { GZIPOutputStream(outputStream()).use { it.write(text.toByteArray()) } }

  @Test
  fun gunzipFileResolvesWithTheText() {
    val source = gzip("deck.json.gz", deck)
    // A cap of 1000 is far above the deck's size, so only decompression is tested here.
    assertEquals(deck, callNative("SnapshotGunzip", "gunzipFile", source.path, 1000.0).value)
  }

  @Test
  fun gunzipFileToFileWritesTheBytesAndResolvesWithTheirCount() {
    val source = gzip("deck.json.gz", deck)
    val output = File(dir, "deck.json")
    val result = callNative("SnapshotGunzip", "gunzipFileToFile", source.path, output.path, 1000.0)
    // The count is bytes, not characters: the three kanji take three bytes each, so the deck is 20
    // bytes for 14 characters.
    assertEquals(deck.toByteArray().size, result.value)
    assertEquals(deck, output.readText())
  }

  @Test
  fun missingNonGzipAndCutShortSourcesAreInvalid() {
    val notGzip = File(dir, "plain.json").apply { writeText(deck) }
    // The first 30 bytes of a longer stream: the gzip header is whole but the data stops, so
    // reading runs out early.
    val cutShort = File(dir, "cut.gz").apply { writeBytes(gzip("whole.gz", deck.repeat(50)).readBytes().copyOf(30)) }
    val output = File(dir, "out.json")
    for (source in listOf(File(dir, "missing.gz"), notGzip, cutShort)) {
      // A cap of 1e6, so size is never the reason for the rejection.
      assertEquals("jp_deck_snapshot_invalid", callNative("SnapshotGunzip", "gunzipFile", source.path, 1e6).code)
      val toFile = callNative("SnapshotGunzip", "gunzipFileToFile", source.path, output.path, 1e6)
      assertEquals("jp_deck_snapshot_invalid", toFile.code)
      // Checked after each source, so no failed read may leave even a partial file.
      assertFalse(output.exists())
    }
  }

  @Test
  fun oneByteOverTheCapIsTooLargeAndLeavesNoOutputFile() {
    val source = gzip("deck.gz", "12345")
    val output = File(dir, "out.json")
    // Five bytes pass a cap of 5; a cap of 4 is one byte short, in both calls.
    assertEquals("12345", callNative("SnapshotGunzip", "gunzipFile", source.path, 5.0).value)
    assertEquals("jp_deck_snapshot_too_large", callNative("SnapshotGunzip", "gunzipFile", source.path, 4.0).code)
    val toFile = callNative("SnapshotGunzip", "gunzipFileToFile", source.path, output.path, 4.0)
    assertEquals("jp_deck_snapshot_too_large", toFile.code)
    assertFalse(output.exists())
  }

  @Test
  fun fileUrlsHaveTheirEscapesDecoded() {
    val source = gzip("my deck.gz", deck)
    // Only the space is escaped, so the module must decode %20 before opening the file.
    val url = "file://" + source.path.replace(" ", "%20")
    assertEquals(deck, callNative("SnapshotGunzip", "gunzipFile", url, 1000.0).value)
  }
}
