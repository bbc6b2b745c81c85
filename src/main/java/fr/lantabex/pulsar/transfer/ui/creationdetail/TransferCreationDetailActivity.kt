/*
 * Renders and edits a transfer's details (account labels, references, frequency, periodicity and
 * start/end dates) as the view half of an MVP pair whose presenter is injected. showTransfer wires
 * the click, text and editor listeners and pushes the transfer's current values into the presenter
 * through the same setters user edits use. showFrequencies builds the frequency and periodicity
 * bottom-sheet dialogs; until it runs, the dialog fields are null and asking to show them does
 * nothing. The presenter then calls back the show and hide methods to switch field groups, dates
 * and errors. A customization panel is shown or hidden with animations, guarded by the animating
 * flag.
 */
package fr.lantabex.pulsar.transfer.ui.creationdetail

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.date.dateTimeFromEpochMillis
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferCreationDetailBinding
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferFrequencyEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferPeriodicityEnum
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils
import fr.lantabex.pulsar.transfer.ui.utils.RadioGroupDialogLabelItem
import fr.lantabex.pulsar.transfer.ui.utils.createDateConstraints
import fr.lantabex.pulsar.transfer.ui.utils.createDatePicker
import fr.lantabex.pulsar.transfer.ui.utils.createRadioGroupDialog
import fr.lantabex.pulsar.ui.utils.resetLayout
import fr.lantabex.pulsar.ui.utils.createAlphaAnimator
import fr.lantabex.pulsar.ui.utils.createFadeOutAnimator
import fr.lantabex.pulsar.ui.utils.createSlideInAnimator
import fr.lantabex.pulsar.ui.utils.createSlideOutAnimator
import fr.lantabex.pulsar.ui.utils.resetTranslationY
import fr.lantabex.pulsar.ui.utils.setEndIconAndHint
import org.koin.android.ext.android.inject
import java.time.LocalDateTime
import kotlin.LazyThreadSafetyMode

