/*
 * Calls the account endpoints through the shared ApiFacade helpers. Each method names a route key
 * from AccountRoutes, and two of the three also pass a cache key from AccountResourceKey to
 * andCache.
 */
package fr.lantabex.pulsar.comm.bapi.services.account

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.accountfordebitingview.AccountForDebitingViewBapi
import fr.lantabex.pulsar.comm.bapi.model.paylibptop.PaylibPtoPAdhesionEligibilityBapi
import fr.lantabex.pulsar.comm.bapi.model.ribdownload.PrepareRibDownloadBapi
import fr.lantabex.pulsar.comm.bapi.model.ribdownload.PrepareRibDownloadCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.ribdownload.PrepareRibDownloadResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single

class AccountApi(cacheManager: CacheManager, router: RouteResolver, dataSource: BAPIDataSource) :
    ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Fetches with userId as the only extra argument, and the route template carries one %s for
     * personId. The result is cached under the fixed ACCOUNT_FORDEBITINGVIEW constant, which holds
     * no user id.
     */
    fun getAccountsForDebitingView(
        userId: String
    ): Single<AccountForDebitingViewBapi> =
        getResource<AccountForDebitingViewBapi>(
            AccountRoutes.ACCOUNTS_FORDEBITINGVIEW, userId,
        ).andCache(
            AccountResourceKey.ACCOUNT_FORDEBITINGVIEW,
        )

    fun getPtoPAccountEligibility(): Single<PaylibPtoPAdhesionEligibilityBapi> {
        // The request body is a default-constructed eligibility object, and the same type is read
        // back as the response.
        val request = PaylibPtoPAdhesionEligibilityBapi()
        return postResource<PaylibPtoPAdhesionEligibilityBapi>(
            routeKey = AccountRoutes.ACCOUNTS_P2PADHESIONELIGIBILITY,
            data = request,
        ).andCache(
            AccountResourceKey.ACCOUNT_PTOP_ELIGIBILITY,
        )
    }

    fun prepareRibDownload(accountId: String, entityCode: String): Single<PrepareRibDownloadResponseBapi> {
        // IdBapi receives entityCode first and accountId second, the reverse of this method's
        // parameter order.
        val request = PrepareRibDownloadBapi(
            PrepareRibDownloadCharacteristicsBapi(
                IdBapi(
                    entityCode,
                    accountId,
                )
            )
        )
        // Unlike the other two calls, this result is not passed to andCache.
        return postResource<PrepareRibDownloadResponseBapi>(
            routeKey = AccountRoutes.ACCOUNTS_PREPARERIBDOWNLOAD,
            data = request,
        )
    }

}
