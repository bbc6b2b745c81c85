/*
 * MVP contract for the learn-more screen: the view opens URLs, and the presenter decides which URL
 * to open.
 */
package fr.lantabex.pulsar.profile.ui.consent.learnmore

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface ConsentRgpdLearnMoreContract {
    interface View : BaseView<Presenter> {
        fun openUrl(url: String)
    }

    interface Presenter : BasePresenter<View> {
        fun openRgpdUrl()
    }
}
