/*
 * MVP contract between the insurance context activity and its presenter. The presenter handles
 * context loading, direct navigation and the outcome of the web form. The view reports progress
 * and errors, opens the ETNA or Pega web view and finishes with a result.
 */
package fr.lantabex.pulsar.insurancesblue.ui.context

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface InsurancesBlueContextContract {
    interface Presenter : BasePresenter<View> {
        fun loadContext()

        /**
         * The message is null when the form returned no data. goToSignature has already been
         * reduced to false in that case.
         */
        fun onFormEnded(
            message: String?,
            goToSignature: Boolean,
        )

        /**
         * The key is nullable because the activity passes the key read from the intent straight
         * through.
         */
        fun navigateTo(navigationKey: NavigationKey?)
    }

    interface View : BaseView<Presenter> {
        /**
         * The view decides whether to open the sign list and whether to set a result, based on
         * these two arguments.
         */
        fun finishWithResult(
            goToSignature: Boolean,
            endFormMessage: String,
        )

        fun showLoader()

        fun goToEtnaWebView(
            url: String,
            postParams: Map<String, String>,
        )

        fun showMessage(message: StringFactory)

        fun goToPegaWebView(
            contextId: String,
            agencyCode: String = "",
        )
    }
}
