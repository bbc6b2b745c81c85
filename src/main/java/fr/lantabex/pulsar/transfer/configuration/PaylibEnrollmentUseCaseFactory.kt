/*
 * Supplies Koin with a PaylibEnrollmentUseCase backed by TransferPtoPRepository. Enrollment
 * therefore depends on a separate repository binding from the payee and transfer use cases, which
 * take TransferRepository.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.domain.repository.TransferPtoPRepository
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaylibEnrollmentUseCaseFactory : (Scope, ParametersHolder) -> PaylibEnrollmentUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PaylibEnrollmentUseCase {
        return PaylibEnrollmentUseCase(
            scope.get<TransferPtoPRepository>()
        )
    }
}
