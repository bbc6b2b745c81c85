/*
 * Sets the contract between the payment-method screen and its presenter. The presenter pushes the
 * menu, the error dialog and navigation decisions to the View. The View reports row clicks back
 * and asks the presenter for FAQ URLs.
 */
package fr.lantabex.pulsar.cards.ui.paymentmethod

import fr.lantabex.pulsar.cards.ui.paymentmethod.adapters.CardListEntry
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey

internal interface CardPaymentMethodContract {
    interface View : BaseView<Presenter> {
        /**
         * When shouldDisplayLastSeparator is true, a divider is drawn after the final row.
         */
        fun showMenu(
            menuEntries: List<CardListEntry>,
            shouldDisplayLastSeparator: Boolean,
        )

        fun showErrorDialog()

        fun navigateTo(navigationKey: NavigationKey)
    }

    interface Presenter : BasePresenter<View> {
        fun handleNavigation(navigationKey: NavigationKey)

        fun buildFaqUrl(category: String): String
    }
}
