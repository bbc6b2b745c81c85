/*
 * Pairs the new-payee presenter and view. The view reports field edits, readiness and submit taps.
 * The presenter can fill fields, toggle submission, format numbers, validate the form and close
 * the screen with a result.
 */
package fr.lantabex.pulsar.transfer.ui.ptopnewpayee

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface TransferPtoPNewPayeeContract {

    interface Presenter : BasePresenter<View> {

        fun submit()

        fun onPhoneNumberChanged(phoneNumber: String)

        fun onNameChanged(name: String)

        fun onViewReady()
    }

    interface View : BaseView<Presenter> {

        fun closeWithResult()

        fun setSubmitEnabled(enable: Boolean)

        fun fillPayee(phoneNumber: String, name: String)

        fun formatPhoneNumber(phoneNumber: String): String

        fun validateForm(): Boolean
    }
}
