/*
 * Wraps the user-setting API for synthesis view filters. Create, update, delete and reorder pass
 * straight through as Completables. getFilters drops hidden filters and maps the rest to
 * SynthesisViewFilter. Visibility depends on a feature flag, which is read from configuration each
 * time a filter is checked.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkFeatures
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.SynthesisViewFilter
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewType
import fr.lantabex.pulsar.comm.bapi.model.usersetting.SynthesisViewFilterBapi
import fr.lantabex.pulsar.comm.bapi.services.usersetting.UserSettingApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class UserSettingBapiRepository(
    private val apiFacade: UserSettingApi,
    private val configuration: PulsarConfiguration
) {
    fun createFilter(label: String, accountIds: List<String>): Completable =
        apiFacade.createViewFilter(label, accountIds)

    fun deleteFilter(filterId: String): Completable =
        apiFacade.deleteViewFilter(filterId)

    fun updateFilter(filterId: String, label: String, accountIds: List<String>): Completable =
        apiFacade.updateViewFilter(filterId, label, accountIds)

    /**
     * forceLoad is passed to the API unchanged, and the visibility filter runs on the API items
     * before they are mapped.
     */
    fun getFilters(forceLoad: Boolean = false): Single<List<SynthesisViewFilter>> =
        apiFacade.getSynthesisViewFilters(forceLoad)
            .map { filtersDto ->
                filtersDto.items.filter { viewFilterItemBapi -> viewFilterItemBapi.isVisible() }
                    .map { viewFilterItemBapi -> SynthesisViewFilter(viewFilterItemBapi) }
            }

    /**
     * A filter is hidden only when SHOULD_DISABLE_DEFAULT_VIEW_FILTER is enabled and its view type
     * maps to DEFAULT. A missing identity or view type keeps the filter visible.
     */
    private fun SynthesisViewFilterBapi.isVisible(): Boolean =
        !(configuration.isFeatureEnabled(AccountsSdkFeatures.SHOULD_DISABLE_DEFAULT_VIEW_FILTER) &&
            (identity?.viewType?.let { ViewType.fromTypology(it) == ViewType.DEFAULT } ?: false))

    /**
     * Each filter's position in the list becomes its order: a list [x, y] is sent as (x.id, 0),
     * (y.id, 1).
     */
    fun reorderFilters(viewFilters: List<SynthesisViewFilter>): Completable =
        apiFacade.reorderViewFilters(viewFilters.mapIndexed { index, filter -> filter.id to index })
}
