/*
 * Wraps three digital folder endpoints as reactive Singles: a search by business act, one folder's
 * document requests, and a POST check of a DRC folder. Each method turns a DigitalFolderRoutes key
 * and its path values into a URI through the router. It then hands that URI and a Jackson
 * TypeReference to the data source, which performs the call and deserializes the reply. Only the
 * document requests go through andCache, and no call sends query parameters or extra headers.
 */
package fr.lantabex.pulsar.comm.bapi.services.digitalfolder

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalFolder.DigitalFolderCheckBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalFolder.DigitalFolderCheckCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalFolder.DigitalFolderCheckGlobalBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalFolder.DigitalFolderDocumentRequestsResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalFolder.DigitalFolderSearchRequestsResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Its constructor arguments go straight to ApiFacade, whose router and dataSource all three
 * methods use.
 */
class DigitalFolderApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(
    cacheManager = cacheManager,
    router = router,
    dataSource = dataSource
) {
    /**
     * Both branches send the same request and differ only in the first path value: bankCode "B1"
     * with businessActId "42" gives "B1-42", while a null bankCode gives "42"; businessActType
     * always follows as the second value.
     */
    fun getDigitalFoldersSearch(
        bankCode: String?,
        businessActId: String,
        businessActType: String
    ): Single<DigitalFolderSearchRequestsResponseBapi> {
        if (bankCode != null) {
            // The business act id is prefixed with the bank code when one is given
            val route = DigitalFolderRoutes.SEARCH
            // An empty List<Nothing> fits any expected element type; it is both sent and logged,
            // so the log always shows no params.
            val params = emptyList<Nothing>()
            val single = dataSource.getResource(
                uri = router.resolve(route, "${bankCode}-${businessActId}", businessActType),
                resourceType = object : TypeReference<DigitalFolderSearchRequestsResponseBapi>() {},
                queryParams = params,
                additionalHeaders = emptyList()
            )
            // The log names the route key, not the resolved uri, and builds a second TypeReference
            // only to print the target type.
            Timber.d("Get resource for uri $route with params $params. Return type is ${object : TypeReference<DigitalFolderSearchRequestsResponseBapi>() {}.type}")
            return single
        } else {
            val route = DigitalFolderRoutes.SEARCH
            val params = emptyList<Nothing>()
            val single = dataSource.getResource(
                uri = router.resolve(route, businessActId, businessActType),
                resourceType = object : TypeReference<DigitalFolderSearchRequestsResponseBapi>() {},
                queryParams = params,
                additionalHeaders = emptyList()
            )
            Timber.d("Get resource for uri $route with params $params. Return type is ${object : TypeReference<DigitalFolderSearchRequestsResponseBapi>() {}.type}")
            return single
        }
    }
    /**
     * The folder id is always prefixed with the bank code; Kotlin renders a null bankCode as
     * "null", so null and "F9" give the path value "null-F9".
     */
    fun getDocumentRequests(
        bankCode: String?,
        digitalFolderId: String?
    ): Single<DigitalFolderDocumentRequestsResponseBapi> {
        val route = DigitalFolderRoutes.DOCUMENT_REQUESTS
        val params = emptyList<Nothing>()
        val single = dataSource.getResource(
            uri = router.resolve(route, "${bankCode}-${digitalFolderId}"),
            resourceType = object : TypeReference<DigitalFolderDocumentRequestsResponseBapi>() {},
            queryParams = params,
            additionalHeaders = emptyList()
        )
        Timber.d("Get resource for uri $route with params $params. Return type is ${object : TypeReference<DigitalFolderDocumentRequestsResponseBapi>() {}.type}")
        // The key carries the bank code and folder id, so each folder's requests are cached apart.
        return single.andCache(cacheKey = DigitalFolderDocumentRequestsKey(bankCode, digitalFolderId))
    }
    /**
     * The bank code and folder id travel in the POST body rather than the path, so
     * CHECK_DIGITAL_FOLDERS is resolved with no values; the reply is not cached.
     */
    fun postCheckDigitalFolder(
        drcFolderId: String?,
        bankCode: String
    ): Single<DigitalFolderCheckGlobalBapi> {
        // Only the DRC folder identifier is filled; the three other characteristics and the second
        // body field are sent as null.
        val digitalFolderCheck = DigitalFolderCheckBapi(
            characteristics = DigitalFolderCheckCharacteristicsBapi(
                drcFolderId = IdBapi(
                    entityCode = bankCode,
                    id = drcFolderId
                ),
                null,
                null,
                null
            ),
            null
        )
        return dataSource.postResource(
            uri = router.resolve(DigitalFolderRoutes.CHECK_DIGITAL_FOLDERS),
            resourceType = object : TypeReference<DigitalFolderCheckGlobalBapi>() {},
            data = digitalFolderCheck,
            queryParams = emptyList(),
            additionalHeaders = emptyList()
        )
    }
}
