/*
 * Follows the "operations-intraday" link of an already fetched synthesis to post a filtered
 * operations request, which lets it serve as the function of a flatMap over a synthesis Single.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.intraday.IntradayOperations
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.intraday.IntradaySynthesis

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Fetches the intraday operations.
 */
internal class IntradayOperationsFetcher(
    private val facade: IntradayWapiFacade,
    private val statusFilter: String,
    private val operationTypesFilter: List<String>,
    private val accountsFilter: List<String>
) : Function<IntradaySynthesis, SingleSource<IntradayOperations>> {
    override fun apply(synthesis: IntradaySynthesis): SingleSource<IntradayOperations> {
        val link = synthesis.getLink("operations-intraday")
        // Type filters are comma-joined, e.g. ["A","B"] gives "A,B"; when no accounts are given,
        // the accounts pair becomes null and listOfNotNull drops it.
        return facade.dataSource.postResource(
            link,
            object : TypeReference<IntradayOperations>() {},
            listOfNotNull(
                "statut" to statusFilter,
                "listeTypesOperations" to operationTypesFilter.joinToString(","),
                if (accountsFilter.isNotEmpty()) "listeNumerosComptes" to accountsFilter.joinToString(",")
                else null
            )
        )
    }
}
