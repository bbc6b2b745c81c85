/*
 * Shows a screen where the user picks accounts and saves the choice, driven by
 * AccountSelectionViewModel through states and effects. onCreate sets up the list, the card and
 * the save button. onCreateComplete subscribes to states and effects and then asks the view model
 * to load the accounts. Each Content state rebuilds every row adapter, and the row callbacks send
 * checks and expands back to the view model. A successful update effect closes the screen with
 * RESULT_OK, while a failed one shows an error and keeps the screen open.
 */
package fr.lantabex.pulsar.coach.ui.accountselection

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CoachAccountsChoiceActivityBinding
import fr.lantabex.pulsar.coach.ui.common.accountchoice.adapters.AccountChoiceAccountAdapter
import fr.lantabex.pulsar.coach.ui.common.accountchoice.adapters.AccountChoiceEntry
import fr.lantabex.pulsar.coach.ui.common.accountchoice.adapters.AccountChoiceItemDecoration
import fr.lantabex.pulsar.coach.ui.common.accountchoice.adapters.AccountChoiceSectionAdapter
import fr.lantabex.pulsar.coach.ui.common.accountchoice.adapters.AccountChoiceTitleAdapter
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.ui.recyclerview.applyBottomPadding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountSelectionActivity : MviActivity() {

    /**
     * NONE skips synchronization, so the binding must only be read on the main thread, as the
     * lifecycle and click callbacks here are.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        CoachAccountsChoiceActivityBinding.inflate(layoutInflater)
    }
    private val binding by bindingLazy
    private val viewModelLazy: Lazy<AccountSelectionViewModel> = viewModel<AccountSelectionViewModel>()
    private val viewModel: AccountSelectionViewModel by viewModelLazy
    /**
     * Created with the activity, attached to the list in onCreate, and given fresh items by
     * manageContent on each Content state.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initNavigationBar(showHome = true)
        // The save dock stays hidden until the first content is shown
        binding.card.visibility = View.GONE
        binding.itemsList.setHasFixedSize(false)
        binding.itemsList.adapter = adapter
        // Every Content state replaces the whole item list, so with no animator the rows are
        // redrawn in place instead of being animated on each check or expand.
        binding.itemsList.itemAnimator = null
        binding.itemsList.addItemDecoration(AccountChoiceItemDecoration(this))
        binding.itemsList.applyBottomPadding()
        binding.card.animateCardElevation(binding.itemsList)
        binding.nextButton.setOnClickListener {
            // The saving message stays up until an UpdateResultEffect either finishes the screen
            // or replaces it with the error.
            binding.toasterProgressBar.showMessageResource(R.string.coach_accounts_choice_saving)
            viewModel.onSaveClicked()
        }
    }

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        observeStates(viewModel) { state ->
            when (state) {
                AccountSelectionState.Loading ->
                    binding.progressBar.show()
                is AccountSelectionState.Content ->
                    manageContent(state)
            }
        }
        // Effects other than UpdateResultEffect are ignored.
        observeEffects(viewModel) { effect ->
            if (effect is UpdateResultEffect) {
                if (effect.hasSucceeded) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    binding.toasterProgressBar.showError(R.string.coach_accounts_choice_update_error)
                }
            }
        }

        // The state and effect observers are registered above before this load call is made.
        viewModel.loadAccounts()
    }

    private fun manageContent(content: AccountSelectionState.Content) {
        // The content is applied inside hide's callback, so the warning, the card and the rows
        // appear only once the progress bar is hidden.
        binding.progressBar.hide {
            binding.warning.visibility = if (content.shouldDisplayWarning) View.VISIBLE else View.GONE
            binding.card.visibility = View.VISIBLE
            binding.nextButton.isEnabled = content.canSave

            // Account rows report an isoCode and its checked flag, while Section rows report a
            // check and an expand through separate callbacks; Title rows take no input.
            val adapters = content.entries.map { entry ->
                when (entry) {
                    is AccountChoiceEntry.Account -> AccountChoiceAccountAdapter(
                        model = entry,
                        onChecked = { isoCode, isChecked ->
                            viewModel.onAccountChecked(isoCode, isChecked)
                        }
                    )
                    is AccountChoiceEntry.Section -> AccountChoiceSectionAdapter(
                        model = entry,
                        onChecked = { viewModel.onSectionChecked(it) },
                        onExpandableClicked = { viewModel.onSectionExpanded(it) }
                    )
                    is AccountChoiceEntry.Title -> AccountChoiceTitleAdapter(model = entry)
                }
            }
            // Replaces the adapter's items with the newly built row adapters.
            adapter.updateItems(adapters)
        }
    }
}
