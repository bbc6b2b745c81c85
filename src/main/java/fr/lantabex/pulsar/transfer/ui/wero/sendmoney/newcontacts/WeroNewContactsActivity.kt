/*
 * Collects one new payee, either an email address or a phone number prefixed with a country
 * calling code, and leaves the decision on it to the view model. Intent extras choose which inputs
 * are shown. Each edit pushes the current contact into the view model, whose ShowContent state
 * turns the submit button on or off. Submitting starts the button's spinner and asks the view
 * model to validate. WeroEligible returns RESULT_OK with the launching intent, while
 * WeroIneligible opens a dialog to clear the field and retry, or to quit.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.newcontacts

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferWeroNewContactBinding
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.setInputFilters
import fr.lantabex.pulsar.ui.utils.showMajorMinorTextDialog
import fr.lantabex.pulsar.ui.widget.country.CountryCodePicker
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class WeroNewContactsActivity : MviActivity() {

    /**
     * Built on first access, in setContentView. No locking is used, so it is read only from
     * main-thread lifecycle and UI callbacks.
     */
    private val binding: TransferWeroNewContactBinding by lazy(LazyThreadSafetyMode.NONE) {
        TransferWeroNewContactBinding.inflate(layoutInflater)
    }

    private val viewModel: WeroNewContactsViewModel by viewModel()

    override val menuResId: Int
        get() = R.menu.transfer_close_menu

    /**
     * Page-load tracking and input setup both read the same intent flags, so the analytics match
     * the fields shown.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar()

        viewModel.trackPageLoad(
            withEmailInput = isWithEmailInput,
            withPhoneInput = isWithPhoneInput
        )

        binding.configureInputs(isWithEmailInput, isWithPhoneInput)

        binding.dock.animateCardElevation(binding.scrollView)

        // Input listeners
        binding.phoneField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(input: Editable?) {
                // The picker's calling code is prepended to the typed digits, so the view model
                // always receives the complete number. An empty field sends an empty contact.
                val digits = input.toString()
                viewModel.onContactChanged(
                    if (digits.isEmpty()) "" else "${binding.countryPicker.selectedCountryPhoneCode}$digits"
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Both watchers call the same onContactChanged, so the field edited last sets the contact.
        // configureInputs hides the field not in use.
        binding.emailField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(input: Editable?) {
                viewModel.onContactChanged(input.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // MVI initialization
        observeEffects(viewModel) {
            // Effects arrive after submit. Eligible closes the screen with success, and ineligible
            // opens the retry-or-quit dialog.
            when (it) {
                is WeroNewContactsEffect.WeroEligible -> finishWithSuccess()
                is WeroNewContactsEffect.WeroIneligible -> showContactMissingDialog()
            }
        }

        observeStates(viewModel) {
            // Only ShowContent affects the UI. canValidateForm is copied onto the submit button's
            // enabled flag.
            when (it) {
                is ShowContent -> {
                    setSubmitEnabled(it.canValidateForm)
                }
                else -> {
                    // Do nothing for other states
                }
            }
        }
    }

    private fun finishWithSuccess() {
        // Hands back the launching intent as result data. Nothing is added to it here.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setSubmitEnabled(enable: Boolean) {
        binding.progressButton.isEnabled = enable
    }

    private fun showContactMissingDialog() {
        tagManager.tag("virements_application_Pageload_virements_wero_saisienouveaucontactabsentannuaire")
        // Choosing quit finishes without calling setResult, so the caller receives Android's
        // default canceled result.
        showMajorMinorTextDialog(
            this,
            title = getString(R.string.transfer_wero_new_contact_missing_title),
            message = getString(R.string.transfer_wero_new_contact_missing_message),
            DialogButtons.MajorMinor(
                majorTitle = getString(R.string.transfer_wero_new_contact_missing_button),
                majorAction = {
                    if (isWithEmailInput) {
                        // The field cleared is the email field when email input is on, otherwise
                        // the phone field. Clearing fires its watcher, which sends an empty
                        // contact before clearContact resets the view model. stopLoading then ends
                        // the submit spinner and sets the continue label.
                        binding.emailField.text?.clear()
                    } else {
                        binding.phoneField.text?.clear()
                    }

                    viewModel.clearContact()
                    binding.progressButton.stopLoading(R.string.common_continue)
                    dismiss()
                },
                minorTitle = getString(R.string.common_quit),
                minorAction = {
                    finish()
                }
            )
        ).show()
    }

    /**
     * Close menu action: reports RESULT_CANCELED with no data and returns true, marking the action
     * handled.
     */
    override fun handleCloseAction(): Boolean {
        setResult(Activity.RESULT_CANCELED)
        finish()
        return true
    }

    /**
     * Read from the intent on every access. A missing extra counts as false. With both flags false
     * no field is shown, and the retry action clears the phone field.
     */
    private val isWithEmailInput: Boolean
        get() = intent.getBooleanExtra(
            "TRANSFER_WERO_IS_WITH_EMAIL_INPUT",
            false
        )

    private val isWithPhoneInput: Boolean
        get() = intent.getBooleanExtra(
            "TRANSFER_WERO_IS_WITH_PHONE_INPUT",
            false
        )

    /**
     * The picker and phone field appear only for phone input, and the email field only for email
     * input. Both appear if both extras are true.
     */
    private fun TransferWeroNewContactBinding.configureInputs(
        isWithEmailInput: Boolean,
        isWithPhoneInput: Boolean
    ) {
        countryPicker.visibility = if (isWithPhoneInput) View.VISIBLE else View.GONE
        countryPicker.updateDisplay(true)
        countryPicker.setOnChangedCountry(object : CountryCodePicker.ChangedCountryListener {
            override fun onCountryChanged() {
                // The typed digits belong to the old calling code, so they are dropped. Clearing
                // fires afterTextChanged, which sends an empty contact to the view model.
                phoneField.text?.clear()
                // A 13-character limit on the phone field is set only here, so it applies after
                // the first country change.
                phoneField.setInputFilters(
                    InputFilter.LengthFilter(13)
                )
            }
        })

        phoneFieldInputLayout.visibility = if (isWithPhoneInput) View.VISIBLE else View.GONE
        emailFieldInputLayout.visibility = if (isWithEmailInput) View.VISIBLE else View.GONE

        // The spinner starts and the keyboard hides before validation. The button keeps loading
        // until an effect arrives, and only the retry action stops it.
        progressButton.setOnClickListener {
            progressButton.startLoading()
            this@WeroNewContactsActivity.hideKeyboard()
            viewModel.trackClickEvent(isWithEmailInput, isWithPhoneInput)
            viewModel.onFormValidated()
        }
    }
}
