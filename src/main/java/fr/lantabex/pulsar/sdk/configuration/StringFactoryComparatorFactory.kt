/*
 * Creates a StringFactoryComparator from the Android context registered with Koin; nothing else
 * comes from the scope, and parameters are ignored.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.comparator.StringFactoryComparator
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StringFactoryComparatorFactory : (Scope, ParametersHolder) -> StringFactoryComparator {
    override fun invoke(scope: Scope, params: ParametersHolder): StringFactoryComparator =
        StringFactoryComparator(scope.androidContext())
}
