/*
 * Defines the two-way MVP contract for the interstitial. View methods are display and navigation
 * commands the presenter issues, and Presenter methods are user actions and results the activity
 * forwards.
 */
package fr.lantabex.pulsar.documentsblue.ui.interstitial

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.navigation.contract.DocumentsEulaNavigationResult

internal interface DocumentInterstitialContract {
    interface View : BaseView<Presenter> {
        fun openDigitalDocs()
        fun showEmailBottomSheet()
        fun showLoader()
        fun navigateToProfile(update: Boolean)
        fun showContent()
        fun requestEula()
    }

    interface Presenter : BasePresenter<View> {
        fun activateEDoc()
        fun skip()
        fun confirmEmail()
        /**
         * Called with whatever result the EULA screen returns.
         */
        fun onEulaResult(result: DocumentsEulaNavigationResult)
    }
}
