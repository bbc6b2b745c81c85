/*
 * Fetches pending-tray valuation counters by posting a fixed request about the EMAIL typology
 * only, and caches the response under PENDING_TRAY_INFO. The cache entry is cleared only through
 * invalidatePendingInformation; nothing else in this class removes it.
 */
package fr.lantabex.pulsar.comm.bapi.services.pendingtray

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.LongTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.pendingtray.SearchPendingTraysValuationV1ResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.pendingtray.ValuationBapi
import fr.lantabex.pulsar.comm.bapi.model.pendingtray.ValuationCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.pendingtray.ValuationCounterItemBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single

class PendingTrayApi(cacheManager: CacheManager, router: RouteResolver, dataSource: BAPIDataSource) :
    ApiFacade<HalResource>(cacheManager, router, dataSource) {

    private fun createValuationBapi(): ValuationBapi {
        // Builds one counter item from the EMAIL codes, domain type "01" and element type "0101",
        // each wrapped as a LongTypologyBapi.
        val itemBapi = PendingTrayEnum.EMAIL.run {
            ValuationCounterItemBapi(
                domainType = LongTypologyBapi(domainTypeCode),
                elementType = LongTypologyBapi(elementTypeCode)
            )
        }

        // The counters list holds just that item, so the request asks about the email typology
        // alone.
        return ValuationBapi(characteristics = ValuationCharacteristicsBapi(counters = listOf(itemBapi)))
    }

    fun getPendingInformation(): Single<SearchPendingTraysValuationV1ResponseBapi> {
        val requestRoute = PendingTrayRoutes.PENDINGTRAYS_VALUATION
        val request = createValuationBapi()

        val requestSingle: Single<SearchPendingTraysValuationV1ResponseBapi> = postResource(request, requestRoute)
        return requestSingle.andCache(PendingTrayResourceKey.PENDING_TRAY_INFO)
    }

    fun invalidatePendingInformation() {
        invalidateCache(PendingTrayResourceKey.PENDING_TRAY_INFO)
    }
}
