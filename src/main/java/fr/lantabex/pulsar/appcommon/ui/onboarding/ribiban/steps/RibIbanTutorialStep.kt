/*
 * Lists the three RIB/IBAN tutorial steps as a sealed set of singletons. Each one builds a new
 * fragment for its screen every time createFragment is called, so that screen's state is not
 * reused across calls.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.ribiban.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

sealed class RibIbanTutorialStep : DisplayableStep() {
    data object AccountStep : RibIbanTutorialStep() {
        override fun createFragment(): Fragment = RibIbanAccountStepFragment()
    }

    data object AccountDetailStep : RibIbanTutorialStep() {
        override fun createFragment(): Fragment = RibIbanAccountsDetailStepFragment()
    }

    data object AccountDetailManageStep : RibIbanTutorialStep() {
        override fun createFragment(): Fragment = RibIbanAccountDetailsManageStepFragment()
    }
}
