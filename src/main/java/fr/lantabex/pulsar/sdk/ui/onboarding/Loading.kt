/*
 * Singleton onboarding step carrying no data; toString returns a fixed label.
 */
package fr.lantabex.pulsar.sdk.ui.onboarding

/**
 * Loading onboarding step
 */
object Loading : OnBoardingStep() {
    override fun toString(): String = "Loading"
}
