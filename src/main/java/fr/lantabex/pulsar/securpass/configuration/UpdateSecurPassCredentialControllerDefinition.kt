/*
 * Koin definition that assembles UpdateSecurPassCredentialController from the enrolment, state and
 * validation repositories and the SecurPass clean-state helper.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.UpdateSecurPassCredentialController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [UpdateSecurPassCredentialController]
 */
internal class UpdateSecurPassCredentialControllerDefinition :
    Function2<Scope, ParametersHolder, UpdateSecurPassCredentialController> {

    companion object {
        val instance = UpdateSecurPassCredentialControllerDefinition()
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UpdateSecurPassCredentialController {
        // All four arguments are evaluated before the constructor runs, so a missing binding for
        // any of them aborts creation with a Koin exception and no partly built controller is
        // returned.
        return UpdateSecurPassCredentialController(
            enrolmentRepository = scope.get(),
            stateRepository = scope.get(),
            securPassCleanStateHelper = scope.get(),
            validationRepository = scope.get()
        )
    }
}
