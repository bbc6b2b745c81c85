/*
 * Reads named topics from this project's digital parameters and returns each as a Single list of
 * strings, giving an empty list when the topic is absent or loading fails.
 */
package fr.lantabex.pulsar.accounts.domain.repository

import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.DigitalParameterRepository
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.getNodes
import io.reactivex.rxjava3.core.Single

class AccountDigitalParametersRepository(
    private val repository: DigitalParameterRepository,
    private val projectName: String
) {

    companion object

    /**
     * Each call asks the repository again, so every public getter starts its own fetch.
     */
    private fun fetchParameters() = repository.getDigitalParams(projectName).getNodes()

    /**
     * A missing key yields emptyList through the elvis fallback.
     */
    private fun fetchTopic(topicName: String): Single<List<String>> {
        return fetchParameters()
            .map { parameters ->
                parameters[topicName]?.getNonNullValues() ?: emptyList()
            }.onErrorReturn {
                // Errors are swallowed here, so subscribers never receive onError and cannot tell
                // a failure from an empty topic.
                emptyList()
            }
    }

    /**
     * Each key is passed exactly as written, so it must match the stored spelling, e.g.
     * "ConsumerCreditICS" with an upper-case ICS.
     */
    fun getVatRates() = fetchTopic("VatRates")

    fun getConsumerCreditIcs() = fetchTopic("ConsumerCreditICS")

    fun getEnergyIcs() = fetchTopic("EnergyICS")

    fun getDeferredPaymentExcludedMerchants() = fetchTopic("DeferredPaymentExcludedMerchants")

    fun getTelecomIcs() = fetchTopic("TelecomICS")
}
