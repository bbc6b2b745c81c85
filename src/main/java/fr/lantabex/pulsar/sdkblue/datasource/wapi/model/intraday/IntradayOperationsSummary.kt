/*
 * Counts intraday operations and their total value, summable with +.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.intraday

import fr.lantabex.pulsar.sdk.ui.CurrencySymbol

data class IntradayOperationsSummary(
    val count: Int = 0,
    val totalValue: Double = 0.0,
    val currency: String = CurrencySymbol.EUROS.code)  {

    /**
     * Keeps the left operand's currency; (2, 10.0) + (3, 5.5) gives (5, 15.5).
     */
    operator fun plus(increment: IntradayOperationsSummary) = this.copy(
        count = this.count + increment.count,
        totalValue = this.totalValue + increment.totalValue,
        currency = currency
    )

}
