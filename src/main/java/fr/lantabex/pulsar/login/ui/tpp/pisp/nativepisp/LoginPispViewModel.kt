/*
 * Starts a payment-initiation transaction from a URL and reports the outcome to the UI only as
 * one-shot effects. When the transaction data is non-null, the view model sends GoToLogin with
 * that data and a SecurPass in-band status; when it is null, it sends CancelPISP.
 */
package fr.lantabex.pulsar.login.ui.tpp.pisp.nativepisp

import fr.lantabex.pulsar.sdk.authentication.pisp.PispCaller
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty

class LoginPispViewModel(
    dispatcherProvider: DispatcherProvider,
    private val useCase: PispCaller,
    private val securPassRepository: SecurPassRepository,
) : BaseViewModel(dispatcherProvider, Empty) {

    fun startTransaction(url: String) = action {
        val transactionData = useCase.initTransaction(url)

        if (transactionData != null) {
            // This default is what GoToLogin carries when the repository gives no status.
            var status = SecurPassInbandStatus.OTHER

            // Falls back to OTHER unless the repository emits a status while subscribing
            securPassRepository.getStatus()
                .doOnSuccess { status = it }
                .subscribe()

            // The status is read at this point, so a value emitted after subscribe() returns is
            // not included.
            sendEffect(GoToLogin(transactionData, status))
        } else {
            sendEffect(CancelPISP)
        }
    }
}
