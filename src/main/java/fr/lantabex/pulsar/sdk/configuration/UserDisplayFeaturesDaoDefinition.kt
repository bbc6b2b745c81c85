/*
 * Builds UserDisplayFeaturesDao from the Android context plus a configuration, an objectMapper and
 * a hashComputer resolved by type from Koin.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Définition de UserDisplayFeaturesDao
 */
internal object UserDisplayFeaturesDaoDefinition : (Scope, ParametersHolder) -> UserDisplayFeaturesDao {
    /**
     * Mirrors UserDataPreferencesDaoDefinition argument for argument, yet each constructor change
     * must be made in its own definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserDisplayFeaturesDao =
        UserDisplayFeaturesDao(
            context = scope.androidContext(),
            configuration = scope.get(),
            objectMapper = scope.get(),
            hashComputer = scope.get()
        )
}
