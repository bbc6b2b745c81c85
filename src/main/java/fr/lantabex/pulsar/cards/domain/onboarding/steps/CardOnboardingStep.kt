/*
 * A singleton onboarding step whose screen is the fragment built by
 * CardOnBoardingFragment.create().
 */
package fr.lantabex.pulsar.cards.domain.onboarding.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.cards.ui.onboarding.CardOnBoardingFragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

object CardOnboardingStep : DisplayableStep() {
    override fun createFragment(): Fragment = CardOnBoardingFragment.create()
}
