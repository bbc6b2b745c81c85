/*
 * Declares a feature onboarding that is launched through startOnboarding.
 */
package fr.lantabex.pulsar.sdk.domain.securpass

import fr.lantabex.pulsar.sdk.ui.onboarding.FeatureOnboarding

interface OnBoardingSecurPass : FeatureOnboarding {
    fun startOnboarding()
}
