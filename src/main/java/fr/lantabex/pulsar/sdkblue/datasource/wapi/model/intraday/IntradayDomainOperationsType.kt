/*
 * Holds a count, total amount and currency for one IntradayOperationStatus; every field is
 * required and has no default.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.intraday

import fr.lantabex.pulsar.accountssdk.ui.synthesis.helper.IntradayOperationStatus

data class IntradayDomainOperationsType(
    val id: String,
    val label: String,
    val status: IntradayOperationStatus,
    val count: Int,
    val totalAmount: Double,
    val currency: String
)
