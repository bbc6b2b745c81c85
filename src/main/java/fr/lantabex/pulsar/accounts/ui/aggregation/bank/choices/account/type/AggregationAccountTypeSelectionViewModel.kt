/*
 * Builds the screen state for giving each selected aggregated account a family type and, when the
 * feature flag is on, a business type. loadAccounts reads the selection from AggregationUseCase
 * and turns it into a title row followed by one Account row per account. It then publishes that
 * list with setState, along with whether validation is allowed and whether the warning is shown.
 * updateFamilyType and updateBusinessType write the choice into the use case first and then call
 * loadAccounts, so the rows are always rebuilt from the use case and reflect the change.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account.type

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.domain.model.AggregationProduct
import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AggregationUseCase
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account.type.adapter.AggregationAccountTypeRow
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.businessTypeLabel
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.familyTypeLabel
import fr.lantabex.pulsar.comm.meniga.AccountBusinessTypeCode
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.amount.toColoredAmount
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

internal class AggregationAccountTypeSelectionViewModel(
        dispatcherProvider: DispatcherProvider,
        private val configuration: PulsarConfiguration,
        private val aggregationUseCase: AggregationUseCase
) : BaseViewModel(dispatcherProvider, Empty) {

    /**
     * These are the choices in the family selector, in display order; the adapter builds its
     * dialog entries from this list.
     */
    val familyTypes = listOf(
            AccountFamilyType.COMPTE_COURANT,
            AccountFamilyType.CREDIT_RENOUVELABLE,
            AccountFamilyType.EPARGNE_DISPONIBLE,
            AccountFamilyType.PLACEMENT_FINANCIER,
            AccountFamilyType.CREDIT
    )

    /**
     * Every business type code is offered, in enum declaration order.
     */
    val businessTypeEntries: List<AccountBusinessTypeCode> = AccountBusinessTypeCode.entries

    fun loadAccounts() = action {
        val selectedAccounts = aggregationUseCase.getSelectedAccounts()
        // title
        val titleRow = AggregationAccountTypeRow.Title(
                title = R.string.q.fromResources()
        )
        // The title row goes in first, so mapTo appends the account rows after it.
        val accountRows = mutableListOf<AggregationAccountTypeRow>(titleRow)

        // accounts
        selectedAccounts.mapTo(accountRows) { account ->
            AggregationAccountTypeRow.Account(
                    id = account.identifier,
                    label = account.label,
                    balance = account.balance?.toColoredAmount(),
                    familyCode = account.familyType?.familyTypeLabel(),
                    isBusinessTypeEnabled = configuration.isFeatureEnabled(AccountsFeatures.AGGREGATION_SELECT_ACCOUNT_BUSINESS_TYPE),
                    businessTypeCode = account.businessTypeCode?.businessTypeLabel()
            )
        }
        // This is computed once and used twice. For example, when a card is selected and none of
        // the selected accounts is a current account, it is false, which both disables validation
        // and shows the warning.
        val isOnlyCurrentAccounts = hasOnlyCurrentAccounts()
        // Validation needs every account to have a family type and, when the flag is on, a
        // business type. With an empty selection, all() is true for both checks, so only the card
        // check can block it and the rows hold just the title.
        val state = AggregationAccountTypeSelectionState(
                rows = accountRows,
                isValidationEnabled = isSelectionValid(selectedAccounts) && isOnlyCurrentAccounts,
                isWarningMessageDisplayed = !isOnlyCurrentAccounts
        )
        setState(state)
    }

    fun updateBusinessType(accountId: String, businessTypeCode: AccountBusinessTypeCode) {
        aggregationUseCase.setAccountBusinessType(accountId, businessTypeCode)
        // Reloading after the write rebuilds every row from the use case rather than changing one
        // row in place.
        loadAccounts()
    }

    fun updateFamilyType(accountId: String, familyType: AccountFamilyType) {
        aggregationUseCase.setAccountFamilyType(accountId, familyType)
        loadAccounts()
    }

    fun showFirstAssociateCard() {
        aggregationUseCase.showFirstAssociateCard()
    }

    /**
     * This reads getAllSelectedAccounts, not the getSelectedAccounts list used for the rows, and
     * only when at least one card is selected.
     */
    private fun hasOnlyCurrentAccounts(): Boolean {

        // True when no card is selected, or when at least one selected account is a current account
        return if (aggregationUseCase.getSelectedCards().isNotEmpty()) {
            aggregationUseCase.getAllSelectedAccounts().any { account ->
                account.familyType == AccountFamilyType.COMPTE_COURANT
            }
        } else {
            true
        }
    }

    private fun isSelectionValid(selectedAccounts: List<AggregationProduct.AggregationAccount>): Boolean =
            hasValidFamilyTypes(selectedAccounts) &&
                    hasValidBusinessTypes(selectedAccounts)

    private fun hasValidFamilyTypes(selectedAccounts: List<AggregationProduct.AggregationAccount>): Boolean =
            selectedAccounts.all { account -> account.familyType != null }

    /**
     * When the business type feature is off, missing codes never block validation.
     */
    private fun hasValidBusinessTypes(selectedAccounts: List<AggregationProduct.AggregationAccount>): Boolean {
        if (!configuration.isFeatureEnabled(AccountsFeatures.AGGREGATION_SELECT_ACCOUNT_BUSINESS_TYPE)) {
            return true
        }
        return selectedAccounts.all { account -> account.businessTypeCode != null }
    }
}
