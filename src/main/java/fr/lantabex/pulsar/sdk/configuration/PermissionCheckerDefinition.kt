/*
 * Supplies PermissionChecker with the Android context registered with Koin, its only dependency.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.ui.utils.permissions.PermissionChecker
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Définition de PermissionChecker
 */
internal object PermissionCheckerDefinition : (Scope, ParametersHolder) -> PermissionChecker {
    /**
     * The context is read from the scope on each call, because this object keeps no state of its
     * own.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PermissionChecker =
        PermissionChecker(scope.androidContext())
}
