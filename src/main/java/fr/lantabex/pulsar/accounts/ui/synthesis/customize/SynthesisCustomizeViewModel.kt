/*
 * Builds the ordered rows of the synthesis customization screen and publishes them as a
 * SynthesisCustomizeState. loadCustomizeState awaits the aggregation check and the view filters.
 * It then appends a banner row, an accounts row and tab rows, depending on configuration and user
 * preferences. reset changes the information preference before rebuilding, so its two calls must
 * stay in that order.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.customize

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.areExternalAccountsConfiguredForAggregation
import fr.lantabex.pulsar.accounts.configuration.isViewOrganizationEnabled
import fr.lantabex.pulsar.accounts.domain.usecase.SynthesisViewFiltersUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.AggregationHelper
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.InformationBanner
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter.SynthesisCustomizeItem
import fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter.TabInformation
import fr.lantabex.pulsar.accountssdk.ui.controller.AccountUserPreferences
import fr.lantabex.pulsar.accountssdk.utils.CacheCallBackHelper
import fr.lantabex.pulsar.comm.meniga.cache.AccountsCollectionKey
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.isAugmentedSynthesis
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import kotlinx.coroutines.rx3.await

class SynthesisCustomizeViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val synthesisViewFiltersUseCase: SynthesisViewFiltersUseCase,
    private val aggregationHelper: AggregationHelper,
    private val synthesisHelper: SynthesisHelper,
    private val userPrefs: AccountUserPreferences
) : BaseViewModel(dispatcherProvider, Empty) {

    /**
     * True only when an aggregated account exists, external accounts are configured for
     * aggregation, and the synthesis is augmented; any false input drops the
     * accounts-customization row.
     */
    private fun isCustomizeAccountsAvailable(
        hasAggregatedAccount: Boolean
    ): Boolean {
        return hasAggregatedAccount
            && configuration.areExternalAccountsConfiguredForAggregation
            && configuration.isAugmentedSynthesis()
    }

    private val cacheHelper = CacheCallBackHelper {
        it == AccountsCollectionKey.ACCOUNTS_LIST
    }

    /**
     * The preference changes first, so the ACTIVATE_ADVANCED check during the reload reads the new
     * value.
     */
    fun reset() {
        userPrefs.disableInformation()
        loadCustomizeState()
    }

    fun loadCustomizeState() {
        action {
            // A failed lookup counts as no aggregated account rather than aborting the load. It is
            // awaited before the filters request begins.
            val hasAggregatedAccount = aggregationHelper
                .hasAggregatedAccount(cacheHelper.matched)
                .onErrorReturn { false }
                .await()

            // On error the filters become an empty list. With view organization on, this still
            // adds a tab actions row that allows creation but not reordering.
            val synthesisViewFilters = synthesisViewFiltersUseCase
                .getSynthesisViewFiltersWithViewsIdDisplayed()
                .onErrorReturn { emptyList() }
                .await()

            val items = mutableListOf<SynthesisCustomizeItem>()

            // Information
            when (val informationBanner = synthesisHelper.getInformationBanner()) {
                // Maintenance and technical-issue banners are always added. The
                // advanced-activation banner depends on the user preference, and any other value
                // adds no row.
                InformationBanner.MAINTENANCE, InformationBanner.TECHNICAL_ISSUE ->
                    items += SynthesisCustomizeItem.InformationItem(informationBanner)

                InformationBanner.ACTIVATE_ADVANCED -> {
                    if (userPrefs.shouldShowInformation()) {
                        items += SynthesisCustomizeItem.InformationItem(informationBanner)
                    }
                }
                else -> { /* no-op */
                }
            }

            // Customize
            if (isCustomizeAccountsAvailable(hasAggregatedAccount)) {
                items += SynthesisCustomizeItem.CustomizeAccountsItem
            }

            // Tabs
            if (configuration.isViewOrganizationEnabled) {
                items += SynthesisCustomizeItem.CustomizeTabsItem
                // One row per filter, in the filters' order. A filter with 3 view ids gets the
                // plural resource with quantity 3 and the argument "3".
                items += synthesisViewFilters.map { filter ->
                    val tabNumber = filter.synthesisViewIds.size
                    val tabInformation =
                        TabInformation(
                            filter.id,
                            filter.label,
                            filter.synthesisViewIds,
                            filter.type
                        )
                    SynthesisCustomizeItem.TabItem(
                        tabInformation, fromQuantityResources(
                            R.plurals.e, tabNumber, tabNumber.toString()
                        )
                    )
                }

                // With 10 or more filters, creation is disabled; with fewer than 2, reordering is.
                // For example, 1 filter gives create true and reorder false.
                val size = synthesisViewFilters.size
                items += SynthesisCustomizeItem.TabActionsItem(
                    canCreateNewList = (size < 10),
                    canChangeListOrder = (size >= 2)
                )

            }

            // Rows keep their append order: banner, accounts row, tabs row, tab rows, then tab
            // actions, each present only if its condition held.
            setState(SynthesisCustomizeState(items))
        }
    }

}
