/*
 * Koin factory that builds the bank-switch folder repository around the BankSwitchFolderApi
 * resolved from the scope; the parameters holder is ignored, so callers pass no injection
 * parameters and the result depends only on that API.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.comm.bapi.services.bankswitchfolder.BankSwitchFolderApi
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionBankSwitchFolderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionBankSwitchFolderRepositoryDefinition : (Scope, ParametersHolder) -> SubscriptionBankSwitchFolderRepository {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = SubscriptionBankSwitchFolderRepository(scope.get<BankSwitchFolderApi>())
}
