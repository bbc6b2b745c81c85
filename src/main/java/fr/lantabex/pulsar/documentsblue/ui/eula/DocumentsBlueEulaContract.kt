/*
 * Contract between the terms screen and its presenter. The presenter receives user events, and the
 * view exposes navigation, document opening and the accept-button state.
 */
package fr.lantabex.pulsar.documentsblue.ui.eula

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface DocumentsBlueEulaContract {
    interface View : BaseView<Presenter> {
        fun openActivatedActivity(email: String)
        fun setAcceptEnabled(enable: Boolean)
        fun openUrl(url: String)
    }

    interface Presenter : BasePresenter<View> {
        fun onAcceptClicked()
        fun onEulaCheckChanged(checked: Boolean)
        fun onCguLinkClicked()
    }
}
