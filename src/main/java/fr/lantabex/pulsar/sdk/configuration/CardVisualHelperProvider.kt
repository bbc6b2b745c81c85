/*
 * Registers CardVisualHelper in the root scope with FACTORY mode, wiring its one dependency from
 * Koin.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.url.CardVisualHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object CardVisualHelperProvider : RootScopeProvider<CardVisualHelper>(FACTORY) {

    /**
     * The argument's type is inferred from the constructor; Koin throws if no matching definition
     * is registered.
     */
    override val definition: Scope.(parametersHolder: ParametersHolder) -> CardVisualHelper = {
        CardVisualHelper(
            get()
        )
    }

}
