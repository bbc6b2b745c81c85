/*
 * Screen for typing a VAT amount and picking a VAT rate, driven as an MVI loop by
 * VatManualEntryViewModel. Typed amounts, rate picks and the submit tap go to the view model,
 * which answers with Loading or Content states and a ShowSummary effect. Each Content state is
 * written back into the views, and the amount goes through safeSetText together with the watcher.
 * The watcher and both observers are set up before viewModel.start() is called.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.expensereport

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.VatManualEntryActivityBinding
import fr.lantabex.pulsar.accounts.ui.transaction.expensereport.summary.VatSummaryActivity
import fr.lantabex.pulsar.accounts.widget.selector.SelectorDialogFragment
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModal
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.removeError
import fr.lantabex.pulsar.ui.utils.safeSetText
import fr.lantabex.pulsar.ui.utils.setSignedDigitsInputMode
import fr.lantabex.pulsar.ui.utils.withoutTextWatcher
import org.koin.androidx.viewmodel.ext.android.viewModel

class VatManualEntryActivity : MviActivity() {

    override val menuResId: Int = R.menu.menu_vat_manual_entry

    /**
     * NONE skips locking because the binding is only touched on the main thread, and it is first
     * inflated by setContentView in initContent.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        VatManualEntryActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: VatManualEntryViewModel by viewModel()

    /**
     * This must be assigned before the first state is observed, because showContent reads it. A
     * Content state arriving earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var textWatcher: TextWatcher

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        configureWindow()
        binding.dock.animateCardElevation(binding.scrollView)
        binding.submitButton.setOnClickListener { onValidateClicked(it) }

        binding.amountEdit.setSignedDigitsInputMode()
        binding.amount.removeError()
        textWatcher = bindAmountWatcher(binding.amountEdit) { viewModel.onAmountChanged(it) }

        observeStates(viewModel) {
            when (it) {
                VatManualEntryState.Loading -> {
                    binding.scrollView.visibility = View.GONE
                    binding.loader.showLoadRes(R.string.vat_manual_entry_loading)
                }
                is VatManualEntryState.Content -> binding.loader.hide { showContent(it) }
            }
        }
        observeEffects(viewModel) {
            when (it) {
                VatManualEntryEffect.ShowSummary -> {
                    // Finishing first removes this entry screen, so going back from the summary
                    // does not return here.
                    finish()
                    // FLAG_ACTIVITY_CLEAR_TOP clears any activities stacked above an existing
                    // VatSummaryActivity.
                    startModal<VatSummaryActivity>(flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            }
        }

        viewModel.start()
    }

    private fun showContent(state: VatManualEntryState.Content) {
        binding.scrollView.visibility = View.VISIBLE
        binding.submitButton.isEnabled = state.isValidateEnabled
        // A null rate is shown as an empty field.
        binding.dateInput.text = SpannableStringBuilder(state.selectedVatRate.orEmpty())
        // The listener is rebound on every render, so the dialog always lists the latest state's
        // rates.
        binding.dateInput.setOnClickListener { showVatRateSelector(state, it) }
        binding.amountEdit.safeSetText(state.amount, textWatcher)
    }

    private fun showVatRateSelector(state: VatManualEntryState.Content, view: View) {
        SelectorDialogFragment.show(
            this,
            getString(R.string.vat_rate_selector_title),
            state.availableVatRates.associateWith { "$it %" },
        ) { selectedVatRate ->
            viewModel.onRateChanged(state.availableVatRates.first { it == selectedVatRate })
        }
    }

    private fun onValidateClicked(view: View) {
        viewModel.onVatValidated()
    }

    private fun bindAmountWatcher(editText: EditText, onTextValidated: (String) -> Unit): TextWatcher {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is passed on as an empty string.
                val text = s?.toString().orEmpty()
                // Run the callback with this watcher detached so edits made in response don't re-trigger it
                editText.withoutTextWatcher(this) { onTextValidated(text) }
            }
        }
        // The watcher is returned so callers can pass it to safeSetText.
        editText.addTextChangedListener(textWatcher)
        return textWatcher
    }
}
