/*
 * Builds the phishing-prevention presenter from a SchedulerProvider and a UserDisplayFeaturesDao
 * resolved from the Koin scope, ignoring caller parameters.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails.CardPhishingPreventionContract
import fr.lantabex.pulsar.cards.ui.fraudalert.phishingprevention.CardPhishingPreventionPresenter
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardPhishingPreventionPresenterFactory : (Scope, ParametersHolder) -> CardPhishingPreventionContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardPhishingPreventionContract.Presenter {
        // The returned type is the contract from the operationsdetails package while the
        // implementation comes from phishingprevention, so the presenter must satisfy that
        // contract.
        return CardPhishingPreventionPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<UserDisplayFeaturesDao>()
        )
    }
}
