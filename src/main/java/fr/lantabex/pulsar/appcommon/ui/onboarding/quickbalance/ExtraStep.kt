/*
 * Quick-balance tutorial step that creates a fresh MenuStepFragment on each request.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance

import androidx.fragment.app.Fragment

internal data object ExtraStep : QuickBalanceTutorialSteps() {

    override fun createFragment(): Fragment = MenuStepFragment()
}
