/*
 * Pairs a presenter that takes a validate request with a view that shows its success.
 */
package fr.lantabex.pulsar.securpass.ui.validation.inband

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface IdentityCheckValidationContract {

    interface Presenter : BasePresenter<View> {
        fun onValidate()
    }

    interface View : BaseView<Presenter> {
        fun showValidationSuccess()
    }
}
