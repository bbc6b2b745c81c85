/*
 * Builds an InBandDigitalMarketingHandler for Koin by taking its Pulsar configuration and its
 * SecurPass state use case from the resolving scope.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.digitalmarketing.InBandDigitalMarketingHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [InBandDigitalMarketingHandler]
 */
internal class InBandDigitalMarketingHandlerDefinition :
    Function2<Scope, ParametersHolder, InBandDigitalMarketingHandler> {

    companion object {
        /**
         * The class holds no state, so this one shared object can serve every module entry that
         * references it instead of a new lambda.
         */
        val instance = InBandDigitalMarketingHandlerDefinition()
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InBandDigitalMarketingHandler {
        return InBandDigitalMarketingHandler(
            pulsarConfiguration = scope.get(),
            securPassStateUseCase = scope.get()
        )
    }
}
