/*
 * Wraps the membership endpoints as RxJava Single and Completable calls built on the ApiFacade
 * get, post, put and delete helpers. Each method picks a EuropeanPaymentMembershipRoutes key,
 * passes its path arguments positionally after it and sometimes adds an app-set-id header. The
 * enrolled-account and eligible-account lists are registered through andCache under EPMResourceKey
 * entries. The calls that change membership clear those entries in doOnSuccess or doOnComplete, so
 * a failed request leaves them in place and a successful one forces the next list read to go back
 * to the server.
 */
package fr.lantabex.pulsar.comm.bapi.services.europeanpaymentmembership

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMAddAccountBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMAddAccountResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMAdhesionBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMAdhesionResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMAvailableContactMeanResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMCheckBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMContactMeanCharacteristicBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMDeactivationResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMEligibleAccountResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMEligibleAccountsBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMEnrolledAccountBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMEnrolledAccountsBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMModifyAccountBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Wero Api
 */
class EPMApi internal constructor(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /* ------------------ */
    /*        GETS        */
    /* ------------------ */

    /**
     * Get all adhesions (enrolled accounts)
     */
    fun getEnrolledAccounts(
        appSetId: String, // app-set-id header
        europeanPaymentMembershipId: String
    ): Single<EPMEnrolledAccountsBapi> {
        // Registered under ENROLLED_ACCOUNTS, the key that makeAdhesion, addAccount,
        // deactivateWero and deleteEnrolledAccount clear after they succeed.
        return getResource<EPMEnrolledAccountsBapi>(
            routeKey = EuropeanPaymentMembershipRoutes.ENROLLED_ACCOUNTS,
            europeanPaymentMembershipId,
            additionalHeaders = listOf("app-set-id" to appSetId)
        ).andCache(EPMResourceKey.ENROLLED_ACCOUNTS)
    }

    /**
     * Get enrollment details
     */
    fun getEnrolledAccountById(
        accountId: String,
        appSetId: String,
        europeanPaymentMembershipId: String
    ): Single<EPMEnrolledAccountBapi> {
        // Not cached. The membership id and account id are passed in the order of the two %s slots
        // in this route's path.
        return getResource(
            EuropeanPaymentMembershipRoutes.ENROLLED_ACCOUNT_BY_ID,
            europeanPaymentMembershipId,
            accountId,
            additionalHeaders = listOf("app-set-id" to appSetId)
        )
    }

    /**
     * Check the adhesion status
     */
    fun checkAdhesion(
        appSetId: String
    ): Single<EPMCheckBapi> {
        // The CHECK path has no %s slot, so only the header is passed; the result is not cached.
        return getResource(
            EuropeanPaymentMembershipRoutes.CHECK,
            additionalHeaders = listOf("app-set-id" to appSetId)
        )
    }

    /* ------------------ */
    /*        POSTS       */
    /* ------------------ */

    /**
     * Create the customer adhesion
     */
    fun makeAdhesion(
        weroAdhesionBapi: EPMAdhesionBapi,
        appSetId: String // app-set-id header
    ): Single<EPMAdhesionResponseBapi> {
        // Posts the adhesion to the VALIDATE route, which has no path slot.
        return postResource<EPMAdhesionResponseBapi>(
            data = weroAdhesionBapi,
            routeKey = EuropeanPaymentMembershipRoutes.VALIDATE,
            additionalHeaders = listOf("app-set-id" to appSetId)
        ).doOnSuccess {
            // Both lists are cleared because a new adhesion can change which accounts are enrolled
            // and which are still eligible.
            invalidateCache(EPMResourceKey.ENROLLED_ACCOUNTS)
            invalidateCache(EPMResourceKey.ELIGIBLE_ACCOUNTS)
        }
    }

    /**
     * Return account eligible to adhesion
     */
    fun getEligibleAccounts(
        appSetId: String // app-set-id header
    ): Single<EPMEligibleAccountResponseBapi> {
        // Fetched with a POST carrying a default-built EPMEligibleAccountsBapi body, yet cached
        // like a read under ELIGIBLE_ACCOUNTS.
        return postResource<EPMEligibleAccountResponseBapi>(
            data = EPMEligibleAccountsBapi(),
            routeKey = EuropeanPaymentMembershipRoutes.ELIGIBLE_ACCOUNTS,
            additionalHeaders = listOf("app-set-id" to appSetId)
        ).andCache(EPMResourceKey.ELIGIBLE_ACCOUNTS)
    }

    /**
     * Modify an enrolled account
     */
    fun modifyEnrolledAccount(
        body: EPMModifyAccountBapi,
        europeanPaymentMembershipId: String
    ): Single<EPMModifyAccountBapi> {
        // The second path argument comes from the body. If identification, accountId or id is
        // null, Kotlin's nullable toString turns the chain into the text "null". The updated model
        // is returned and no cache entry is cleared.
        return putResourceWithResult<EPMModifyAccountBapi>(
            data = body,
            routeKey = EuropeanPaymentMembershipRoutes.ENROLLED_ACCOUNT_BY_ID,
            europeanPaymentMembershipId,
            body.identification?.accountId?.id.toString()
        )
    }

    /**
     * Posted with a default-built characteristic body and no app-set-id header. The result is not
     * cached.
     */
    fun getContactMeans(): Single<EPMAvailableContactMeanResponseBapi> {
        return postResource(
            routeKey = EuropeanPaymentMembershipRoutes.AVAILABLE_CONTACT_MEANS,
            data = EPMContactMeanCharacteristicBapi()
        )
    }

    fun addAccount(
        body: EPMAddAccountBapi,
        europeanPaymentMembershipId: String
    ): Completable {
        // The response is parsed as EPMAddAccountResponseBapi but discarded by ignoreElement, so
        // callers only see completion or the error.
        return postResource<EPMAddAccountResponseBapi>(
            data = body,
            routeKey = EuropeanPaymentMembershipRoutes.ADD_ACCOUNT,
            europeanPaymentMembershipId
        ).doOnSuccess {
            invalidateCache(EPMResourceKey.ENROLLED_ACCOUNTS)
            invalidateCache(EPMResourceKey.ELIGIBLE_ACCOUNTS)
        }.ignoreElement()
    }

    fun deactivateWero(
        // no app-set-id header
        europeanPaymentMembershipId: String
    ): Single<EPMDeactivationResponseBapi> {
        // On success both cached lists are cleared, as with adhesion.
        return postResource<EPMDeactivationResponseBapi>(
            data = EPMDeactivationResponseBapi(),
            routeKey = EuropeanPaymentMembershipRoutes.DEACTIVATE,
            europeanPaymentMembershipId
        ).doOnSuccess {
            invalidateCache(EPMResourceKey.ENROLLED_ACCOUNTS)
            invalidateCache(EPMResourceKey.ELIGIBLE_ACCOUNTS)
        }
    }

    fun deleteEnrolledAccount(
        europeanPaymentMembershipId: String,
        accountNumber: String
    ): Completable {
        // Uses the same two-slot route as getEnrolledAccountById, with the membership id first and
        // the account number second.
        return deleteResource(
            EuropeanPaymentMembershipRoutes.ENROLLED_ACCOUNT_BY_ID,
            europeanPaymentMembershipId,
            accountNumber
        ).doOnComplete {
            // Only ENROLLED_ACCOUNTS is cleared; any cached eligible-account list is kept.
            invalidateCache(EPMResourceKey.ENROLLED_ACCOUNTS)
        }
    }
}
