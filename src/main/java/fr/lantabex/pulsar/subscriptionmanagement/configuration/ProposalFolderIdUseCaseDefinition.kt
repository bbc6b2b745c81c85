/*
 * Builds the MyRequestsUseCase as a ProposalFolderIdUseCase with the same five repositories, date
 * manager and configuration that ForSignatureIdUseCaseDefinition passes; the parameters holder is
 * unused.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.MyRequestsUseCase
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.ProposalFolderIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProposalFolderIdUseCaseDefinition :
    Function2<Scope, ParametersHolder, MyRequestsUseCase> {

    /**
     * Declared as MyRequestsUseCase, so callers see only that type; which implementation they get
     * depends on how this definition is registered.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): MyRequestsUseCase = ProposalFolderIdUseCase(
        purchaseFolderRepository = scope.get(),
        personalLoanRepository = scope.get(),
        homeLoanRepository = scope.get(),
        signatureFolderRepository = scope.get(),
        bankSwitchFolderRepository = scope.get(),
        dateManager = scope.get(),
        configuration = scope.get(),
    )
}
