/*
 * Lets the user enter a new mobile number with a country picker, and enables submit while the text
 * passes the presenter's country restriction and a 5 to 12 character length. The presenter answers
 * through the view methods with validation errors, loaders, messages, a verify step or a final
 * submitPhoneNumber. An authentication step's outcome arrives in handleResult, which submits,
 * cancels, exits, re-validates or opens a technical error screen. Whether the launching intent
 * carries a current number picks the header texts and tracking event names.
 */
package fr.lantabex.pulsar.profile.ui.media.mobile.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import fr.lantabex.pulsar.profile.ui.media.mobile.dqe.modop.eligibility.DqeEligibilityOperatoryModeActivity
import fr.lantabex.pulsar.profile.ui.media.mobile.dqe.modop.technical.DqeTechnicalOperatoryModeActivity
import fr.lantabex.pulsar.profile.ui.model.MediaValidation
import fr.lantabex.pulsar.sdk.ui.BasePresenterActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.string
import fr.lantabex.pulsar.ui.widget.country.CountryCodePicker
import org.koin.android.ext.android.inject
import unnamed.BodyMessage
import unnamed.MobileUpdateBinding
import unnamed.MobileUpdatePresenter
import unnamed.MobileUpdateView
import unnamed.Strings
import unnamed.TitleResources
import unnamed.createToast
import unnamed.getMobilePhone
import unnamed.hideKeyboard
import unnamed.initInputLayout
import unnamed.onDone

