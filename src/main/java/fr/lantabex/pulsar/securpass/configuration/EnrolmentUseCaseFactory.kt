/*
 * Builds the enrolment use case for Koin from nine scope-resolved dependencies.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnrolmentUseCaseFactory : (Scope, ParametersHolder) -> SecurPassEnrolmentUseCase {
    /**
     * Each get() takes its type from the matching constructor parameter, so reordering parameters
     * needs no edit here; adding one needs another get().
     */
    override fun invoke(single: Scope, it: ParametersHolder) =
        SecurPassEnrolmentUseCase(
            single.get(),
            single.get(),
            single.get(),
            single.get(),
            single.get(),
            single.get(),
            single.get(),
            single.get(),
            single.get()
        )
}
