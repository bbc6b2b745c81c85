/*
 * Registers BlobManager in the root scope with FACTORY mode; it takes no dependencies.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.webview.BlobManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object BlobManagerProvider : RootScopeProvider<BlobManager>(
    FACTORY
) {

    /**
     * A new BlobManager is constructed every time this definition runs.
     */
    override val definition: Scope.(parametersHolder: ParametersHolder) -> BlobManager = {
        BlobManager()
    }

}
