/*
 * Contract between the loan details screen and its presenter: the presenter pushes the header
 * information and the list rows to the view.
 */
package fr.lantabex.pulsar.accounts.ui.product.loan

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface LoanDetailsContract {

    interface View : BaseView<Presenter> {
        fun showInformation(information: LoanInformation)

        fun showDetails(details: List<Data>)
    }

    interface Presenter : BasePresenter<View>
}
