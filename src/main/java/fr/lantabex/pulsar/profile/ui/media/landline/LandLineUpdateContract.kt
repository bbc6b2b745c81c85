/*
 * Defines the contract between the landline screen and its presenter. The view is only given
 * display commands and navigation. The presenter is only given user events and queries the view
 * needs during setup.
 */
package fr.lantabex.pulsar.profile.ui.media.landline

import fr.lantabex.pulsar.profilesdk.ui.model.MediaValidation
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface LandLineUpdateContract {
    interface View : BaseView<Presenter> {
        fun showProgressMessage(id: Int)
        fun showMediaValidation(mediaValidation: MediaValidation)
        fun setPhoneCodeEnabled(enable: Boolean)
        fun showDeleteDialog()
        fun onUpdateSucceeded()
        fun setSubmitEnabled(enable: Boolean)
        fun setMaxDigits(maxDigits: Int)
        fun showError(message: StringFactory)
        fun navigateToSuccess()
    }

    interface Presenter : BasePresenter<View> {
        /**
         * The activity calls this when isValidating is false and calls checkNumber when it is
         * true.
         */
        fun validateNumber(reference: String)
        fun requestDelete()
        fun confirmDelete(reference: String, phoneCode: String)
        fun updateLandLine(reference: String, phoneCode: String)
        fun canDelete(): Boolean
        fun resetPhoneNumber()
        fun checkNumber(reference: String)
        /**
         * Read on each text change to choose between checkNumber and validateNumber.
         */
        fun isValidating(): Boolean
        fun onCountryChanged(countryCode: String)
    }
}
