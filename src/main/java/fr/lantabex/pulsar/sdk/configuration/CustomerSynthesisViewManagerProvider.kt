/*
 * Registers CustomerSynthesisViewManager in the root scope with SINGLE mode, wiring its
 * dependencies from Koin.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.repository.customer.CustomerSynthesisViewManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomerSynthesisViewManagerProvider : RootScopeProvider<CustomerSynthesisViewManager>(SINGLE) {

    /**
     * All four arguments are resolved by the types inferred from the constructor, so each needs a
     * matching definition in the scope.
     */
    override val definition: Scope.(parametersHolder: ParametersHolder) -> CustomerSynthesisViewManager = {
        CustomerSynthesisViewManager(
            get(),
            get(),
            get(),
            get()
        )
    }

}
