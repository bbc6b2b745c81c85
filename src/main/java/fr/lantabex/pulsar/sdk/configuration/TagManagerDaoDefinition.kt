/*
 * Supplies TagManagerDao with the Application instance registered with Koin.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.dao.TagManagerDao
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Définition de TagManagerDao
 */
internal object TagManagerDaoDefinition : (Scope, ParametersHolder) -> TagManagerDao {
    /**
     * This fails if the context registered with Koin is not an Application.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TagManagerDao =
        TagManagerDao(scope.androidApplication())
}
