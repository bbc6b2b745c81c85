/*
 * Koin factory function that builds the biometric helper from its single dependency.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.domain.biometric.BiometricHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*** Definitions for the biometric helper.*/
internal object BiometricHelperDefinition : Function2<Scope, ParametersHolder, BiometricHelper> {
    /**
     * The argument is resolved by its expected constructor type, and Koin throws if nothing is
     * registered for it.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BiometricHelper =
        BiometricHelper(
            scope.get()
        )
}
