/*
 * Builds request bodies that create, edit, delete, reorder and list the current user's synthesis
 * view filters, and passes each one to an ApiFacade helper with a UserSettingRoutes key. Listing
 * is the only read. It calls dataSource directly with the resolved search route, a fixed
 * userId=currentUser parameter and no headers, and then caches the result under one enum key.
 * Create and update both turn account ids into filter items.
 */
package fr.lantabex.pulsar.comm.bapi.services.usersetting

import com.fasterxml.jackson.core.type.TypeReference

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteKey
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.usersetting.ReorderAugmentedSynthesisViewFilterItemBapi
import fr.lantabex.pulsar.comm.bapi.model.usersetting.ReorderBapi
import fr.lantabex.pulsar.comm.bapi.model.usersetting.ReorderCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.usersetting.SynthesisViewFilterBapi
import fr.lantabex.pulsar.comm.bapi.model.usersetting.SynthesisViewFilterIdentificationBapi
import fr.lantabex.pulsar.comm.bapi.model.usersetting.SynthesisViewFilterIdentityBapi
import fr.lantabex.pulsar.comm.bapi.model.usersetting.SynthesisViewFilterItemBapi
import fr.lantabex.pulsar.comm.bapi.model.usersetting.SynthesisViewFilterItemIdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.resources.HalResourceList
import fr.lantabex.pulsar.comm.cache.CacheManager

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import timber.log.Timber

/**
 * API for user setting resources.
 *
 * @see [UserSettingRoutes]
 */
class UserSettingApi(
    cacheManager: CacheManager, router: RouteResolver,
    dataSource: BAPIDataSource
) :  ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Every account item is sent with the fixed identifier type "01". An empty accountIds list posts a
     * filter with no items.
     */
    fun createViewFilter(label: String, accountIds: List<String>): Completable {
        val items = accountIds.map { SynthesisViewFilterItemBapi(
                augmentedSynthesisViewId = SynthesisViewFilterItemIdBapi(id = it, identifierType = "01")
            ) }
        return postResourceWithoutResult(SynthesisViewFilterIdentityBapi(label = label, augmentedSynthesisViews = items), UserSettingRoutes.AUGMENTEDSYNTHESISVIEWFILTERS)
    }

    /**
     * The deletion route's path has a %s slot, and filterId is passed along with the route key.
     */
    fun deleteViewFilter(filterId: String) =
        deleteResource(UserSettingRoutes.AUGMENTEDSYNTHESISVIEWFILTERS_DELETION, filterId)

    /**
     * The filter id is sent twice: inside the body's identification block and as the extra
     * argument used with the edition route's %s path. Unlike createViewFilter, the items here
     * carry no identifier type.
     */
    fun updateViewFilter(filterId: String, label: String, accountIds: List<String>): Completable {
        val identification = SynthesisViewFilterIdentificationBapi(augmentedSynthesisViewFilterId = IdBapi(id = filterId))
        val items = accountIds.map { SynthesisViewFilterItemBapi(
                augmentedSynthesisViewId = SynthesisViewFilterItemIdBapi(id = it)
            ) }
        return putResource(SynthesisViewFilterIdentityBapi(identification = identification, label = label, augmentedSynthesisViews = items), UserSettingRoutes.AUGMENTEDSYNTHESISVIEWFILTERS_EDITION, filterId)
    }

    /**
     * A failed load becomes an empty list rather than an error; that fallback comes after andCache,
     * so it is not cached and the next call loads again. forceLoad is handed to andCache unchanged.
     */
    fun getSynthesisViewFilters(forceLoad: Boolean): Single<HalResourceList<SynthesisViewFilterBapi>> {
        val urlPath: RouteKey = UserSettingRoutes.AUGMENTEDSYNTHESISVIEWFILTERS_SEARCH
        val params = listOf("userId" to "currentUser")
        val headers: List<Pair<String, String>> = emptyList()
        // Reads through dataSource itself instead of a facade helper so that the query parameter
        // can be set. The anonymous TypeReference keeps the generic element type for Jackson
        // deserialisation.
        val resource = dataSource.getResource(router.resolve(urlPath), object : TypeReference<HalResourceList<SynthesisViewFilterBapi>>() {}, params, headers)
        // A second TypeReference is built here only to log its type and has no effect on the
        // request.
        Timber.d("Get resource for uri $urlPath with params $params. Return type is ${object : TypeReference<HalResourceList<SynthesisViewFilterBapi>>() {}.type}")
        return resource
            .andCache(UserSettingResourceKey.USER_SETTING_SYNTHESIS_VIEW_FILTERS, forceLoad)
            .onErrorReturnItem(HalResourceList())
    }

    /**
     * Each pair is (filter id, position), and the position is sent as the order exactly as given,
     * with no check for gaps or duplicates. For example, listOf("a" to 0, "b" to 1) gives two
     * items with orders 0 and 1.
     */
    fun reorderViewFilters(viewFilters: List<Pair<String, Int>>): Completable {
        val reorderItems = viewFilters.map { (id, position) -> ReorderAugmentedSynthesisViewFilterItemBapi(augmentedSynthesisViewFilterId = IdBapi(id = id), order =  position) }
        val reorderViewFiltersBapi = ReorderCharacteristicsBapi(augmentedSynthesisViewFilters = reorderItems)
        return postResourceWithoutResult(ReorderBapi(characteristics = reorderViewFiltersBapi), routeKey = UserSettingRoutes.AUGMENTEDSYNTHESISVIEWFILTERS_REORDER)
    }

    companion object

}
