/*
 * Builds the payment-method menu and decides what a row click does. The start method tags the page
 * load and puts the entries together. It then hands them to the view with a flag for the last
 * separator. Clicks come back through handleNavigation, and card management is allowed only when
 * the CARD_ACTIVATE feature is on.
 */
package fr.lantabex.pulsar.cards.ui.paymentmethod

import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.ui.paymentmethod.helper.CardPaymentMethodMenuBuilder
import fr.lantabex.pulsar.comm.ria.routes.LoginRiaRoutes
import fr.lantabex.pulsar.comm.ria.routes.buildFaqUrl
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CardPaymentMethodPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager,
    private val menuBuilder: CardPaymentMethodMenuBuilder,
) : AbstractPresenter<CardPaymentMethodContract.View>(scheduler), CardPaymentMethodContract.Presenter {
    override fun handleNavigation(navigationKey: NavigationKey) {
        when (navigationKey) {
            NavigationKey.CARDS_MANAGE_STANDALONE -> {
                // Only card management is gated. If the feature is off, the user sees the error
                // dialog and no navigation happens.
                val hasActivateCardAccess = configuration.isFeatureEnabled(CardFeatures.CARD_ACTIVATE)
                if (!hasActivateCardAccess) {
                    view.showErrorDialog()
                    return
                }
                view.navigateTo(navigationKey)
            }
            else -> view.navigateTo(navigationKey)
        }
    }

    override fun buildFaqUrl(category: String): String {
        // Combines the resolved FAQ base URL with the user's bank code, the server code and the
        // category.
        return fr.lantabex.pulsar.comm.ria.routes.buildFaqUrl(
            faqUrl = configuration.resolveUrl(LoginRiaRoutes.FAQ_URL),
            bankCode = configuration.userParameters.bankCode,
            serverCode = configuration.userParameters.serviceType.serverCode,
            category =  category
        )
    }

    override fun start() {
        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_accueil")
        // The order is fixed: detail entries first, then checkbook entries, then any advertising
        // entries.
        val menuEntries = (menuBuilder.buildDetailEntries() + menuBuilder.buildCheckbookEntries())
            .toMutableList()
        val advertisingEntries = menuBuilder.buildAdvertisingEntries()
        var shouldDisplayLastSeparator = false
        // For example, if there are no advertising entries, the menu ends at the last checkbook
        // row and the flag becomes true, so a divider is drawn under that row.
        if (advertisingEntries.isNotEmpty()) {
            menuEntries.addAll(advertisingEntries)
        } else {
            shouldDisplayLastSeparator = true
        }
        view.showMenu(menuEntries, shouldDisplayLastSeparator)
    }
}
