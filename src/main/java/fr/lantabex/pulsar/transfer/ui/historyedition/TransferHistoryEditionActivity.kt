/*
 * Screen for editing a transfer's amount and either its start date or its end date, acting as the
 * passive view of a presenter injected with Koin. The presenter drives it: showTransfer wires the
 * amount field and the validate button, then showDelayedEditableValues or showStandingValues
 * points the single date field at the start or the end date. Amount edits, focus loss, date picks
 * and validation go back to the presenter, which answers with error, formatting, picker and loader
 * calls. The activity reports RESULT_CANCELED unless finishWithReload runs, which returns
 * RESULT_OK with a reload-history extra on the launching intent.
 */
package fr.lantabex.pulsar.transfer.ui.historyedition

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.utils.date.MinimumDateValidator
import fr.lantabex.pulsar.sdk.utils.date.dateTimeFromEpochMillis
import fr.lantabex.pulsar.sdk.utils.date.formatEnglishTime
import fr.lantabex.pulsar.sdk.utils.date.toEpochMillis
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferHistoryEditionBinding
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils
import fr.lantabex.pulsar.ui.utils.configureTextInputLayout
import kotlin.LazyThreadSafetyMode.NONE
import org.koin.android.ext.android.inject
import java.time.LocalDateTime

