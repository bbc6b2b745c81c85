/*
 * Defines the two-way contract for the mock settings screen. The View side lets the presenter show
 * a message, redraw every control from a SecurPassStatus, or set single switches. The Presenter
 * side takes each user edit, loads and resets the state, and answers the queries the view makes
 * while drawing.
 */
package fr.lantabex.pulsar.securpass.ui.mocksettings

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.securpass.data.sdk.mock.MockSecurPassTransactionType
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassEnrolmentStatusForMock
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassStatus

internal interface MockSettingsContract {
    interface View : BaseView<Presenter> {
        fun showToast(statusToDisplay: String)
        fun renderStatus(securPassStatus: SecurPassStatus)
        fun checkCardAndPhone()
        fun setEligibleChecked(eligible: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun setTransactionTypes(transactionTypes: List<MockSecurPassTransactionType>)
        fun reset()
        fun setEnrolmentStatus(newStatus: SecurPassEnrolmentStatusForMock)
        /**
         * Read by renderStatus to set the activate switch.
         */
        fun isOptionChecked(): Boolean
        fun setEnabled(isEnabled: Boolean)
        fun load()
        /**
         * Read when the picker opens, to pre-check the selected types.
         */
        fun getSelectedTransactionTypes(): List<MockSecurPassTransactionType>
        fun setWithPhoneNumber(withPhoneNumber: Boolean)
        fun setUndefined(isUndefined: Boolean)
        fun setWithCard(withCard: Boolean)
        fun setEligible(isEligible: Boolean)
    }
}
