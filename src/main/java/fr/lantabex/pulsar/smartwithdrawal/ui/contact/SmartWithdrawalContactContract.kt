/*
 * Ties the contact screen's view and presenter types together, so each side is typed against the
 * other's interface.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.contact

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface SmartWithdrawalContactContract {

    interface View : BaseView<Presenter>

    interface Presenter : BasePresenter<View>
}