class TransferHistoryEditionActivity : MvpActivity<TransferHistoryEditionContract.View, TransferHistoryEditionContract.Presenter>(),
        TransferHistoryEditionContract.View {

    /**
     * lazy(NONE) skips locking; setContentView in initContent2 must run before any other method
     * touches these views.
     */
    private val binding by lazy(NONE) { TransferHistoryEditionBinding.inflate(layoutInflater) }

    private val editTextUtils: EditTextUtils by inject()

    override val presenter: TransferHistoryEditionContract.Presenter by inject()
    /**
     * Tracks the validate button's enabled state so setValidButtonEnabled writes to the views only
     * on a change; starts false to match the disabled button.
     */
    private var validButtonEnabled = false

    override fun initContent2(savedInstanceState: Bundle?) {
        tagManager.tag("virements_application_Pageload_modificationvirement")

        setContentView(binding.root)
        // Cancelled is the default result, so leaving through back or closeScreen reports no
        // change; only finishWithReload replaces it.
        setResult(Activity.RESULT_CANCELED, intent)
        initNavigationBar(true)
    }

    private fun closeScreen() {
        hideKeyboard()
        finish()
    }

    override fun handleBackPressed() = closeScreen()

    /**
     * After the loader shows success, the validate button is swapped for an action button whose
     * tap runs the presenter's callback.
     */
    override fun showLoaderSuccess(buttonAction: () -> Unit) {
        binding.loader.showSuccess(
                getString(R.string.K0),
                getString(R.string.J0)
        ) {
            binding.transferHistoryEditionButtonContainer.isVisible = true
            binding.transferHistoryEditionActionButton.isVisible = true
            binding.transferHistoryEditionActionButton.setOnClickListener { buttonAction() }
            binding.transferHistoryEditionValidButton.isVisible = false
        }
    }

    override fun finishWithReload() {
        intent.putExtra("TRANSFER_ACTION", "TRANSFER_RELOAD_HISTORY")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun setValidButtonEnabled(enable: Boolean) {
        // Redundant writes are skipped, but the tracked flag is stored in every case.
        if (validButtonEnabled != enable) {
            binding.transferHistoryEditionValidButton.isEnabled = enable
            binding.transferHistoryEditionValidButton.isClickable = enable
        }
        validButtonEnabled = enable
    }

    override fun clearDateError() {
        binding.inputLayoutTransferEditionDate.error = null
    }

    override fun showDateError(message: String) {
        binding.inputLayoutTransferEditionDate.error = message
    }

    override fun showTransfer(transfer: Transfer) {
        // The button starts disabled and stays so until the presenter calls
        // setValidButtonEnabled(true).
        binding.transferHistoryEditionValidButton.setOnClickListener { presenter.onValidate() }
        binding.transferHistoryEditionValidButton.isEnabled = false
        binding.transferHistoryEditionValidButton.isClickable = false

        binding.textInputEditText1.isVisible = true
        // An editable amount takes focus so the user can type at once; otherwise the layout is
        // disabled but the current amount is still shown.
        if (presenter.isAmountEditable()) {
            binding.inputLayoutTransferEditionAmount.isEnabled = true
            binding.textInputEditText1.requestFocus()
            binding.inputLayoutTransferEditionAmount.configureTextInputLayout()
        } else {
            binding.inputLayoutTransferEditionAmount.isEnabled = false
        }

        binding.textInputEditText1.setText(transfer.amount.formattedWithoutCurrency())
        // Moves the cursor to the end of the prefilled amount; orZero turns a null text length
        // into 0.
        binding.textInputEditText1.setSelection(binding.textInputEditText1.text?.length.orZero())

        binding.textInputEditText1.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                presenter.onAmountFocusLost()
            }
        }

        // The watcher is added after the initial setText, so the prefilled amount does not reach
        // onAmountChanged, while later setAmountText calls do.
        binding.textInputEditText1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                with(binding.textInputEditText1) {
                    // Reformats the input in place first, then hands the reformatted text, not the
                    // raw keystrokes, to the presenter.
                    editTextUtils.formatAmountInput(text, this)
                    presenter.onAmountChanged(binding.textInputEditText1.text.toString())
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun clearAmountError() {
        binding.inputLayoutTransferEditionAmount.error = null
    }

    /**
     * On error the action button restores the form: amount and date fields and the validate button
     * reappear and the loader hides, so the user can correct and validate again.
     */
    override fun showLoaderError(message: String) {
        binding.loader.showError(getString(R.string.N0), message) {
            binding.transferHistoryEditionButtonContainer.isVisible = true
            binding.transferHistoryEditionActionButton.isVisible = true
            binding.transferHistoryEditionValidButton.isVisible = false
            binding.transferHistoryEditionActionButton.setOnClickListener {
                setAmountAndDateVisibility(isVisible = true)
                binding.transferHistoryEditionValidButton.isVisible = true
                binding.transferHistoryEditionActionButton.isVisible = false
                binding.loader.hide()
            }
        }
    }

    /**
     * For this case the date field edits the start date; its clear action empties the text and
     * reports a null start date to the presenter.
     */
    override fun showDelayedEditableValues(transfer: Transfer) {
        binding.inputLayoutTransferEditionDate.hint = getString(R.string.S0)
        binding.inputLayoutTransferEditionDate.configureTextInputLayout {
            it?.setText("")
            presenter.onStartDateSelected(null)
        }

        // An absent start date leaves the field empty.
        binding.textInputEditText2.setText(transfer.dateStart?.formatEnglishTime() ?: "")
        binding.textInputEditText2.setOnClickListener { presenter.onStartDateClicked() }
    }

    override fun showFormattedDate(dateFormatted: String) {
        binding.textInputEditText2.setText(dateFormatted)
    }

    override fun setAmountText(amount: String) {
        binding.textInputEditText1.setText(amount)
    }

    override fun showAmountError(message: String) {
        binding.inputLayoutTransferEditionAmount.error = message
    }

    override fun showFormattedDateValue(dateFormatted: String) {
        binding.textInputEditText2.setText(dateFormatted)
    }

    /**
     * Hides the form and buttons while the edit is sent; showLoaderSuccess and showLoaderError
     * bring the button container back.
     */
    override fun showEditionLoader(transferId: String) {
        binding.loader.showLoading(getString(R.string.R4, transferId))
        binding.transferHistoryEditionButtonContainer.isVisible = false
        setAmountAndDateVisibility(isVisible = false)
    }

    /**
     * The calendar opens on today, and setStart plus MinimumDateValidator keep earlier days from
     * being chosen; the given date is only the initial selection. The confirmed selection arrives
     * as epoch millis and is turned back into a LocalDateTime.
     */
    override fun showStartDatePicker(date: LocalDateTime) {
        hideKeyboard()
        val now = LocalDateTime.now()
        val constraintsBuilder = CalendarConstraints.Builder()
                .setOpenAt(now.toEpochMillis())
                .setStart(now.toEpochMillis())
                .setValidator(MinimumDateValidator(now))
                .build()
        val datePicker = MaterialDatePicker.Builder
                .datePicker()
                .setSelection(date.toEpochMillis())
                .setCalendarConstraints(constraintsBuilder)
                .build()

        datePicker.addOnPositiveButtonClickListener { presenter.onStartDateSelected(dateTimeFromEpochMillis(it)) }
        // A null tag is passed, so the picker is not looked up by tag later.
        datePicker.show(supportFragmentManager, null)
    }

    /**
     * GONE rather than INVISIBLE, so the hidden fields take no space while the loader shows.
     */
    private fun setAmountAndDateVisibility(isVisible: Boolean) {
        binding.inputLayoutTransferEditionAmount.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.inputLayoutTransferEditionDate.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * For this case the same date field edits the end date, and clearing it reports a null end
     * date to the presenter.
     */
    override fun showStandingValues(transfer: Transfer) {
        binding.inputLayoutTransferEditionDate.hint = getString(R.string.L0)
        binding.inputLayoutTransferEditionDate.configureTextInputLayout { input ->
            input?.setText("")
            presenter.onEndDateSelected(null)
        }

        binding.textInputEditText2.setText(transfer.dateEnd?.formatEnglishTime() ?: "")
        binding.textInputEditText2.setOnClickListener { presenter.onEndDateClicked() }
    }

    /**
     * Uses the same today-or-later constraints as the start picker, but reports the pick as the
     * end date.
     */
    override fun showEndDatePicker(date: LocalDateTime) {
        hideKeyboard()
        val now = LocalDateTime.now()
        val constraintsBuilder = CalendarConstraints.Builder()
                .setOpenAt(now.toEpochMillis())
                .setStart(now.toEpochMillis())
                .setValidator(MinimumDateValidator(now))
                .build()
        val datePicker = MaterialDatePicker.Builder
                .datePicker()
                .setSelection(date.toEpochMillis())
                .setCalendarConstraints(constraintsBuilder)
                .build()

        datePicker.addOnPositiveButtonClickListener { presenter.onEndDateSelected(dateTimeFromEpochMillis(it)) }
        datePicker.show(supportFragmentManager, null)
    }
}
