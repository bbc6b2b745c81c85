package fr.lantabex.pulsar.sdk.ui.onboarding

import androidx.fragment.app.Fragment

/**
 * Displayable step
 */
abstract class DisplayableStep : OnBoardingStep() {

    /**
     * Create fragment
     * @return a new fragment for this step
     */
    abstract fun createFragment(): Fragment
}
