/*
 * Shows a transaction filter screen whose options come from TransactionFilterViewModel, which is
 * built from the FilterParameters in the launching intent. initContent connects the buttons and
 * amount fields to the view model and then observes its states: Loading hides the content behind a
 * loader, and each Data state rebuilds every radio group and chip group from scratch in
 * displayContent. Each user choice is only sent to the view model, and the screen redraws from the
 * next state rather than changing its own views. A close effect from the view model, or back
 * navigation, ends the activity with RESULT_OK only when the filter changed.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.filter

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import androidx.core.view.isVisible
import com.google.android.material.chip.Chip
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.radiobutton.MaterialRadioButton
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.TransactionFilterActivityBinding
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.utils.date.DateRangeValidator
import fr.lantabex.pulsar.sdk.utils.date.dateFromEpochMillis
import fr.lantabex.pulsar.sdk.utils.date.formatMonth
import fr.lantabex.pulsar.sdk.utils.date.orTodayIfNull
import fr.lantabex.pulsar.sdk.utils.date.toEpochMillis
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult as finishActivityWithResult
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.dotToComma
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.moveCursorToEnd
import fr.lantabex.pulsar.ui.utils.safeSetText
import fr.lantabex.pulsar.ui.utils.setDigitsInputMode
import fr.lantabex.pulsar.ui.utils.withoutTextWatcher
import java.time.LocalDate
import java.util.regex.Pattern
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TransactionFilterActivity : MviActivity() {

    /**
     * Lazy without synchronisation, as the binding is only touched from the main thread.
     */
    private val binding: TransactionFilterActivityBinding by lazy(LazyThreadSafetyMode.NONE) { TransactionFilterActivityBinding.inflate(layoutInflater) }
    /**
     * On API 33 and above the typed getParcelable is used, and older versions fall back to an
     * untyped get with a safe cast. Missing extras, a missing key or a value of another type all
     * give a default FilterParameters().
     */
    private val filterParameters: FilterParameters by lazy {
        intent?.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable(EXTRA_FILTER_PARAMETERS, FilterParameters::class.java)
            } else {
                extras.get(EXTRA_FILTER_PARAMETERS) as? FilterParameters
            }
        } ?: FilterParameters()
    }
    /**
     * Koin passes filterParameters to the view model's constructor, so the view model starts from
     * the caller's current filter.
     */
    private val viewModel: TransactionFilterViewModel by viewModel { parametersOf(filterParameters) }

    override val menuResId: Int = R.menu.a

    private val radioButtonMargin: Int by lazy { resources.getDimensionPixelSize(R.dimen.d) }

    /**
     * displayContent passes these to safeSetText, so they must be assigned in initContent before
     * observeStates can deliver a Data state.
     */
    private lateinit var textWatcherMin: TextWatcher
    private lateinit var textWatcherMax: TextWatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        binding.dock.animateCardElevation(binding.scrollView)
        // A page-load tag is always sent, plus one of two more depending on whether several
        // accounts are being filtered.
        tagManager.tag("comptes_application_Pageload_filtrageoperations")
        if (filterParameters.isMultipleAccount) {
            tagManager.tag("comptes_application_Pageload_mescomptes-filtragerechercheavancee")
        } else {
            tagManager.tag("comptes_application_Pageload_mescomptes-rechercheavancee")
        }
    }

    // Back navigation closes the screen without reporting a filter change.
    override fun handleBackPressed() {
        finishWithResult(false)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.showMoreTags.setOnClickListener {
            viewModel.suggestMoreTags()
        }
        binding.minAmount.setDigitsInputMode()
        binding.maxAmount.setDigitsInputMode()
        // Each field reports only text that passes addAmountWatcher's checks, or "" once it is
        // cleared.
        textWatcherMin = binding.minAmount.addAmountWatcher { viewModel.changeAmountFrom(it) }
        textWatcherMax = binding.maxAmount.addAmountWatcher { viewModel.changeAmountTo(it) }
        // Here button applies the filters and applyButton resets them.
        binding.button.setOnClickListener {
            viewModel.applyFilters()
        }
        binding.applyButton.setOnClickListener {
            viewModel.reset()
        }
        // Loading hides both content and dock. Data waits until the loader has finished hiding
        // before drawing, so the content does not show under the loader.
        observeStates(viewModel) { state ->
            when (state) {
                is TransactionFilterState.Loading -> {
                    binding.content.isVisible = false
                    binding.dock.isVisible = false
                    binding.loader.showLoadRes(R.string.i4)
                }
                is TransactionFilterState.Data -> {
                    binding.loader.hide {
                        displayContent(state)
                    }
                }
            }
        }
        observeEffects(viewModel) { effect ->
            when (effect) {
                is TransactionFilterCloseEffect -> finishWithResult(effect.hasFilterChanged)
            }
        }
        viewModel.start()
    }

    private fun displayContent(state: TransactionFilterState.Data) {
        binding.content.isVisible = true
        binding.dock.isVisible = true
        // A null account-type list hides the whole block, while an empty list shows it with no
        // buttons.
        binding.accountBlock.isVisible = state.accountTypes != null
        // Every group is emptied before it is refilled, since each new Data state would otherwise
        // add its buttons and chips a second time.
        binding.accountTypeGroup.removeAllViews()
        state.accountTypes?.forEachIndexed { index, (accountType, isSelected) ->
            addRadioButton(binding.accountTypeGroup, accountType.label, isSelected, index) {
                // Checked-change listeners also fire with false on the button that loses its
                // check, so only the newly checked one is reported.
                if (it) {
                    viewModel.changeAccountType(accountType)
                }
            }
        }
        binding.operationTypeGroup.removeAllViews()
        state.operationType.operationTypes.forEachIndexed { index, (operationType, isSelected) ->
            addRadioButton(binding.operationTypeGroup, operationType.label, isSelected, index) {
                if (it) {
                    viewModel.changeOperationType(operationType)
                    // Clearing both fields fires their watchers with empty text, which sends ""
                    // for both bounds after the new operation type.
                    binding.minAmount.setText(null)
                    binding.maxAmount.setText(null)
                }
            }
        }
        binding.amountsBlock.isVisible = state.operationType.isAmountVisible
        binding.minAmount.safeSetText(state.operationType.amounts.min, textWatcherMin)
        binding.minInputLayout.isVisible = state.operationType.isAmountInputVisible
        binding.maxAmount.safeSetText(state.operationType.amounts.max, textWatcherMax)
        binding.maxInputLayout.isVisible = state.operationType.isAmountInputVisible
        // Driven by the launch parameters, not by the state.
        binding.transactionBlock.isVisible = !filterParameters.isCardRelated
        binding.tagChips.removeAllViews()
        state.transactionTypes.forEach { (tag, isSelected) ->
            val chip = Chip(this)
            chip.setText(tag.label)
            chip.isEnabled = true
            chip.isChecked = isSelected
            chip.isChipIconVisible = false
            chip.setOnClickListener {
                viewModel.toggleTransactionType(tag)
            }
            binding.tagChips.addView(chip)
        }
        binding.periodBlock.isVisible = state.period != null
        // amountInput holds the start month and dateInput the end month, and both are blank when
        // there is no period.
        binding.amountInput.setText(state.period?.dateFrom?.formatMonth())
        binding.dateInput.setText(state.period?.dateTo?.formatMonth())
        state.period?.let { period ->
            binding.amountInput.setOnClickListener {
                // A missing date falls back through orTodayIfNull, and the picker is limited to
                // the period's dateMin..dateMax.
                showDatePicker(period.dateFrom.orTodayIfNull(), period.dateMin, period.dateMax) {
                    viewModel.changeDateFrom(it)
                }
            }
            binding.dateInput.setOnClickListener {
                showDatePicker(period.dateTo.orTodayIfNull(), period.dateMin, period.dateMax) {
                    viewModel.changeDateTo(it)
                }
            }
        }
        binding.flagGroup.removeAllViews()
        state.flags.forEachIndexed { index, (flag, isSelected) ->
            addRadioButton(binding.flagGroup, flag.label, isSelected, index) {
                if (it) {
                    viewModel.changeFlag(flag)
                }
            }
        }
        binding.tagsBlock.isVisible = state.tags.isNotEmpty()
        binding.showMoreTags.isVisible = state.shouldSuggestMoreTags
        binding.categoryChips.removeAllViews()
        state.tags.forEach { (tag, isSelected) ->
            val chip = Chip(this)
            // Tags are shown with a leading "#", but the raw tag is what gets toggled.
            chip.text = "#$tag"
            chip.isEnabled = true
            chip.isChecked = isSelected
            chip.isChipIconVisible = false
            chip.setOnClickListener {
                viewModel.toggleTag(tag)
            }
            binding.categoryChips.addView(chip)
        }
    }

    private fun addRadioButton(
        radioGroup: RadioGroup,
        labelRes: Int,
        isSelected: Boolean,
        index: Int,
        onSelectionChanged: (Boolean) -> Unit
    ) {
        // isChecked is set before the listener is attached, so drawing the initial selection does
        // not call back into the view model.
        val button = MaterialRadioButton(this).apply {
            setText(labelRes)
            isChecked = isSelected
            // RadioGroup tracks its checked child by view id, so each button needs a distinct id
            // within its group. index + 1 gives 1, 2, 3… for indices 0, 1, 2, and these ids only
            // repeat across different groups.
            id = index + 1
            setOnCheckedChangeListener { _, isChecked ->
                onSelectionChanged(isChecked)
            }
        }
        // The layout params are read only after addView, because the group supplies them there;
        // the cast relies on them being margin params.
        radioGroup.addView(button)
        (button.layoutParams as ViewGroup.MarginLayoutParams).run {
            rightMargin = radioButtonMargin
            button.layoutParams = this
        }
    }

    private fun showDatePicker(
        date: LocalDate,
        dateMin: LocalDate,
        dateMax: LocalDate,
        onClick: (LocalDate) -> Unit
    ) {
        // Both the range bounds and the validator use dateMin and dateMax, so days outside the
        // range can be neither scrolled to nor chosen.
        val constraintsBuilder = CalendarConstraints.Builder()
            .setOpenAt(date.toEpochMillis())
            .setStart(dateMin.toEpochMillis())
            .setEnd(dateMax.toEpochMillis())
            .setValidator(DateRangeValidator(dateMin.toEpochMillis(), dateMax.toEpochMillis()))
        val builder = MaterialDatePicker.Builder.datePicker()
            .setSelection(date.toEpochMillis())
            .setCalendarConstraints(constraintsBuilder.build())
        val picker = builder.build()
        // The positive-button selection arrives as epoch millis and is turned back into a
        // LocalDate before it is handed to the caller.
        picker.addOnPositiveButtonClickListener {
            onClick(dateFromEpochMillis(it))
        }
        picker.show(supportFragmentManager, null)
    }

    private fun finishWithResult(hasFilterChanged: Boolean) {
        finishActivityWithResult(
            if (hasFilterChanged) Activity.RESULT_OK else Activity.RESULT_CANCELED
        )
    }

    /**
     * Allows digits, at most one ',' or '.', and up to two decimals. For example "12,345" fails
     * the pattern, the last character is dropped to give "12,34", and nothing is reported, so the
     * view model keeps its last valid amount.
     */
    private fun EditText.addAmountWatcher(onTextValidated: (String) -> Unit): TextWatcher {
        val amountPattern = Pattern.compile("[0-9]*[,.]?[0-9]{0,2}")
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(sequence: Editable?) {
                val enteredText = sequence?.toString()
                when {
                    enteredText.isNullOrEmpty() -> onTextValidated("")
                    else -> {
                        // Calling setText from afterTextChanged would fire this same watcher
                        // again, so the rewrites run inside withoutTextWatcher with this watcher
                        // given.
                        withoutTextWatcher(this) {
                            val normalizedAmount = enteredText.dotToComma().normalizeAmount()
                            if (amountPattern.matcher(normalizedAmount).matches()) {
                                setText(normalizedAmount)
                                onTextValidated(normalizedAmount)
                            } else {
                                // Only one trailing character is removed, which undoes a single
                                // typed character.
                                setText(normalizedAmount.dropLast(1))
                            }
                            // setText leaves the cursor at the start, so it is moved back to the
                            // end for further typing.
                            moveCursorToEnd()
                        }
                    }
                }
            }
        }
        addTextChangedListener(textWatcher)
        return textWatcher
    }

    // A leading decimal separator gets a zero in front of it.
    private fun String.normalizeAmount(): String = when {
        // For example ",5" becomes "0,5", which then matches the amount pattern.
        startsWith(',') -> replace(",", "0,")
        else -> this
    }

    private companion object {
        /**
         * Key under which callers must put the FilterParameters that filterParameters reads.
         */
        const val EXTRA_FILTER_PARAMETERS = "EXTRA_FILTER_PARAMETERS"
    }
}
