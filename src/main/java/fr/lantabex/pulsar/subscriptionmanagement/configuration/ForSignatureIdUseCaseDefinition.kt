/*
 * Builds the MyRequestsUseCase as a ForSignatureIdUseCase, taking five repositories, a date
 * manager and the configuration from the scope; the parameters holder is unused.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.ForSignatureIdUseCase
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.MyRequestsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForSignatureIdUseCaseDefinition :
    Function2<Scope, ParametersHolder, MyRequestsUseCase> {

    /**
     * The result is declared as MyRequestsUseCase, so callers see only that type; the arguments
     * match ProposalFolderIdUseCaseDefinition one for one.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): MyRequestsUseCase = ForSignatureIdUseCase(
        purchaseFolderRepository = scope.get(),
        personalLoanRepository = scope.get(),
        homeLoanRepository = scope.get(),
        signatureFolderRepository = scope.get(),
        bankSwitchFolderRepository = scope.get(),
        dateManager = scope.get(),
        configuration = scope.get(),
    )
}
