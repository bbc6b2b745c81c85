/*
 * Pairs a presenter with a view for an email or mobile interstitial. The presenter's methods take
 * the tracked action, the media-loading request and the primary and secondary button taps. The
 * view's methods are the screens, loader, toaster and navigations the presenter can trigger in
 * reply, including acknowledging or dismissing the notification.
 */
package fr.lantabex.pulsar.profilesdk.ui.interstitial.emailmobile

import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialAction
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialEnum
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.UserProfileEntry
import fr.lantabex.pulsar.profilesdk.ui.model.Media
import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface EmailMobileInterstitialContract {

    interface Presenter : BasePresenter<View> {

        fun setInterstitialAction(interstitialAction: InterstitialAction)

        fun onPrimaryAction(interstitial: InterstitialEnum)

        fun loadMediaInformation()

        fun onSecondaryAction(interstitial: InterstitialEnum)

        fun selectMedia(medias: List<Media>): Media?

        fun saveEntry(entry: UserProfileEntry)

        /**
         * True asks for the notification to be acknowledged; false only dismisses it.
         */
        fun closeNotification(acknowledgement: Boolean)
    }

    interface View : BaseView<Presenter> {
        fun displayInterstitial(user: UserParameters, medias: List<Media>)
        fun goToDismissNotification()
        fun goToAcknowledgeNotification()
        fun openEmailUpdate()
        fun openEmailUpdateWithEmail()
        fun openOperatoryMode()
        fun openHelp()
        fun openMobileUpdate()
        fun showEmailIncitement()
        fun openMobileIncitement()
        fun navigateToMobilePhone(mobilePhone: MobilePhone)
        fun showLoader()
        fun showToaster()
    }
}
