package fr.lantabex.pulsar.docupload.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Utility class for loading and scaling bitmap images.
 */
class BitmapUtils {

  /**
   * Loads a bitmap image from the specified file path.
   *
   * @param path The file path of the image to be loaded.
   * @return The loaded bitmap image.
   */
  fun loadBitmap(path: String): Bitmap {
    // decodeFile gives null for an undecodable file, and the non-null return type then throws
    // here.
    return BitmapFactory.decodeFile(path)
  }

  /**
   * Scales the given bitmap image to the specified width and height.
   *
   * @param bmp The bitmap image to be scaled.
   * @param width The desired width of the scaled image.
   * @param height The desired height of the scaled image.
   * @param filter Whether to apply bilinear filtering during the scaling process.
   * @return The scaled bitmap image.
   */
  fun scaleBitmap(bmp: Bitmap, width: Int, height: Int, filter: Boolean): Bitmap {
    // width and height must be positive, otherwise createScaledBitmap throws
    // IllegalArgumentException.
    return Bitmap.createScaledBitmap(bmp, width, height, filter)
  }
}
