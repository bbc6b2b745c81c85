/*
 * Converts packed ARGB ints to HSV components, and replaces a color's alpha while keeping its RGB
 * channels.
 */
package fr.lantabex.pulsar.sdk.utils.extension.android

import android.graphics.Color

fun Int.toHSV(): ColorHSV {
    val hsv = FloatArray(3)
    Color.colorToHSV(this, hsv)
    return ColorHSV(hsv[0], hsv[1], hsv[2])
}

/**
 * Alpha ranges from 0 to 255; for example, 0xFF112233 with 0x80 gives 0x80112233.
 */
fun Int.withAlpha(alpha: Int): Int =
    Color.argb(alpha, Color.red(this), Color.green(this), Color.blue(this))
