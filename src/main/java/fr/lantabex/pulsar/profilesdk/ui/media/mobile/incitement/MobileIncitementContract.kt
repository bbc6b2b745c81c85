package fr.lantabex.pulsar.profilesdk.ui.media.mobile.incitement

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface MobileIncitementContract {

    interface View : BaseView<Presenter> {

        fun showSettingsDialog()

        fun finishWithResultOk()

        /**
         * Show the loading state.
         */
        fun showLoading()

        /**
         * Update the view when update succeeded.
         */
        fun onUpdateSucceeded()

        /**
         * Update the view when update failed.
         *
         * @param message    Error message.
         */
        fun onUpdateFailed(message: StringFactory)
    }

    interface Presenter : BasePresenter<View> {

        /**
         * Both opt-in callbacks send the same update, differing only in the opt-in flag.
         */
        fun onSmsOptInAccepted()

        /**
         * Called after a successful update. It finishes when notifications are enabled and shows
         * the settings dialog otherwise.
         */
        fun checkNotificationPermission()

        fun onSmsOptInDeclined()
    }
}
