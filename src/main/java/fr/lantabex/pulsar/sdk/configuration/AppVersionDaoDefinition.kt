/*
 * Supplies Koin with an AppVersionDao built on the Application instance rather than on a plain
 * Context.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.update.AppVersionDao
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Définition de AppVersionDao
 */
internal object AppVersionDaoDefinition : (Scope, ParametersHolder) -> AppVersionDao {
    /**
     * androidApplication() requires the Android context registered with Koin to be an Application,
     * otherwise Koin raises an error.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppVersionDao =
        AppVersionDao(scope.androidApplication())
}
