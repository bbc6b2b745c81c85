/*
 * Home loan calls built on ApiFacade, where each method resolves a HomeLoanRoutes key through the
 * router, then gets or posts through the data source with an anonymous TypeReference naming the
 * response type. The day calculation and the folder fetch wrap their result with andCache under a
 * HomeLoanKey and pass forceLoad along. The acknowledgement post returns the data source's Single
 * directly with no cache step.
 */
package fr.lantabex.pulsar.comm.bapi.services.homeloan

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.homeloan.AcknowledgeHomeLoanFolderBapi
import fr.lantabex.pulsar.comm.bapi.model.homeloan.AcknowledgeReceiptOfferBapi
import fr.lantabex.pulsar.comm.bapi.model.homeloan.CalculateDayBeforeSigningBapi
import fr.lantabex.pulsar.comm.bapi.model.homeloan.CalculateDayBeforeSigningResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.homeloan.CoolingOffPeriodBeforeSigningBapi
import fr.lantabex.pulsar.comm.bapi.model.homeloan.HomeLoanFoldersResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class HomeLoanApi(cacheManager: CacheManager,
                           router: RouteResolver,
                           bapiDataSource: BAPIDataSource) : ApiFacade<HalResource>(cacheManager, router, bapiDataSource) {

  /**
   * The entityCode and id are nested into a cooling-off-period request body. The result is cached
   * under HomeLoanKey(id) alone, so two entity codes sharing the same id produce equal keys.
   */
  fun calculateDayBeforeSigning(entityCode: String,
                                id: String,
                                forceLoad: Boolean): Single<CalculateDayBeforeSigningResponseBapi> {
    return (dataSource.postResource(
                    router.resolve(HomeLoanRoutes.CALCULATE_DAYS_BEFORE_SIGNING),
                    object : TypeReference<CalculateDayBeforeSigningResponseBapi>() {},
                    CalculateDayBeforeSigningBapi(CoolingOffPeriodBeforeSigningBapi(IdBapi(entityCode, id))),
                    emptyList(),
                    emptyList())).andCache(HomeLoanKey(id),
            forceLoad)
  }
  /**
   * The route's path is just a %s template, and homeLoanFoldersUrl is handed to the router with
   * it. The same URL string is the cache key, so each distinct URL gets its own key.
   */
  fun getHomeLoanFolders(homeLoanFoldersUrl: String,
                         forceLoad: Boolean): Single<HomeLoanFoldersResponseBapi> {
    val route = HomeLoanRoutes.HOME_LOAN_FOLDERS
    val params = emptyList<Nothing>()
    val resource = dataSource.getResource(
                           router.resolve(route, homeLoanFoldersUrl),
                           object : TypeReference<HomeLoanFoldersResponseBapi>() {},
                           params,
                           emptyList())
    // This logs the route enum name and the empty params, not the resolved URL.
    Timber.d("Get resource for uri $route with params $params. Return type is " +
            object : TypeReference<HomeLoanFoldersResponseBapi>() {}.type)
    return resource.andCache(HomeLoanKey(homeLoanFoldersUrl),
            forceLoad)
  }

  /**
   * No andCache here, so each call goes straight to the data source and emits its
   * HalInteractionResource.
   */
  fun acknowledgeReceiptOffer(entityCode: String,
                              id: String): Single<HalInteractionResource> {
    return dataSource.postResource(
                    router.resolve(HomeLoanRoutes.ACKNOWLEDGE_RECEIPT_OFFER),
                    object : TypeReference<HalInteractionResource>() {},
                    AcknowledgeReceiptOfferBapi(AcknowledgeHomeLoanFolderBapi(IdBapi(entityCode, id))),
                    emptyList(),
                    emptyList())

  }
}
