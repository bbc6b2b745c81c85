/*
 * Supplies LoginUserSharedPref with the Android context and an objectMapper resolved by type from
 * Koin.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.dao.LoginUserSharedPref
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Définition de LoginUserSharedPref
 */
internal object LoginUserSharedPrefDefinition : (Scope, ParametersHolder) -> LoginUserSharedPref {
    /**
     * The objectMapper comes from the scope, so this store uses whichever mapper the module
     * provides instead of building its own.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginUserSharedPref =
        LoginUserSharedPref(
            context = scope.androidContext(),
            objectMapper = scope.get()
        )
}
