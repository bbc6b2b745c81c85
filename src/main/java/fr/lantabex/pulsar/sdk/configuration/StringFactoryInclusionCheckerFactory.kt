/*
 * Creates a StringFactoryInclusionChecker from the Android context registered with Koin, following
 * the same context-only pattern as the comparator and resolver factories.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.comparator.StringFactoryInclusionChecker
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StringFactoryInclusionCheckerFactory : (Scope, ParametersHolder) -> StringFactoryInclusionChecker {
    override fun invoke(scope: Scope, params: ParametersHolder): StringFactoryInclusionChecker =
        StringFactoryInclusionChecker(scope.androidContext())
}
