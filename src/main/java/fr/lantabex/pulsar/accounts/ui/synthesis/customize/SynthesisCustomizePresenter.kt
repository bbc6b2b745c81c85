/*
 * Builds the rows of the synthesis customization screen. setupItems zips two asynchronous sources,
 * whether aggregated accounts exist and the custom views with their filters, into one Single; when
 * it emits, the rows are assembled in a fixed order (information banner, accounts customization
 * entry, tabs header, one row per tab, tab actions) and handed to the view in a single call.
 * resetCustomization clears the stored preferences and then rebuilds everything through
 * setupItems.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.customize

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.isDsp2AggregationEnabled
import fr.lantabex.pulsar.accounts.configuration.isCustomViewsDisplayed
import fr.lantabex.pulsar.accounts.domain.usecase.SynthesisViewFiltersUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.AggregationHelper
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.InformationBanner
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter.SynthesisCustomizeItem
import fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter.TabInformation
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.SynthesisViewFilter
import fr.lantabex.pulsar.accountssdk.ui.controller.AccountUserPreferences
import fr.lantabex.pulsar.accountssdk.utils.CacheCallBackHelper
import fr.lantabex.pulsar.comm.meniga.cache.AccountsCollectionKey
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.isAugmentedSynthesis
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.plural
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

import io.reactivex.rxjava3.core.Single

class SynthesisCustomizePresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val synthesisViewFiltersUseCase: SynthesisViewFiltersUseCase,
    private val aggregationHelper: AggregationHelper,
    private val synthesisHelper: SynthesisHelper,
    private val userPrefs: AccountUserPreferences
) :
    AbstractPresenter<SynthesisCustomizeContract.View>(scheduler), SynthesisCustomizeContract.Presenter {

    /**
     * Built with a predicate matching only the ACCOUNTS_LIST collection key; its callback is
     * passed to hasAggregatedAccount.
     */
    private val cacheHelper = CacheCallBackHelper({ it == AccountsCollectionKey.ACCOUNTS_LIST })

    /**
     * All three conditions must hold: with no aggregated account the result is false whatever the
     * configuration says.
     */
    private fun isAugmentedSynthesisEnabled(hasAggregatedAccount: Boolean): Boolean {
        return hasAggregatedAccount &&
                configuration.isDsp2AggregationEnabled &&
                configuration.isAugmentedSynthesis()
    }

    override fun setupItems() {
        // Each source falls back on error (false, or an empty list), so one failing source does
        // not fail the zip. For example, if the views call fails, no tab rows are built, but with
        // custom views displayed the tabs header and an actions row with due true and
        // deleteEnabled false (0 < 10, 0 > 1 false) still appear.
        val single = Single.zip(
            aggregationHelper.hasAggregatedAccount(cacheHelper.getCallback()).onErrorReturn { false },
            synthesisViewFiltersUseCase.getViewsWithCount().onErrorReturn { emptyList() },
            { hasAggregatedAccount: Boolean, customTab: List<SynthesisViewFilter> ->
                hasAggregatedAccount to customTab
            }
        )

        // The zipped pair is destructured into the aggregation flag and the tab list.
        single.execute { (hasAggregatedAccount, customizeTabs) ->
            val items = mutableListOf<SynthesisCustomizeItem>()

            // Technical issue and maintenance banners are always added; the activate-advanced
            // banner only when user preferences allow it; any other value adds nothing.
            when (val info = synthesisHelper.getInformationBanner()) {
                InformationBanner.TECHNICAL_ISSUE,
                InformationBanner.MAINTENANCE -> items.add(SynthesisCustomizeItem.InformationItem(info))
                InformationBanner.ACTIVATE_ADVANCED -> {
                    if (userPrefs.shouldDisplayActivateAdvancedBanner())
                        items.add(SynthesisCustomizeItem.InformationItem(info))
                }
                else -> Unit
            }

            if (isAugmentedSynthesisEnabled(hasAggregatedAccount)) {
                items.add(SynthesisCustomizeItem.CustomizeAccountsItem)
            }

            if (configuration.isCustomViewsDisplayed) {
                items.add(SynthesisCustomizeItem.CustomizeTabsItem)

                // The count label of each tab comes from its number of filters, not accounts: a
                // tab with 3 filters gets plural(R.plurals.e, 3, "3").
                val itemsTabs = customizeTabs.map { tab ->
                    val s = tab.filters.size

                    SynthesisCustomizeItem.TabItem(
                        info = TabInformation(
                            title = tab.title,
                            iconCode = tab.iconCode,
                            filters = tab.filters,
                            tabType = tab.type

                        ),
                        accountsCount = plural(R.plurals.e, s, s.toString())
                    )
                }
                items.addAll(itemsTabs)

                // Adding stays possible below 10 tabs, deleting needs at least two
                items.add(
                    SynthesisCustomizeItem.TabActionsItem(
                        due = customizeTabs.size < 10,
                        deleteEnabled = customizeTabs.size > 1
                    )
                )
            }

            // The view receives the whole list at once, so its order here is the display order.
            view.showItems(items)
        }
    }

    override fun resetCustomization() {
        // Preferences are reset before setupItems, so any preference read during the rebuild, such
        // as the activate-advanced banner check, sees the reset state.
        userPrefs.resetSynthesisPreferences()
        setupItems()
    }
}
