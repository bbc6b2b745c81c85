/*
 * Builds and edits the company-mandate filter screen. The selected accounts and status are kept in
 * memory, seeded from the use case's stored filters on the first load. Each load rebuilds the full
 * entry list: a status title and status row, an accounts title and accounts summary, then one row
 * per account. Status changes only refresh the button state. Apply writes both filters back, tags
 * the click and emits a save effect. Reset clears the stored filters and reloads from them.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.filter

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandateStatusEnum
import fr.lantabex.pulsar.directdebit.domain.usecase.DirectDebitUseCase
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseEntry
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseStatusEnum
import fr.lantabex.pulsar.directdebit.ui.common.filter.DirectDebitCommonFilterEffect
import fr.lantabex.pulsar.directdebit.ui.common.filter.DirectDebitCommonFilterState
import fr.lantabex.pulsar.directdebit.ui.common.filter.DirectDebitCommonFilterViewModel
import fr.lantabex.pulsar.directdebit.ui.main.model.DirectDebitAccountUIModel
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

internal class DirectDebitCompanyMandatesFilterViewModel(
    dispatcherProvider: DispatcherProvider,
    private val directDebitUseCase: DirectDebitUseCase,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager,
) : DirectDebitCommonFilterViewModel(dispatcherProvider) {

    private var selectedStatus: CompanyMandateStatusEnum? = null
    var accountsSelected: List<DirectDebitAccountUIModel> = listOf()
        private set

    override fun loadFilters(onLoad: Boolean) {
        if (onLoad) {
            // Stored filters are read only on the initial load, so later rebuilds keep the user's
            // unsaved edits.
            accountsSelected = directDebitUseCase.getCompanyMandatesAccountsFilter()
            selectedStatus = directDebitUseCase.getCompanyMandatesStatusFilter()
        }
        action {
            val entries: MutableList<DirectDebitBaseEntry> = mutableListOf(
                DirectDebitBaseEntry.Title(
                    title = R.string.direct_debit_filter_status_title.fromResources()
                ),
                CompanyMandateFilterEntry.Status(
                    selectedStatus = selectedStatus
                ),
                DirectDebitBaseEntry.Title(
                    title = R.string.direct_debit_filter_accounts_title.fromResources()
                ),
                DirectDebitBaseEntry.Accounts(
                    directDebitUseCase.getDirectDebitAccounts(),
                    accountsSelected,
                    configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP)
                )
            )
            // One Account row is added per account, after the Accounts summary row, and each row
            // gets the current selection list.
            entries.addAll(
                directDebitUseCase.getDirectDebitAccounts().mapTo(mutableListOf()) { account ->
                    DirectDebitBaseEntry.Account(
                        directDebitAccount = account,
                        accountsSelected = accountsSelected,
                        debitingEnabled = configuration.isFeatureEnabled(
                            GeneralFeatures.IS_PRO_APP
                        ),
                        // External accounts are only looked up outside the pro app
                        displaySticker = !configuration.isFeatureEnabled(
                            GeneralFeatures.IS_PRO_APP
                        ) && directDebitUseCase.getAccountsPro().contains(account)
                    )
                }
            )
            // isFilterActive is evaluated after the entries are built, so it reflects the current
            // in-memory selection.
            setState(
                DirectDebitCommonFilterState.ShowContent(
                    entries,
                    isFilterActive(),
                    onLoad
                )
            )
        }
    }

    override fun onStatusSelected(selectedStatus: DirectDebitBaseStatusEnum?) {
        // Any status that is not a CompanyMandateStatusEnum, including null, clears the selection.
        this.selectedStatus = (selectedStatus as? CompanyMandateStatusEnum)
        // Only the button state is refreshed here, and the entry list is not rebuilt.
        action {
            setState(DirectDebitCommonFilterState.EnableButtons(isFilterActive()))
        }
    }

    override fun onAccountsSelected(accountsSelected: List<DirectDebitAccountUIModel>) {
        this.accountsSelected = accountsSelected
        // The list is rebuilt so the account rows reflect the new selection.
        loadFilters()
    }

    override fun onStatusesSelected(selectedStatuses: List<DirectDebitBaseStatusEnum>) {
    }

    override fun onApply() {
        directDebitUseCase.setCompanyMandatesStatusFilter(selectedStatus)
        directDebitUseCase.setCompanyMandatesAccountsFilter(accountsSelected)
        // The tag label depends on which filters are set. For example, some accounts with no
        // status gives "type de compte", and neither set gives "recherche libre".
        tagManager.tag(
            "moyensdepaiement_application_Clickevent_moyensdepaiement_prelevements_mandatsinterentreprises",
            ("clic.libelle" to when {
                accountsSelected.isNotEmpty() && selectedStatus != null -> "type de compte;statut"
                accountsSelected.isNotEmpty() -> "type de compte"
                selectedStatus != null -> "statut"
                else -> "recherche libre"
            })
        )
        // The effect is sent after both filters are stored, so whoever handles the save sees the
        // new values.
        action { sendEffect(DirectDebitCommonFilterEffect.OnSaveClicked) }
    }

    override fun onReset() {
        directDebitUseCase.setCompanyMandatesAccountsFilter(listOf())
        directDebitUseCase.setCompanyMandatesStatusFilter(null)
        // Passing true makes the reload read back the just-cleared store, which resets the
        // in-memory selection to no accounts and a null status.
        loadFilters(true)
    }

    /**
     * True when at least one account or a status is selected. An empty list with a null status
     * gives false.
     */
    private fun isFilterActive() = accountsSelected.isNotEmpty() || selectedStatus != null

    companion object
}
