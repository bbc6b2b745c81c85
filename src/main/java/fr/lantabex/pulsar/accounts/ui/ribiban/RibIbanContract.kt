/*
 * Defines the MVP contract for the RIB/IBAN screen. The view exposes callbacks for loading,
 * details, unavailability, errors and the generated PDF, and the presenter takes the request to
 * generate that PDF.
 */
package fr.lantabex.pulsar.accounts.ui.ribiban

import fr.lantabex.pulsar.accountssdk.domain.model.RibIban
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import java.io.File

interface RibIbanContract {

    interface Presenter : BasePresenter<View> {
        /**
         * The view calls this with true from its share button and false from its open button.
         */
        fun generateRib(isShare: Boolean)

        /**
         * The empty companion lets extension functions be declared on Presenter's type.
         */
        companion object
    }

    interface View : BaseView<Presenter> {
        fun showUnavailability()
        fun showInformation(
            ribIban: RibIban,
            label: String,
            owner: String,
            bankName: StringFactory,
            actionsEnabled: Boolean
        )
        fun openRibPdf(file: File, isShare: Boolean)
        fun showError()
        fun showLoading()
    }
}
