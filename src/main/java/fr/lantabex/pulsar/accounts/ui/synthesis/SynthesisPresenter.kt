/*
 * Drives the accounts synthesis screen as a presenter. It combines three results into one list of
 * pager items: whether aggregated accounts exist, the synthesis view filters and a notification
 * icon. The list has one item per filter, plus an optional customize item, and is pushed to the
 * view. start() loads first. onViewReady() then chooses a forced refresh after an accounts-list
 * cache invalidation, a wait on pending synchronization, or a normal load. tabType,
 * pendingRefresh, augmentedSynthesis and items carry state between calls, and start() and stop()
 * pair the cache listener's register and unregister.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis

import android.os.Handler
import android.os.Looper
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.configuration.isUserPreferencesEnabled
import fr.lantabex.pulsar.accounts.configuration.areExternalAccountsConfiguredForAggregation
import fr.lantabex.pulsar.accounts.configuration.isCoachSynthesisAvailable
import fr.lantabex.pulsar.accounts.domain.usecase.SynthesisViewFiltersUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.UserFunctionalPreferencesUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.AggregationHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.SynthesisContract.TabType
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.TagHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountListViewPagerItem
import fr.lantabex.pulsar.accounts.ui.synthesis.model.CustomizeAccountsViewPagerItem
import fr.lantabex.pulsar.accounts.ui.synthesis.model.ErrorViewPagerItem
import fr.lantabex.pulsar.accounts.ui.synthesis.model.SynthesisViewPagerItem
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.SynthesisViewFilter
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewType
import fr.lantabex.pulsar.accountssdk.utils.CacheCallBackHelper
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.extension.kotlin.letIf
import fr.lantabex.pulsar.comm.meniga.cache.AccountsCollectionKey
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.contains
import fr.lantabex.pulsar.sdk.configuration.digitalcommunication.isNotificationRaveEnabled
import fr.lantabex.pulsar.sdk.domain.digitalcommunication.NotificationCenterUseCase
import fr.lantabex.pulsar.sdk.domain.model.isAugmentedSynthesis
import fr.lantabex.pulsar.sdk.domain.model.isDegradedSynthesis
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.error.toBapiErrorCode
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.rs
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single

/**
 * scheduler is only handed to AbstractPresenter; every other dependency is kept as a field.
 */
