package fr.lantabex.pulsar.directdebit.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

/**
 * paramKey is the attribute path used to look up this parameter.
 */
enum class DirectDebitParams(override val paramKey: String?) : TechnicalKey {
    DIRECT_DEBIT_CORE_MANDATE_PAGE_SIZE("attributesKeys/mandatesPageSize");

}
