/*
 * Pairs the hub view and presenter: the presenter pushes categories and error messages to the
 * view, which forwards tracking and result events back.
 */
package fr.lantabex.pulsar.insurancesblue.ui.hub

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

sealed interface InsurancesBlueHubContract {

    interface View : BaseView<Presenter> {
        fun showCategories(model: InsurancesHubModel)
        fun showErrorDialog(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun trackContractsTag()
        fun consumeErrorMessage()
    }

}
