/*
 * Declares the functional operating-mode view and presenter. The presenter loads or retries
 * content, and the view displays it or exits.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.functional

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface FunctionalOperatoryModeContract {
    interface View : BaseView<Presenter> {
        fun openMainScreen()
        fun close()
        /**
         * An empty phoneNumber leaves the subtitle with no dial action.
         */
        fun displayContent(subtitle: StringFactory, phoneNumber: String = "")
    }

    interface Presenter : BasePresenter<View> {
        fun loadContent()
        fun onRetryClicked()
    }
}
