/*
 * Pairs the hub view and presenter: the presenter receives menu selections and answers by calling
 * view methods; goToRibIban without an argument means no account id is known.
 */
package fr.lantabex.pulsar.documentsblue.ui.hub

import fr.lantabex.pulsar.documentsblue.configuration.DocumentsBlueFeatures
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface DocumentHubContract {

    interface View : BaseView<Presenter> {
        fun navigateToDocsDigital()
        fun showComingSoon()
        fun navigateToUploadDocuments()
        fun navigateToDigitalSafe()
        fun navigateToInterstitial()
        fun hideLoader()
        fun showMenuItems(menuItems: List<DocumentsBlueFeatures>)
        fun goToRibIban(id: String? = null)
    }

    interface Presenter : BasePresenter<View> {
        fun onMenuItemSelected(item: DocumentsBlueFeatures)
    }
}
