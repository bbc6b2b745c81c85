/*
 * Screen for entering a new payee's name and phone number, driven by an injected presenter through
 * the contract's view methods. Each edit to either field is forwarded to the presenter. The
 * presenter can fill the fields, toggle the submit button, format numbers, run validation and
 * close the screen. All listeners and the disabled button are set up before onViewReady is called.
 * The result stays cancelled unless closeWithResult runs.
 */
package fr.lantabex.pulsar.transfer.ui.ptopnewpayee

import android.app.Activity
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager

import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.formatter.PhoneNumberFormatter
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferPtopPayeeNewBinding
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils
import fr.lantabex.pulsar.ui.utils.resetLayout

import org.koin.android.ext.android.inject

class TransferPtoPNewPayeeActivity : MvpActivity<TransferPtoPNewPayeeContract.View, TransferPtoPNewPayeeContract.Presenter>(), TransferPtoPNewPayeeContract.View {
    private val binding: TransferPtopPayeeNewBinding by lazy(LazyThreadSafetyMode.NONE) {
        TransferPtopPayeeNewBinding.inflate(layoutInflater)
    }

    private val editTextUtils: EditTextUtils by inject()

    override val menuResId = R.menu.a

    override val presenter: TransferPtoPNewPayeeContract.Presenter by inject()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        tagManager.tag("virements_application_Pageload_modal-saisienouveaucontact")
        configureWindow(edgeToEdgeEnabled = false)

        // Cancelled is set first, so leaving by back or any path other than closeWithResult
        // reports no payee. The launching intent is passed back as the result data.
        setResult(Activity.RESULT_CANCELED, intent)
        binding.transferPayeePhoneNumber.resetLayout()
        binding.transferPayeeItemPhoneNumber.apply {
            // The += adds to any filters already on the field instead of replacing them.
            filters += editTextUtils.defaultFilter

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // An earlier phone error disappears as soon as the text changes, before the
                    // presenter receives the new value.
                    clearPhoneError()
                    presenter.onPhoneNumberChanged(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }

        binding.transferPayeeItemName.apply {
            filters += editTextUtils.inputFilters

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    presenter.onNameChanged(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })

            // Focus starts on the name field, and the visible soft-input mode set below opens the
            // keyboard for it.
            requestFocus()
        }

        binding.button.setOnClickListener { presenter.submit() }
        // Submission starts disabled, and only setSubmitEnabled turns it back on.
        binding.button.isEnabled = false
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // Called last, so a fillPayee made in response goes through the text watchers already
        // attached.
        presenter.onViewReady()
    }

    override fun closeWithResult() {
        hideKeyboard()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun setSubmitEnabled(enable: Boolean) {
        binding.button.isEnabled = enable
    }

    override fun fillPayee(phoneNumber: String, name: String) {
        // setText fires the watchers above, so filling reports both values back to the presenter
        // and clears any phone error.
        binding.transferPayeeItemPhoneNumber.setText(phoneNumber)
        binding.transferPayeeItemName.setText(name)
    }

    override fun formatPhoneNumber(phoneNumber: String): String {
        // Separators are stripped before formatting; for example, "06 12-34" becomes "061234".
        // orEmpty turns a null result into an empty string.
        return PhoneNumberFormatter.formatWithCountryCode(PhoneNumberUtils.stripSeparators(phoneNumber).orEmpty(), "")
    }

    override fun validateForm(): Boolean {
        var formIsValid = true

        // Clearing first stops an earlier error from staying on screen once the number is valid.
        clearPhoneError()

        // Only the phone field is checked. On failure, the error text shows on its layout and
        // focus moves to the field so it can be corrected.
        if (!binding.transferPayeeItemPhoneNumber.isPhoneNumberValid()) {
            formIsValid = false
            binding.transferPayeePhoneNumber.error = getString(R.string.D4)
            binding.transferPayeeItemPhoneNumber.requestFocus()
        }

        return formIsValid
    }

    override fun handleBackPressed() {
        hideKeyboard()
        finish()
    }

    /**
     * Clears the error on the phone layout. apply returns that layout, but callers ignore the
     * return value.
     */
    private fun clearPhoneError() = binding.transferPayeePhoneNumber.apply { error = null }
}
