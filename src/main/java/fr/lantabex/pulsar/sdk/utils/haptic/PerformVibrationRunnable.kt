/*
 * Adapts a Kotlin lambda to Runnable; run simply invokes the lambda.
 */
package fr.lantabex.pulsar.sdk.utils.haptic

class PerformVibrationRunnable(private val action: () -> Unit) :
    Runnable {
    override fun run() {
        action.invoke()
    }
}
