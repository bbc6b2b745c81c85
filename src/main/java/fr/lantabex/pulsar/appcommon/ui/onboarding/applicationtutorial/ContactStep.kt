/*
 * Defines a tutorial step whose createFragment returns a new ContactStepFragment on every call.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial

import androidx.fragment.app.Fragment

object ContactStep : TutorialStep() {

    override fun createFragment(): Fragment {
        return ContactStepFragment()
    }
}
