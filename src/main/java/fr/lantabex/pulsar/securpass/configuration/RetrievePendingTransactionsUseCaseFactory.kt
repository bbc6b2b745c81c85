/*
 * Builds the use case that retrieves pending transactions, giving it the validation repository, an
 * object mapper wrapper, the validation transaction use case, the SecurPass DAO and the shared
 * configuration.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.authentication.securpass.dao.SecurPassDao
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.securpass.domain.SecurPassRetrievePendingTransactionsUseCase
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassValidationRepository
import fr.lantabex.pulsar.securpass.domain.usecase.validation.SecurPassValidationTransactionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs a SecurPassValidationTransactionUseCase, so resolving this also builds everything
 * ValidationTransactionUseCaseFactory asks for. All of those definitions must be registered as well.
 */
internal object RetrievePendingTransactionsUseCaseFactory : (Scope, ParametersHolder) -> SecurPassRetrievePendingTransactionsUseCase {

    /**
     * SecurPassOutbandControllerFactory resolves this type, so if a definition is missing anywhere
     * below here, that controller, and the application callback built on it, cannot be created
     * either.
     */
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ) = SecurPassRetrievePendingTransactionsUseCase(
        scope.get<SecurPassValidationRepository>(),
        scope.get<ObjectMapperWrapper>(),
        scope.get<SecurPassValidationTransactionUseCase>(),
        scope.get<SecurPassDao>(),
        scope.get<PulsarConfiguration>()
    )
}
