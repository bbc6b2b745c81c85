/*
 * Turns a request id from a notification into exactly one navigation effect. start resets the use
 * case, looks the request up, then picks a home loan detail, a generic detail or the subscription
 * management screen. The chosen effect is sent once at the end.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.notificationredirection

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.DetailTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.MyRequestsUseCase

class NotificationRedirectionViewModel(
    dispatcherProvider: DispatcherProvider,
    private val myRequestsUseCase: MyRequestsUseCase,
    private val myRequestId: String,
) : BaseViewModel(dispatcherProvider, Empty) {

    fun start() {
        action {
            // The reset comes before the lookup, so getMyRequestById runs on the state left by
            // reset.
            myRequestsUseCase.reset()
            val myRequestView = myRequestsUseCase.getMyRequestById(myRequestId)

            // A null lookup result leads to subscription management instead of a detail screen.
            val effect = if (myRequestView != null) {
                if (myRequestView.detailType == DetailTypeEnum.HOME_LOAN) {
                    // The folder id becomes an empty string when the request has no home loan
                    // folder detail. The title resource is looked up again from the use case by
                    // the same id.
                    NotificationRedirectionEffect.GoToHomeLoanDetailActivity(
                        myRequestId = myRequestId,
                        homeLoanFolderId = myRequestView.homeLoanFoldersDetail?.homeLoanFolderId ?: "",
                        timelineTitle = myRequestsUseCase.getLawTypeLabelRes(myRequestId)
                    )
                } else {
                    NotificationRedirectionEffect.GoToMyRequestsDetailActivity(
                        myRequestId = myRequestId
                    )
                }
            } else {
                NotificationRedirectionEffect.GoToSubscriptionManagementActivity
            }

            sendEffect(effect)
        }
    }
}
