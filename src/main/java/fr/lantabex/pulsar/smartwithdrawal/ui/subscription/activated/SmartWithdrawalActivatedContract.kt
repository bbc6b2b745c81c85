/*
 * Declares the activation screen's view and presenter with no methods beyond their base types.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.subscription.activated

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface SmartWithdrawalActivatedContract {

    interface View : BaseView<Presenter>

    interface Presenter : BasePresenter<View>

}
