package fr.lantabex.pulsar.coach.ui.notifications.detail

import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.NotificationChannel
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Notifications are always addressed by Int index here, while channels are always passed as whole
 * NotificationChannel objects. Callers must keep indexes consistent with the list shown.
 */
internal interface CoachNotificationsDetailContract {

    interface View : BaseView<Presenter> {
        fun showTitle(title: Int)

        fun showNotificationDetail(indexNotification: Int)

        fun showChannelDetail(notificationChannel: NotificationChannel)

        fun closeScreen()

        /**
         * autoChoice is nullable and defaults to null, so callers may omit it. Null is a third
         * state, distinct from false.
         */
        fun goToCardsForNonEuroInEEEChoice(autoChoice: Boolean? = null)

        fun showLoader()

        fun showDeleteConfirmation()

        fun showChannelEdit(notificationChannel: NotificationChannel)

        fun hideLoader()

        /**
         * The list is untyped (List<*>), so any entry type the view accepts can be passed.
         */
        fun showAdapterMenu(adapterMenuList: List<*>, startIndexDecorator: Int)

        fun showContent()

        fun showSuccess()

        fun hideContent()

        fun showEmptyState()

        fun hideProgress()

        fun showProgress()

        fun showErrorMessage(message: StringFactory)

        fun showNotificationRemoved(indexNotification: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun onBackPressed()

        fun onEditClicked()

        fun onDeleteClicked()

        fun onAddClicked()

        fun onNotificationClicked(indexNotification: Int)

        fun onChannelEnabled(channel: NotificationChannel)

        fun onNotificationSelected(indexNotification: Int)

        fun onChannelSelected(notificationChannel: NotificationChannel)

        fun onNotificationEdited(indexNotification: Int)

        fun onNotificationDeleted(indexNotification: Int)

        fun updateChannelEmail(notificationChannel: NotificationChannel, email: String)

        fun onChannelRemoved(notificationChannel: NotificationChannel)

        fun onResume()
    }
}
