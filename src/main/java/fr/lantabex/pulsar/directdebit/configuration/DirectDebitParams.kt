package fr.lantabex.pulsar.directdebit.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

/**
 * getName returns the attribute path used to look up this parameter.
 */
enum class DirectDebitParams(private val paramKey: String?) : TechnicalKey {
    DIRECT_DEBIT_CORE_MANDATE_PAGE_SIZE("attributesKeys/mandatesPageSize");

    override fun getName(): String? = paramKey
}
