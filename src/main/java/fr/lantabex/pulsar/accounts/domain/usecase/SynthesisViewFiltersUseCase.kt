/*
 * Builds the list of synthesis view filters for the displayed accounts, either from the user's
 * saved filters or from a built-in default set. getSynthesisViewFilters picks the mode from
 * configuration. Custom mode zips the displayed accounts with the saved filters and passes them
 * through resolveFilters. Default mode picks the pro/private or holder set for the accounts. In
 * both modes every candidate goes through matchViewFilter. resolveFilters also writes a feature
 * flag on the shared accounts module configuration each time it runs.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.configuration.findAccountsModuleConfiguration
import fr.lantabex.pulsar.accounts.configuration.isCustomViewsDisplayed
import fr.lantabex.pulsar.accounts.configuration.areExternalAccountsDisplayedInSynthesis
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.hasPrivateAndProAccounts
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.SynthesisViewFilter
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewFilter
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewType
import fr.lantabex.pulsar.accountssdk.domain.repository.UserSettingBapiRepository
import fr.lantabex.pulsar.comm.extension.kotlin.mapUnless
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

class SynthesisViewFiltersUseCase(
    private val userSettingRepository: UserSettingBapiRepository,
    private val synthesisHelper: SynthesisHelper,
    private val configuration: PulsarConfiguration
) {

    companion object {
        /**
         * Default set used unless the accounts mix private and pro. The static "default" filter
         * with ViewFilter.None comes first, then holder and non-holder views with orders 3 and 4.
         */
        private val holderFilters = listOf(
            SynthesisViewFilter(
                id = "default",
                entityCode = "",
                label = "",
                order = 0,
                type = ViewType.STATIC,
                filter = ViewFilter.None,
                synthesisViewIds = emptyList()
            ),
            SynthesisViewFilter(
                id = "default_holder",
                entityCode = "",
                label = "Mes comptes",
                order = 3,
                type = ViewType.DEFAULT,
                filter = ViewFilter.Holder,
                synthesisViewIds = emptyList()
            ),
            SynthesisViewFilter(
                id = "default_non_holder",
                entityCode = "",
                label = "Autres comptes",
                order = 4,
                type = ViewType.DEFAULT,
                filter = ViewFilter.NonHolder,
                synthesisViewIds = emptyList()
            )
        )
        /**
         * Default set used when the accounts mix private and pro. It starts with the same static
         * entry, then pro and private views with orders 1 and 2.
         */
        private val proFilters = listOf(
            SynthesisViewFilter(
                id = "default",
                entityCode = "",
                label = "",
                order = 0,
                type = ViewType.STATIC,
                filter = ViewFilter.None,
                synthesisViewIds = emptyList()
            ),
            SynthesisViewFilter(
                id = "default_pro",
                entityCode = "",
                label = "Comptes pro",
                order = 1,
                type = ViewType.DEFAULT,
                filter = ViewFilter.Pro,
                synthesisViewIds = emptyList()
            ),
            SynthesisViewFilter(
                id = "default_part",
                entityCode = "",
                label = "Comptes perso",
                order = 2,
                type = ViewType.DEFAULT,
                filter = ViewFilter.Private,
                synthesisViewIds = emptyList()
            )
        )
    }

    private fun resolveFilters(
        accounts: List<Account>,
        filters: List<SynthesisViewFilter>
    ): List<SynthesisViewFilter> {
        // Editing custom views is enabled only when the user has saved filters. An empty list from
        // a failed or timed-out fetch therefore disables editing too.
        configuration.findAccountsModuleConfiguration()
            .setFeatureStatus(AccountsFeatures.INTERNAL_CUSTOM_VIEW_EDITABLE, filters.isNotEmpty())

        // Saved filters take priority over the defaults. Only when none were returned do the
        // defaults for these accounts apply.
        val viewFilters = filters
            .ifEmpty { getFiltersForAccounts(accounts) }
            .mapNotNull { viewFilter -> accounts.matchViewFilter(viewFilter) }

        return viewFilters.removeHolderFilters()
    }

    private fun List<SynthesisViewFilter>.removeHolderFilters(): List<SynthesisViewFilter> =
        takeIf {
            // When a default Pro or Private view survived matching, default Holder and NonHolder
            // views are dropped. Otherwise the list comes back unchanged. For example, [default,
            // default_pro, default_holder] becomes [default, default_pro].
            any { filter ->
                filter.type == ViewType.DEFAULT && (filter.filter == ViewFilter.Pro || filter.filter == ViewFilter.Private)
            }
        }?.filterNot { filter ->
            filter.type == ViewType.DEFAULT && (filter.filter == ViewFilter.Holder || filter.filter == ViewFilter.NonHolder)
        } ?: this

    private fun List<Account>.matchViewFilter(viewFilter: SynthesisViewFilter): SynthesisViewFilter? {
        // filter keeps account order, so the equality check below holds only when every account is
        // accepted.
        val filteredAccounts = filter { acc -> viewFilter.accepts(acc) }
        // Example with three accounts: a default Holder view accepting all three is hidden. One
        // accepting two is kept. A static filter with no accounts is kept. A non-default view is
        // kept whenever it matches at least one account.
        return when {
            // a static filter is kept when there is no account at all
            isEmpty() && viewFilter.isStatic() -> viewFilter
            // we don't display account filter without accounts under.
            // A default view is hidden when it holds exactly the same accounts as the whole list.
            filteredAccounts.isNotEmpty() &&
                (viewFilter.type != ViewType.DEFAULT || filteredAccounts != this@matchViewFilter) -> viewFilter
            else -> null
        }
    }

    private fun getFiltersForAccounts(accounts: List<Account>): List<SynthesisViewFilter> =
        if (accounts.hasPrivateAndProAccounts) {
            proFilters
        } else {
            holderFilters
        }

    /**
     * Refreshes the synthesis without forcing. mapUnless applies the removal of aggregated
     * accounts depending on areExternalAccountsDisplayedInSynthesis.
     */
    private fun getDisplayedAccounts(): Single<List<Account>> =
        synthesisHelper.refreshSynthesis(false)
            .map { accounts ->
                accounts.mapUnless(configuration.areExternalAccountsDisplayedInSynthesis) { it.filterNot(Account::isAggregated) }
            }

    /**
     * Get the user's filters sorted by order, or an empty list on error or after a 3 second timeout.
     * @param forceLoad [true] to invalidate the cache
     * @return the list of [SynthesisViewFilter]
     */
    private fun getRawViewFilters(forceLoad: Boolean = false): Single<List<SynthesisViewFilter>> =
        userSettingRepository.getFilters(forceLoad)
            .map { filters -> filters.sortedBy { it.order } }
            .timeout(3L, TimeUnit.SECONDS)
            .onErrorReturnItem(emptyList())

    /**
     * Forces a reload of the saved filters and discards them. Errors and timeouts become an empty
     * list, so this completes even when the fetch fails.
     */
    fun refreshViewFilters(): Completable = getRawViewFilters(true).ignoreElement()

    /**
     * first throws when no filter has this id, so the Observable then ends with an error instead
     * of emitting.
     */
    fun getSynthesisViewFilter(id: String): Observable<SynthesisViewFilter> =
        getSynthesisViewFilters()
            .map { list -> list.first { filter -> filter.id == id } }
            .toObservable()

    /**
     * Custom views are enabled by configuration. Only this branch uses saved filters, sets the
     * editable flag and removes holder views.
     */
    fun getSynthesisViewFilters(): Single<List<SynthesisViewFilter>> =
        if (configuration.isCustomViewsDisplayed) {
            // Both sources are subscribed together. The filters source never errors, so only the
            // account refresh can fail the result.
            Single.zip(
                getDisplayedAccounts(),
                getRawViewFilters()
            ) { accounts, viewFilters ->
                resolveFilters(accounts, viewFilters)
            }
        } else {
            // Default mode skips resolveFilters. The feature flag is left as it was, and holder
            // views are not removed.
            getDisplayedAccounts()
                .map { accounts ->
                    getFiltersForAccounts(accounts)
                        .mapNotNull { viewFilter ->
                            accounts.matchViewFilter(viewFilter)
                        }
                }
        }

    /**
     * Runs getDisplayedAccounts a second time beside getSynthesisViewFilters, so the synthesis
     * refresh is requested twice. Each filter's synthesisViewIds is replaced with the ids of the
     * accounts it accepts, in account order.
     */
    fun getSynthesisViewFiltersWithViewsIdDisplayed(): Single<List<SynthesisViewFilter>> =
        Single.zip(
            getSynthesisViewFilters(),
            getDisplayedAccounts(),
        ) { viewFilters, accounts -> viewFilters to accounts }
            .map { (viewFilters, accounts) ->
                viewFilters.map { viewFilter ->
                    viewFilter.copy(synthesisViewIds = accounts.filter(viewFilter::accepts).map(Account::id))
                }
            }
}
