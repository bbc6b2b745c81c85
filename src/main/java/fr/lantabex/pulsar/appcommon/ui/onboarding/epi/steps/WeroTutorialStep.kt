/*
 * Lists the two Wero tutorial steps as singleton objects, and each one builds a new fragment for
 * its screen on every createFragment call.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.epi.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

sealed class WeroTutorialStep : DisplayableStep() {

    data object AccountStep : WeroTutorialStep() {

        override fun createFragment(): Fragment = WeroAccountStepFragment()
    }

    data object TransferStep : WeroTutorialStep() {

        override fun createFragment(): Fragment = WeroTransferStepFragment()
    }
}
