/*
 * Quick-balance tutorial step that creates a fresh HomeStepFragment on each request.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance

import androidx.fragment.app.Fragment

internal data object HomeStep : QuickBalanceTutorialSteps() {

    override fun createFragment(): Fragment = HomeStepFragment()
}
