/*
 * Defines the two halves of the notification detail screen. The Presenter receives user events
 * such as row clicks, channel changes and onResume. It answers through View calls that navigate,
 * show dialogs, toggle loaders and rebuild the menu list.
 */
package fr.lantabex.pulsar.coach.ui.notifications.detail

import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.NotificationChannel
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Notifications are always addressed by Int index here (AdapterView.INVALID_POSITION for a new
 * one), while channels are always passed as whole NotificationChannel objects. Callers must keep
 * indexes consistent with the list shown.
 */
interface CoachNotificationsDetailContract {

    interface View : BaseView<Presenter> {
        fun showTitle(title: Int)

        fun goToTransactionsSettings(indexNotification: Int)

        fun displayAddEmailDialog(notificationChannel: NotificationChannel)

        fun closeScreen()

        /**
         * autoChoice defaults to null, so callers may omit it, and null, true and false stay three
         * distinct cases.
         */
        fun goToCardsForNonEuroInEEEChoice(autoChoice: Boolean? = null)

        fun openNotificationSettings()

        fun goToCardsOutstandingSettings()

        fun displayWarningNotificationRedirection(notificationChannel: NotificationChannel)

        /**
         * Pairs with hideLoaderNotifications, and nothing in this interface enforces that the two
         * calls stay balanced.
         */
        fun showLoaderNotifications()

        fun updateNotificationsMenu(adapterMenuList: List<CoachNotificationsDetailMenuEntry>, startIndexDecorator: Int)

        fun goToAccountsChoice()

        fun hideLoaderNotifications()

        fun goToUpdateEmail()

        fun showEmptyState()

        fun goToCardsChoice()

        fun showProgress()

        fun showChannelUpdateSuccess()

        /**
         * Takes a StringFactory rather than text, so resolving the message into a string is left
         * to the View.
         */
        fun showErrorMessage(message: StringFactory)

        fun goToAccountAmountSettings(indexNotification: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun onAccountsChoiceClicked()

        fun onCardsForNonEuroInEEEChoiceClicked()

        fun onCardsOutstandingSettingsClicked()

        fun onCardsChoiceClicked()

        fun onNotificationAccountAmountClicked(indexNotification: Int)

        fun onChannelEnabled(channel: NotificationChannel)

        fun onNewNotificationTransactionClicked(indexNotification: Int)

        fun onChannelSelected(notificationChannel: NotificationChannel)

        fun onNewNotificationAccountAmountClicked(indexNotification: Int)

        fun onNotificationTransactionClicked(indexNotification: Int)

        /**
         * Unlike onChannelSelected and onChannelRemoved, this also carries an email string
         * alongside the channel.
         */
        fun onChannelClicked(notificationChannel: NotificationChannel, email: String)

        fun onChannelRemoved(notificationChannel: NotificationChannel)

        fun onResume()
    }
}