internal class MobileUpdateActivity : BasePresenterActivity<MobileUpdateView, MobileUpdatePresenter>(),
    MobileUpdateView {

    override val presenter by inject<MobileUpdatePresenter>()
    override val titleRes: Int = TitleResources.mobilePhone
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        MobileUpdateBinding.inflate(layoutInflater)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        setupToolbar(false)

        val mobile = getMobilePhone(intent)
        with(binding) {
            header.text = presenter.getTitleMessage().string(this@MobileUpdateActivity)
            validate.text = presenter.getValidateLabel().string(this@MobileUpdateActivity)

            // An absent or empty current number means first entry, so the current-number line
            // stays hidden and the entry event is tracked. Otherwise the old number is shown.
            if (mobile.isNullOrEmpty()) {
                getTracker().trackEvent("profil_application_Pageload_modificationnumeromobile\u2013saisie")
            } else {
                getTracker().trackEvent("profil_application_Pageload_modificationnumeromobile-maj")
                currentMobilePhone.isVisible = true
                currentMobilePhone.text = getString(Strings.mobileCurrentPhone, mobile)
                description.text = getString(Strings.mobileUpdateDescription)
            }

            // This runs on every edit, including the programmatic setText in setPhoneText and the
            // clear on country change. After a reformat the watcher fires again, so the length
            // check runs on the rewritten text.
            mobileEditText.addTextChangedListener(afterTextChanged = {
                val phoneNumber = it.toString()

                when {
                    presenter.shouldFormatPhoneNumber(phoneNumber, countryCodePicker.getSelectedPhoneCountry()) -> presenter.formatPhoneNumber(
                        phoneNumber
                    )

                    else -> {
                        // The button is enabled only if the selected country is not restricted and
                        // the length falls within RANGE_NUMBER_LENGTH. For example, 10 characters
                        // pass, while 4 or 13 do not.
                        val isFilled = !presenter.isCountryRestricted(countryCodePicker.getSelectedPhoneCountry())
                                && isLengthValid(phoneNumber)
                        validate.isEnabled = isFilled
                    }
                }
            }
            )

            mobileEditText.onDone {
                // Done follows the button's state, so the keyboard cannot submit text that the
                // watcher rejected.
                if (validate.isEnabled) {
                    presenter.validatePhoneNumber(countryCodePicker.getSelectedPhoneCountry(), getPhoneText())
                }
            }

            mobileInput.initInputLayout()
            countryCodePicker.setOnCountryChangeListener(
                object : CountryCodePicker.OnCountryChangeListener {
                    override fun onCountryChanged() {
                        // A number typed for the old country is dropped, and the button stays off
                        // until new text passes the watcher.
                        mobileEditText.text?.clear()

                        validate.isEnabled = false
                    }
                }
            )
            mobileInput.initInputLayout()

            validate.apply {
                setOnClickListener { onSubmitClicked() }
            }
        }
    }

    override fun setCountryPickerEnabled(enabled: Boolean) {
        binding.countryCodePicker.setPickerEnabled(enabled)
    }

    override fun showSuccessAndExit() {
        binding.toaster.showSuccess {
            hideKeyboard(this)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun navigateToEligibility() {
        val intent = Intent(this, DqeEligibilityOperatoryModeActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun showValidation(mediaValidation: MediaValidation) {
        binding.validate.isEnabled = mediaValidation.isValid()

        with(binding.mobileInput) {
            // A null error clears the field's error. Otherwise the value is turned into an Int and
            // used as a string resource id.
            error = mediaValidation.getError()?.let {
                getString(it.toInt())
            }
        }
    }

    override fun showMention(message: BodyMessage) {
        binding.toaster.showMessage(message.string(this)) {
            binding.validate.isVisible = true
        }
    }

    override fun showRetry() {
        binding.toaster.showError(Strings.mobileUpdateError) {
            finish()
        }
    }

    override fun showLoader() {
        binding.toaster.showLoading(Strings.mobileUpdateLoading)
    }

    /**
     * Text starting with the selected country code has that code removed; for example, code "+33"
     * and "+33612" give "612". Any other "+" prefix shows a toast and empties the field, and
     * anything else loses its first character.
     */
    override fun formatPhoneNumber(mobilePhone: String) {
        val countryCode = binding.countryCodePicker.getSelectedPhoneCountry()
        val phone = when {
            mobilePhone.startsWith(countryCode) -> mobilePhone.replace(countryCode, "")
            mobilePhone.startsWith("+") -> {
                showInvalidPrefixToast()
                ""
            }

            else -> mobilePhone.drop(1)
        }
        setPhoneText(phone)
    }

    private fun setPhoneText(text: String) {
        binding.mobileEditText.apply {
            setText(text)
            setSelection(text.length)
        }
    }

    private fun showInvalidPrefixToast() {
        createToast(this, Strings.mobileInvalidPrefix).show()
    }

    override fun onResume() {
        super.onResume()
        binding.mobileEditText.requestFocus()
    }

    /**
     * The button stays off while the presenter verifies the current text. Only the watcher or
     * showValidation turns it back on.
     */
    override fun disableSubmitAndVerify() {
        binding.validate.isEnabled = false
        presenter.verifyPhoneNumber(getPhoneText())
    }

    override fun onNavigateBack(): Boolean {
        val mobile = getMobilePhone(intent)
        getTracker().trackEvent(
            if (mobile.isNullOrEmpty()) "profil_application_Clickevent_modificationnumeromobile\u2013saisie_quitter"
            else "profil_application_Clickevent_modificationnumeromobile-maj_quitter"
        )
        return super.onNavigateBack()
    }

    override fun submitPhoneNumber() {
        presenter.updateMobilePhone(getPhoneText())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from a started activity removes the loader or message currently shown.
        binding.toaster.hide()
    }

    override fun handleResult(resultCode: Int, data: Intent?) {
        // RESULT_OK submits the number. The three other branches first report the result to the
        // presenter through onAuthenticationResult.
        when (resultCode) {
            Activity.RESULT_OK -> submitPhoneNumber()
            Activity.RESULT_CANCELED -> onCancelResult()
            // result code that ends the whole flow
            3 -> exitFlow()
            else -> handleErrorIntent(data)
        }
    }

    private fun onCancelResult() {
        presenter.onAuthenticationResult()
        // This only sets the result; the screen stays open with the typed number.
        setResult(Activity.RESULT_CANCELED)
    }

    /**
     * Tracks the error label, then replaces this screen with the technical error screen.
     */
    override fun openTechnicalError(errorLabel: String) {
        getTracker().trackEvent(
            "profil_application_Pageload_modificationnumeromobile\u2013erreurtechnique",
            "typeErreur" to errorLabel
        )
        val intent = Intent(this, DqeTechnicalOperatoryModeActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun exitFlow() {
        presenter.onAuthenticationResult()
        finish()
    }

    private fun handleErrorIntent(data: Intent?) {
        presenter.onAuthenticationResult()

        // Both extras fall back to the generic default message when the intent or the extra is
        // missing.
        val errorMessage =
            data?.getStringExtra("AUTHENTICATION_LOGIN_ERROR_MESSAGE")
                ?: getString(Strings.genericDefaultMessage)

        val errorLabel =
            data?.getStringExtra("AUTHENTICATION_LOGIN_ERROR_MESSAGE_LABEL")
                ?: getString(Strings.genericDefaultMessage)

        // A functional error re-runs validation on the current text with an empty country code.
        // Any other message, including the fallback, opens the technical error screen with the
        // label.
        when (errorMessage) {
            "STATUS_FUNC_ERROR" -> {
                presenter.validatePhoneNumber(countryCode = "", mobilePhone = getPhoneText())
            }

            else -> openTechnicalError(errorLabel)
        }
    }

    private fun onSubmitClicked() {
        presenter.validatePhoneNumber(
            countryCode = binding.countryCodePicker.getSelectedPhoneCountry(),
            mobilePhone = getPhoneText()
        )
    }

    private fun getPhoneText() = binding.mobileEditText.text.toString()

    private fun isLengthValid(phoneNumber: String): Boolean =
        phoneNumber.count().let { length -> length in RANGE_NUMBER_LENGTH }

    companion object {
        private val RANGE_NUMBER_LENGTH = 5..12
    }
}
