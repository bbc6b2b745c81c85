/*
 * Binds the Base64Encoder interface to the AndroidBase64Encoder implementation in the root scope,
 * registered with FACTORY mode.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.utils.base64.AndroidBase64Encoder
import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object Base64EncoderProvider : RootScopeProvider<Base64Encoder>(FACTORY) {

    /**
     * AndroidBase64Encoder is referenced as a value rather than constructed, so each resolution
     * returns that same instance.
     */
    override val definition: Scope.(parametersHolder: ParametersHolder) -> Base64Encoder = {
        AndroidBase64Encoder
    }

}
