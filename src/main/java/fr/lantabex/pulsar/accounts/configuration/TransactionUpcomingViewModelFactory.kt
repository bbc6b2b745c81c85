/*
 * Creates TransactionUpcomingViewModel instances for Koin for the account id given at injection,
 * with collaborators from the scope and a fixed page size.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.ui.product.upcoming.TransactionUpcomingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransactionUpcomingViewModelFactory :
    (Scope, ParametersHolder) -> TransactionUpcomingViewModel {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TransactionUpcomingViewModel {
        // The first injection parameter must be the account id as a String.
        val (accountId: String) = parametersHolder
        return TransactionUpcomingViewModel(
            dispatcherProvider = scope.get(),
            configuration = scope.get(),
            upcomingUseCase = scope.get(),
            dateManager = scope.get(),
            accountId = accountId,
            pageSize = 25
        )
    }
}
