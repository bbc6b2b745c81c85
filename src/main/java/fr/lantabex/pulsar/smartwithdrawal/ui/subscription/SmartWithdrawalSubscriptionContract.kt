/*
 * Defines the view and presenter pair for the subscription screen: a continue event going in, a
 * navigation request coming back.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.subscription

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface SmartWithdrawalSubscriptionContract {

    interface View : BaseView<Presenter> {
        fun openNextScreen()
    }

    interface Presenter : BasePresenter<View> {
        fun onContinueClicked()
    }

}
