/*
 * Contract between the onboarding screen and its presenter. The presenter reacts to the later,
 * document-check and digital-folder actions and asks for the years message. The view answers with
 * loading, texts, the thank page or an opened URL.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.lep.onboarding

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface LepOnBoardingContract {

    interface View : BaseView<Presenter> {
        fun goToThankPage()
        fun showLoading()
        fun showHeaderTitleMention(
            header: StringFactory,
            title: StringFactory,
            mention: StringFactory
        )

        fun openUrl(digitalFolderId: String, url: String)
    }

    interface Presenter : BasePresenter<View> {
        fun onLaterClicked(notificationId: String?)
        fun checkDocumentCollection(lepId: String?)
        fun onDigitalFolderClicked(digitalFolderId: String)
        /**
         * endYear is nullable here, so the presenter must handle a missing end year.
         */
        fun showYearsMessage(years: List<String>, endYear: String?)
    }

}
