package fr.lantabex.pulsar.docupload.utils

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import fr.lantabex.pulsar.sdk.utils.buildversion.AndroidBuildVersion
import java.io.IOException
import timber.log.Timber

/**
 * Class for handling image-related operations in the context of document uploads.
 *
 * @constructor Creates an instance of [DocUploadImageHelper] with the specified Android Build Version.
 * @param androidBuildVersion The Android Build Version information.
 */
class DocUploadImageHelper constructor(private val androidBuildVersion: AndroidBuildVersion) {

  /**
   * Loads a bitmap from the specified URI using the provided content resolver.
   *
   * @param contentResolver The content resolver to access the URI.
   * @param uri The URI of the bitmap to be loaded.
   * @return The loaded bitmap or null if an error occurs.
   */
  fun loadBitmap(contentResolver: ContentResolver, uri: Uri): Bitmap? {
    return try {
      // ImageDecoder exists only from API 28, so older devices use the deprecated MediaStore call.
      if (androidBuildVersion.isBelowAndroidP()) {
        @Suppress("DEPRECATION")
        MediaStore.Images.Media.getBitmap(contentResolver, uri)
      } else {
        val source = ImageDecoder.createSource(contentResolver, uri)
        // With the default allocator, the result may be hardware-backed and therefore immutable.
        ImageDecoder.decodeBitmap(source)
      }
    } catch (e: IOException) {
      // Only IOException is caught. The SDK level is logged to show which decode path failed.
      Timber.e(e, "Failed to get bitmap (${Build.VERSION.SDK_INT})")
      null
    }
  }
}
