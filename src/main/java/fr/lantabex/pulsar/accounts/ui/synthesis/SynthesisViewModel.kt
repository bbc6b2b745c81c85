/*
 * Drives the accounts synthesis screen. It turns synthesis view filters, the aggregated-account
 * check and notification info into a SynthesisState.Content that holds the tab list, title, search
 * flag, request flag and menu, starting from Loading. start resets tags, loads the synthesis and
 * then registers cacheHelper with the cache manager. reload picks one of three paths: a full
 * reload after a matched accounts-list cache change, an aggregation refresh when the aggregation
 * helper reports one, or a plain tab rebuild. The last built tab list is kept in a field so that
 * onTabSelected can rebuild the filter status without loading again, and errors become a single
 * error tab.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.configuration.areExternalAccountsConfiguredForAggregation
import fr.lantabex.pulsar.accounts.configuration.isCoachSynthesisAvailable
import fr.lantabex.pulsar.accounts.configuration.isUserPreferencesEnabled
import fr.lantabex.pulsar.accounts.configuration.isViewOrganizationEnabled
import fr.lantabex.pulsar.accounts.domain.usecase.SynthesisViewFiltersUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.UserFunctionalPreferencesUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.AggregationHelper
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisUseCase
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.TagHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.model.SynthesisTab
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.SynthesisViewFilter
import fr.lantabex.pulsar.accountssdk.utils.CacheCallBackHelper
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.extension.kotlin.mapIf
import fr.lantabex.pulsar.comm.meniga.cache.AccountsCollectionKey
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.subscriptionaccess.SubscriptionAccessFeatures
import fr.lantabex.pulsar.sdk.domain.model.isAugmentedSynthesis
import fr.lantabex.pulsar.sdk.domain.model.isDegradedSynthesis
import fr.lantabex.pulsar.sdk.ui.error.getBapiErrorCode
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await

internal class SynthesisViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val synthesisUseCase: SynthesisUseCase,
    private val synthesisViewFiltersUseCase: SynthesisViewFiltersUseCase,
    private val userFunctionalPreferencesUseCase: UserFunctionalPreferencesUseCase,
    private val aggregationHelper: AggregationHelper,
    private val tagManager: TagManager,
    private val cacheManager: CacheManager,
    private val tagHelper: TagHelper,
) : BaseViewModel(
    dispatcherProvider,
    SynthesisState.Loading,
) {

    /**
     * Last tab list built by loadTabs or handleSyncedAccount; onTabSelected reuses it, so it stays
     * empty until one of those has run.
     */
    private var tabs = listOf<SynthesisTab>()

    /**
     * The predicate accepts only the ACCOUNTS_LIST key; reload reads matched to choose the
     * full-reload branch.
     */
    private val cacheHelper = CacheCallBackHelper { key ->
        key == AccountsCollectionKey.ACCOUNTS_LIST
    }

    /**
     * Only marks notifications as seen through the use case; the state is left as it is.
     */
    fun clearNotifications() {
        action {
            synthesisUseCase.markNotificationsAsSeen()
        }
    }

    fun onTabSelected(tab: SynthesisTab) {
        action { state ->
            when (tab) {
                is SynthesisTab.Account -> tagHelper.flushPendingTags()
                SynthesisTab.Customize -> tagManager.tag(
                    "comptes_application_Pageload_personnalisermescomptes"
                )
                is SynthesisTab.Error -> Unit
            }
            // The previous shouldDisplayRequests and menu are kept from the current Content. If
            // the state is still Loading, s is null, so requests fall back to false and a default
            // menu is built. Unlike the load paths, hasChanged is false here and the tabs come
            // from the stored field.
            setState(
                (state as? SynthesisState.Content).let { s ->
                    SynthesisState.Content(
                        filterStatus = AccountFilterStatus(
                            tabs = tabs,
                            title = if (tab is SynthesisTab.Account && tab.viewFilter.isStatic()) {
                                // Static account filters show the R.string.P5 title instead of
                                // their own label; every other tab shows tab.label.
                                R.string.P5.fromResources()
                            } else tab.label,
                            hasChanged = false,
                        ),
                        isSearchEnabled = isMultiSearchAugmented(),
                        shouldDisplayRequests = s?.shouldDisplayRequests.orFalse(),
                        menu = s?.menu ?: synthesisMenu()
                    )
                }
            )
        }
    }

    fun reload(forceCheckNotification: Boolean = false) {
        action {
            // Branch order matters: a pending cache match wins over an aggregation refresh, and
            // forceCheckNotification only reaches loadTabs in the last branch.
            when {
                cacheHelper.matched -> {
                    // The helper is reset before loadSynthesis, which sets Loading, rebuilds the
                    // tabs and may sync the map preference.
                    cacheHelper.reset()
                    loadSynthesis()
                }
                aggregationHelper.hasAggregation() -> handleSyncedAccount()
                else -> loadTabs(forceCheckNotification)
            }
        }
    }

    fun start() {
        action {
            tagHelper.resetTags()
            loadSynthesis()
            // Registration happens only after loadSynthesis has returned.
            cacheManager.registerCallback(cacheHelper)
        }
    }

    override suspend fun handleError(error: Throwable) {
        // The accessDenied BAPI code gets its own texts and an illustration. Any other error gets
        // a second pair of texts and no illustration argument.
        val errorTab = if (error.getBapiErrorCode() == "contract.synthese.accessDenied") {
            SynthesisTab.Error(
                primaryText = R.string.d7.fromResources(),
                secondaryText = R.string.c7.fromResources(),
                illustration = R.drawable.E
            )
        } else {
            SynthesisTab.Error(
                primaryText = R.string.g7.fromResources(),
                secondaryText = R.string.f7.fromResources()
            )
        }
        // Replaces any prior state with Content that holds only the error tab, no requests and a
        // default menu. The tabs field is not touched, so a later onTabSelected rebuilds from the
        // previous list.
        setState(
            SynthesisState.Content(
                AccountFilterStatus(
                    tabs = listOf(errorTab),
                    title = R.string.P5.fromResources(),
                    hasChanged = true,
                ),
                isSearchEnabled = isMultiSearchAugmented(),
                shouldDisplayRequests = false,
                menu = synthesisMenu()
            )
        )
    }

    /**
     * If refreshAggregation returns null the action ends with no effect and no state change.
     * Otherwise the account tab is selected and Loading is shown before waiting.
     */
    private suspend fun handleSyncedAccount() {
        action { state ->
            val refreshAggregation = aggregationHelper.refreshAggregation()
                ?: return@action

            sendEffect(SynthesisEffect.SelectAccountTab)

            setState(SynthesisState.Loading)

            // The aggregated-account check and the view filters are zipped and run only after the
            // refresh completes; await suspends until both values arrive.
            val (hasAggregatedAccounts, synthesisViewFilters) = refreshAggregation.andThen(
                Single.zip(
                    aggregationHelper.hasAggregatedAccount(shouldForceLoad = false),
                    synthesisViewFiltersUseCase.getSynthesisViewFilters()
                ) { has, filters ->
                    has to filters
                }
            ).await()

            // Unlike loadTabs, each filter becomes an account tab with shouldSync true. Customize
            // is appended last when shouldDisplayAggregation holds, so two filters give three
            // tabs.
            val tabs = synthesisViewFilters.map { filter ->
                filter.toAccountTab(true)
            }.mapIf(hasAggregatedAccounts.shouldDisplayAggregation()) {
                it.plus(SynthesisTab.Customize)
            }

            // state was captured when this action began, before Loading was set, so the previous
            // requests flag and menu survive the refresh.
            setState(
                SynthesisState.Content(
                    filterStatus = AccountFilterStatus(
                        tabs = tabs,
                        title = R.string.P5.fromResources(),
                        hasChanged = true,
                    ),
                    isSearchEnabled = isMultiSearchAugmented(),
                    shouldDisplayRequests = (state as? SynthesisState.Content)?.shouldDisplayRequests.orFalse(),
                    menu = (state as? SynthesisState.Content)?.menu ?: synthesisMenu()
                )
            )
            // The field is qualified because the local tabs shadows it.
            this@SynthesisViewModel.tabs = tabs
        }
    }

    /**
     * The map preference is synced only after the Content state is set, and only when user
     * preferences are enabled.
     */
    private suspend fun loadSynthesis() {
        setState(SynthesisState.Loading)

        loadTabs()

        if (!configuration.isUserPreferencesEnabled) return

        userFunctionalPreferencesUseCase.syncShowMapPreference()
            .await()
    }

    /**
     * The aggregated check, the filters and the notification info are awaited one after another,
     * not in parallel.
     */
    private suspend fun loadTabs(forceCheckNotification: Boolean = false) {
        val hasAggregatedAccounts = aggregationHelper.hasAggregatedAccount(shouldForceLoad = false).await()
        val synthesisViewFilters = synthesisViewFiltersUseCase.getSynthesisViewFilters().await()
        val notificationInfo = synthesisUseCase.checkNotificationsAndRequests(forceCheckNotification)
        val (notificationIcon, shouldAnimateNotification) = notificationInfo
        val displayRequests = notificationInfo.requestsDisplayed()
        // The animation effect is sent before the new state is set.
        if (shouldAnimateNotification) {
            sendEffect(SynthesisEffect.AnimateNotification)
        }
        // Tabs use the default shouldSync false. Customize is appended under the same rule as in
        // handleSyncedAccount.
        val tabs = synthesisViewFilters.map { it.toAccountTab() }
            .mapIf(hasAggregatedAccounts.shouldDisplayAggregation()) {
                it.plus(SynthesisTab.Customize)
            }
        setState(
            SynthesisState.Content(
                filterStatus = AccountFilterStatus(
                    tabs = tabs,
                    title = R.string.P5.fromResources(),
                    hasChanged = true,
                ),
                isSearchEnabled = isMultiSearchAugmented(),
                shouldDisplayRequests = displayRequests,
                menu = synthesisMenu(notificationIcon)
            )
        )
        this.tabs = tabs
    }

    /**
     * The receiver is the aggregated-account flag, evaluated as ((flag and augmented) and external
     * accounts configured) or view organization. For example, no aggregated accounts but view
     * organization enabled gives true. A degraded synthesis always gives false.
     */
    private fun Boolean.shouldDisplayAggregation(): Boolean {
        val displayAggregation = this
            .and(configuration.isAugmentedSynthesis())
            .and(configuration.areExternalAccountsConfiguredForAggregation)
            .or(configuration.isViewOrganizationEnabled)
        return configuration.isDegradedSynthesis().not() && displayAggregation
    }

    private fun SynthesisViewFilter.toAccountTab(
        shouldSync: Boolean = false
    ): SynthesisTab = SynthesisTab.Account(this, shouldSync)

    /**
     * Search is enabled only when SEARCH_MULTI is on and the synthesis is augmented.
     */
    private fun isMultiSearchAugmented(): Boolean {
        return configuration.isFeatureEnabled(AccountsFeatures.SEARCH_MULTI)
                && configuration.isAugmentedSynthesis()
    }

    /**
     * Every path uses the default R.drawable.h, except loadTabs, which passes the icon from the
     * notification info.
     */
    internal fun synthesisMenu(notificationIcon: Int = R.drawable.h): SynthesisMenu {
        return SynthesisMenu(
            isCoachEnabled = configuration.isCoachSynthesisAvailable(),
            isNotificationEnabled = configuration.isFeatureEnabled(SubscriptionAccessFeatures.NOTIFICATION_CENTER),
            notificationIcon = notificationIcon
        )
    }
}
