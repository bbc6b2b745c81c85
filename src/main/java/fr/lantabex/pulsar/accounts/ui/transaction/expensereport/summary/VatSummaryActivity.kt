/*
 * Shows a VAT summary as a list of rows, with a button to add a VAT entry and a button to
 * validate. Only Content states are drawn: each one rebuilds the rows, sets both buttons, and
 * shows or hides the error message. Clicks and row callbacks become view model calls, and deleting
 * asks for confirmation first. Results come back as new states or as effects that close this
 * screen, and viewModel.start() runs only after both observers are attached.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.expensereport.summary

import android.content.Intent
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.VatSummaryActivityBinding
import fr.lantabex.pulsar.accounts.ui.synthesis.account.SynthesisAccountItemDecoration
import fr.lantabex.pulsar.accounts.ui.transaction.expensereport.VatManualEntryActivity
import fr.lantabex.pulsar.accounts.ui.transaction.expensereport.summary.adapters.NoVatAdapter
import fr.lantabex.pulsar.accounts.ui.transaction.expensereport.summary.adapters.TitleAdapter
import fr.lantabex.pulsar.accounts.ui.transaction.expensereport.summary.adapters.VatEntryAdapter
import fr.lantabex.pulsar.accounts.ui.transaction.expensereport.summary.adapters.VatSummaryRow
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModal
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class VatSummaryActivity : MviActivity() {

    override val menuResId = R.menu.vat_summary_menu

    /**
     * The binding is inflated on first access without thread synchronization, and setContentView
     * is its first use here.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        VatSummaryActivityBinding.inflate(layoutInflater)
    }
    private val viewModel: VatSummaryViewModel by viewModel()

    /**
     * The RecyclerView keeps this one adapter, and renderContent replaces its items on each
     * Content state.
     */
    private val rowAdapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar()

        binding.dock.animateCardElevation(binding.vatRows)
        binding.vatRows.run {
            setHasFixedSize(true)
            addItemDecoration(SynthesisAccountItemDecoration(this@VatSummaryActivity))
            adapter = rowAdapter
        }

        binding.progressButton.run {
            // Both buttons stay disabled until the first Content state sets their flags.
            isEnabled = false
            setOnClickListener(::onValidateClick)
        }
        binding.actionButton.run {
            isEnabled = false
            setOnClickListener(::onAddVatClick)
        }

        // Loading states are skipped, so the screen keeps whatever it last rendered.
        observeStates(viewModel) {
            if (it is VatSummaryState.Content) {
                renderContent(it)
            }
        }

        observeEffects(viewModel) { effect ->
            when (effect) {
                is VatSummaryEffect.UpdateVat -> {
                    // Closes this screen and opens manual entry; FLAG_ACTIVITY_CLEAR_TOP reuses an
                    // instance already in the task and removes the activities above it.
                    finish()
                    startModal<VatManualEntryActivity>(flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                is VatSummaryEffect.SendingDataSucces -> {
                    finish()
                }
            }
        }

        viewModel.start()
    }

    private fun renderContent(state: VatSummaryState.Content) {
        rowAdapter.updateItems(state.rows.map(::createRowAdapter))

        binding.actionButton.run {
            isEnabled = state.isAddVatEnabled
        }

        // While loading, the button shows progress; otherwise stopLoading restores
        // state.validateText as its label.
        if (state.isValidateLoading) {
            binding.progressButton.startLoading()
        } else {
            binding.progressButton.stopLoading(state.validateText)
        }
        binding.progressButton.run {
            isEnabled = state.isValidateEnabled
        }
        // The error message is shown while validation is not possible
        binding.errorMessage.run {
            visibility = if (state.isValidateEnabled) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun createRowAdapter(row: VatSummaryRow): ItemAdapter<*> {
        // The when has no else branch, so it must cover every VatSummaryRow subtype; only VatEntry
        // rows get callbacks.
        return when (row) {
            is VatSummaryRow.TitleUIModel -> TitleAdapter(row)
            is VatSummaryRow.VatEntry -> VatEntryAdapter(
                    model = row,
                    onModify = { viewModel.modifyVat(row) },
                    onDelete = { showDeleteVatDialog(row) }
            )
            is VatSummaryRow.NoVat -> NoVatAdapter(row)
        }
    }

    private fun onValidateClick(view: View) {
        viewModel.validateVat()
    }

    private fun onAddVatClick(view: View) {
        viewModel.addVat()
    }

    private fun showDeleteVatDialog(row: VatSummaryRow.VatEntry) {
        // The view model deletes only on confirm, and both buttons dismiss the dialog.
        showMajorMinorResDialog(
                R.string.vat_summary_delete_title,
                buttons = DialogButtons.MajorMinor(
                        getString(R.string.vat_summary_delete_confirm),
                        {
                            viewModel.deleteVat(row)
                            dismiss()
                        },
                        getString(R.string.vat_summary_delete_cancel),
                        { dismiss() }
                )
        ).show()
    }
}