class SynthesisPresenter(
    scheduler: SchedulerProvider,
    private val synthesisViewFiltersUseCase: SynthesisViewFiltersUseCase,
    private val userFunctionalPreferencesUseCase: UserFunctionalPreferencesUseCase,
    private val aggregationHelper: AggregationHelper,
    private val tagManager: TagManager,
    private val cacheManager: CacheManager,
    private val configuration: PulsarConfiguration,
    private val tagHelper: TagHelper,
    private val notificationCenterUseCase: NotificationCenterUseCase
) : AbstractPresenter<SynthesisContract.View>(scheduler),
    SynthesisContract.Presenter {

    /**
     * Tab re-selected after each successful loadTabs; set to CUSTOMIZE when the customize item is
     * selected and cleared when an account-list item is selected.
     */
    private var tabType: TabType? = null
    private var augmentedSynthesis: Boolean = false
    /**
     * Set by onRetry and passed to hasUnreadNotifications on the next loadTabs; it is reset only
     * in loadTabs' success branch, so a failed load leaves it set for the following attempt.
     */
    private var pendingRefresh: Boolean = false
    /**
     * Listener registered with the cache manager in start(); its predicate matches only the
     * accounts-list key, so only changes to that key mark it invalidated for onViewReady.
     */
    private val cacheCallBackHelper = CacheCallBackHelper {
        it == AccountsCollectionKey.ACCOUNTS_LIST
    }
    /**
     * Last list sent to the view; loadTabs compares against it to skip redrawing, and
     * handleSyncedAccount overwrites it unconditionally.
     */
    private var items: List<SynthesisViewPagerItem> = emptyList()

    private fun showDelayedSyncView() {
        // Posting to the main looper runs the callback on the main thread after 2000 ms, whatever
        // thread calls this; it is reached from inside the notification mapping.
        Handler(Looper.getMainLooper()).postDelayed(
                {
                    view.hideLoading()
                },
                2000
        )
    }

    private fun showSearchMenuIfAvailable() {
        // Both the multi-search feature and augmented synthesis are required; otherwise nothing
        // happens.
        if (AccountsFeatures.SEARCH_MULTI in configuration &&
                configuration.isAugmentedSynthesis
        ) {
            view.hideContent()
        }
    }

    private fun getNotificationIconSingle(): Single<Int> {
        // With the notification feature off, no lookup is made and the plain icon is emitted
        // immediately.
        return if (configuration.isNotificationRaveEnabled) {
            // Lookup errors become false, so this source never fails the zip in loadTabs; an
            // unread result also schedules the delayed hideLoading as a side effect of the
            // mapping.
            notificationCenterUseCase.hasUnreadNotifications(pendingRefresh)
                    .onErrorReturn { false }
                    .map {
                        if (it) {
                            showDelayedSyncView()
                            R.drawable.ic_menu_notification_unread
                        } else {
                            R.drawable.ic_menu_notification
                        }
                    }
        } else {
            Single.just(R.drawable.ic_menu_notification)
        }
    }

    private fun showErrorMessage(bapiErrorCode: String) {
        view.setTitle(rs(R.string.synthesis_title))
        // Only this exact code gets the access-denied item with its own icon; every other code,
        // unknown ones included, gets the generic error item.
        if (bapiErrorCode == "contract.synthese.accessDenied") {
            view.showItems(
                false,
                listOf(
                    ErrorViewPagerItem(
                        title = rs(R.string.synthesis_access_denied_title),
                        message = rs(R.string.synthesis_access_denied_message),
                        roundIconType = R.drawable.ic_access_denied
                    )
                )
            )
        } else {
            view.showItems(
                false,
                listOf(
                    ErrorViewPagerItem(
                        title = rs(R.string.synthesis_error_title),
                        message = rs(R.string.synthesis_error_message)
                    )
                )
            )
        }
    }

    private fun handleSyncedAccount() {
        view.showTab(TabType.ACCOUNT)
        // awaitSynchronization may return null; the safe calls then skip the whole chain, so only
        // the tab switch above happens. Otherwise the zip starts only after the synchronization
        // completes.
        aggregationHelper.awaitSynchronization()?.andThen(
            Single.zip(
                aggregationHelper.hasAggregatedAccounts(false),
                synthesisViewFiltersUseCase.getViews(),
                { hasAggregatedAccounts, views ->
                    hasAggregatedAccounts to views
                }
            )
        )?.also { single ->
            view.showLoading()
            // Unlike loadTabs, this always replaces items and passes true to showItems, and it
            // neither updates the notification badge nor clears pendingRefresh.
            single.subscribeSingle({ (hasAggregatedAccounts, views) ->
                items = views.map(::createAccountListItem)
                    .letIf(isAggregationVisible(hasAggregatedAccounts)) {
                        it + CustomizeAccountsViewPagerItem
                    }
                view.showItems(true, items)
            }, {
                showErrorMessage(it.toBapiErrorCode())
            })
        }
    }

    /**
     * The preference refresh is fired separately with its result discarded, so loadTabs never
     * waits for it.
     */
    private fun refreshTabs() {
        view.showLoading()
        loadTabs(true)
        if (configuration.isUserPreferencesEnabled) {
            userFunctionalPreferencesUseCase.refreshUserFunctionalPreference().ignoreElement()
                .subscribeCompletable()
        }
    }

    /**
     * All three sources must succeed to reach the success branch; since the notification source
     * swallows its own errors, failures come from the aggregation check or the view loading.
     */
    private fun loadTabs(forceRefresh: Boolean) {
        Single.zip(
            aggregationHelper.hasAggregatedAccounts(false),
            synthesisViewFiltersUseCase.getViews(),
            getNotificationIconSingle(),
            { hasAggregatedAccounts, views, notificationIcon ->
                Triple(hasAggregatedAccounts, views, notificationIcon)
            }
        ).subscribeSingle({ (hasAggregatedAccounts, views, notificationIcon) ->
            pendingRefresh = false
            augmentedSynthesis = configuration.isCoachSynthesisAvailable()
            showNotificationBadge(notificationIcon)
            val newItems = views.map(::createAccountListItem)
                .letIf(isAggregationVisible(hasAggregatedAccounts)) {
                    it + CustomizeAccountsViewPagerItem
                }
            // Example: with forceRefresh false and the same filters and customize decision as last
            // time, newItems compares equal to items and the view is not redrawn, while the tab
            // and search steps below still run.
            if (forceRefresh || newItems != items) {
                items = newItems
                view.showItems(false, items)
            }
            // Restores the customize tab if it was the last selected; after an account item was
            // selected it is null and nothing is re-selected.
            tabType?.let { view.showTab(it) }
            showSearchMenuIfAvailable()
        }, {
            showErrorMessage(it.toBapiErrorCode())
            showSearchMenuIfAvailable()
        })
    }

    // Whether the customize tab is appended after the account tabs
    private fun isAggregationVisible(hasAggregatedAccounts: Boolean) =
        (
                (
                        hasAggregatedAccounts &&
                                configuration.isAugmentedSynthesis &&
                                (configuration.areExternalAccountsConfiguredForAggregation)
                        ) ||
                        configuration.isUserPreferencesEnabled
                ) && !configuration.isDegradedSynthesis

    private fun createAccountListItem(filter: SynthesisViewFilter): SynthesisViewPagerItem {
        return AccountListViewPagerItem(filter)
    }

    private fun showNotificationBadge(notificationIcon: Int) {
        view.showCoachAndNotification(
            augmentedSynthesis,
            configuration.isNotificationRaveEnabled,
            notificationIcon
        )
    }

    override fun onViewReady() {
        // The accounts list cache was updated: reload the tabs
        if (cacheCallBackHelper.isInvalidated()) {
            // Reset before reloading, so the same invalidation is not handled again on the next
            // onViewReady.
            cacheCallBackHelper.reset()
            refreshTabs()
        } else {
            if (aggregationHelper.isSyncPending()) {
                handleSyncedAccount()
            } else {
                // shouldRefresh decides whether loadTabs redraws even when the new list equals the
                // current one.
                loadTabs(aggregationHelper.shouldRefresh())
            }
        }
    }

    /**
     * Selecting an error item changes nothing, tabType included.
     */
    override fun onItemSelected(item: SynthesisViewPagerItem) {
        when (item) {
            is AccountListViewPagerItem -> {
                tabType = null
                // Static views get the fixed synthesis title and an analytics tag; other filter
                // types show the item's own title.
                if (item.filter.type == ViewType.STATIC) {
                    view.setTitle(rs(R.string.synthesis_title))
                    tagHelper.tagStaticViewDisplayed()
                } else {
                    view.setTitle(item.title)
                }
            }
            CustomizeAccountsViewPagerItem -> {
                tabType = TabType.CUSTOMIZE
                tagManager.sendTag("comptes_application_Pageload_personnalisermescomptes")
                view.setTitle(item.title)
            }
            is ErrorViewPagerItem -> {
            }
        }
    }

    override fun onTabRefresh() {
        tagManager.sendTag("comptes_application_Clickevent_synthesemescomptes_monbudget")
        view.showEmptyState()
    }

    override fun onScreenPaused() {
        view.showLoading()
    }

    /**
     * Cache changes are only recorded from the register call onward, and the initial refreshTabs
     * is started before it.
     */
    override fun start() {
        tagHelper.initialize()
        refreshTabs()
        cacheManager.register(cacheCallBackHelper)
    }

    /**
     * super.stop() runs first, then the listener is removed, so later cache changes no longer mark
     * it invalidated.
     */
    override fun stop() {
        super.stop()
        cacheManager.unregister(cacheCallBackHelper)
    }

    override fun onRetry() {
        // Sets the flag, then reloads. The next loadTabs passes it to the notification lookup.
        pendingRefresh = true
        refreshTabs()
    }

    companion object
}
