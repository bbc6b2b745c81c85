/*
 * Used as an Rx emitter callback, it sends the SAML response through submitRedirect on the
 * gateway's HTTP client and reports the result to the emitter through a generic callback. Both
 * lateinit properties must be assigned before invoke runs, or reading them throws.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.createGenericCallback
import fr.lantabex.pulsar.sdk.authentication.datasource.response.SamlResponse
import io.reactivex.rxjava3.core.ObservableEmitter

internal class FinalizeCancellationSubscriber : (ObservableEmitter<Any>) -> Unit {

    lateinit var samlResponse: SamlResponse

    lateinit var gatewayASCaller: GatewayASCaller

    private fun subscribeCancellation(emitter: ObservableEmitter<Any>) {
        gatewayASCaller.apply {
            // The gateway's client does not follow redirects.
            this.okHttpClient.submitRedirect(
                    redirect = samlResponse,
                    callback = createGenericCallback(
                            emitter = emitter,
                            objectMapper = this.objectMapper
                    )
            )
        }
    }

    override fun invoke(emitter: ObservableEmitter<Any>) {
        subscribeCancellation(emitter)
    }
}
