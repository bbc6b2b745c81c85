/*
 * Holds the hue, saturation and value produced by Int.toHSV.
 */
package fr.lantabex.pulsar.sdk.utils.extension.android

data class ColorHSV(val h: Float, val s: Float, val v: Float)
