/*
 * Builds account-choice sections from the coach's eligible accounts and the synthesis view
 * filters, and passes account enabling changes to the repository. Each suspend method awaits an
 * RxJava Single, so it suspends until the Single emits and rethrows its error. Every read fetches
 * the eligible accounts again, and nothing is cached between calls.
 */
package fr.lantabex.pulsar.coach.domain.usecase

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accounts.domain.usecase.SynthesisViewFiltersUseCase
import fr.lantabex.pulsar.coach.domain.repository.CoachAccountsMenigaRepository
import fr.lantabex.pulsar.coach.ui.common.accountchoice.model.AccountChoiceAccount
import fr.lantabex.pulsar.coach.ui.common.accountchoice.model.AccountChoiceSection
import fr.lantabex.pulsar.coach.ui.common.accountchoice.model.selectionState
import fr.lantabex.pulsar.coach.ui.common.accountchoice.model.throwNotPfmAccount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import kotlinx.coroutines.rx3.await

class AccountSelectionUseCase(
    private val coachAccountsRepository: CoachAccountsMenigaRepository,
    private val synthesisViewFiltersUseCase: SynthesisViewFiltersUseCase,
) {

    /**
     * Retrieves the non-empty sections for account choice screens, one per synthesis view filter.
     */
    suspend fun getAccountChoiceSections(): List<AccountChoiceSection> {
        // Accounts are awaited before the filters, so the two fetches run one after the other, not
        // in parallel.
        val accounts = coachAccountsRepository.getEligibleSynthesisViews().await()
        val filters = synthesisViewFiltersUseCase.getSynthesisViewFilters().await()
        // There is one section per filter, and an account can appear in several sections. Sections
        // are dropped only after mapping, so the remaining ids (filter.order) can skip values.
        return filters.map { filter ->
            val accountsInSection = if (filter.isStatic()) accounts else accounts.filter { filter.accepts(it) }
            // An account is checked unless it is PFM-excluded, and selectionState derives the
            // section's checkbox from these flags.
            val choiceAccounts = accountsInSection.map { AccountChoiceAccount(it, !it.isPfmExcluded) }
            AccountChoiceSection(
                id = filter.order,
                label = filter.label.fromText(),
                isExpandable = true,
                isExpanded = true,
                isChecked = choiceAccounts.selectionState(),
                accounts = choiceAccounts
            )
        }.filter { it.accounts.isNotEmpty() }
    }

    /**
     * Retrieves the coach account ids.
     */
    suspend fun getCoachAccountIds(): List<String> {
        // An account with no pfmId is handed to throwNotPfmAccount instead of being skipped.
        return coachAccountsRepository.getEligibleSynthesisViews().await().map { account ->
            account.pfmId ?: throwNotPfmAccount()
        }
    }

    /**
     * Retrieves the number of accounts to be included in user's coach.
     */
    suspend fun getSelectedAccountCount(): Int =
        coachAccountsRepository.getEligibleSynthesisViews().await().count { !it.isPfmExcluded }

    /**
     * The single areDisabled flag is applied to every given id, and the method returns once the
     * repository call finishes.
     */
    suspend fun setAccountsDisabled(accountIds: List<String>, areDisabled: Boolean) {
        coachAccountsRepository.setAccountsDisabled(accountIds, areDisabled).await()
    }
}
