/*
 * Runs the screen that replaces or deletes a stored landline number, with the logic held by an
 * injected presenter. The current number comes from the launching intent. Country picker and
 * text-field events are sent to the presenter, which answers through the View callbacks that
 * enable submit, show validation errors, cap the input length and report progress, errors or
 * success. A submit hides the validate button until an error puts it back. The delete button goes
 * through a confirmation dialog before the presenter is asked to delete.
 */
package fr.lantabex.pulsar.profile.ui.media.landline

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.LandLineUpdateActivityBinding
import fr.lantabex.pulsar.profile.ui.media.landline.delete.DeleteLandLineSuccessActivity
import fr.lantabex.pulsar.profilesdk.ui.model.MediaValidation
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.android.onDoneAction
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.resetLayout
import fr.lantabex.pulsar.ui.utils.showAntagonistResDialog
import fr.lantabex.pulsar.ui.widget.country.CountryCodePicker
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class LandLineUpdateActivity :
    MvpActivity<LandLineUpdateContract.View, LandLineUpdateContract.Presenter>(),
    LandLineUpdateContract.View {

    override val presenter: LandLineUpdateContract.Presenter by inject()
    override val menuResId: Int = R.menu.c
    /**
     * With no thread-safety lock, the binding is inflated on first access, which is setContentView
     * in initContent2, and every later call reuses it.
     */
    private val binding: LandLineUpdateActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        LandLineUpdateActivityBinding.inflate(layoutInflater)
    }

    // Current land line passed by the caller; missing value is an error
    private val landLinePhoneUser: String by lazy {
        val key = "EXTRA_LAND_LINE_PHONE_USER"
        val extras = intent?.extras
        // With no extras the value is null. A value under the key that is not a String also ends
        // as null, and either case throws below.
        val value = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable(key, String::class.java)
        } else {
            extras.get(key) as? String
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    /**
     * Read from the field on every access, so it always holds the text as currently typed.
     */
    private val phoneNumber: String
        get() = binding.phoneEditText.text.toString()

    private val countryCode: String
        get() = binding.phoneCode.selectedCountryCode

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false)
        // An empty current number leaves the label, delete button and message as the layout
        // defines them.
        if (landLinePhoneUser.isNotEmpty()) {
            binding.currentLandLine.visibility = View.VISIBLE
            // Delete visibility is decided once, at setup, from the presenter.
            binding.delete.visibility = if (presenter.canDelete()) View.VISIBLE else View.GONE
            binding.delete.setOnClickListener { presenter.requestDelete() }
            binding.currentLandLine.text = getString(R.string.w2, landLinePhoneUser)
            binding.messageText.text = getString(R.string.A2)
        }
        binding.phoneCode.setOnChangedCountry(
            object : CountryCodePicker.ChangedCountryListener {
                override fun onCountryChanged() {
                    // The presenter learns the new country before the field is cleared. The clear
                    // fires afterTextChanged with an empty string, which the presenter then checks
                    // against the new country.
                    presenter.onCountryChanged(countryCode)
                    presenter.resetPhoneNumber()
                    binding.phoneEditText.text?.clear()
                }
            }
        )
        binding.phoneEditText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(input: Editable?) {
                    val number = input.toString()
                    // While the presenter reports it is validating, submit stays disabled until a
                    // presenter callback enables it again.
                    if (presenter.isValidating()) {
                        binding.validate.isEnabled = false
                        presenter.checkNumber(number)
                    } else {
                        presenter.validateNumber(number)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            }
        )
        // The keyboard Done action submits only when the button could be tapped, so both routes
        // obey the same validation.
        binding.phoneEditText.onDoneAction { if (binding.validate.isEnabled) submitUpdate() }
        binding.phoneInput.resetLayout()
        binding.validate.setOnClickListener { submitUpdate() }
    }

    private fun submitUpdate() {
        hideKeyboard()
        // Hiding the button blocks a second submit while the update runs. The error callback in
        // showError shows it again.
        binding.validate.visibility = View.GONE
        presenter.updateLandLine(phoneNumber, binding.phoneCode.selectedCountryPhoneCode)
        tagManager.tag("profil_application_Clickevent_modificationnumerofixe-1-saisie_valider")
    }

    override fun showProgressMessage(id: Int) {
        binding.loadingProgressBar.showMessageResource(id)
    }

    override fun showDeleteDialog() {
        showAntagonistResDialog(
            this,
            title = R.string.U2,
            isCancelable = false,
            buttons = DialogButtons.Antagonist(
                leftTitle = getString(R.string.z),
                rightTitle = getString(R.string.C),
                rightAction = {
                    presenter.onCountryChanged(countryCode)
                    presenter.confirmDelete(landLinePhoneUser.replace(countryCode, ""), countryCode)
                    dismiss()
                }
            )
        ).show()
    }

    override fun setPhoneCodeEnabled(enable: Boolean) {
        binding.phoneCode.updateDisplay(enable)
    }

    override fun showMediaValidation(mediaValidation: MediaValidation) {
        binding.validate.isEnabled = mediaValidation.isValid
        binding.phoneInput.error = mediaValidation.error?.let { getString(it) }
    }

    override fun setSubmitEnabled(enable: Boolean) {
        binding.validate.isEnabled = enable
        // The error line is shown exactly when submit is disabled.
        binding.phoneInput.isErrorEnabled = enable.not()
    }

    override fun setMaxDigits(maxDigits: Int) {
        // The phone code's length is subtracted from the limit. For example, with maxDigits 12 and
        // a phone code 3 characters long, the field accepts 9 characters.
        binding.phoneEditText.filters =
            arrayOf(InputFilter.LengthFilter(maxDigits - binding.phoneCode.selectedCountryPhoneCode.length))
    }

    override fun onSuccess() {
        // Sends the update again, using the field's current text and phone code.
        presenter.updateLandLine(
            reference = phoneNumber,
            phoneCode = binding.phoneCode.selectedCountryPhoneCode
        )
    }

    override fun showError(message: StringFactory) {
        binding.loadingProgressBar.showError(
            msg = message.resolveString(this),
            onErrorCallback = { binding.validate.visibility = View.VISIBLE }
        )
    }

    override fun onUpdateSucceeded() {
        // The activity closes only after the success display calls back.
        binding.loadingProgressBar.showSuccess { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Focus returns to the number field on every resume, including the first one.
        binding.phoneEditText.requestFocus()
    }

    override fun navigateToSuccess() {
        startActivity(Intent(this, DeleteLandLineSuccessActivity::class.java), null)
        // Finishing removes this screen, so going back from the success screen does not return to
        // it.
        finish()
    }
}
