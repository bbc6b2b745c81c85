/*
 * Assembles a LoginUserManager from six dependencies, all resolved by type from the same Koin
 * scope, so none of them is created here.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Définition d'un LoginUserManager
 */
internal object LoginUserManagerDefinition : (Scope, ParametersHolder) -> LoginUserManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginUserManager {
        // Named arguments tie each resolved instance to its parameter, so reordering the
        // constructor cannot silently swap dependencies.
        return LoginUserManager(
            configuration = scope.get(),
            userDao = scope.get(),
            messageHashUserSharedPref = scope.get(),
            hashComputer = scope.get(),
            removeUserRegister = scope.get(),
            scheduler = scope.get()
        )
    }
}
