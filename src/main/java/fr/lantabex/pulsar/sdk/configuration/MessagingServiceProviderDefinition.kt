/*
 * Supplies the MessagingServiceProvider as a MessagingService over the push receivers given at
 * construction.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.datasource.push.MessagingService
import fr.lantabex.pulsar.sdk.datasource.push.MessagingServiceProvider
import fr.lantabex.pulsar.sdk.datasource.push.PushMessageReceiver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MessagingServiceProviderDefinition(
    private val receivers: List<PushMessageReceiver>
) : (Scope, ParametersHolder) -> MessagingServiceProvider {

    /**
     * Each call takes a snapshot of the receivers with toList, so later changes to a mutable
     * source list don't reach services already built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MessagingServiceProvider = MessagingService(
        receivers.toList()
    )
}
