/*
 * Defines the bank selection contract: the view forwards selectBank and confirm to the presenter.
 * The presenter pushes a State back through showState, either Loading or Content with the entries
 * and whether confirmation is enabled.
 */
package fr.lantabex.pulsar.login.ui.login.bankselection

import fr.lantabex.pulsar.login.ui.login.bankselection.adapters.BankSelectionEntry
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface BankSelectionContract {

    interface View : BaseView<Presenter> {

        fun showState(state: State)
        fun openUrl(url: String)
    }

    interface Presenter : BasePresenter<View> {

        fun selectBank(bankId: String)
        fun confirm()
    }

    sealed interface State {
        data object Loading : State
        data class Content(val entries: List<BankSelectionEntry>, val isConfirmationActivated: Boolean) : State
    }
}
