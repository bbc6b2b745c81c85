/*
 * Koin definition that builds SecurPassAuthenticationCallback around a single collaborator, the
 * SecurPass clean-state helper taken from the scope.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.usecase.SecurPassAuthenticationCallback
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [SecurPassAuthenticationCallback]
 */
internal class SecurPassAuthenticationCallbackDefinition :
    Function2<Scope, ParametersHolder, SecurPassAuthenticationCallback> {

    companion object {
        /**
         * One stateless instance is enough for every module entry that references this definition.
         */
        val instance = SecurPassAuthenticationCallbackDefinition()
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SecurPassAuthenticationCallback {
        return SecurPassAuthenticationCallback(
            securPassCleanStateHelper = scope.get()
        )
    }
}
