/*
 * Tutorial step whose createFragment returns a new TransferStepFragment on every call.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial

import androidx.fragment.app.Fragment

object TransferStep : TutorialStep() {

    override fun createFragment(): Fragment {
        return TransferStepFragment()
    }
}
