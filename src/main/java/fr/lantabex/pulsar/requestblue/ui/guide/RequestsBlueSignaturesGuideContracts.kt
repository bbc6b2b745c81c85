/*
 * Declares the guide screen's MVP pair: the presenter reacts to the continue tap, and the view
 * shows loading, then navigates with the obtained Session.
 */
package fr.lantabex.pulsar.requestblue.ui.guide

import fr.lantabex.pulsar.requestblue.domain.models.Session
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface RequestsBlueSignaturesGuideContracts {
    interface View : BaseView<Presenter> {
        fun showLoading()
        fun navigateToSignatures(session: Session)
    }

    interface Presenter : BasePresenter<View> {
        fun onContinueClicked()
    }
}
