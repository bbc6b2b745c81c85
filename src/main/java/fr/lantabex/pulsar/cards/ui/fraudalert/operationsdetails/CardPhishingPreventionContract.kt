package fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * The checkbox changes and the submit action are both sent to the presenter.
 */
class CardPhishingPreventionContract {
    interface Presenter : BasePresenter<View> {
        fun onSubmitClicked()
        fun onCheckedChanged(isChecked: Boolean)
    }

    interface View : BaseView<Presenter> {
        fun showContent()
        fun showError()
    }
}
