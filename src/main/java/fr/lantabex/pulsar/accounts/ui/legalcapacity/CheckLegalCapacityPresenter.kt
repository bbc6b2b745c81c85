/*
 * Decides what the legal-capacity screen shows. checkCapacity first asks the view to display a
 * loading text that depends on the destination, then subscribes to the use case's capacity check.
 * A true result sends the view on to its destination, and false shows a disabled screen whose
 * title and message depend on the destination. The error callback shows the unavailable screen.
 */
package fr.lantabex.pulsar.accounts.ui.legalcapacity

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.usecase.CheckLegalCapacityUseCase
import fr.lantabex.pulsar.accounts.ui.legalcapacity.LegalCapacityDestination.AGGREGATION_ADD_ACCOUNT
import fr.lantabex.pulsar.accounts.ui.legalcapacity.LegalCapacityDestination.AGGREGATION_BANK_LIST
import fr.lantabex.pulsar.accounts.ui.legalcapacity.LegalCapacityDestination.AGGREGATION_TUTORIAL
import fr.lantabex.pulsar.accounts.ui.legalcapacity.LegalCapacityDestination.AGGREGATION_UPDATE_IDENTIFIERS
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CheckLegalCapacityPresenter(
    scheduler: SchedulerProvider,
    private val checkLegalCapacityUseCase: CheckLegalCapacityUseCase
) : AbstractPresenter<CheckLegalCapacityContract.View>(scheduler),
    CheckLegalCapacityContract.Presenter {

    /**
     * The tutorial and the bank list share the generic aggregation text, and each of the other two
     * destinations has its own.
     */
    private val LegalCapacityDestination.messageOf: StringFactory
        get() = when (this) {
            AGGREGATION_TUTORIAL,
            AGGREGATION_BANK_LIST -> fromResources(R.string.legal_capacity_disabled_aggregation_message)
            AGGREGATION_ADD_ACCOUNT -> fromResources(R.string.legal_capacity_disabled_add_account_message)
            AGGREGATION_UPDATE_IDENTIFIERS -> fromResources(R.string.legal_capacity_disabled_update_identifiers_message)
        }

    private val LegalCapacityDestination.titleOf: StringFactory
        get() = when (this) {
            AGGREGATION_BANK_LIST, AGGREGATION_TUTORIAL -> fromResources(R.string.legal_capacity_disabled_aggregation_title)
            AGGREGATION_ADD_ACCOUNT -> fromResources(R.string.legal_capacity_disabled_add_account_title)
            AGGREGATION_UPDATE_IDENTIFIERS -> fromResources(R.string.legal_capacity_disabled_update_identifiers_title)
        }
    /**
     * Only AGGREGATION_ADD_ACCOUNT has its own loading text; every other destination uses the
     * generic one.
     */
    private val LegalCapacityDestination.loadingMessage: Int
        get() = if (this == AGGREGATION_ADD_ACCOUNT) {
            R.string.legal_capacity_add_account_loading
        } else {
            R.string.legal_capacity_loading
        }

    override fun checkCapacity(destination: LegalCapacityDestination) {
        view.showLoading(destination.loadingMessage)
        checkLegalCapacityUseCase.hasLegalCapacity().handleSubscription(
            { isLegalCapacityAllowed ->
                if (isLegalCapacityAllowed) {
                    view.navigateToDestination()
                } else {
                    // Example: AGGREGATION_TUTORIAL with a false result gets the aggregation title
                    // and message, the same pair that AGGREGATION_BANK_LIST gets.
                    view.showDisabledScreen(destination.titleOf, destination.messageOf)
                }
            },
            { view.showUnavailableScreen() }
        )
    }
}
