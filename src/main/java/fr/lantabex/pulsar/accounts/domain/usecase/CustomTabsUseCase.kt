/*
 * Holds one custom synthesis tab being edited as mutable state (id, label, account ids and a
 * modified flag) and turns it into repository calls. loadTab fills that state from an existing
 * tab, reset clears it for a new one, and the setters mark it modified. save creates a filter when
 * the id is empty and updates it otherwise. save, reorderTabs and deleteTab each chain a
 * view-filter refresh after the repository call, so the refresh runs only if that call completes.
 * getSelectableAccounts drops aggregated accounts unless the configuration shows external accounts
 * in the synthesis.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accounts.configuration.areExternalAccountsDisplayedInSynthesis
import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter.TabInformation
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.repository.UserSettingBapiRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Edits, saves, reorders and deletes the user's custom synthesis tabs.
 */
class CustomTabsUseCase(
    private val synthesisRepository: SynthesisBapiRepository,
    private val userSettingRepository: UserSettingBapiRepository,
    private val configuration: PulsarConfiguration,
    private val synthesisViewFiltersUseCase: SynthesisViewFiltersUseCase
) {
    companion object {
        const val maxTabs = 8
    }

    /**
     * An empty id marks a new tab, so save() creates a filter instead of updating one.
     */
    private var tabId: String = ""
    private var label: String = ""
    private var tabAccounts: List<String> = emptyList()

    private var modified = false

    /**
     * This is a getter, so each access asks synthesisViewFiltersUseCase for a new refresh
     * Completable instead of reusing a stored one.
     */
    private val filtersCompletable: Completable
        get() {
            return synthesisViewFiltersUseCase.refreshViewFilters()
        }

    private fun saveNewTab(): Completable {
        return userSettingRepository.createFilter(label, tabAccounts)
            .andThen(filtersCompletable)
    }

    private fun updateTab(): Completable {
        return userSettingRepository.updateFilter(tabId, label, tabAccounts)
            .andThen(filtersCompletable)
    }

    fun getSelectableAccounts(): Single<List<Account>> {
        return synthesisRepository.fetchSynthesis()
            .map { accounts ->
                if (!configuration.areExternalAccountsDisplayedInSynthesis)
                    accounts.filterNot { it.isAggregated } else accounts
            }
    }

    fun getTabAccounts(): List<String> = tabAccounts

    fun getTabCount(): Int = tabAccounts.size

    fun setTabAccounts(accounts: List<String>) {
        tabAccounts = accounts
        modified = true
    }

    fun loadTab(editedTab: TabInformation) {
        tabId = editedTab.id
        label = editedTab.label
        tabAccounts = editedTab.viewIds
        modified = false
    }

    fun setLabel(label: String) {
        this.label = label
        modified = true
    }

    fun getLabel(): String = label

    fun isLabelValid(): Boolean = label.length == 14

    /**
     * loadTab clears modified, so a loaded tab stays unsaveable until a setter runs. A blank label
     * or an empty account list also blocks saving.
     */
    fun isReadyToSave(): Boolean = modified && label.isNotBlank() && tabAccounts.isNotEmpty()

    fun save(): Completable = if (tabId.isNotEmpty()) updateTab() else saveNewTab()

    /**
     * Ids with no matching filter are dropped, and the first filter with a given id is used. For
     * example, tabIds [b, x, a] with filters a and b sends [b, a].
     */
    fun reorderTabs(tabIds: List<String>): Completable {
        // The filters are sent in the order of tabIds; the repository numbers their positions.
        return synthesisViewFiltersUseCase.getSynthesisViewFilters()
            .flatMapCompletable { filters ->
                userSettingRepository.reorderFilters(tabIds.mapNotNull { id -> filters.firstOrNull { it.id == id } })
            }
            .andThen(filtersCompletable)
    }

    fun deleteTab(): Completable {
        return userSettingRepository.deleteFilter(tabId)
            .andThen(filtersCompletable)
    }

    fun reset() {
        tabId = ""
        label = ""
        tabAccounts = listOf()
        modified = false
    }
}
