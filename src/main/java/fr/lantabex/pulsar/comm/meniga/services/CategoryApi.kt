package fr.lantabex.pulsar.comm.meniga.services

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.MenigaRoutes
import fr.lantabex.pulsar.comm.meniga.QueryParams
import fr.lantabex.pulsar.comm.meniga.cache.CategoriesListKey
import fr.lantabex.pulsar.comm.meniga.model.category.CategoriesMeniga
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource
import io.reactivex.rxjava3.core.Single

/**
 * Methods for accessing categories.
 */
class CategoryApi(cacheManager: CacheManager,
                  router: RouteResolver,
                  dataSource: MenigaDataSource) : ApiFacade<MenigaResource>(cacheManager, router, dataSource) {

    /**
     * Gets the list of categories with subcategory structure for the business profile
     * (if [isPro] is true) or for the user profile.
     */
    fun getCategories(isPro: Boolean): Single<CategoriesMeniga> =
            (getResource<CategoriesMeniga>(queryParams = listOf(if (isPro) QueryParams.businessProfileParam else QueryParams.userProfileParam,
                            QueryParams.subcategoryStructureParam),
                            routeKey = MenigaRoutes.CATEGORIES)).andCache(cacheKey = CategoriesListKey(isPro))


}
