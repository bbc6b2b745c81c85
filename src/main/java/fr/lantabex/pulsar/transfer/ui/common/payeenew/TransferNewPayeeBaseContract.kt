/*
 * Defines the view-presenter contract for the new payee form. The View reports IBAN, name, owner
 * and country edits, focus loss, clicks and submission to the Presenter. The Presenter answers
 * through the View: it shows or hides the form, the country field and the owner switch, and
 * enables submit. It also shows loaders, the IBAN score, errors and information or activation
 * dialogs, and finishes with a reference.
 */
package fr.lantabex.pulsar.transfer.ui.common.payeenew

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.ui.formatter.iban.IbanScore

interface TransferNewPayeeBaseContract {

    interface View : BaseView<Presenter> {
        fun setCountryFieldVisible(isVisible: Boolean)
        fun openCountrySelection(currentCountryCode: String?)
        fun setAllowedCountryCodes(ibanAllowedCountryCodes: List<String>)
        fun showCountry(country: String)
        fun showLoaderMessage(@StringRes loaderMessage: Int)
        fun showDefaultLoader()
        fun setSubmitEnabled(enable: Boolean)
        fun displayNewPayee(transferPayeeNew: TransferNewPayeeModel)
        fun showInformationDialog(
            title: StringFactory,
            information: StringFactory?,
            isOwner: Boolean,
            buttonAction: () -> Unit
        )

        fun showIbanScore(ibanScore: IbanScore)
        fun showError(error: String)
        /**
         * By default this check uses the invalid IBAN message and counts as a regular check, not
         * the initial one. It returns whether the IBAN passed.
         */
        fun checkIfIbanIsValid(
            @StringRes errorMessage: Int = R.string.transfer_new_payee_error_invalid_iban,
            isInitCheck: Boolean = false
        ): Boolean

        fun finishWithReference(reference: String)
        fun showPayeeActivation(
            payeeName: String,
            activationDate: String,
            activationTime: String,
            isOwner: Boolean,
            buttonAction: () -> Unit
        )

        fun showLoader()
        fun hideOwnerSwitch()
        fun setFormVisible(isVisible: Boolean)
    }

    interface Presenter : BasePresenter<View> {

        fun onIbanFocusLost()

        /**
         * The country code, country name and owner flag are nullable, so a caller can submit
         * without them.
         */
        fun submitPayee(
            iban: String,
            name: String,
            countryCode: String?,
            countryName: String?,
            isOwner: Boolean?
        )

        fun onOwnerChanged(isOwner: Boolean)
        fun onIbanChanged(iban: String)
        fun onNameChanged(name: String)
        fun onCountryFieldClicked()
        fun onScreenCreated()
        fun getCountryCode(): String
        fun onCountrySelected(countryCode: String?)
        fun onStateRestored()
        fun checkPreFilledIban(hasPreFilledIban: Boolean)
        fun onContinueClicked()
    }
}
