/*
 * Supplies UserIdentificationDao with the Android context and an objectMapper resolved by type
 * from Koin.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.dao.UserIdentificationDao
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition de UserIdentificationDao
 */
internal object UserIdentificationDaoDefinition : (Scope, ParametersHolder) -> UserIdentificationDao {
    /**
     * UserParameterDaoDefinition resolves this DAO, so it must be registered in a loaded module
     * whenever a UserParameterDao is requested.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserIdentificationDao =
        UserIdentificationDao(
            context = scope.androidContext(),
            objectMapper = scope.get()
        )
}
