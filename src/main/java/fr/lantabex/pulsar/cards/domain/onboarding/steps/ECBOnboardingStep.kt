/*
 * A singleton onboarding step whose screen is the fragment returned by
 * ECBOnBoardingFragment.newInstance().
 */
package fr.lantabex.pulsar.cards.domain.onboarding.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.cards.ui.onboarding.ECBOnBoardingFragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

object ECBOnboardingStep : DisplayableStep() {
    override fun createFragment(): Fragment = ECBOnBoardingFragment.newInstance()
}
