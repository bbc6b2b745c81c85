/*
 * Holds a search's result count and optional total amount, mapped from Meniga metadata.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.meniga.model.MetaMeniga
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero

data class SearchResult(
	val totalCount: Int,
	val totalAmount: Amount?
) {

	constructor(meta: MetaMeniga) : this(
		totalCount = meta.totalCount.orZero(),
		totalAmount = meta.totalAmount?.let { Amount(it.toDouble()) }
	)
}
