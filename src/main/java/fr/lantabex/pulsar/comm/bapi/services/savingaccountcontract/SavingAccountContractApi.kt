/*
 * Posts a document-collection check for one LEP to the saving-account-contract service and caches
 * the reply. The class gets its cache manager, route resolver and data source from ApiFacade. It
 * resolves the DOCUMENT_COLLECTION_CHECK route with a combined bank and LEP identifier and then
 * wraps the resulting Single with andCache.
 */
package fr.lantabex.pulsar.comm.bapi.services.savingaccountcontract

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.savingaccountcontract.LepCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.savingaccountcontract.LepYearBapi
import fr.lantabex.pulsar.comm.bapi.model.savingaccountcontract.SavingAccountContractDocumentCollectionCheckBapi
import fr.lantabex.pulsar.comm.bapi.model.savingaccountcontract.SavingAccountContractDocumentCollectionCheckResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.services.savingaccountcontract.SavingAccountContractRoutes.DOCUMENT_COLLECTION_CHECK
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single

class SavingAccountContractApi(
        cacheManager: CacheManager,
        router: RouteResolver,
        dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Only bankCode and lepId carry real values in the request body; every other field of
     * LepCharacteristicsBapi and InteractionResponseBapi is filled with false, empty strings or
     * empty IdBapi pairs. The route argument joins both ids with a hyphen, so bankCode 30004 and
     * lepId 12 give 30004-12. A null id is rendered as the text null by the string template.
     */
    fun postDocumentCollectionCheck(bankCode: String?, lepId: String?): Single<SavingAccountContractDocumentCollectionCheckResponseBapi> {
        // The key holds bankCode and lepId, so each LEP's check is cached apart.
        return (dataSource.postResource(
                        uri = router.resolve(DOCUMENT_COLLECTION_CHECK, "$bankCode-$lepId"),
                        resourceType = object : TypeReference<SavingAccountContractDocumentCollectionCheckResponseBapi>() {},
                        data = SavingAccountContractDocumentCollectionCheckBapi(
                                LepCharacteristicsBapi(IdBapi(bankCode, lepId), false, "", listOf(LepYearBapi("")), IdBapi("", ""), IdBapi("", ""), ShortTypologyBapi("", "")),
                                InteractionResponseBapi("", "", "")
                        ),
                        emptyList(),
                        emptyList()
                )).andCache(LepDocumentCollectionCheckKey(bankCode, lepId))
    }

    companion object
}
