package fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance

import androidx.fragment.app.Fragment

/**
 * Singleton step for tutorial position 2 and above; createFragment returns a new
 * SettingsStepFragment on every call.
 */
data object SettingsStep : QuickBalanceTutorialSteps() {

    override fun createFragment(): Fragment = SettingsStepFragment()
}
