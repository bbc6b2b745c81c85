/*
 * Specializes the shared authentication presenter for refreshing an existing bank connection, so
 * the screen closes after success instead of moving to account choice. The first request resets
 * the user's accounts for the given id. The resumed URL fetch and the credential submission also
 * carry that id, so all three calls target the same connection.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication

import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AggregationUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class AggregationBankAuthenticationUpdatePresenter(
    scheduler: SchedulerProvider,
    configuration: PulsarConfiguration,
    aggregationUseCase: AggregationUseCase,
    tagManager: TagManager,
    callbackHostUrl: String
) : AggregationBankAuthenticationPresenter(
    scheduler,
    configuration,
    aggregationUseCase,
    tagManager,
    callbackHostUrl
) {
    override val actionAfterAuthentication: ActionAfterAuthentication =
        ActionAfterAuthentication.CLOSE_SCREEN

    override fun requestBankAuthentication(id: Int) =
        aggregationUseCase.resetUserAccounts(id)

    override fun resumeAuthentication(url: String, id: Int) =
        aggregationUseCase.fetchAuthenticationUrl(url, id)

    override fun submitCredentials(
        credentials: Map<String, String>,
        id: Int
    ) = aggregationUseCase.updateBankConnection(id, credentials)

}
