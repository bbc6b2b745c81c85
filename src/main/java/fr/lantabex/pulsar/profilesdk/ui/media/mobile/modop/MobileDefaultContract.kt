/*
 * Pairs the default operating-mode view and presenter. The presenter decides whether the contact
 * button shows and handles its click, and the view displays and navigates.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface MobileDefaultContract {
    interface View : BaseView<Presenter> {
        fun showContactButton()
        fun navigateToContact()
    }

    interface Presenter : BasePresenter<View> {
        fun checkContactFeature()
        fun onContactClicked()
    }
}
