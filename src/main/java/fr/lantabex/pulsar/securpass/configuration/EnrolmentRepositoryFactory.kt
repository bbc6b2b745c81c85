/*
 * Supplies Koin with a SecurPassEnrolmentRepository whose seven constructor arguments are all
 * pulled from the scope, each type chosen by Kotlin inference from the matching parameter; runtime
 * parameters are not read.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.repository.SecurPassEnrolmentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnrolmentRepositoryFactory : (Scope, ParametersHolder) -> SecurPassEnrolmentRepository {
    override fun invoke(single: Scope, it: ParametersHolder) =
            SecurPassEnrolmentRepository(
                    single.get(),
                    single.get(),
                    single.get(),
                    single.get(),
                    single.get(),
                    single.get(),
                    single.get()
            )
}
