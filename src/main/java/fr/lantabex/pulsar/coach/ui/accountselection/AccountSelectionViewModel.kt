/*
 * Backs an account selection screen. loadAccounts fills a shared list of sections from the use
 * case, and each user action changes those sections in place before publishCurrentState rebuilds a
 * flat entry list and the save flag. The checked ids captured at load are the baseline, so saving
 * is offered only when the selection is non-empty and differs from that baseline. Saving splits
 * the coach account ids into enabled and disabled by the current selection and reports the outcome
 * as an effect.
 */
package fr.lantabex.pulsar.coach.ui.accountselection

import com.google.android.material.checkbox.MaterialCheckBox
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.domain.usecase.AccountSelectionUseCase
import fr.lantabex.pulsar.coach.ui.common.accountchoice.adapters.AccountChoiceEntry
import fr.lantabex.pulsar.coach.ui.common.accountchoice.model.AccountChoiceSection
import fr.lantabex.pulsar.coach.ui.common.accountchoice.model.selectionState
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources

class AccountSelectionViewModel(
    dispatcherProvider: DispatcherProvider,
    private val accountSelectionUseCase: AccountSelectionUseCase,
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = AccountSelectionState.Loading,
) {

    /**
     * Shared model that every action edits in place; the published state is always rebuilt from
     * it.
     */
    private val sections = mutableListOf<AccountChoiceSection>()

    /**
     * Baseline of checked ids taken at load; publishCurrentState compares against it to decide
     * canSave.
     */
    private var previousCheckedIds = emptyList<String>()

    fun loadAccounts() = action {
        sections.clear()
        sections.addAll(accountSelectionUseCase.getAccountChoiceSections())
        // Captured after the refill so an unchanged selection cannot be saved.
        previousCheckedIds = getCheckedIds()

        // An empty result from the use case gives an error state instead of content.
        if (sections.isNotEmpty())
            publishCurrentState()
        else
            setState(GenericError("Aucune catégorie disponible"))
    }

    fun onAccountChecked(id: String, checked: Boolean) = action {
        // An id can appear in several sections, so every matching account is updated and each
        // section's box is recomputed from its accounts.
        sections.forEach { section ->
            section.accounts.forEach {
                if (it.id == id)
                    it.isChecked = checked
            }
            section.isChecked = section.accounts.selectionState()
        }

        publishCurrentState()
    }

    fun onSaveClicked() = launchAction({
        val checkedIds = getCheckedIds()
        // Checked accounts are enabled, all the others are disabled
        val (enabledIds, disabledIds) = accountSelectionUseCase.getCoachAccountIds().partition {
            it in checkedIds
        }

        // Empty groups skip the call.
        if (enabledIds.isNotEmpty())
            accountSelectionUseCase.setAccountsDisabled(enabledIds, false)

        if (disabledIds.isNotEmpty())
            accountSelectionUseCase.setAccountsDisabled(disabledIds, true)

        sendEffect(UpdateResultEffect(true))
    }) {
        // Failure branch given to launchAction; reports the update as failed.
        sendEffect(UpdateResultEffect(false))
    }

    fun onSectionChecked(id: Int) = action {
        // An unknown id returns without publishing a new state.
        val section = sections.firstOrNull { it.id == id }
            ?: return@action

        // Only a fully checked result checks the accounts; unchecked or indeterminate clears them
        // all.
        val newChecked = when (section.toggleCheckedState()) {
            MaterialCheckBox.STATE_CHECKED -> true
            else -> false
        }

        sections.forEach { innerSection ->
            innerSection.accounts.forEach { account ->
                if (section.accounts.map { it.id }.contains(account.id))
                    account.isChecked = newChecked
            }
            innerSection.isChecked = innerSection.accounts.selectionState()
        }

        publishCurrentState()
    }

    fun onSectionExpanded(id: Int) = action {
        (sections.firstOrNull { it.id == id })?.apply {
            isExpanded = !isExpanded
        }

        publishCurrentState()
    }

    private suspend fun publishCurrentState() {
        val checkedIds = getCheckedIds()
        setState(
            AccountSelectionState.Content(
                entries = sections.buildEntries(),
                canSave = checkedIds.isNotEmpty() && checkedIds != previousCheckedIds,
                shouldDisplayWarning = checkedIds.isEmpty(),
            )
        )
    }

    /**
     * distinct counts an account that is listed in several sections only once.
     */
    private fun getCheckedIds() = sections.asSequence()
        .flatMap { it.accounts }
        .filter { it.isChecked }
        .map { it.id }
        .distinct()
        .toList()

    @Suppress("MagicNumber")
    private fun List<AccountChoiceSection>.buildEntries() = buildList {
        add(
            AccountChoiceEntry.Title(
                title = R.string.j
            )
        )
        this@buildEntries.forEach { section ->
            add(
                AccountChoiceEntry.Section(
                    id = section.id,
                    title = section.label,
                    description = fromQuantityResources(
                        id = R.plurals.a,
                        quantity = section.accounts.count(),
                        section.accounts.count().toString()
                    ),
                    isExpandable = section.isExpandable,
                    isExpanded = section.isExpanded,
                    checkedState = section.isChecked,
                )
            )
            if (section.isExpanded) {
                section.accounts.forEach { account ->
                    add(
                        AccountChoiceEntry.Account(
                            id = account.id,
                            label = account.accountLabel,
                            description = account.ownerLabel,
                            amount = account.amount,
                            isChecked = account.isChecked,
                        )
                    )
                }
            }
        }
    }
}
