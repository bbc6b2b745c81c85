/*
 * Fetches pending SecurPass transactions on the IO scheduler and handles them on the main thread.
 * It stores a non-empty list in the outband cache and then calls navigator.openNavigationHelper,
 * but only after enableNavigateOnFinish was called. An empty list or an error is only logged. The
 * last subscription is kept so cancelRetrieval can dispose it, which means
 * retrieveAndDisplayTransactions must run first.
 */
package fr.lantabex.pulsar.securpass.ui.controller

import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.SecurPassRetrievePendingTransactionsUseCase
import fr.lantabex.pulsar.securpass.ui.SecurPassNavigator
import fr.lantabex.pulsar.securpass.ui.validation.outband.cache.PulsarSecurPassOutbandCache
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class SecurPassOutbandController(
    private val scheduler: SchedulerProvider,
    private val navigator: SecurPassNavigator,
    private val useCase: SecurPassRetrievePendingTransactionsUseCase,
    private val outbandCache: PulsarSecurPassOutbandCache
) {

    /**
     * Replaced on each retrieval; cancelRetrieval disposes only the one stored last.
     */
    private lateinit var subscribe: Disposable

    /**
     * Stays false until enableNavigateOnFinish is called, and nothing here sets it back, so every
     * later retrieval also navigates.
     */
    private var navigateOnFinish = false

    private fun handleTransactions(transactions: List<SecurPassTransaction>) {
        // An empty result leaves the cache untouched and never navigates.
        if (transactions.isNotEmpty()) {
            outbandCache.addPendingTransactions(transactions)
            navigateToOutbandIfPending()
        } else {
            logNoValidationInProgress()
        }
    }

    private fun navigateToOutbandIfPending() {
        if (navigateOnFinish) {
            navigator.openNavigationHelper()
        }
    }

    private fun logNoValidationInProgress() {
        Timber.i("No SecurPass validation in progress".addLogPrefix())
    }

    private fun logRetrieveError(error: Throwable) {
        Timber.e(error, "Error while retrieving pending transactions".addLogPrefix())
    }

    fun enableNavigateOnFinish() {
        navigateOnFinish = true
    }

    /**
     * doOnFinish runs after success or error, on the main-thread scheduler, and also when the
     * subscription is disposed.
     */
    fun retrieveAndDisplayTransactions(doOnFinish: () -> Unit = {}) {
        subscribe = useCase.retrievePendingTransactionsIfEnabled()
            .subscribeOn(scheduler.ioScheduler)
            .observeOn(scheduler.mainThreadScheduler)
            .doFinally(doOnFinish)
            .subscribe({ handleTransactions(it) }, { logRetrieveError(it) })
    }

    fun cancelRetrieval() {
        subscribe.dispose()
    }
}
