/*
 * Defines the accept-click contract: the presenter receives the click, and the view performs the
 * navigation to the conditions detail.
 */
package fr.lantabex.pulsar.transfer.ui.ptopcondition

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface TransferPtoPConditionContract {

    interface View : BaseView<Presenter> {

        fun navigateToConditionDetail()
    }

    interface Presenter : BasePresenter<View> {

        fun onAcceptClicked()
    }
}
