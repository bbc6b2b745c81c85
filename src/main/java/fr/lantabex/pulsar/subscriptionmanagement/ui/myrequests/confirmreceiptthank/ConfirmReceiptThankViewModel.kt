/*
 * Decides where closing the page leads. The activity's close button calls onCloseClicked, which
 * checks the requests use case and the feature configuration inside action, then sends one effect
 * that the activity turns into navigation. No state is kept beyond the Empty state given to
 * BaseViewModel.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.confirmreceiptthank

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.subscriptionmanagement.configuration.SubscriptionManagementFeatures
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.MyRequestsUseCase

class ConfirmReceiptThankViewModel(
    dispatcherProvider: DispatcherProvider,
    private val myRequestsUseCase: MyRequestsUseCase,
    private val configuration: PulsarConfiguration,
) : BaseViewModel(dispatcherProvider, Empty) {

    fun onCloseClicked() {
        action {
            // Offers show only when no proposal is a multi-risk home insurance and the promotion
            // feature is on; any other case just closes the page.
            val effect = when {
                // Because && short-circuits, the feature flag is read only when the use case
                // reports no such proposal. For example, with a proposal present the result is
                // ClosePage whether or not the flag is on.
                myRequestsUseCase.hasMultiRiskHomeInsuranceProposal().not() &&
                        configuration.isFeatureEnabled(SubscriptionManagementFeatures.MULTI_RISK_HOME_PROMOTION_ENABLED) ->
                    ConfirmReceiptThankEffect.GoToMultiRiskHomePromotionalOffers

                else -> ConfirmReceiptThankEffect.ClosePage
            }
            sendEffect(effect)
        }
    }
}
