/*
 * Declares the two sides of the ineligibility screen. The presenter receives the two button
 * actions, and the view exposes the display and navigation calls the presenter makes in reply.
 */
package fr.lantabex.pulsar.securpass.ui.ineligible

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface SecurPassIneligibleContract {
    interface Presenter : BasePresenter<View> {
        fun onPrimaryAction()
        fun onSecondaryAction()
    }

    interface View : BaseView<Presenter> {
        fun displayServiceUnavailable()
        fun showIneligibility(ineligibilityEntity: SecurPassIneligibilityEntity)
        fun navigateToComingSoon()
        fun close()
        fun navigateToCardsManage()
        fun navigateToContact()
    }
}
