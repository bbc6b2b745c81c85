/*
 * Account step of the application tutorial; each createFragment call builds a new
 * AccountStepFragment.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial

import androidx.fragment.app.Fragment

internal object AccountStep : TutorialStep() {

    override fun createFragment(): Fragment = AccountStepFragment()
}
