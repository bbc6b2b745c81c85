/*
 * Fetches the popular tags list through ApiFacade, choosing the business or user profile query
 * parameter and storing the result under a profile-specific cache key.
 */
package fr.lantabex.pulsar.comm.meniga.services

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.MenigaRoutes
import fr.lantabex.pulsar.comm.meniga.QueryParams
import fr.lantabex.pulsar.comm.meniga.cache.AccountsCollectionKey
import fr.lantabex.pulsar.comm.meniga.model.tag.TagsMeniga
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource
import io.reactivex.rxjava3.core.Single

class TagApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: MenigaDataSource
) : ApiFacade<MenigaResource>(cacheManager, router, dataSource) {

    /**
     * Both choices hang on the one flag, so a business result never lands under the user key:
     * false pairs userProfileParam with TAGS_POPULAR, true pairs businessProfileParam with
     * TAGS_POPULAR_PRO.
     */
    fun getPopularTags(isPro: Boolean = false): Single<TagsMeniga> {
        // Each profile has its own cache key, so isPro varies the key.
        return getResource<TagsMeniga>(
            MenigaRoutes.TAGS_POPULAR,
            queryParams = listOf(if (isPro) QueryParams.businessProfileParam else QueryParams.userProfileParam)
        ).andCache(if (isPro) AccountsCollectionKey.TAGS_POPULAR_PRO else AccountsCollectionKey.TAGS_POPULAR)
    }

}
