/*
 * Identifies a cached transaction list request by its raw query string plus three relation flags,
 * and reports which kinds of data it depends on. Each check reads the query text, a flag, or both.
 * getChildId turns transactions and merchants from the response into their own item keys.
 */
package fr.lantabex.pulsar.comm.meniga.cache

import fr.lantabex.pulsar.comm.cache.CachedResourceKey
import fr.lantabex.pulsar.comm.meniga.model.merchant.MerchantMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionMeniga

/**
 * The [CachedResourceKey] implementation for transaction list requests, compound of query parameters and relation flags.
 */
data class TransactionRequestKey(
	private val queryParameters: String,
	private val isCoachRelated: Boolean,
	private val isTagRelated: Boolean,
	private val isFlagRelated: Boolean,
) : TransactionsRelatedCacheKey {
	/**
	 * Plain substring checks, so "categoryIds" or "categoryTypes" anywhere in the query counts,
	 * even inside a value.
	 */
	fun hasCategoryFilter(): Boolean {
		return queryParameters.contains("categoryIds") || queryParameters.contains("categoryTypes")
	}

	fun isCoachRelated(): Boolean {
		return isCoachRelated
	}

	fun hasFlagState(): Boolean {
		// True when the query mentions withFlagState or the key was built with isFlagRelated.
		return queryParameters.contains("withFlagState") || isFlagRelated
	}

	fun hasTags(): Boolean {
		return queryParameters.contains("tags") || isTagRelated
	}

	override fun getChildId(child: Any?): CachedResourceKey? {
		return when (child) {
			is TransactionMeniga -> {
				// Transactions without an id all map to TransactionItemKey(-1); merchants likewise
				// to MerchantItemKey(-1).
				TransactionItemKey(child.id ?: -1)
			}
			is MerchantMeniga -> {
				MerchantItemKey(child.id ?: -1)
			}
			else -> null
		}
	}
}
