/*
 * Builds a SecurPassCloseUseCase from the enrolment repository and the clean-state helper, both
 * resolved by type from the calling Koin scope.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.repository.SecurPassCleanStateHelper
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassEnrolmentRepository
import fr.lantabex.pulsar.securpass.domain.usecase.SecurPassCloseUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CloseUseCaseFactory : (Scope, ParametersHolder) -> SecurPassCloseUseCase {

    /**
     * Arguments follow the constructor's positional order, and if either type is not registered,
     * resolution fails at call time.
     */
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): SecurPassCloseUseCase = SecurPassCloseUseCase(
        scope.get<SecurPassEnrolmentRepository>(),
        scope.get<SecurPassCleanStateHelper>(),
    )
}
