/*
 * Drives a screen where the user picks a set of accounts, starting from the ids the use case
 * already has stored. `start` must run first: it seeds the selection, then loads the selectable
 * accounts. Each toggle edits the in-memory id list and reloads the accounts. Each reload rebuilds
 * the whole flat list of family headers and account rows, with checked states taken from that
 * list. `confirm` hands the list back to the use case and closes the view.
 */
package fr.lantabex.pulsar.accounts.ui.customtabs.selection

import fr.lantabex.pulsar.accounts.domain.usecase.CustomTabsUseCase
import fr.lantabex.pulsar.accounts.ui.customtabs.selection.adapters.CustomTabsSelectionItem
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.bankUiModelOf
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.coloredAmountOf
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.familyLabel
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.hasSingleHolder
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.labelOrDefault
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.ownerNameIfDisplayed
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.shouldDisplayClientLabel
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class CustomTabsAccountSelectionPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val customTabsUseCase: CustomTabsUseCase
) : AbstractPresenter<CustomTabsAccountSelectionContract.View>(scheduler),
    CustomTabsAccountSelectionContract.Presenter {

    /**
     * Holds the selected account ids in the order they were added, and this order is what
     * `confirm` passes on; rows read their checked state from this list on every rebuild.
     */
    private val selectedAccountIds = mutableListOf<String>()

    override fun start() {
        super.start()
        // The stored ids are added before the first load, so rows already chosen render checked
        // from the start.
        selectedAccountIds.addAll(customTabsUseCase.getTabAccounts())
        refreshAccounts()
    }

    override fun toggleAccountSelection(accountId: String) {
        // Toggling flips membership; e.g. with ["a"], toggling "b" gives ["a","b"], then toggling
        // "a" gives ["b"].
        if (accountId in selectedAccountIds) {
            selectedAccountIds.remove(accountId)
        } else {
            selectedAccountIds.add(accountId)
        }
        // The selectable accounts are fetched again and every row is rebuilt, so checked states
        // and the confirm button follow the new selection.
        refreshAccounts()
    }

    override fun confirm() {
        customTabsUseCase.setTabAccounts(selectedAccountIds)
        view.close()
    }

    private fun refreshAccounts() {
        // Accounts arrive in the lambda given to `handleSubscription`, and both view updates
        // happen only there, after the load succeeds.
        customTabsUseCase.getSelectableAccounts().handleSubscription({ accounts ->
            view.showItems(accounts.buildSelectionSections())
            // Confirm is enabled only while at least one id is selected.
            view.setConfirmEnabled(selectedAccountIds.isNotEmpty())
        })
    }

    private fun List<Account>.buildSelectionSections(): List<CustomTabsSelectionItem> {
        // Both display flags are computed once per rebuild and reused for every account row.
        val shouldDisplayClientLabel = shouldDisplayClientLabel(configuration)
        val hasSingleHolder = hasSingleHolder
        // Sections follow getOrderedTypes(). An account whose family type is not listed there is
        // never shown, and a family with no accounts gets no header.
        return AccountFamilyType.getOrderedTypes()
            .map { familyType ->
                filter { it.family.type == familyType }
                    .filter {
                        when (familyType) {
                            // Accounts of this family are listed only when they have a
                            // `producerContractId`; if none do, the family gets no header either.
                            AccountFamilyType.CREDIT_RENOUVELABLE -> it.producerContractId != null
                            else -> true
                        }
                    }
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        // Every account in the group shares the family type, so the first one's
                        // family supplies the header label and the fallback account label.
                        val family = it.first().family

                        // Each non-empty family yields its header followed by its rows; e.g.
                        // families holding 2 and 0 accounts give [Family, Account, Account].
                        listOf(CustomTabsSelectionItem.Family(family.familyLabel())) + (it.map { account ->
                            CustomTabsSelectionItem.Account(
                                account.id,
                                account.id in selectedAccountIds,
                                account.bankUiModelOf(hasSingleHolder),
                                account.labelOrDefault(family.familyLabel()),
                                account.ownerNameIfDisplayed(shouldDisplayClientLabel),
                                account.coloredAmountOf
                            )
                        })
                    }
            }
            .filterNotNull()
            .flatten()
    }
}
