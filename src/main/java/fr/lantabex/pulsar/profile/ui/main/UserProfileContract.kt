/*
 * Defines the presenter and view pair for the user profile screen. The presenter receives entry
 * clicks, eligibility checks and requests to load contact information, and it answers through the
 * view: it lists entries, shows the mobile phone or an email entry, shows loading, a progress
 * toast or an error, or opens the mobile or address screens.
 */
package fr.lantabex.pulsar.profile.ui.main

import fr.lantabex.pulsar.profilesdk.ui.main.adapters.EmailEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.MobilePhoneEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.UserProfileEntry
import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface UserProfileContract {

    interface Presenter : BasePresenter<View> {
        fun checkEligibilityToUpdateAddress()
        fun onUserProfileEntryClicked(entry: UserProfileEntry)
        fun onEmailEntryClicked(entry: EmailEntry)
        fun checkEligibilityToUpdateMobile(entry: MobilePhoneEntry)
        fun loadContactInformation()
    }

    interface View : BaseView<Presenter> {
        fun showMobilePhone(mobilePhone: MobilePhone)
        fun showEntries(entries: List<UserProfileEntry>, hasSecureMobile: Boolean)
        fun showEmailEntry(update: Boolean, entry: EmailEntry)
        /**
         * The description may be null, so the view must be able to show an error that has only a
         * message.
         */
        fun showError(message: StringFactory, description: StringFactory?)
        fun showLoading()
        fun showProgressToast()
        fun openMobileOperatoryMode()
        fun openAddressDefault()
        fun openAddressUpdate()
    }
}
