/*
 * Pairs the time-limit screen's view and presenter types; neither adds members to its base
 * interface.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.timelimit

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface SmartWithdrawalTimeLimitContract {

    interface View : BaseView<Presenter>

    interface Presenter : BasePresenter<View>
}
