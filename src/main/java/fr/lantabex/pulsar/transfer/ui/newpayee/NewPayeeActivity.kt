/*
 * Screen where the user enters a new payee's IBAN and name. Text edits, IBAN focus loss, switch
 * toggles and submit taps are forwarded to the injected presenter. The presenter calls back
 * through the NewPayeeView methods to enable submit, validate the IBAN, fill the fields from a
 * scan, and show waiting, error or confirmation modals. One modalResult reference holds the
 * current dialog: the waiting modal replaces it and the result modals are shown through it. On
 * success the payee reference goes back to the caller as a RESULT_OK activity result.
 */
package fr.lantabex.pulsar.transfer.ui.newpayee

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.ui.ViewStateActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.transfer.ui.widget.modalresult.ModalResultDialog
import fr.lantabex.pulsar.transfer.ui.widget.modalresult.ModalResultHost
import org.koin.android.ext.android.inject
import unnamed.ActivityNewPayeeBinding
import unnamed.IbanScore
import unnamed.InputFilterProvider
import unnamed.ModalResultButton
import unnamed.NewPayeePresenter
import unnamed.NewPayeeView
import unnamed.R
import unnamed.TransferIntents
import unnamed.configureInputLayout

class NewPayeeActivity : ViewStateActivity<NewPayeeView, NewPayeePresenter>(), NewPayeeView, ModalResultHost {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding has to be first touched on the main
     * thread, which initView does when it calls setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNewPayeeBinding.inflate(layoutInflater)
    }

    override val presenter: NewPayeePresenter by inject()
    private val filterProvider: InputFilterProvider by inject()

    /**
     * The dialog currently shown, or null. showWaitingModal replaces it, and the error and
     * confirmation methods hand it to the modal helpers. dismissWaitingModal dismisses it but
     * keeps the reference.
     */
    private var modalResult: ModalResultDialog? = null

    /**
     * Lets the ModalResultHost modal helpers use this activity as their host.
     */
    override val hostActivity: AppCompatActivity
        get() = this

    override fun initView(savedInstanceState: Bundle?) {
        val rootView = binding.root
        setContentView(rootView)

        setUpToolbar(isBackNavigationEnabled = true)

        with(binding.transferPayeeSubmit) {
            // Submit starts disabled, and only setSubmitEnabled, as driven by the presenter, turns
            // it on.
            isEnabled = false
            setOnClickListener { presenter.onSubmitClicked() }
        }

        // The manual-entry page is tracked only when the screen was not opened from a scan. The
        // presenter receives the same flag.
        val isByScanner = TransferIntents.isFromScan(intent)
        if (!isByScanner) {
            analytics.trackPage("virements_application_Pageload_ajoutbeneficiaire-1-saisie", "ajoutBeneficiaireMethode" to "saisie manuelle")
        }
        presenter.setUp(isByScanner)

        binding.transferPayeeIban.configureInputLayout()
        binding.transferPayeeItemIban.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // nothing to do
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // nothing to do
            }

            override fun afterTextChanged(s: Editable?) {
                val iban = s.toString()
                // Any IBAN edit clears the field error and hides the scan warning, since the text
                // may no longer be the scanned value.
                clearIbanErrorState(true)
                presenter.onIbanChanged(iban)
            }
        })
        // Focus loss is the point where the presenter is told to check the IBAN, not each
        // keystroke.
        binding.transferPayeeItemIban.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                presenter.onIbanFocusLost()
            }
        }

        binding.transferPayeeName.configureInputLayout()
        with(binding.transferPayeeItemName) {
            // The payee name filter is appended to the field's existing filters instead of
            // replacing them.
            filters += filterProvider.payeeNameFilter()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // nothing to do
                }

                override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // nothing to do
                }

                override fun afterTextChanged(s: Editable?) {
                    val name = s.toString()
                    presenter.onNameChanged(name)
                }
            })
        }
        // The listener is registered before the switch is given its initial unchecked state.
        binding.transferPayeeItemSwitch.setOnCheckedChangeListener(switchListener)
        binding.transferPayeeItemSwitch.setSafeChecked(false)

        binding.transferPayeeItemIban.requestFocus()

        // Focusing the IBAN field and requesting a visible soft input opens the keyboard ready for
        // typing.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding.transferPayeeSubmit.isEnabled = isEnabled
    }

    override fun hideSwitch() {
        binding.transferPayeeItemSwitch.isGone = true
    }

    override fun showWaitingState() {
        // The keyboard is hidden before the waiting modal appears over the form.
        hideKeyboard()

        showWaitingModal(getString(R.string.transfer_payee_new_waiting))
    }

    override fun showIbanScore(ibanScore: IbanScore) {
        // Setting the text fires the IBAN watcher, which hides the scan warning. The warning must
        // therefore be made visible after both setText calls, or it would be hidden again. The
        // name setText likewise reaches presenter.onNameChanged.
        binding.transferPayeeItemIban.setText(ibanScore.iban)
        binding.transferPayeeItemName.setText(ibanScore.holderName)

        with(binding.scanIbanWarningInformation) {
            isVisible = true
        }
    }

    override fun showAddPayeeError(errorMessage: String) {
        analytics.trackPage("virements_application_Pageload_echecajoutbeneficiaire")
        showResultModal(
            modalResult,
            message = errorMessage
        )
    }

    override fun showActivationConfirm(
        payeeName: String,
        activationDate: String,
        activationTime: String,
        isHolderPayee: Boolean,
        action: () -> Unit,
    ) {
        analytics.trackPage(
            "virements_application_Pageload_succesajoutbeneficiaire",
            "titulaireCompteBeneficiaire" to if (isHolderPayee) "titulaire" else "non titulaire"
        )

        // An empty activationTime selects the date-only message. For example, with a date and an
        // empty time, only payeeName and activationDate fill the string.
        val message = if (activationTime.isEmpty()) {
            getString(R.string.transfer_payee_new_delay_message, payeeName, activationDate)
        } else {
            getString(R.string.transfer_payee_new_delay_message_with_time, payeeName, activationDate, activationTime)
        }

        // The primary button runs the presenter-supplied action. The message goes in as secondary
        // content under the delay title.
        showModalWithButtons(
            modalResult = modalResult,
            title = getString(R.string.transfer_payee_new_confirm_with_delay),
            secondContent = message,
            primaryButton = ModalResultButton(action)
        )
    }

    override fun showNewPayeeConfirm(
        payeeName: String,
        isHolderPayee: Boolean,
        action: () -> Unit,
    ) {
        analytics.trackPage(
            "virements_application_Pageload_succesajoutbeneficiaire",
            "titulaireCompteBeneficiaire" to if (isHolderPayee) "titulaire" else "non titulaire"
        )

        showModalWithButtons(
            modalResult = modalResult,
            title = getString(R.string.transfer_payee_new_confirm),
            secondContent = payeeName,
            primaryButton = ModalResultButton(action)
        )
    }

    override fun finishWithReference(payeeRef: String) {
        val data = Intent()
        // The caller reads the new payee reference under this extra key from the RESULT_OK result.
        data.putExtra("TRANSFER_INTENT_PAYEE_NEW_ACTION_REF", payeeRef)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun dismissWaitingModal() {
        modalResult?.dismiss()
    }

    override fun onScanRetry() {
        // A scan retry re-runs the same submit path as the submit button.
        presenter.onSubmitClicked()
    }

    override fun validateIban(@StringRes errorMessage: Int, isByScan: Boolean): Boolean {
        // Any earlier error is cleared first, so a now-valid IBAN shows no stale message.
        clearIbanErrorState()

        // For scanned input the scan success or failure is tracked before the result is returned.
        if (isByScan) {
            if (binding.transferPayeeItemIban.isValidIban()) {
                analytics.trackPage("virements_application_pageload_saisie-successcanautomatique")
            } else {
                analytics.trackPage("virements_application_pageload_saisie-echecscanautomatique")
            }
        }

        // Returns false and shows the given string resource on the layout when the IBAN is
        // invalid, and true otherwise.
        return if (binding.transferPayeeItemIban.isValidIban()) {
            true
        } else {
            binding.transferPayeeIban.error = getString(errorMessage)

            false
        }
    }

    /**
     * The default false keeps the scan warning visible. Only the IBAN text watcher passes true.
     */
    private fun clearIbanErrorState(clearScanLabel: Boolean = false) {
        binding.transferPayeeIban.error = null
        if (clearScanLabel) {
            binding.scanIbanWarningInformation.isGone = true
        }
    }

    // region Internal
    private fun showWaitingModal(message: String) {
        // The previous dialog is dismissed before a new one is created, so waiting modals do not
        // stack.
        dismissWaitingModal()
        modalResult = createModalResult(message)
    }

    /**
     * Kept as a field so initView can register this listener on the switch. It forwards each
     * checked state to the presenter.
     */
    private val switchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        presenter.onSwitchChanged(isChecked)
    }
    // endregion
}
