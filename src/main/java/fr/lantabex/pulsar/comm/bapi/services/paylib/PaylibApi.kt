/*
 * Wraps the Paylib peer-to-peer enrollment endpoints as Rx calls built on ApiFacade. The
 * enrollment check is cached under one key. Deleting or creating an enrollment clears that key
 * once the request succeeds, so a change made through this class drops the stored check result.
 */
package fr.lantabex.pulsar.comm.bapi.services.paylib

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.paylibptop.PaylibCheckCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.paylibptop.PaylibPtoPAdhesionBapi
import fr.lantabex.pulsar.comm.bapi.model.paylibptop.PaylibPtoPCheckBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class PaylibApi(cacheManager: CacheManager, router: RouteResolver, dataSource: BAPIDataSource) :
    ApiFacade<HalResource>(cacheManager, router, dataSource) {
    /**
     * check paylib Subscription
     */
    fun checkPaylibEnrollment(): Single<PaylibPtoPCheckBapi> {
        val requestRoute = PaylibRoutes.PTOP_SUBSCRIPTION_CHECK
        // The check body carries no caller input: an IdBapi built with no arguments is wrapped in
        // the characteristics object, and a new one is made on every call.
        val request = PaylibPtoPCheckBapi(PaylibCheckCharacteristicsBapi(IdBapi()))

        val requestSingle: Single<PaylibPtoPCheckBapi> = postResource(request, requestRoute)
        return requestSingle.andCache(PaylibResourceKey.PAYLIB_PTOP_CHECK_ENROLLMENT)
    }

    /**
     * DELETE Paylib subscription
     */
    fun deleteSubscription(id: String, entityCode: String): Completable {
        // The route gets entityCode and then id, in the same order as the two %s in the delete
        // path; swapping the arguments changes the URL.
        return deleteResource(
            PaylibRoutes.DELETE_PTOP_SUBSCRIPTION,
            entityCode,
            id
        ).doOnComplete { invalidateEnrollmentCache() }
    }

    /**
     * Post enrollment to BApi
     */
    fun makePaylibEnrollment(paylibEnrollment: PaylibPtoPAdhesionBapi): Single<PaylibPtoPAdhesionBapi> {
        val requestRoute = PaylibRoutes.PTOP_SUBSCRIPTION
        val requestSingle: Single<PaylibPtoPAdhesionBapi> = postResource(paylibEnrollment, requestRoute)
        // Invalidation sits in doOnSuccess, so a failed enrollment leaves the cached check in
        // place, and nothing runs until the Single is subscribed.
        return requestSingle.doOnSuccess { invalidateEnrollmentCache() }
    }

    private fun invalidateEnrollmentCache() {
        invalidateCache(PaylibResourceKey.PAYLIB_PTOP_CHECK_ENROLLMENT)
    }
}
