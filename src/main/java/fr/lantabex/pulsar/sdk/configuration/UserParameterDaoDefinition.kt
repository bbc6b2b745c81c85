/*
 * Builds UserParameterDao on top of other dependencies, among them the UserIdentificationDao and
 * LoginUserSharedPref supplied by their own definitions.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.dao.UserParameterDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition de UserParameterDao
 */
internal object UserParameterDaoDefinition : (Scope, ParametersHolder) -> UserParameterDao {
    /**
     * All four are resolved by type only when invoke runs, so a missing definition shows up here
     * and not when the module loads.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserParameterDao =
        UserParameterDao(
            userIdentificationDao = scope.get(),
            base64wrapper = scope.get(),
            hashComputer = scope.get(),
            loginUserSharedPref = scope.get()
        )
}
