/*
 * Drives a form screen for creating a company direct-debit mandate. initContent inflates the
 * layout, subscribes to the view model's states and effects, and then calls viewModel.start(). A
 * ShowContent state hides the loader and wires every field with the given accounts. Each field's
 * text watcher asks the view model to validate the text and then recomputes whether submit is
 * enabled. Submitting builds a CompanyMandateCreate from the field texts plus the view model's
 * iban and selectedDate, and effects open the date picker or a result message. The IBAN and
 * signature date live in the view model, not in the text fields.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatecreate

import org.koin.android.ext.android.inject
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.annotation.DrawableRes
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitCompanyMandateCreateActivityBinding
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandateCreate
import fr.lantabex.pulsar.directdebit.domain.model.SequenceType
import fr.lantabex.pulsar.directdebit.ui.main.model.DirectDebitAccountUIModel
import fr.lantabex.pulsar.directdebit.ui.main.model.toDisplayLabel
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.utils.date.MaximumDateValidator
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.dateFromEpochMillis
import fr.lantabex.pulsar.sdk.utils.date.toEpochMillis
import fr.lantabex.pulsar.sdk.utils.extension.android.onDoneAction
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.setClearIconVisible
import fr.lantabex.pulsar.ui.utils.showSingleChoiceDialogWithTitle
import fr.lantabex.pulsar.ui.utils.textOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.time.LocalDate

internal class DirectDebitCompanyMandateCreateActivity :
    MviActivity() {
    private val viewModel by viewModel<DirectDebitCompanyMandateCreateViewModel>()

    /**
     * Built on first access without synchronization, so it must only be touched from the main
     * thread. setContentView in initContent is the first use.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DirectDebitCompanyMandateCreateActivityBinding.inflate(layoutInflater)
    }
    override val menuResId: Int = R.menu.direct_debit_company_mandate_create_menu

    /**
     * Wires validation, clear icon, click and IME action handling on the layout's edit text.
     */
    @Suppress("LongParameterList")
    private fun TextInputLayout.check(
        showClearAction: Boolean = true,
        errorMessage: (String) -> StringFactory?,
        onClickListener: () -> Unit = {},
        actionNext: () -> Unit = {},
    ) {
        // If the layout has no edit text, nothing is wired and the field never gets an error or a
        // clear icon.
        editText?.apply {
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable?) = Unit
                    override fun onTextChanged(
                        text: CharSequence?, start: Int, before: Int,
                        count: Int,
                    ) {
                        // The clear icon shows only when the caller allows it and the field holds
                        // text. An empty or null text hides it.
                        setClearIconVisible { showClearAction && !text.isNullOrEmpty() }
                        // A null message from the validator clears the error. The error must be
                        // set before the next line, because isFormValid reads each layout's error
                        // to decide.
                        this@check.error = errorMessage.invoke(text.toString())?.resolveString(this@DirectDebitCompanyMandateCreateActivity)
                        binding.submitButton.isEnabled = isFormValid()
                    }
                },
            )
            setOnClickListener { onClickListener() }
            // The keyboard's done action moves to the next step, so the chain runs name, ICS, RUM
            // and then the date picker.
            onDoneAction { actionNext() }
        }
    }

    /**
     * The dialog labels and the text written back use the same toDisplayLabel call, so the field
     * shows exactly the label that was picked. The IBAN and coreId go to the view model, which is
     * where isFormValid and buildMandate read the IBAN.
     */
    private fun displayAccountsDialog(accounts: List<DirectDebitAccountUIModel>) {
        showSingleChoiceDialogWithTitle(
            this,
            labels = accounts.map { it.toDisplayLabel(pulsarConfiguration).resolveString(this) },
            onIndexSelected = { selectedIndex ->
                val selectedAccount = accounts[selectedIndex]
                binding.accountEditText.setText(selectedAccount.toDisplayLabel(pulsarConfiguration).resolveString(this))
                viewModel.onAccountSelected(selectedAccount.iban, selectedAccount.coreId)
                binding.submitButton.isEnabled = isFormValid()
            },
        ).show()
    }

    private fun displayDatePicker(maximumDate: LocalDate, selectedDate: LocalDate) {
        // The validator disables every day after maximumDate, and the picker opens on
        // selectedDate.
        val constraintsBuilder =
            CalendarConstraints.Builder()
                .setValidator(MaximumDateValidator(maximumDate.toEpochMillis()))
        val picker = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(constraintsBuilder.build())
            .setSelection(selectedDate.toEpochMillis())
            .build()
        // The picker returns epoch millis, which are turned into a date once for the view model
        // and once for the field text. Setting the text fires the date field's watcher, which
        // validates it and updates the submit button.
        picker.addOnPositiveButtonClickListener {
            viewModel.setSelectedDateValue(dateFromEpochMillis(it))
            binding.companyMandateDateLayout.editText?.setText(
                dateFromEpochMillis(it).format(DateFormatter.slashDate),
            )
            isFormValid()
        }
        picker.show(supportFragmentManager, null)
    }

    /**
     * The recurrent radio alone decides the sequence type, and any other state, including none
     * checked, maps to ONE_OFF. isFormValid keeps submit disabled until a radio is checked.
     */
    private fun buildMandate(): CompanyMandateCreate {
        val sequenceType: SequenceType = if (binding.sequenceLayout.recurrentRadio.isChecked) {
            SequenceType.RECURRENT
        } else {
            SequenceType.ONE_OFF
        }
        // The signature date comes from the view model's selectedDate in ISO format, not from the
        // slash-formatted text in the date field.
        return CompanyMandateCreate(
            creditorLabel = textOf(binding.companyMandateNameLayout),
            sepaCreditor = textOf(binding.companyMandateIcsLayout),
            iban = viewModel.iban,
            paymentTypeCode = sequenceType.code,
            paymentTypeLabel = getString(sequenceType.label),
            signatureDate = viewModel.selectedDate.format(DateFormatter.isoDate),
            uniqueMandateReference = textOf(binding.companyMandateRumLayout),
        )
    }

    /**
     * Reports a cancelled result to the caller. Both the cancel button and the back action end the
     * screen this way.
     */
    private fun close() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun initFields(accounts: List<DirectDebitAccountUIModel>) {
        // The IBAN field hides the clear icon. Tapping it opens the accounts dialog and moves
        // focus to the name field.
        binding.companyMandateIbanLayout.check(
            showClearAction = false,
            errorMessage = { viewModel.validateIban(it) },
            onClickListener = {
                displayAccountsDialog(accounts)
                binding.companyMandateNameLayout.requestFocus()
            },
        )
        binding.companyMandateNameLayout.check(
            errorMessage = { viewModel.validateName(it) },
            actionNext = { binding.companyMandateIcsLayout.requestFocus() },
        )
        binding.companyMandateIcsLayout.check(
            errorMessage = { viewModel.validateIcs(it) },
            actionNext = { binding.companyMandateRumLayout.requestFocus() },
        )
        // Finishing the RUM field asks the view model to open the calendar, which arrives back as
        // an OpenDateCalendar effect.
        binding.companyMandateRumLayout.check(
            errorMessage = { viewModel.validateRum(it) },
            actionNext = { viewModel.onDatePickerClicked() },
        )
        binding.companyMandateDateLayout.check(
            errorMessage = { viewModel.validateDate(it) },
            onClickListener = {
                viewModel.onDatePickerClicked()
            },
        )
        // Changing the sequence does not go through a text watcher, so submit is recomputed here.
        binding.sequenceLayout.sequenceGroup.setOnCheckedChangeListener { _, _ ->
            binding.submitButton.isEnabled = isFormValid()
        }
        // Tapping anywhere on the confirmation row toggles the checkbox, and that fires the
        // checkbox listener below.
        binding.confirmLayout.root.setOnClickListener {
            binding.confirmLayout.confirmCheckBox.isChecked = !binding.confirmLayout.confirmCheckBox.isChecked
        }
        binding.confirmLayout.confirmCheckBox.setOnCheckedChangeListener { _, _ ->
            binding.submitButton.isEnabled = isFormValid()
        }
        binding.submitButton.setOnClickListener {
            viewModel.createMandate(
                buildMandate(),
            )
        }
        binding.cancelButton.setOnClickListener {
            close()
        }
    }

    /**
     * Lists seven conditions and lets viewModel.areAllTrue combine them. Each text field must be
     * non-empty with no error, the view model must hold an IBAN, a sequence radio must be checked
     * (-1 means none), and the confirmation box must be ticked.
     */
    private fun isFormValid(): Boolean = listOf(
        textOf(binding.companyMandateNameLayout).isNotEmpty() && binding.companyMandateNameLayout.error.isNullOrEmpty(),
        textOf(binding.companyMandateIcsLayout).isNotEmpty() && binding.companyMandateIcsLayout.error.isNullOrEmpty(),
        textOf(binding.companyMandateRumLayout).isNotEmpty() && binding.companyMandateRumLayout.error.isNullOrEmpty(),
        textOf(binding.companyMandateDateLayout).isNotEmpty() && binding.companyMandateDateLayout.error.isNullOrEmpty(),
        viewModel.iban.isNotEmpty(),
        binding.sequenceLayout.sequenceGroup.checkedRadioButtonId != -1,
        binding.confirmLayout.confirmCheckBox.isChecked,
    )
        .let { viewModel.areAllTrue(it) }

    /**
     * Dismisses the toaster first, then shows a full message screen with the given title and
     * illustration. Its action finishes the activity without setting a result.
     */
    private fun showMessage(id: Int, @DrawableRes image: Int) {
        binding.toaster.dismiss {
            showGenericMessage(
                messageOptions = MessageOptions(
                    screenTitle = R.string.direct_debit_company_mandate_message_header.fromResources(),
                    title = id.fromResources(),
                    message = empty(),
                    illustration = image,
                ),
                actionOptions = ActionOptions(
                    primaryAction = { finish() },
                    primaryActionName = R.string.direct_debit_company_mandate_message_action.fromResources(),
                ),
            )
        }
    }

    /**
     * Sends the creation again with fromSensitiveOperation set, rebuilding the mandate from the
     * fields as they stand now.
     */
    override fun onSuccess() {
        viewModel.createMandate(
            fromSensitiveOperation = true,
            companyMandateCreate = buildMandate(),
        )
    }

    override fun handleBackPressed() {
        close()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        // Loading covers the whole screen, while ToasterLoading and ToasterError only use the
        // toaster, so the form stays visible.
        observeStates(viewModel) { state ->
            when (state) {
                is DirectDebitCompanyMandateCreateState.ShowContent -> binding.loader.hide { initFields(state.accounts) }
                is DirectDebitCompanyMandateCreateState.Loading -> binding.loader.showLoadRes(R.string.direct_debit_loading)
                is DirectDebitCompanyMandateCreateState.ToasterLoading -> binding.toaster.showMessageResource(R.string.direct_debit_loading)
                is DirectDebitCompanyMandateCreateState.ToasterError ->
                    binding.toaster.showError(
                        msg = state.exceptionMessage
                            ?.takeIf { it.isNotEmpty() }
                            ?: getString(R.string.direct_debit_error_default),
                    )
            }
        }

        // Success and error both end on the same message screen and differ only in title and
        // illustration.
        observeEffects(viewModel) { effect ->
            when (effect) {
                is DirectDebitCompanyMandateCreateEffect.GoToSuccess ->
                    showMessage(
                        R.string.direct_debit_company_mandate_create_success_title,
                        R.drawable.direct_debit_illustration_success,
                    )

                is DirectDebitCompanyMandateCreateEffect.GoToError ->
                    showMessage(
                        R.string.direct_debit_company_mandate_create_error_title,
                        R.drawable.direct_debit_illustration_error,
                    )

                is DirectDebitCompanyMandateCreateEffect.OpenDateCalendar ->
                    displayDatePicker(
                        effect.maximumDate,
                        effect.currentPickedDate,
                    )
            }
        }
        // Called only after both observers are registered.
        viewModel.start()
    }
}
