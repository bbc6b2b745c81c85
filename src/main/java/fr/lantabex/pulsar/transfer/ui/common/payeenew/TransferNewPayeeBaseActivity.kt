/*
 * Runs the screen for entering a new payee (IBAN, name, an optional country and an owner switch)
 * as the view half of an MVP pair. Edits, focus loss, switch flips and country clicks are
 * forwarded to the presenter, which calls back into the View methods here to show fields, enable
 * submit, or show loaders, errors or a success panel. Every widget is reached through one lazily
 * inflated binding. Until setAllowedCountryCodes runs, no input listeners are attached and IBAN
 * checks get an empty allowed list. Form contents are saved to the instance-state bundle and
 * replayed to the presenter on recreation.
 */
package fr.lantabex.pulsar.transfer.ui.common.payeenew

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferPayeeNewBinding
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.controller.TransferIntentHelper
import fr.lantabex.pulsar.transfer.ui.formatter.iban.IbanScore
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils
import fr.lantabex.pulsar.ui.utils.resetLayout
import org.koin.android.ext.android.inject
import timber.log.Timber
import kotlin.LazyThreadSafetyMode

@Suppress("TooManyFunctions")
abstract class TransferNewPayeeBaseActivity :
    MvpActivity<TransferNewPayeeBaseContract.View, TransferNewPayeeBaseContract.Presenter>(),
    TransferNewPayeeBaseContract.View {

    /**
     * Inflated on first access. NONE skips locking, so every access is expected on the UI thread.
     */
    private val binding: TransferPayeeNewBinding by lazy(LazyThreadSafetyMode.NONE) {
        TransferPayeeNewBinding.inflate(layoutInflater)
    }

    private val editTextUtils: EditTextUtils by inject()

    override val presenter by inject<TransferNewPayeeBaseContract.Presenter>()

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the activity is started. Results go to handleCountryResult.
     */
    private val countryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleCountryResult(result.resultCode, result.data)
    }

    /**
     * Kept as a field so one instance is attached to the owner switch. Every checked change,
     * including programmatic ones made after attaching, reaches presenter.onOwnerChanged.
     */
    private val ownerChangedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        presenter.onOwnerChanged(isChecked)
    }

    /**
     * Holds an empty list until setAllowedCountryCodes stores the presenter's list. It is read
     * only by checkIfIbanIsValid.
     */
    private var allowedIbanCountryCodes: List<String> = emptyList()

    /**
     * The end drawable and hint are reset on every call, whatever isVisible is. The hint therefore
     * replaces the one set by displayNewPayee if this call comes later.
     */
    override fun setCountryFieldVisible(isVisible: Boolean) {
        binding.transferPayeeCountry.isVisible = isVisible
        binding.transferPayeeCountry.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.l, 0)
        binding.transferPayeeCountry.hint = getString(R.string.m)
    }

    /**
     * When restoring, saved values are replayed through submitPayee and then onStateRestored. Only
     * the fresh path runs initializeAddPayeeButton, the manual-entry tag and onScreenCreated.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        with(binding) {
            setContentView(root)
            initNavigationBar(true)

            if (savedInstanceState != null) {
                // Missing keys fall back to "" for IBAN and name, null for country code and
                // country, and false for owner. Country and owner keys are written only while
                // their views were visible.
                presenter.submitPayee(
                    savedInstanceState.getString(STATE_IBAN, ""),
                    savedInstanceState.getString(STATE_NAME, ""),
                    savedInstanceState.getString(STATE_COUNTRY_CODE),
                    savedInstanceState.getString(STATE_COUNTRY),
                    savedInstanceState.getBoolean(STATE_IS_OWNER),
                )
                presenter.onStateRestored()
            } else {
                initializeAddPayeeButton()
                val isPayeePreFilledIban = TransferIntentHelper.isPayeePreFilledIban(intent)
                // The manual-entry page-load tag is sent only when the intent did not pre-fill an
                // IBAN.
                if (isPayeePreFilledIban.not()) {
                    tagManager.tag("virements_application_Pageload_ajoutbeneficiaire-1-saisie", *arrayOf("ajoutBeneficiaireMethode" to "saisie manuelle"))
                }
                presenter.checkPreFilledIban(isPayeePreFilledIban)
                presenter.onScreenCreated()
            }
        }
    }

    /**
     * The old error is cleared first while the scan warning is kept. A fully valid IBAN returns
     * true. Otherwise, a well-formed but invalid IBAN shows the caller's errorMessage, and a badly
     * formed one shows R.string.d2. isInitCheck only decides whether the automatic-scan success or
     * failure tag is sent.
     */
    override fun checkIfIbanIsValid(errorMessage: Int, isInitCheck: Boolean): Boolean {
        resetIbanInput()
        return with(binding.transferPayeeItemIban) {
            if (isValidIban(text.toString(), allowedCountryCodes = allowedIbanCountryCodes)) {
                if (isInitCheck) {
                    tagManager.tag("virements_application_pageload_saisie-successcanautomatique", *arrayOf())
                }
                true
            } else {
                if (isValidIbanFormat(text.toString(), allowedCountryCodes = allowedIbanCountryCodes)) {
                    binding.transferPayeeIban.error = getString(errorMessage)
                    binding.scanIbanWarningInformation.isVisible = false
                } else {
                    binding.transferPayeeIban.error = getString(R.string.d2)
                    binding.scanIbanWarningInformation.isVisible = false
                }
                if (isInitCheck) {
                    tagManager.tag("virements_application_pageload_saisie-echecscanautomatique", *arrayOf())
                }
                false
            }
        }
    }

    /**
     * Toolbar title, hints and button label all come from resource ids carried by the model.
     */
    override fun displayNewPayee(transferPayeeNew: TransferNewPayeeModel) {
        with(binding) {
            toolbar.title = getString(transferPayeeNew.toolbarTitle)
            transferPayeeName.hint = getString(transferPayeeNew.transferPayeeNameHint)
            transferPayeeCountry.hint = getString(transferPayeeNew.transferPayeeCountryHint)
            primaryButton.text = getString(transferPayeeNew.buttonTitle)
        }
    }

    override fun showCountry(country: String) {
        binding.transferPayeeCountry.setText(country)
    }

    /**
     * Sends the created tag before showing the success panel. A null information gives the panel
     * no description.
     */
    override fun showInformationDialog(
        title: StringFactory,
        information: StringFactory?,
        isOwner: Boolean,
        buttonAction: () -> Unit,
    ) {
        trackPayeeCreated(isOwner)
        displaySuccess(title.resolveString(this), information?.resolveString(this), buttonAction)
    }

    /**
     * Stores the list, resets both input layouts and attaches all listeners. Each call adds
     * another text watcher and appends the input filters again.
     */
    override fun setAllowedCountryCodes(ibanAllowedCountryCodes: List<String>) {
        allowedIbanCountryCodes = ibanAllowedCountryCodes

        with(binding) {
            transferPayeeIban.resetLayout()
            transferPayeeItemIban.addTextChangedListener(
                object : TextWatcher {
                    // On every edit, the error and scan warning are cleared first. A format error
                    // is then shown at once, before the presenter sees the new text. The watcher
                    // checks against the list passed to this call, not the field.
                    override fun afterTextChanged(input: Editable?) {
                        val s = input.toString()
                        resetIbanInput(true)
                        if (!transferPayeeItemIban.isValidIbanFormat(s, ibanAllowedCountryCodes)) {
                            transferPayeeIban.error = getString(R.string.d2)
                            scanIbanWarningInformation.isVisible = false
                        }
                        presenter.onIbanChanged(s)
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // no implementation needed
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // no implementation needed
                    }
                },
            )

            // Only losing focus is reported, so the presenter can run its fuller check once the
            // user leaves the field.
            transferPayeeItemIban.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    presenter.onIbanFocusLost()
                }
            }

            transferPayeeName.resetLayout()
            // The plus operator builds a new array of the existing filters followed by
            // editTextUtils.inputFilters and assigns it back. Filters already on the field are
            // kept.
            transferPayeeItemName.filters += editTextUtils.inputFilters
            transferPayeeItemName.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(input: Editable?) {
                        val s = input.toString()
                        presenter.onNameChanged(s)
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // no implementation needed
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // no implementation needed
                    }
                },
            )

            // The listener is attached before the switch is set to false.
            transferPayeeItemSwitch.setOnCheckedChangeListener(ownerChangedListener)
            transferPayeeItemSwitch.setSafeChecked(false)
            // Together with SOFT_INPUT_STATE_VISIBLE, focusing the IBAN field asks for the
            // keyboard as soon as the window gains focus.
            transferPayeeItemIban.requestFocus()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            transferPayeeCountry.setOnClickListener {
                presenter.onCountryFieldClicked()
            }
        }
    }

    /**
     * Passes the current code, which may be null, to the selection screen. The result comes back
     * through countryLauncher.
     */
    override fun openCountrySelection(currentCountryCode: String?) {
        NavigationHelper.navigateToPayeeCountrySelection(this, countryLauncher, currentCountryCode)
    }

    override fun setSubmitEnabled(enable: Boolean) {
        binding.primaryButton.isEnabled = enable
    }

    /**
     * Sends the failure tag and shows the error in the loader. Its callback turns the primary
     * button into an R.string.e button. Clicking that restores the form and reinstalls the add
     * button, which starts disabled again.
     */
    override fun showError(error: String) {
        tagManager.tag("virements_application_Pageload_echecajoutbeneficiaire", *arrayOf())
        binding.transferLoader.showError(message = error, onErrorCallback = {
            showPrimaryButton(R.string.e) {
                setFormVisible(true)
                initializeAddPayeeButton()
            }
        })
    }

    /**
     * The keyboard is hidden before the form so it does not cover the loader.
     */
    override fun showLoaderMessage(loaderMessage: Int) {
        with(binding) {
            hideKeyboard()
            setFormVisible(false)
            transferLoader.showLoadRes(loaderMessage)
        }
    }

    override fun showIbanScore(ibanScore: IbanScore) {
        with(binding) {
            transferPayeeItemIban.setText(ibanScore.iban)
            transferPayeeItemName.setText(ibanScore.ownerLabel)
            // This must come after the setText calls. Setting the IBAN fires the IBAN watcher,
            // which hides this warning.
            scanIbanWarningInformation.isVisible = true
        }
    }

    override fun showLoader() {
        binding.transferLoader.show()
    }

    override fun showDefaultLoader() {
        with(binding) {
            setFormVisible(false)
            transferLoader.showLoadRes()
        }
    }

    /**
     * A non-empty activationTime picks the three-argument R.string.a2. For example, an empty time
     * gives R.string.b2 formatted with only the payee name and date.
     */
    override fun showPayeeActivation(payeeName: String, activationDate: String, activationTime: String, isOwner: Boolean, buttonAction: () -> Unit) {
        trackPayeeCreated(isOwner)

        val message = if (activationTime.isNotEmpty()) {
            getString(R.string.a2, payeeName, activationDate, activationTime)
        } else {
            getString(R.string.b2, payeeName, activationDate)
        }
        displaySuccess(getString(R.string.Z1), message, buttonAction)
    }

    /**
     * Logs, then follows the same presenter path as clicking the add button.
     */
    override fun onSuccess() {
        Timber.i("Add new payee".addLogPrefix())
        presenter.onContinueClicked()
    }

    /**
     * The reference is returned to the caller under that extra key with RESULT_OK, and the
     * activity closes.
     */
    override fun finishWithReference(reference: String) {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("TRANSFER_INTENT_PAYEE_NEW_ACTION_REF", reference)
            },
        )
        finish()
    }

    override fun hideOwnerSwitch() {
        binding.transferPayeeItemSwitch.isVisible = false
    }

    /**
     * Showing waits for the loader's hide callback before the content reappears. Hiding takes
     * effect immediately.
     */
    override fun setFormVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.transferLoader.hide(onHiddenCallback = {
                setMainContentVisibility(true)
            })
        } else {
            setMainContentVisibility(false)
        }
    }

    /**
     * Country values are saved only while the country field is visible, and the owner flag only
     * while the switch is visible. A hidden country field therefore restores as a null code.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        with(binding) {
            val ibanInput = transferPayeeItemIban.text.toString()
            val nameInput = transferPayeeItemName.text.toString()
            Timber.i("Save instance state transfer".addLogPrefix())
            outState.putString(STATE_IBAN, ibanInput)
            outState.putString(STATE_NAME, nameInput)
            if (transferPayeeCountry.isVisible) {
                outState.putString(STATE_COUNTRY_CODE, presenter.getCountryCode())
                outState.putString(STATE_COUNTRY, transferPayeeCountry.text.toString())
            }
            if (transferPayeeItemSwitch.isVisible) {
                outState.putBoolean(STATE_IS_OWNER, transferPayeeItemSwitch.isChecked)
            }
            super.onSaveInstanceState(outState)
        }
    }

    /**
     * Shows the loader and hides the scroll content. After the success animation, the primary
     * button is re-enabled and relabelled R.string.e, and clicking it runs buttonAction.
     */
    private fun displaySuccess(message: String, description: String?, buttonAction: () -> Unit) {
        with(binding) {
            transferLoader.isVisible = true
            payeeNewScrollContent.isVisible = false
            transferLoader.showSuccess(
                message = message,
                description = description,
                onSuccessCallback = {
                    primaryButton.isEnabled = true
                    showPrimaryButton(R.string.e) { buttonAction() }
                },
            )
        }
    }

    /**
     * The button starts disabled until the presenter calls setSubmitEnabled(true). A click goes to
     * onContinueClicked.
     */
    private fun initializeAddPayeeButton() {
        binding.primaryButton.isEnabled = false
        showPrimaryButton(R.string.W1) { presenter.onContinueClicked() }
    }

    /**
     * Any other result code is ignored. Null data or a missing extra reaches the presenter as a
     * null code.
     */
    private fun handleCountryResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            presenter.onCountrySelected(data?.getStringExtra("TRANSFER_INTENT_PAYEE_COUNTRY_CODE"))
        }
    }

    /**
     * The default false keeps the scan warning, which is what checkIfIbanIsValid wants. The text
     * watcher passes true to hide it on each edit.
     */
    private fun resetIbanInput(afterNewInput: Boolean = false) {
        binding.transferPayeeIban.error = null
        if (afterNewInput) {
            binding.scanIbanWarningInformation.isVisible = false
        }
    }

    /**
     * Replaces any earlier click listener, copies the label into contentDescription for screen
     * readers, and makes the button container visible.
     */
    private fun showPrimaryButton(@StringRes text: Int, onClick: () -> Unit) {
        with(binding.primaryButton) {
            setOnClickListener {
                onClick()
            }
            setText(text)
            contentDescription = getString(text)
        }
        binding.buttonPayeeNewContainer.isVisible = true
    }

    /**
     * The appbar uses isInvisible, which keeps its layout space. The container and content use
     * isVisible, which removes them from layout.
     */
    private fun setMainContentVisibility(isVisible: Boolean) {
        with(binding) {
            appbar.isInvisible = !isVisible
            buttonPayeeNewContainer.isVisible = isVisible
            payeeNewContent.isVisible = isVisible
        }
    }

    /**
     * The owner flag becomes one of two fixed labels in the created tag.
     */
    private fun trackPayeeCreated(isOwner: Boolean) {
        tagManager.tag(
            "virements_application_Pageload_succesajoutbeneficiaire",
            *arrayOf(
                "titulaireCompteBeneficiaire" to if (isOwner) "titulaire" else "non titulaire",
            ),
        )
    }

    /**
     * These keys are shared by onSaveInstanceState and initContent2. Renaming one on only one side
     * would silently restore default values.
     */
    companion object {
        private const val STATE_IBAN = "iban"
        private const val STATE_NAME = "name"
        private const val STATE_COUNTRY = "country"
        private const val STATE_COUNTRY_CODE = "countryCode"
        private const val STATE_IS_OWNER = "isOwner"
    }
}
