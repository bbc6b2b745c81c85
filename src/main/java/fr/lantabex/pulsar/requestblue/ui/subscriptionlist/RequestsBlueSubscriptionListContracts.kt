/*
 * Defines the contract between the subscription list screen and its presenter. The View shows
 * contracts, loading and result dialogs and opens other screens, while the Presenter receives load
 * requests and user actions.
 */
package fr.lantabex.pulsar.requestblue.ui.subscriptionlist

import fr.lantabex.pulsar.requestblue.domain.models.Contract
import fr.lantabex.pulsar.sdk.configuration.TechnicalKey
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface RequestsBlueSubscriptionListContracts {

    interface View : BaseView<Presenter> {

        fun openWebView(technicalKey: TechnicalKey, salesModeType: String, id: String)

        fun displayModel(model: List<Contract>)

        fun openHelp()

        fun showLoading()

        fun openSignaturesGuide()

        fun displaySignaturesResult(model: RequestsBlueSubscriptionListResultModel)

        fun openContact()
    }

    interface Presenter : BasePresenter<View> {

        fun loadContracts()

        fun onLinkClicked()

        /**
         * Receives either one contract from a single-signature tap or the selected multi-signature
         * contracts from the submit button.
         */
        fun selectContracts(selectedContract: List<Contract>)

        fun onSignaturesResult(resultCode: Int, icgReturnCode: String)

        fun onSuccessConfirmed()

        fun onRetryRequested()
    }
}
