/*
 * Turns an AccountActionsInput into the ordered list of action rows for one account and publishes
 * it as view state. loadActions is the only entry point: buildActionEntries tests each candidate
 * action against PulsarConfiguration feature flags and the account's family and sub-family, and
 * the private predicates hold those rules. The state stays Empty until loadActions runs.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.actions

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.configuration.isRibIbanDisplayEnabled
import fr.lantabex.pulsar.accounts.configuration.isTransferHookEnabled
import fr.lantabex.pulsar.accountssdk.domain.model.AccountSubFamilyType
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.isAugmentedSynthesis
import fr.lantabex.pulsar.sdk.domain.model.isClassicSynthesis
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

class AccountActionsViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration
) : BaseViewModel(dispatcherProvider, Empty) {

    /**
     * Each call rebuilds the list from the current configuration, so a flag change shows only
     * after loadActions is called again.
     */
    fun loadActions(input: AccountActionsInput) {
        action {
            setState(AccountActionsState(buildActionEntries(input)))
        }
    }

    /**
     * Display order is the order of this list, not the ActionType declaration order: each slot
     * yields an entry or null, and filterNotNull drops the nulls while keeping the rest in place.
     * For example, a COMPTE_COURANT account of sub-family COMPTE_NUMERAIRE_PEA with every flag on
     * and a pfm id gets documents, transfer from, transfer to, download history, contract label
     * edition and balance evolution, but no RIB/IBAN or direct debit. Transfer entries carry
     * accountCoreId, balance evolution the pfm id, all others accountId.
     */
    private fun buildActionEntries(input: AccountActionsInput): List<ActionEntry> {
        return listOf(
            if (isRibIbanEnabled(input)) ActionEntry(
                action = ActionType.RIB_IBAN,
                id = input.accountId,
                title = R.string.account_actions_rib_iban.fromResources()
            ) else null,
            if (isDocumentsEnabled(input)) ActionEntry(
                action = ActionType.DOCUMENTS,
                id = input.accountId,
                title = R.string.account_actions_documents.fromResources()
            ) else null,
            if (isDirectDebitEnabled(input)) ActionEntry(
                action = ActionType.DIRECT_DEBIT,
                id = input.accountId,
                title = R.string.account_actions_direct_debit.fromResources()
            ) else null,
            if (configuration.isTransferHookEnabled) ActionEntry(
                action = ActionType.TRANSFER_FROM,
                id = input.accountCoreId,
                title = R.string.account_actions_transfer_from.fromResources()
            ) else null,
            if (configuration.isTransferHookEnabled) ActionEntry(
                action = ActionType.TRANSFER_TO,
                id = input.accountCoreId,
                title = R.string.account_actions_transfer_to.fromResources()
            ) else null,
            if (isDownloadHistoryEnabled()) ActionEntry(
                action = ActionType.DOWNLOAD_HISTORY,
                id = input.accountId,
                title = R.string.account_actions_download_history.fromResources()
            ) else null,
            if (configuration.isFeatureEnabled(AccountsFeatures.CAN_MODIFY_INTERNAL_ACCOUNTS)) ActionEntry(
                action = ActionType.CONTRACT_LABEL_EDITION,
                id = input.accountId,
                title = R.string.account_actions_contract_label_edition.fromResources(),
            ) else null,
            if (isBalanceEvolutionEnabled(input)) ActionEntry(
                action = ActionType.BALANCE_EVOLUTION,
                id = input.accountPfmId ?: "",
                title = R.string.account_actions_balance_evolution.fromResources(),
            ) else null
        ).filterNotNull()
    }

    /**
     * Only COMPTE_COURANT accounts qualify, minus the COMPTE_NUMERAIRE_PEA sub-family; the default
     * sub-family UNKNOWN passes.
     */
    private fun isRibIbanEnabled(input: AccountActionsInput) =
        configuration.isRibIbanDisplayEnabled && input.isCurrentAccount() &&
            input.subFamilyType != AccountSubFamilyType.COMPTE_NUMERAIRE_PEA

    /**
     * Unlike RIB/IBAN and direct debit, this also accepts EPARGNE_DISPONIBLE accounts and ignores
     * the sub-family.
     */
    private fun isDocumentsEnabled(input: AccountActionsInput) =
        configuration.isFeatureEnabled(AccountsFeatures.HOOK_DOCUMENTS) &&
            (input.isCurrentAccount() || input.isSavingsAccount())

    /**
     * Same account rules as isRibIbanEnabled, but gated by the HOOK_DIRECT_DEBIT feature.
     */
    private fun isDirectDebitEnabled(input: AccountActionsInput) =
        configuration.isFeatureEnabled(AccountsFeatures.HOOK_DIRECT_DEBIT) &&
            input.isCurrentAccount() &&
            input.subFamilyType != AccountSubFamilyType.COMPTE_NUMERAIRE_PEA

    /**
     * Requiring a pfm id here means the empty-string fallback in buildActionEntries is never
     * reached.
     */
    private fun isBalanceEvolutionEnabled(input: AccountActionsInput) =
        configuration.isFeatureEnabled(AccountsFeatures.COACH_BALANCE_EVOLUTION) &&
            input.accountPfmId != null

    /**
     * Ignores the account: each synthesis mode has its own feature flag, and the entry appears
     * when the flag for the active mode is on.
     */
    private fun isDownloadHistoryEnabled() =
        (configuration.isAugmentedSynthesis() && configuration.isFeatureEnabled(AccountsFeatures.DOWNLOAD_HISTORY)) ||
            (configuration.isClassicSynthesis() && configuration.isFeatureEnabled(AccountsFeatures.DOWNLOAD_HISTORY_CLASSIC))

    private fun AccountActionsInput.isCurrentAccount() = familyType == AccountFamilyType.COMPTE_COURANT
    private fun AccountActionsInput.isSavingsAccount() = familyType == AccountFamilyType.EPARGNE_DISPONIBLE
}
