/*
 * Defines the calls between the notification screen and its presenter on top of the shared
 * pagination contract: the view adds navigation and an error toast, and the presenter adds
 * refresh, row clicks and updates of message state.
 */
package fr.lantabex.pulsar.sdk.ui.notification

import fr.lantabex.pulsar.sdk.domain.digitalcommunication.NotificationMessageState
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationPresenter
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationView

internal interface NotificationCenterContract {
    interface View : PaginationView<Presenter> {
        fun navigateToMyRequests(myRequestId: String?)
        fun navigateToInsurances()
        fun showErrorToast()
    }

    interface Presenter : PaginationPresenter<View> {
        fun updateMessageState(notificationMessageState: NotificationMessageState)
        fun onMessageClicked(notificationCenterMessageUiModel: NotificationCenterMessageUiModel)
        fun refreshMessages()
    }
}
