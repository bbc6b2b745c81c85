/*
 * Turns the two answers of the fraud question into effects. noOnPhone only emits GoToOutBand.
 * onPhone shows the loader, cancels the notification, asks the use case to cancel the transaction
 * ids held in the outband cache, clears that cache and then emits GoToWarning.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.fraud

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.securpass.SecurPassOutbandCache
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.securpass.data.notification.SecurPassNotificationCreator
import fr.lantabex.pulsar.securpass.domain.usecase.validation.SecurPassValidationTransactionUseCase
import kotlinx.coroutines.rx3.await

class FraudInfoOutBandOperationViewModel(
    dispatcherProvider: DispatcherProvider,
    private val notificationCreator: SecurPassNotificationCreator,
    private val validationUseCase: SecurPassValidationTransactionUseCase,
    private val securPassOutbandCache: SecurPassOutbandCache,
    private val tagManager: TagManager
) : BaseViewModel(
    dispatcherProvider,
    FraudInfoState.Default
) {

    fun noOnPhone() = action {
        sendEffect(FraudInfoEffect.GoToOutBand)
    }

    fun onPhone() = action {
        setState(FraudInfoState.Loader)
        notificationCreator.cancelNotification()

        // Only String entries of the cache are sent as ids, and onErrorComplete swallows a failed
        // cancel, so the flow still reaches the cache clearing and the navigation.
        validationUseCase.cancelTransactions(securPassOutbandCache.entries.filterIsInstance<String>())
            .onErrorComplete()
            .await()

        // The state is left as Loader because the screen is replaced by the warning fragment.
        securPassOutbandCache.clear()
        sendEffect(FraudInfoEffect.GoToWarning)
    }

    fun trackPageLoad() {
        tagManager.tag("securpass_application_Pageload_etesvoustelconseiller")
    }
}
