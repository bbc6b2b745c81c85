/*
 * Shows the aggregated bank accounts and cards as toggleable rows and forwards every tap and
 * toggle to the injected presenter. The presenter calls back through the View methods to fill the
 * list, set the title, warning and validate button, or show the empty state and dialogs.
 * onViewCreated binds the recycler view and buttons, then asks the presenter to load products. The
 * isUpdate argument from newInstance only changes the empty-state layout.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationBankAccountSelectionBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter.AggregationAccountAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter.AggregationAccountRow
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter.AggregationCardAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter.AggregationChoicesTitleAdapter
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import org.koin.android.ext.android.inject

internal class AggregationAccountSelectionFragment :
    MvpFragment<AggregationAccountSelectionContract.View, AggregationAccountSelectionContract.Presenter>(
        R.layout.aggregation_bank_account_selection
    ),
    AggregationAccountSelectionContract.View {

    private val binding: AggregationBankAccountSelectionBinding by createViewBindingDelegate(
        AggregationBankAccountSelectionBinding::bind
    )

    override val presenter: AggregationAccountSelectionContract.Presenter by inject()

    /**
     * Kept for the fragment's lifetime. showAccounts replaces its whole item list, so each toggle
     * redraws every row from the presenter's current models.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    /**
     * Read from arguments on each access. It is false when arguments are null or the key was never
     * set.
     */
    private val isUpdate: Boolean
        get() = arguments
            ?.getBoolean(ARG_IS_UPDATE)
            .orFalse()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.adapter = adapter
            recyclerView.addDivider(1)
            // The validate button calls presenter.onValidateButtonClicked, which prompts if any row
            // is unchecked and otherwise submits straight away.
            validateButton.setOnClickListener(::onValidateClicked)
            // aggregateAnotherBankButton closes the hosting activity, while thirdButton leads to
            // the home screen through AccountNavigationHelper.
            aggregateAnotherBankButton.setOnClickListener(::onCancelClicked)
            thirdButton.setOnClickListener(::onAggregateAnotherBankClicked)
        }
        // Called last, so the adapter and listeners are in place before the presenter pushes rows
        // or an empty state.
        presenter.loadProducts()
    }

    private fun onValidateClicked(view: View) {
        presenter.onValidateButtonClicked()
    }

    private fun onCancelClicked(view: View) {
        requireActivity().finish()
    }

    private fun onAggregateAnotherBankClicked(view: View) {
        AccountNavigationHelper
            .navigateToHome(requireActivity())
    }

    override fun showAccounts(accounts: List<AggregationAccountRow>, showDialog: Boolean) {
        val adapters = accounts
            .map { account -> getAdapter(account) }
        adapter.replaceAllItems(adapters)
        // showDialog is re-evaluated by the presenter on every refresh, including after each
        // toggle, so the dialog can reappear each time the list is redrawn. Its first button calls
        // presenter.onValidateClicked, and the second gets no action here.
        if (showDialog) {
            showMajorMinorResDialog(
                requireContext(),
                R.string.aggregation_bank_account_selection_confirmation_title,
                R.string.aggregation_bank_account_selection_confirmation,
                DialogButtons.MajorMinor(
                    getString(R.string.aggregation_bank_account_selection),
                    { presenter.onValidateClicked() },
                    getString(R.string.aggregation_bank_account_selection_confirmation_no)
                )
            ).show()
        }
    }

    override fun setContinueEnabled(enabled: Boolean) {
        binding.validateButton.isEnabled = enabled
    }

    override fun showEmptyState() {
        binding.validateButton.visibility = View.GONE
        binding.noItemView.visibility = View.VISIBLE
        // When isUpdate is true, this button stays hidden along with validateButton, leaving only
        // noItemView.
        binding.aggregateAnotherBankButton.visibility = if (isUpdate) View.GONE else View.VISIBLE
    }

    override fun showNoAccountMessage() {
        showMajorMinorResDialog(
            requireContext(),
            R.string.aggregation_bank_account_selection_message,
            buttons = DialogButtons.MajorMinor(
                getString(R.string.aggregation_bank_account_selection_next),
                {
                    // Continue submits the checked rows even though some are unchecked. This is
                    // the second path to the presenter's submission, besides validating with every
                    // row checked.
                    presenter.onContinueClicked()
                    dismiss()
                },
                getString(R.string.aggregation_bank_account_selection_pop_cancel)
            )
        ).show()
    }

    override fun setTitle(label: StringFactory) {
        binding.warningMessage.text = label.resolveString(requireContext())
    }

    override fun showOverLimitAlert() {
        showSingleResButtonDialog(
            requireContext(),
            R.string.aggregation_bank_account_selection_alert_popup_txt
        ).show()
    }

    override fun setWarningVisible(shouldShowWarningMessage: Boolean) {
        binding.warningMessage.visibility = if (shouldShowWarningMessage) View.VISIBLE else View.GONE
    }

    /**
     * Accounts and cards both report toggles by row id to the same presenter method. Any other
     * AggregationAccountRow subtype makes error() throw IllegalStateException.
     */
    private fun getAdapter(row: AggregationAccountRow): ItemAdapter<*> {
        return when (row) {
            is AggregationAccountRow.Account -> AggregationAccountAdapter(
                model = row,
                onSwitchToggled = presenter::onAccountSelectionChanged
            )
            is AggregationAccountRow.Card -> AggregationCardAdapter(
                model = row,
                onSwitchToggled = presenter::onAccountSelectionChanged
            )
            is AggregationAccountRow.Title -> AggregationChoicesTitleAdapter(row)
            else -> error("Unknown product")
        }
    }

    companion object {
        private const val ARG_IS_UPDATE = "IS_UPDATE"

        /**
         * Storing the flag in arguments keeps it when the fragment is recreated.
         */
        fun newInstance(isUpdate: Boolean): AggregationAccountSelectionFragment {
            return AggregationAccountSelectionFragment().apply {
                arguments = bundleOf(
                    ARG_IS_UPDATE to isUpdate
                )
            }
        }
    }
}
