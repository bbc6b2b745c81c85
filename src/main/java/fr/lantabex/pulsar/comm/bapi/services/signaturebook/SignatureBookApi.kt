/*
 * Starts a signature book by posting the caller's purchase folder to the signature-book service
 * and returning the parsed reply.
 */
package fr.lantabex.pulsar.comm.bapi.services.signaturebook

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.signaturebook.CharacteristicsSignatureBookBapi
import fr.lantabex.pulsar.comm.bapi.model.signaturebook.InitiateSignatureBookBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.services.signaturebook.SignatureBookRoutes.INITIATE
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single

class SignatureBookApi(cacheManager: CacheManager, router: RouteResolver, bapiDataSource: BAPIDataSource) : ApiFacade<HalResource>(cacheManager, router, bapiDataSource) {

    /**
     * The caller's CharacteristicsSignatureBookBapi is sent as the body unchanged, INITIATE is
     * resolved with no path arguments, and both trailing lists passed to postResource are empty.
     * Unlike the other facades here, the result is not passed through andCache, so this facade
     * keeps no cached copy.
     */
    fun initiateSignatureBookId(purchaseFolder: CharacteristicsSignatureBookBapi): Single<InitiateSignatureBookBapi> =
            dataSource.postResource(
                    uri = router.resolve(INITIATE),
                    resourceType = object : TypeReference<InitiateSignatureBookBapi>() {},
                    data = purchaseFolder,
                    emptyList(),
                    emptyList()
            )
}
