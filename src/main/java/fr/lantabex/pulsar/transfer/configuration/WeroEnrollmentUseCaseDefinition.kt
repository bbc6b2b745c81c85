/*
 * Koin factory for the enrolment use case; it takes its repositories and crypto manager from the
 * scope and reads the app's package name from the Android context.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WeroEnrollmentUseCaseDefinition : (Scope, ParametersHolder) -> WeroEnrollmentUseCase {
    /**
     * androidContext() needs a context registered when Koin starts, so the package name is read
     * each time this factory runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = WeroEnrollmentUseCase(
        userBapiRepository = scope.get(),
        personBapiRepository = scope.get(),
        weroRepository = scope.get(),
        weroCryptoManager = scope.get(),
        appIdRepository = scope.get(),
        packageName = scope.androidContext().packageName,
        userRepository = scope.get(),
        physicalPersonRepository = scope.get()
    )
}
