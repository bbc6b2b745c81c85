/*
 * Keeps the user's pending choice of mandate statuses and accounts for a filter screen, builds the
 * entry list the screen shows, and commits or clears those choices through the use case. The
 * choices stay in two local fields until onApply writes them to the use case. loadFilters(true)
 * refills the fields from the use case, so a reset must clear the use case before it reloads.
 * Picking accounts rebuilds the entry list, while picking statuses only refreshes button state.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.filter

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateStatusType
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

internal class CoreMandateFilterViewModel(
    dispatcherProvider: DispatcherProvider,
    private val useCase: DirectDebitUseCase,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager
) : DirectDebitCommonFilterViewModel(dispatcherProvider) {

    /**
     * Readable from outside but written only here, by loading, reset or an account pick.
     */
    var selectedAccounts = listOf<DirectDebitAccountUIModel>()
        private set
    /**
     * Not written to the use case until onApply, so dismissing the screen without applying
     * discards it.
     */
    private var selectedStatuses = listOf<CoreMandateStatusType>()

    override fun loadFilters(onLoad: Boolean) {
        if (onLoad) {
            selectedAccounts = useCase.getSelectedAccounts()
            selectedStatuses = useCase.getSelectedStatuses()
        }
        // Like accounts, statuses are reread from the use case only on first load or reset.
        action {
            // Entries run: statuses title, statuses block, accounts title, accounts summary, then
            // one Account row per mandate account. For example, 3 mandate accounts give 4 + 3 = 7
            // entries. A sticker shows only outside the pro app, and only for accounts listed by
            // getAccountsPro.
            val finalList = mutableListOf(
                DirectDebitBaseEntry.Title(R.string.filter_statuses_title.fromResources()),
                CoreMandateFilterEntry.Statuses(
                    statuses = selectedStatuses,
                ),
                DirectDebitBaseEntry.Title(R.string.filter_accounts_title.fromResources()),
                DirectDebitBaseEntry.Accounts(
                    directDebitAccounts = useCase.getCoreMandateAccounts(),
                    accountsSelected = selectedAccounts,
                    debitingEnabled = configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP)
                )
            ) + useCase.getCoreMandateAccounts().map { model ->
                DirectDebitBaseEntry.Account(
                    directDebitAccount = model,
                    accountsSelected = selectedAccounts,
                    debitingEnabled = configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP),
                    displaySticker = !configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP) && useCase.getAccountsPro().contains(model)
                )
            }
            // hasActiveFilters reads the local selections, not the stored ones.
            setState(DirectDebitCommonFilterState.ShowContent(finalList, hasActiveFilters(), onLoad))
        }
    }

    override fun onApply() {
        // Stored before the action block, so the tag label built inside reads the values just
        // applied.
        useCase.setSelectedStatuses(selectedStatuses)
        useCase.setSelectedAccounts(selectedAccounts)
        action {
            tagManager.tag(
                "moyensdepaiement_application_Clickevent_moyensdepaiement_prelevements_creanciers",
                "clic.libelle" to clickLabelCustomTagForMandateCoreFilter()
            )
            sendEffect(DirectDebitCommonFilterEffect.OnSaveClicked)
        }
    }

    override fun onReset() {
        // Must come before loadFilters(true), which rereads the use case; in the other order the
        // old selection would return.
        useCase.setSelectedAccounts(listOf<DirectDebitAccountUIModel>())
        useCase.setSelectedStatuses(listOf<CoreMandateStatusType>())
        loadFilters(true)
    }

    /**
     * Left empty; status picks arrive through onStatusesSelected instead.
     */
    override fun onStatusSelected(selectedStatus: DirectDebitBaseStatusEnum?) {

    }

    override fun onAccountsSelected(accountsSelected: List<DirectDebitAccountUIModel>) {
        selectedAccounts = accountsSelected
        loadFilters()
    }

    override fun onStatusesSelected(selectedStatuses: List<DirectDebitBaseStatusEnum>) {
        // Each item must be a CoreMandateStatusType, or the cast throws.
        this.selectedStatuses = selectedStatuses.fold(listOf<CoreMandateStatusType>()) { acc, item ->
            acc + item as CoreMandateStatusType
        }
        action {
            // Only toggles the buttons; the entry list is not rebuilt here.
            setState(DirectDebitCommonFilterState.EnableButtons(hasActiveFilters() ))
        }
    }

    private suspend fun clickLabelCustomTagForMandateCoreFilter(): String {
        val statuses = if(useCase.getSelectedStatuses().isNotEmpty()) "avec statuts" else "sans statuts"
        // With 2 of 5 accounts selected and some status set, the label is "2 : 5 : avec statuts".
        return "${useCase.getSelectedAccounts().size} : ${useCase.getCoreMandateAccounts().size} : $statuses"
    }

    private fun hasActiveFilters(): Boolean {
        // Any non-empty selection, of either kind, counts as active.
        return selectedAccounts.isNotEmpty() || selectedStatuses.isNotEmpty()

    }
}