class TransferCreationDetailActivity : MvpActivity<TransferCreationDetailContract.View, TransferCreationDetailContract.Presenter>(),
    TransferCreationDetailContract.View {

    /**
     * The lazy initializer has no synchronization, so the binding must first be read on the main
     * thread; initContent2's setContentView is that first read.
     */
    private val binding: TransferCreationDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        TransferCreationDetailBinding.inflate(layoutInflater)
    }

    private val editTextUtils: EditTextUtils by inject()

    override val presenter: TransferCreationDetailContract.Presenter by inject()

    /**
     * Pixel distance read from a dimension resource; both slide animations move the barrier and
     * validate button by minus this value. It is read lazily because resources are only usable
     * once the activity is attached.
     */
    private val offset: Float by lazy { resources.getDimension(R.dimen.transfer_customization_offset) }

    /**
     * Null until showFrequencies runs; showFrequencyDialog uses a safe call, so a tap before then
     * shows nothing.
     */
    private var frequencyDialog: BottomSheetDialog? = null

    /**
     * Null until showFrequencies runs; the periodicity field's click listener shows nothing before
     * that.
     */
    private var periodicityDialog: BottomSheetDialog? = null

    /**
     * Target state of the customization panel. The click handler flips it before the animation
     * starts, so it already holds the new state while the panel is still moving.
     */
    private var customizationVisible = false

    /**
     * Set to true when a customize click starts an animation and cleared in onAnimationEnd. Clicks
     * that arrive in between are ignored, so two toggles cannot overlap.
     */
    private var animating = false

    /**
     * Appends the default filter with +=, so filters the field already has are kept. The watcher
     * is registered before setText, so setting the initial label also fires afterTextChanged and
     * the presenter gets that value without any user input.
     */
    private fun setupDebitAccountField(transfer: Transfer, debitEditText: TextInputEditText) {
        debitEditText.apply {
            filters += editTextUtils.defaultFilter
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(input: Editable?) {
                    // Kotlin's toString on a null receiver gives the text "null", so a null
                    // Editable would reach the presenter as that word.
                    presenter.setAccountDebit(input.toString())
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            })
            setText(transfer.accountDebitLabel)
        }
    }

    /**
     * Same pattern as the debit field, except the appended filters come from createFilters with
     * the argument 35 and each edit goes to setAccountCreditRef.
     */
    private fun setupCreditReferenceField(transfer: Transfer, creditEditText: TextInputEditText) {
        creditEditText.apply {
            filters += editTextUtils.createFilters(35)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(input: Editable?) {
                    presenter.setAccountCreditRef(input.toString())
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            })
            setText(transfer.accountCreditReferenceLabel)
        }
    }

    /**
     * Used for two different fields (the standard one and the PtoP one). Both forward to
     * setAccountCredit, so whichever field changed last sets the presenter's value.
     */
    private fun setupCreditAccountField(transfer: Transfer, creditEditText: TextInputEditText) {
        creditEditText.apply {
            filters += editTextUtils.defaultFilter
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(input: Editable?) {
                    presenter.setAccountCredit(input.toString())
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            })
            setText(transfer.accountCreditLabel)
        }
    }

    /**
     * Builds, starts and returns the set. Callers attach their listener after start, which still
     * works because the end callback comes 250 ms later on the main thread.
     */
    private fun playAnimatorsTogether(vararg animators: Animator): AnimatorSet =
        AnimatorSet().also {
            it.playTogether(*animators)
            it.interpolator = FastOutSlowInInterpolator()
            it.duration = 250L
            it.start()
        }

    /**
     * Reverses showCustomization: the chevron points down and the panel fades out while the
     * barrier and validate button slide by -offset.
     */
    private fun hideCustomization() {
        binding.buttonCustomizeReference.icon = ContextCompat.getDrawable(this, R.drawable.ic_chevron_down)

        val fadeOutAnimator = createFadeOutAnimator(binding.transferCustomizationLayout)
        val slideOutAnimatorCredit = createSlideOutAnimator(binding.barrierButton, -offset)
        val slideOutAnimatorDebit = createSlideOutAnimator(binding.buttonValidateTransferDetail, -offset)

        playAnimatorsTogether(
            fadeOutAnimator,
            slideOutAnimatorCredit,
            slideOutAnimatorDebit,
        ).addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Translations are reset in the same callback that sets the panel gone, so the
                // views end at their laid-out positions without the slide offset.
                resetTranslationY(binding.barrierButton)
                resetTranslationY(binding.buttonValidateTransferDetail)
                binding.transferCustomizationLayout.isVisible = false
                // Only reset here, not in onAnimationCancel, so a cancelled set would leave the
                // toggle blocked.
                animating = false
            }
        })
    }

    private fun initializeDialogTransferFrequency(
        transfer: Transfer,
        frequencyList: List<TransferFrequencyEnum>
    ) {
        // Items are mapped from frequencyList in order, so the index given to onItemSelected
        // points to the same enum in frequencyList. For example, picking the second row selects
        // frequencyList[1].
        frequencyDialog = createRadioGroupDialog(
            context = this,
            title = R.string.transfer_frequency_dialog_title,
            items = frequencyList.map {
                RadioGroupDialogLabelItem(
                    it.code,
                    getString(it.label)
                )
            },
            pickedItem = RadioGroupDialogLabelItem(
                transfer.frequency.code,
                getString(transfer.frequency.label)
            ),
            onItemSelected = {
                presenter.frequencyChanged(frequencyList[it])

                binding.transferFrequency.setText(frequencyList[it].label)
                presenter.refresh()
            }
        )
    }

    /**
     * The periodicity choice is limited to these three values, in this order. The selection
     * callback indexes the same list.
     */
    private fun initializeDialogTransferPeriodicity(transfer: Transfer) {
        val periodicities = listOf(
            TransferPeriodicityEnum.MONTHLY,
            TransferPeriodicityEnum.QUARTERLY,
            TransferPeriodicityEnum.YEARLY
        )

        // The preselected item is matched on the transfer's periodicity code only; no label is
        // given for it.
        periodicityDialog = createRadioGroupDialog(
            context = this,
            title = R.string.transfer_periodicity_dialog_title,
            items = periodicities.map { RadioGroupDialogLabelItem(it.code, getString(it.label)) },
            pickedItem = RadioGroupDialogLabelItem(transfer.periodicity.code, ""),
            onItemSelected = {
                presenter.transferPeriodicityChanged(periodicities[it])
                binding.transferSpinnerPeriodicity.setText(getString(periodicities[it].label))
            }
        )
    }

    private fun validateTransfer() {
        presenter.onValidateClicked()
        hideKeyboard()
    }

    /**
     * Drops focus from whatever view holds it. showStartDate and showEndDate call this first, so
     * their following requestFocus moves focus rather than keeping it on an edit field.
     */
    private fun clearFocus() {
        currentFocus?.clearFocus()
    }

    /**
     * Clickability is set apart from enabled state; setSubmitEnabled keeps both in step.
     */
    private fun setValidateClickable(clickable: Boolean) {
        binding.buttonValidateTransferDetail.isClickable = clickable
    }

    // Initializers
    private fun initializeStartDateField(transfer: Transfer) {
        // The keyboard is hidden before the presenter is asked to open a picker, so it does not
        // cover the date dialog.
        binding.transferStartDate.setOnClickListener {
            hideKeyboard()
            presenter.openDatePicker()
        }
        // The transfer's start date is sent through the same path as a date picked in
        // showDatePicker.
        presenter.onStartDateChanged(transfer.dateStart)
    }

    private fun initializeEndDateField(transfer: Transfer) {
        binding.transferEndDate.setOnClickListener {
            hideKeyboard()
            presenter.openEndDatePicker()
        }
        // The transfer's end date is sent through the same path as a date picked in
        // showEndDatePicker.
        presenter.onEndDateChanged(transfer.dateEnd)
    }

    /**
     * Dates go first, then frequency and periodicity. Each value is fed through the same presenter
     * methods a user choice would trigger.
     */
    private fun initializeTransferFields(transfer: Transfer) {
        initializeStartDateField(transfer)

        initializeEndDateField(transfer)

        // fromCode maps the stored code back to an enum constant, so the presenter receives a
        // constant from the enum rather than the transfer's own object.
        presenter.frequencyChanged(TransferFrequencyEnum.fromCode(transfer.frequency.code))
        presenter.transferPeriodicityChanged(TransferPeriodicityEnum.fromCode(transfer.periodicity.code))
    }

    private fun initializeReferenceFields(transfer: Transfer) {
        binding.transferLabelDebitAccountSepa.setText(transfer.accountDebitLabel)
        binding.transferLabelReferenceCreditAccount.setText(transfer.accountCreditReferenceLabel)
        // Each accepted click flips customizationVisible and plays the matching animation. A click
        // during an animation changes nothing.
        binding.buttonCustomizeReference.setOnClickListener {
            if (!animating) {
                animating = true
                customizationVisible = !customizationVisible
                if (customizationVisible) {
                    showCustomization()
                } else {
                    hideCustomization()
                }
            }
        }
    }

    /**
     * Wires six fields: two credit label fields, one credit reference field and three debit label
     * fields. Each one writes back to the presenter on every change.
     */
    private fun initializeEditTextAccountLabel(transfer: Transfer) {
        setupCreditAccountField(transfer, binding.transferLabelCreditAccount)
        setupCreditAccountField(transfer, binding.transferLabelCreditAccountPtoP)
        setupCreditReferenceField(transfer, binding.transferLabelReferenceCreditAccount)
        setupDebitAccountField(transfer, binding.transferLabelDebitAccount)
        setupDebitAccountField(transfer, binding.transferLabelDebitAccountSepa)
        // On the IME action of the standard debit field, the frequency dialog opens. Returning
        // true marks the action as consumed, so the default action does not run.
        binding.transferLabelDebitAccount.setOnEditorActionListener { _, _, _ ->
            showFrequencyDialog()
            true
        }

        setupDebitAccountField(transfer, binding.transferLabelDebitAccountPtoP)
        // The result of requestFocus (whether the PtoP credit field took focus) is returned as the
        // consumed flag.
        binding.transferLabelDebitAccountPtoP.setOnEditorActionListener { _, _, _ ->
            binding.transferLabelCreditAccountPtoP.requestFocus()
        }
    }

    private fun initializePeriodicityField(transfer: Transfer) {
        binding.transferSpinnerPeriodicity.setOnClickListener {
            hideKeyboard()
            periodicityDialog?.show()
        }
        // The label comes from the enum constant found by code, so it is the localized string for
        // that constant.
        binding.transferSpinnerPeriodicity.setText(getString(TransferPeriodicityEnum.fromCode(transfer.periodicity.code).label))
    }

    private fun initializeFrequencyLabel(transfer: Transfer) {
        binding.transferFrequency.setOnClickListener {
            hideKeyboard()
            showFrequencyDialog()
        }
        // label is passed to setText as a string resource id, which the field resolves itself.
        binding.transferFrequency.setText(transfer.frequency.label)
    }

    // Ui support methods

    fun showFrequencyDialog() {
        // Public so other callers, like the debit field's editor action, can open the dialog. The
        // keyboard is hidden first.
        hideKeyboard()
        frequencyDialog?.show()
    }

    private fun showCustomization() {
        // The panel is made visible before the animators start, so the alpha animation is seen.
        // showReferenceDebtor leaves its alpha at 0 for this.
        binding.transferCustomizationLayout.isVisible = true
        binding.buttonCustomizeReference.icon = ContextCompat.getDrawable(this, R.drawable.ic_chevron_up)
        playAnimatorsTogether(
            createAlphaAnimator(binding.transferCustomizationLayout),
            createSlideInAnimator(binding.barrierButton, -offset),
            createSlideInAnimator(binding.buttonValidateTransferDetail, -offset)
        ).addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                animating = false
            }
        })
    }

    /**
     * Sets the generic date hint first, then replaces it for DELAYED and STANDING codes. Any other
     * frequency code keeps the generic hint.
     */
    fun showStartDateFields(transfer: Transfer) {
        binding.inputLayoutTransferStartDate.isVisible = true
        binding.inputLayoutTransferStartDate.setEndIconAndHint(R.drawable.ic_calendar, R.string.transfer_date_hint)
        when (transfer.frequency.code) {
            TransferFrequencyEnum.DELAYED.code -> { binding.inputLayoutTransferStartDate.hint = getString(R.string.transfer_delayed_date_hint) }
            TransferFrequencyEnum.STANDING.code -> { binding.inputLayoutTransferStartDate.hint = getString(R.string.transfer_standing_start_date_hint) }
        }
    }

    /**
     * Setting RESULT_OK here means the result needs no later update.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // The result is set to RESULT_OK at creation, so every finish(), including the back path
        // through closeScreen, reports OK.
        setResult(Activity.RESULT_OK)
        initNavigationBar(true)
    }

    /**
     * The validate listener is set first. After that, the initializers run; the last one pushes
     * dates, frequency and periodicity to the presenter, which can trigger callbacks into this
     * view.
     */
    override fun showTransfer(transfer: Transfer) {
        binding.buttonValidateTransferDetail.setOnClickListener { validateTransfer() }
        initializeFrequencyLabel(transfer)
        initializePeriodicityField(transfer)
        initializeEditTextAccountLabel(transfer)
        initializeReferenceFields(transfer)
        initializeTransferFields(transfer)
    }

    /**
     * Both dialogs are built here, not in showTransfer, so any tap on the frequency or periodicity
     * field before this call does nothing.
     */
    override fun showFrequencies(transfer: Transfer, frequencyList: List<TransferFrequencyEnum>) {
        initializeDialogTransferFrequency(transfer, frequencyList)
        initializeDialogTransferPeriodicity(transfer)
    }

    override fun showPtoPLabelFields() {
        binding.transferLabelDebitAccountInputLayoutPtoP.isVisible = true
        binding.transferLabelDebitAccountInputLayoutPtoP.resetLayout()
        binding.transferLabelCreditAccountInputLayoutPtoP.isVisible = true
        binding.transferLabelCreditAccountInputLayoutPtoP.resetLayout()
        binding.transferLabelCreditAccountPtoP.apply {
            // Puts the cursor at the end of the text: with "Rent" it is placed at 4. A null text
            // gives 0 through orZero.
            setSelection(text?.length.orZero())
            requestFocus()
        }
    }

    /**
     * Unlike the click handler, this does not check or set animating. It only starts
     * hideCustomization when the panel is marked visible.
     */
    override fun hideCustomizationIfVisible() {
        if (customizationVisible) {
            customizationVisible = false
            hideCustomization()
        }
    }

    /**
     * Standing mode shows the start date, end date and periodicity fields. Delayed mode shows only
     * the start date, and immediate mode shows none of the three.
     */
    override fun showStandingOptions(transfer: Transfer) {
        showStartDateFields(transfer)
        binding.inputLayoutTransferEndDate.isVisible = true
        binding.inputLayoutTransferEndDate.setEndIconAndHint(R.drawable.ic_calendar, R.string.transfer_date_hint)
        binding.transferSpinnerPeriodicityInputLayout.isVisible = true
        binding.transferSpinnerPeriodicityInputLayout.setEndIconAndHint(R.drawable.ic_chevron_down, R.string.transfer_select_hint)
    }

    override fun showDelayedOptions(transfer: Transfer) {
        showStartDateFields(transfer)
        binding.inputLayoutTransferEndDate.isVisible = false
        binding.transferSpinnerPeriodicityInputLayout.isVisible = false
    }

    override fun showImmediateOptions() {
        binding.inputLayoutTransferStartDate.isVisible = false
        binding.inputLayoutTransferEndDate.isVisible = false
        binding.transferSpinnerPeriodicityInputLayout.isVisible = false
    }

    /**
     * Enabled state and clickability are changed together, so a disabled button also ignores
     * clicks.
     */
    override fun setSubmitEnabled(enable: Boolean) {
        binding.buttonValidateTransferDetail.isEnabled = enable
        setValidateClickable(enable)
    }

    override fun showPeriodicityError(message: String) {
        binding.transferSpinnerPeriodicityInputLayout.error = message
        binding.transferSpinnerPeriodicity.requestFocus()
        // Scrolls to the periodicity layout's own x and y position so the error is brought into
        // view.
        binding.scrollView.smoothScrollTo(
            binding.transferSpinnerPeriodicityInputLayout.x.toInt(),
            binding.transferSpinnerPeriodicityInputLayout.y.toInt()
        )
    }

    /**
     * Each call builds a new picker. Its minimum selectable date comes from
     * createDateConstraints(minDate), and startDate is passed as the picker's starting value.
     */
    override fun showDatePicker(startDate: LocalDateTime, minDate: LocalDateTime) {
        createDatePicker(
            startDate = startDate,
            constraint = createDateConstraints(minDate)
        )
            .also { picker ->
                picker.addOnPositiveButtonClickListener {
                    // The picker reports the chosen day in epoch milliseconds;
                    // dateTimeFromEpochMillis turns that into a LocalDateTime before it reaches
                    // the presenter.
                    presenter.onStartDateChanged(
                        dateTimeFromEpochMillis(
                            it
                        )
                    )
                }
            }
            .show(supportFragmentManager, null)
        binding.inputLayoutTransferStartDate.requestFocus()
    }

    /**
     * Only the start date layout carries this error, and resetDateFields clears it.
     */
    override fun showDateError(message: String) {
        binding.inputLayoutTransferStartDate.error = message
        binding.transferStartDate.requestFocus()
        binding.scrollView.smoothScrollTo(
            binding.inputLayoutTransferStartDate.x.toInt(),
            binding.inputLayoutTransferStartDate.y.toInt()
        )
    }

    /**
     * Mirrors showDatePicker for the end date. The chosen value goes to onEndDateChanged and focus
     * moves to the end date layout.
     */
    override fun showEndDatePicker(endDate: LocalDateTime, minDate: LocalDateTime) {
        createDatePicker(
            startDate = endDate,
            constraint = createDateConstraints(minDate)
        )
            .also { picker ->
                picker.addOnPositiveButtonClickListener {
                    presenter.onEndDateChanged(
                        dateTimeFromEpochMillis(
                            it
                        )
                    )
                }
            }
            .show(supportFragmentManager, null)
        binding.inputLayoutTransferEndDate.requestFocus()
    }

    /**
     * Clears the errors set by showDateError and showPeriodicityError. The end date layout is not
     * touched because no method here sets an error on it.
     */
    override fun resetDateFields() {
        binding.inputLayoutTransferStartDate.error = null
        binding.transferSpinnerPeriodicityInputLayout.error = null
    }

    /**
     * The formatted text comes from the presenter. Focus is cleared and then moved to the layout,
     * so no edit field keeps the keyboard's focus.
     */
    override fun showStartDate(dateFormatted: String) {
        binding.transferStartDate.setText(dateFormatted)
        clearFocus()
        binding.inputLayoutTransferStartDate.requestFocus()
    }

    override fun showEndDate(dateFormatted: String) {
        binding.transferEndDate.setText(dateFormatted)
        clearFocus()
        binding.inputLayoutTransferEndDate.requestFocus()
    }

    /**
     * Lets the presenter get a localized periodicity label without holding a Context.
     */
    override fun formatPeriodicity(periodicity: TransferPeriodicityEnum): String =
        getString(periodicity.label)

    /**
     * Switches to the credit-label layout with the customize button. showRefDebtorEdition chooses
     * the button's text and also decides whether the SEPA debit label field is visible.
     */
    override fun showReferenceDebtor(
        typeHelperLabel: StringFactory,
        showRefDebtorEdition: Boolean
    ) {
        binding.transferLabelDebitAccountInputLayout.isVisible = false
        binding.transferLabelCreditAccountInputLayout.isVisible = true
        binding.transferLabelCreditAccountInputLayout.resetLayout()
        binding.buttonCustomizeReference.text = if (showRefDebtorEdition) {
            getString(R.string.transfer_customize_references_with_debtor)
        } else {
            getString(R.string.transfer_customize_reference)
        }
        binding.transferLabelDebitAccountSepaInputLayout.isVisible = showRefDebtorEdition
        binding.transferLabelDebitAccountSepaInputLayout.resetLayout()
        binding.transferLabelReferenceCreditAccountInputLayout.resetLayout()
        // The panel starts transparent, so showCustomization's alpha animation fades it in from 0.
        binding.transferCustomizationLayout.alpha = 0f
        binding.buttonCustomizeReference.isVisible = true
        binding.transferFrequencyInputLayout.helperText = typeHelperLabel.resolveString(this)
    }

    /**
     * Undoes showReferenceDebtor. The debit label field returns, and the credit field, the
     * customization panel and its button are hidden. Both helper texts are cleared.
     */
    override fun hideReferenceDebtor() {
        binding.transferLabelDebitAccountInputLayout.isVisible = true
        binding.transferLabelDebitAccountInputLayout.resetLayout()
        binding.transferLabelCreditAccountInputLayout.isVisible = false
        binding.transferLabelCreditAccountInputLayout.helperText = ""
        binding.transferCustomizationLayout.isVisible = false
        binding.buttonCustomizeReference.isVisible = false
        binding.transferFrequencyInputLayout.helperText = ""
    }

    /**
     * The presenter's dates are reset before the screen is closed through closeScreen.
     */
    override fun handleBackPressed() {
        presenter.resetDates()
        closeScreen()
    }

    /**
     * Replaces the frequency field with the Wero credit field, prefilled with message. The watcher
     * is added after setText, so the prefilled text is not sent to setAccountCredit; only later
     * edits are.
     */
    override fun showWeroMessage(message: String?) {
        title = getString(R.string.transfer_wero_title)
        binding.transferFrequencyInputLayout.isVisible = false
        binding.transferLabelCreditAccountInputLayoutWero.isVisible = true
        binding.transferLabelCreditAccountWero.setText(message)
        binding.transferLabelCreditAccountWero.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(input: Editable?) {
                presenter.setAccountCredit(input.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        binding.transferLabelDebitAccountInputLayout.isVisible = false
        binding.transferLabelCreditAccountInputLayoutWero.requestFocus()
    }

    override fun showFrequencyField() {
        binding.transferFrequencyInputLayout.isVisible = true
        binding.transferFrequencyInputLayout.setEndIconAndHint(R.drawable.ic_chevron_down, R.string.transfer_select_hint)
        // Posted to the main looper, so the scroll runs on a later loop turn and not while the
        // frequency field is still being made visible. It scrolls vertically to the scroll view's
        // bottom coordinate.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                binding.scrollView.apply {
                    scrollTo(0, bottom)
                }
            },
            1
        )
    }

    /**
     * Hides the keyboard before finishing. The result stays RESULT_OK as set in initContent2.
     */
    override fun closeScreen() {
        hideKeyboard()
        finish()
    }

    companion object
}
