/*
 * Holds a default currency string alongside the full list of currency entries.
 */
package fr.lantabex.pulsar.transfer.domain.model.wise

data class CurrenciesEntity(
    val default: String,
    val currencies: List<CurrencyEntity>
)
