/*
 * Account summary with no Jackson annotations; every field is optional and defaults to null.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.intraday

data class IntradayDomainAccount(
    val number: String? = null,
    val label: String? = null,
    val type: String? = null,
    val balance: Double? = null,
    val currency: String? = null
)
