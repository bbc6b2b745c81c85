/*
 * Decodes an image from a content Uri into a Bitmap and turns it upright according to its EXIF
 * orientation tag. loadBitmapFromUri passes a non-null Uri to decodeBitmap, which decodes the
 * pixels first and then opens a second stream on the same Uri only to read the orientation.
 * applyExifRotation maps the three rotation tags to rotateBitmap and returns null for any other
 * tag, so the caller keeps the decoded image unchanged.
 */
package fr.lantabex.pulsar.transfer.ui.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.InputStream
import timber.log.Timber

internal fun loadBitmapFromUri(
    imageUri: Uri?,
    activity: Activity
): Bitmap? {
    // A null Uri yields null without touching the content resolver.
    return imageUri?.let { decodeBitmap(activity, it) }
}

private fun decodeBitmap(activity: Activity, uri: Uri): Bitmap {
    // Below API 29 the MediaStore call decodes the image; from 29 on ImageDecoder decodes the same
    // Uri.
    val bitmap =
        if (Build.VERSION.SDK_INT < 29) {
            MediaStore.Images.Media.getBitmap(activity.contentResolver, uri)
        } else {
            val source = ImageDecoder.createSource(activity.contentResolver, uri)
            ImageDecoder.decodeBitmap(source)
        }

    // The decode does not expose its stream, so a fresh one is opened for EXIF and closed by use;
    // a null stream returns the unrotated bitmap.
    return activity.contentResolver.openInputStream(uri)?.use { imageInputStream ->
        applyExifRotation(bitmap, imageInputStream) ?: bitmap
    } ?: run {
        bitmap
    }
}

private fun applyExifRotation(bitmap: Bitmap, imageInputStream: InputStream): Bitmap? {
    // Mirrored and transposed orientations fall into else and stay as decoded.
    return when (readExifOrientation(imageInputStream)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap, 90)
        ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap, 180)
        ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap, 270)
        else -> null
    }
}

private fun readExifOrientation(
    imageInputStream: InputStream,
): Int {
    // Any parse error is logged and reported as normal orientation, so a failed EXIF read never
    // fails the decode.
    return try {
        ExifInterface(imageInputStream).getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
    } catch (e: Throwable) {
        Timber.e(e)
        ExifInterface.ORIENTATION_NORMAL
    }
}

private fun rotateBitmap(
    bitmap: Bitmap,
    angle: Int
): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(angle.toFloat())
    // Rotating by 90 or 270 swaps width and height in the result; the last argument turns on
    // filtering.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
