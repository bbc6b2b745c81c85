/*
 * Pairs the RIB/IBAN choice view with its presenter. The view reports search text and selections,
 * and the presenter answers with loading, list, empty, error or navigation calls.
 */
package fr.lantabex.pulsar.accountssdk.ui.ribibanchoice

import fr.lantabex.pulsar.accountssdk.domain.model.RibIbanChoiceEntity
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface RibIbanChoiceBaseContract {

    interface View : BaseView<Presenter> {
        /**
         * In the base activity, featureActive decides whether the search field is shown.
         */
        fun showRibIbans(ribIbans: List<RibIbanChoiceEntity>, featureActive: Boolean)
        fun showLoading()
        fun showNoRibIbansError()
        fun showError(message: StringFactory)
        fun navigateToRibIban(id: String)
    }

    interface Presenter : BasePresenter<View> {
        fun filterRibIbans(criteria: String)
        fun onRibIbanSelected(id: String)
    }
}
