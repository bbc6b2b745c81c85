@file:JvmName("BitmapUtilsKt")

package fr.lantabex.pulsar.docupload.utils

/**
 * Calculates the scaled dimensions of a bitmap image based on the specified maximum value.
 * When both sides exceed the maximum value, the smaller side is set to it and the other
 * side keeps the aspect ratio.
 *
 * @param widthBitmap The width of the original bitmap image.
 * @param heightBitmap The height of the original bitmap image.
 * @param maxValue The value given to the smaller side of the scaled image.
 * @return A pair containing the calculated dimensions (width, height) for the scaled image.
 */
fun calculateScaledDimensions(widthBitmap: Int, heightBitmap: Int, maxValue: Int): Pair<Int, Int> {
  // Check if both width and height are greater than the maximum value.
  return if (widthBitmap > maxValue && heightBitmap > maxValue) {
    // A ratio above 1 means the image is wider than tall.
    val ratio = widthBitmap.toFloat() / heightBitmap.toFloat()

    // Calculate the dimensions based on the aspect ratio of the original image.
    if (ratio > 1) {
      // The short side becomes maxValue. Example: 4000x3000 with maxValue 1000 gives ratio 1.333,
      // so 1333x1000.
      val height = maxValue
      val width = (height * ratio).toInt()
      Pair(width, height)
    } else {
      val width = maxValue
      // Portrait or square: 3000x4000 gives 1000x1333, and toInt truncates the fraction.
      val height = (width / ratio).toInt()
      Pair(width, height)
    }
  } else {
    // If either side is at or under maxValue, the size is kept, so images are never upscaled.
    Pair(widthBitmap, heightBitmap)
  }
}
