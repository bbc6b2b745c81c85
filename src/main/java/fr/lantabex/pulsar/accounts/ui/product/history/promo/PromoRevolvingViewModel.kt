/*
 * Works out the promotion URL for the user's revolving credit. It refreshes the synthesis without
 * forcing it, awaiting the Rx result inside a coroutine action, and takes the first producer
 * contract id. That id, the bank code, "sad" and the amount fill the PROMO_SAD_URL_KEY technical
 * parameter, and the result is published as a WebView state. With no contract id, a GenericError
 * state is published instead.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.promo

import fr.lantabex.pulsar.accounts.configuration.AccountsParams
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.firstProducerContractId
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.findTechnicalParam
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import kotlinx.coroutines.rx3.await

internal class PromoRevolvingViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val synthesisHelper: SynthesisHelper,
) : BaseViewModel(dispatcherProvider, Empty) {

    fun computeUrl(amount: String) {
        action {
            synthesisHelper.refreshSynthesis(false)
                .await()
                .firstProducerContractId
                ?.let { revolvingLoanAccount ->
                    val url = configuration
                        .findTechnicalParam(
                            AccountsParams.PROMO_SAD_URL_KEY,
                            revolvingLoanAccount,
                            configuration.userParameters.bankCode,
                            "sad",
                            amount
                        )
                    // The activity turns this state into a web-view fragment.
                    setState(WebView(url))
                } ?: setState(GenericError("No revolving credit found"))
        }
    }
}
