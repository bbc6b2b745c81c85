/*
 * Shows an edit screen for one payee: it reads a payee reference from the launching intent, asks
 * the presenter to load it, and fills the name field and titular switch when the presenter calls
 * back displayPayee. Name edits, switch changes and submit clicks are forwarded to the presenter.
 * The presenter then drives the screen through the view methods that enable submit and show
 * loading, error and success. The dialog field holds the loading modal, and the hide, error and
 * success methods share it. closeWithSuccess returns RESULT_OK to the caller.
 */
package fr.lantabex.pulsar.transfer.ui.payeeupdate

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import fr.lantabex.pulsar.sdk.ui.BaseMvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.ui.widget.modalresult.ModalResultDialog
import fr.lantabex.pulsar.transfer.ui.widget.modalresult.ModalResultHost
import org.koin.android.ext.android.inject
import unnamed.InputFilterProvider
import unnamed.LocalPayee
import unnamed.ModalButtonAction
import unnamed.PayeeUpdateBinding
import unnamed.PayeeUpdatePresenter
import unnamed.PayeeUpdateView
import unnamed.RequestCodes
import unnamed.initTextInput

class PayeeUpdateActivity : BaseMvpActivity<PayeeUpdateView, PayeeUpdatePresenter>(), PayeeUpdateView, ModalResultHost {

    /**
     * Inflated on first access, which happens in setupView on the main thread, so the lazy needs
     * no synchronization.
     */
    private val binding: PayeeUpdateBinding by lazy(LazyThreadSafetyMode.NONE) { PayeeUpdateBinding.inflate(layoutInflater) }

    private val nameFilters: InputFilterProvider by inject()

    private val presenter: PayeeUpdatePresenter by inject()

    private var dialog: ModalResultDialog? = null

    private val requestCode: Int = RequestCodes.PAYEE_UPDATE

    /**
     * Kept as a field and attached only after the loaded state is applied, so setting the payee's
     * initial titular value is not reported to the presenter as a change.
     */
    private val switchListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        onSwitchChanged(buttonView, isChecked)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        val view = binding.root
        setContentView(view)
        tracker().trackPageLoad("virements_application_Pageload_modificationbeneficiaire")
        setupWindow(false)

        val bundle = intent.extras
        // Null when the extras or the key are missing; it is passed to loadPayee unchanged.
        val payeeReference = bundle?.getString("PAYEE_REFERENCE")
        providePresenter().loadPayee(payeeReference)

        binding.submitButton.setOnClickListener {
            onSubmitClick(it)
        }

        // Submit stays disabled until the presenter calls setSubmitEnabled(true).
        setSubmitEnabled(shouldEnable = false)
    }

    override fun providePresenter(): PayeeUpdatePresenter = presenter

    override fun displayPayee(localPayee: LocalPayee) {
        binding.transferPayeeItemName.setText(localPayee.name)
        binding.transferPayeeItemSwitch.setChecked(localPayee.isTitular)
        binding.transferPayeeItemSwitch.setOnCheckedChangeListener(switchListener)
        binding.transferPayeeName.initTextInput()

        val payeeNameField = binding.transferPayeeItemName
        // Adds the provided filter to the field's existing filters rather than replacing them.
        payeeNameField.filters += nameFilters.payeeNameFilter()

        // The watcher is registered after setText, so the loaded name does not trigger
        // onNameChanged. Each later edit sends the whole current text.
        payeeNameField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No op
            }

            override fun afterTextChanged(s: Editable?) {
                presenter.onNameChanged(s.toString())
            }
        })
        payeeNameField.requestFocus()
        // Puts the cursor at the end of the text. For a six-character name the selection is 6. A
        // null text gives 0.
        payeeNameField.setSelection(payeeNameField.text?.length ?: 0)

        // The label and switch are hidden, but the switch keeps its listener.
        if (!localPayee.isTitularEditable) {
            hideTitularAndSwitch()
        }
    }

    override fun setSubmitEnabled(shouldEnable: Boolean) {
        binding.submitButton.isEnabled = shouldEnable
        // Both flags are set, so a disabled button also stops taking clicks.
        binding.submitButton.isClickable = shouldEnable
    }

    override fun provideRequestCode(): Int = requestCode

    override fun provideActivity(): AppCompatActivity = this

    override fun showLoading() {
        // Closes the keyboard before the blocking loading modal appears.
        hideKeyboard()
        showLoadingDialog(getString(R.string.transfer_payee_udate_loading))
    }

    override fun hideLoading() {
        // Does not clear the field, so showError and showSuccess still receive this same dialog
        // instance.
        dialog?.dismiss()
    }

    override fun showError(error: String) {
        showErrorModal(dialog, message = error)
    }

    override fun showSuccess(buttonAction: () -> Unit) {
        showSuccessModal(
            dialog = dialog,
            title = getString(R.string.transfer_modification_payee_success_title),
            buttonText = getString(R.string.transfer_payee_success_button),
            buttonAction = ModalButtonAction(buttonAction)
        )
    }

    override fun closeWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onSubmitClick(view: View) {
        presenter.submit()
    }

    private fun onSwitchChanged(article: View, isOn: Boolean) {
        presenter.onTitularChanged(isOn)
    }

    private fun hideTitularAndSwitch() {
        binding.textViewTitular.visibility = View.GONE
        binding.transferPayeeItemSwitch.visibility = View.GONE
    }

    private fun showLoadingDialog(message: String) {
        // Stored so that hideLoading and the result modals can reach the loading dialog.
        dialog = showLoadingModal(message)
    }
}
