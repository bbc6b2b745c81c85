package fr.lantabex.pulsar.sdk.ui.onboarding

import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey

/**
 * Complete onboarding step
 *
 * @property redirect redirection target, or null
 */
data class Complete(
    val redirect: NavigationKey? = null,
) : OnBoardingStep() {
    /**
     * Appends the redirect only when one is set, e.g. "Onboarding complete (redirect to X)".
     */
    override fun toString(): String = "Onboarding complete" +
            (redirect?.let { " (redirect to $redirect)" } ?: "")
}
