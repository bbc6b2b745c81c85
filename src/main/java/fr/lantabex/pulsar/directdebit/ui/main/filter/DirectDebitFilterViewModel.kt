/*
 * Backs an account-only filter screen for direct debits. loadFilters turns the use case's accounts
 * and the current selection into a list of entries and publishes it as ShowContent state. Picking
 * accounts updates the selection and rebuilds the list. onApply stores the selection, logs an
 * analytics tag and emits OnSaveClicked, and onReset clears the stored selection before reloading.
 */
package fr.lantabex.pulsar.directdebit.ui.main.filter

import fr.lantabex.pulsar.directdebit.R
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

internal class DirectDebitFilterViewModel(
    dispatcherProvider: DispatcherProvider,
    private val directDebitUseCase: DirectDebitUseCase,
    private val tagManager: TagManager,
    private val configuration: PulsarConfiguration
) : DirectDebitCommonFilterViewModel(dispatcherProvider = dispatcherProvider) {

    /**
     * Working selection; it reaches the use case only through onApply.
     */
    var selectedAccounts: List<DirectDebitAccountUIModel> = emptyList()
        private set

    override fun loadFilters(onLoad: Boolean) {
        // Only an initial or reset load rereads the stored filter; other reloads keep the
        // in-memory selection, so pending edits survive.
        if (onLoad)
            selectedAccounts = directDebitUseCase.getSelectedAccountsFilter()

        action {
            val accountsEntry = DirectDebitBaseEntry.Accounts(
                directDebitAccounts = directDebitUseCase.getDirectDebitAccounts(),
                accountsSelected = selectedAccounts,
                debitingEnabled = configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP)
            )

            // In the pro app no account shows a sticker; otherwise an account gets one when the
            // use case lists it among the pro accounts.
            val accountEntries = directDebitUseCase.getDirectDebitAccounts().map { account ->
                DirectDebitBaseEntry.Account(
                    directDebitAccount = account,
                    accountsSelected = selectedAccounts,
                    debitingEnabled = configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP),
                    displaySticker = if (configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP))
                        false
                    else
                        directDebitUseCase.getAccountsPro().contains(account)
                )
            }

            // Entries come in this order: the title, the aggregate accounts entry, then one entry
            // per account, so two accounts give four entries.
            val entries = listOf<DirectDebitBaseEntry>(
                DirectDebitBaseEntry.Title(R.string.l1.fromResources())
            ) + accountsEntry + accountEntries

            // The enable flag is true only while at least one account is selected.
            setState(
                DirectDebitCommonFilterState.ShowContent(
                    entries = entries,
                    enable = checkHasSelectedAccounts(),
                    onLoad = onLoad
                )
            )
        }
    }

    /**
     * Statuses are not part of this filter, so both status callbacks do nothing.
     */
    override fun onStatusSelected(selectedStatus: DirectDebitBaseStatusEnum?) = Unit

    override fun onStatusesSelected(selectedStatuses: List<DirectDebitBaseStatusEnum>) = Unit

    override fun onAccountsSelected(accountsSelected: List<DirectDebitAccountUIModel>) {
        selectedAccounts = accountsSelected
        loadFilters()
    }

    override fun onReset() {
        directDebitUseCase.setSelectedAccountsFilter(emptyList())
        // onLoad = true makes loadFilters read back the just-cleared stored filter instead of the
        // old in-memory selection.
        loadFilters(onLoad = true)
    }

    override fun onApply() {
        directDebitUseCase.setSelectedAccountsFilter(selectedAccounts)
        // The label reads the counts after saving, so three accounts and one status give "3 : 1 :
        // filtre actif".
        tagManager.tag(
            "moyensdepaiement_application_Clickevent_moyensdepaiement_prelevements_accueil",
            "clic.libelle" to "${directDebitUseCase.getSelectedAccountsFilter().size} : ${directDebitUseCase.getSelectedStatuses().size} : filtre actif"
        )

        action {
            sendEffect(
                DirectDebitCommonFilterEffect.OnSaveClicked
            )
        }
    }

    private fun checkHasSelectedAccounts(): Boolean {
        return selectedAccounts.isNotEmpty()
    }
}
