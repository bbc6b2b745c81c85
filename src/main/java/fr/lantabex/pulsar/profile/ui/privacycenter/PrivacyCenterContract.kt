/*
 * Two-way MVP contract: the presenter pushes the category list and URLs to the view, and the view
 * forwards the RGPD button press back.
 */
package fr.lantabex.pulsar.profile.ui.privacycenter

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.profile.domain.model.PrivacyCenterCategories

interface PrivacyCenterContract {

    interface View : BaseView<Presenter> {
        fun showEntries(entries: List<PrivacyCenterCategories>)
        fun openUrl(url: String)
    }

    interface Presenter : BasePresenter<View> {
        fun openRgpdPage()
    }
}
