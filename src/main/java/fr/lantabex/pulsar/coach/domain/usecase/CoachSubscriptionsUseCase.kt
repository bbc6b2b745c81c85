/*
 * Caches the merchant summary loaded for a date range and serves single merchants from it. It also
 * fetches one merchant's transactions for a range. getMerchantTop reads only what the last
 * successful loadSubscriptions stored, so it returns an empty MerchantTop until then.
 */
package fr.lantabex.pulsar.coach.domain.usecase

import fr.lantabex.pulsar.accounts.domain.repository.TransactionRepository
import fr.lantabex.pulsar.coach.domain.model.MerchantTop
import fr.lantabex.pulsar.coach.domain.model.Subscriptions
import fr.lantabex.pulsar.coach.domain.repository.MerchantMenigaRepository

class CoachSubscriptionsUseCase(
    private val merchantRepository: MerchantMenigaRepository,
    private val transactionRepository: TransactionRepository
) {
    private var subscriptions: Subscriptions = Subscriptions()

    fun getMerchantTop(id: String) = subscriptions.findMerchant(id) ?: MerchantTop()

    fun loadSubscriptions(dateFrom: String, dateTo: String) = merchantRepository.getMerchantsTop(dateFrom, dateTo)
        .doOnSuccess {
            // This runs only once the caller subscribes and the fetch succeeds. A failed fetch
            // leaves the previous cache in place.
            subscriptions = it
        }

    fun loadSubscriptionTransactions(subscriptionId: String, dateFrom: String, dateTo: String) =
        transactionRepository.getCoachSubscriptions(
            merchantId = subscriptionId,
            dateFrom = dateFrom,
            dateTo = dateTo,
        )
}
