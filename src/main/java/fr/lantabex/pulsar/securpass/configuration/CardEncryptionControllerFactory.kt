/*
 * Supplies a fresh CardEncryptionController to Koin, taking nothing from the scope or the
 * parameters.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.CardEncryptionController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardEncryptionControllerFactory :
    Function2<Scope, ParametersHolder, CardEncryptionController> {

    /**
     * Each call builds a new instance; whether it is shared depends on the Koin definition using
     * this factory.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardEncryptionController =
        CardEncryptionController()
}
