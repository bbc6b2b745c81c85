package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.comm.utils.base64.AndroidBase64Encoder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory definition that always returns the captured Base64 encoder.
 */
internal class Base64EncoderDefinition(
    private val base64: AndroidBase64Encoder
) : (Scope, ParametersHolder) -> AndroidBase64Encoder {

    /**
     * Scope and parameters are ignored. Every resolution returns the same captured encoder.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AndroidBase64Encoder {
        return base64
    }
}
