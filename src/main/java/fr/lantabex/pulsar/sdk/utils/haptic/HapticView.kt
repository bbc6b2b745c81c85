/*
 * Contract for three kinds of vibration feedback: alert, click and repeated.
 */
package fr.lantabex.pulsar.sdk.utils.haptic

interface HapticView {
    fun vibrateAlert()
    fun vibrateClick()
    fun vibrateRepeated()
}
