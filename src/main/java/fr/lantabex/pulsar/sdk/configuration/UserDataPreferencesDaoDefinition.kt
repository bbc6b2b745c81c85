/*
 * Builds UserDataPreferencesDao from the Android context plus a configuration, an objectMapper and
 * a hashComputer, all resolved by type from Koin.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.dao.UserDataPreferencesDao
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Définition de UserDataPreferencesDao
 */
internal object UserDataPreferencesDaoDefinition : (Scope, ParametersHolder) -> UserDataPreferencesDao {
    /**
     * The same four dependencies are passed to UserDisplayFeaturesDao, so changing how one is
     * registered affects both stores.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserDataPreferencesDao =
        UserDataPreferencesDao(
            context = scope.androidContext(),
            configuration = scope.get(),
            objectMapper = scope.get(),
            hashComputer = scope.get()
        )
}
