/*
 * Specializes the shared authentication presenter for adding a new bank connection, so a success
 * leads on to choosing accounts. It loads the bank's form as a DSP2 bank configuration when that
 * flag is enabled, and as plain bank details otherwise. The URL fetch and the credential
 * submission both get null where the update flow passes the connection id.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication

import fr.lantabex.pulsar.accounts.configuration.isDsp2AggregationEnabled
import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AggregationUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class AggregationBankAuthenticationCreatePresenter(
    scheduler: SchedulerProvider,
    configuration: PulsarConfiguration,
    aggregationUseCase: AggregationUseCase,
    tagManager: TagManager,
    callbackHostUrl: String,
) : AggregationBankAuthenticationPresenter(
    scheduler,
    configuration,
    aggregationUseCase,
    tagManager,
    callbackHostUrl
) {
    override val actionAfterAuthentication: ActionAfterAuthentication =
        ActionAfterAuthentication.SELECT_ACCOUNT

    /**
     * The flag is read when this method runs, so the choice between the two use-case calls is made
     * per selected bank.
     */
    override fun requestBankAuthentication(id: Int) =
        if (configuration.isDsp2AggregationEnabled) {
            aggregationUseCase.getBankConfiguration(id)
        } else {
            aggregationUseCase.getBankDetails(id)
        }

    override fun resumeAuthentication(
        url: String,
        id: Int
    ) = aggregationUseCase.fetchAuthenticationUrl(url, null)

    override fun submitCredentials(
        credentials: Map<String, String>,
        id: Int
    ) = aggregationUseCase.authenticateUser(credentials, null)

}
