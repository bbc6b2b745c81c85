/*
 * Lists the tutorial's two steps, each creating its own page fragment: AccountStep opens the
 * synthesis page and TransactionStep the transaction page. Because the class is sealed, a when
 * over these steps can be exhaustive.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.upcomingoperations

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

sealed class UpcomingTransactionsTutorialStep : DisplayableStep() {
    data object AccountStep : UpcomingTransactionsTutorialStep() {
        override fun createFragment(): Fragment = UpcomingTransactionsSynthesisStepFragment()
    }
    data object TransactionStep : UpcomingTransactionsTutorialStep() {
        override fun createFragment(): Fragment = UpcomingTransactionStepFragment()
    }
}
