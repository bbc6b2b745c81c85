/*
 * Shows four dots and then the last four characters; null gives an empty string.
 */
package fr.lantabex.pulsar.sdk.ui.utils.text

fun maskPan(pan: String?): String {
  return pan?.let { "•••• ${it.takeLast(4)}" } ?: ""
}
