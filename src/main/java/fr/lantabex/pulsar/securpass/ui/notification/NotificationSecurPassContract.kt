/*
 * Pairs the prompt's view and presenter: the presenter drives the flow and calls closeView when
 * the host should go away.
 */
package fr.lantabex.pulsar.securpass.ui.notification

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface NotificationSecurPassContract {

    interface View : BaseView<Presenter> {

        fun closeView()
    }

    interface Presenter : BasePresenter<View> {

        fun close()
        fun checkNotificationStatus()
        fun onActivate()
        fun onSkip()
    }
}
