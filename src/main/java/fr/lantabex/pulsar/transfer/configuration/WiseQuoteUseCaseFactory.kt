/*
 * Supplies Koin with a WiseQuoteUseCase built from TransferWiseRepository and
 * AndroidResourceWrapper. The Wise currency list and quote presenter factories both request this
 * type.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.utils.AndroidResourceWrapper
import fr.lantabex.pulsar.transfer.domain.repository.TransferWiseRepository
import fr.lantabex.pulsar.transfer.domain.usecase.WiseQuoteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WiseQuoteUseCaseFactory : (Scope, ParametersHolder) -> WiseQuoteUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): WiseQuoteUseCase {
        // Both lookups use the scope given to invoke, so the resource wrapper must be registered
        // wherever this use case is resolved.
        return WiseQuoteUseCase(
            scope.get<TransferWiseRepository>(),
            scope.get<AndroidResourceWrapper>()
        )
    }
}
