/*
 * Sends an encrypted PIN code to the cash-withdraw PIN endpoint. createPinCode puts the entity
 * code and id into an IdBapi, wraps that and the PIN in the global body, and resolves the
 * SET_PIN_CODE route. It returns the data source's Single, which is typed as the same global class
 * it sends.
 */
package fr.lantabex.pulsar.comm.bapi.services.cashwithdraw

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.cashwithdraw.SetPinCodeCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.cashwithdraw.SetPinCodeGlobalBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single

class CashWithdrawApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    fun createPinCode(
        encryptedPinCode: String,
        entityCode: String,
        id: String
    ): Single<SetPinCodeGlobalBapi> {
        // Nothing is checked here, so empty or blank strings go into the body unchanged.
        val setPinCodeBapi =
            SetPinCodeGlobalBapi(SetPinCodeCharacteristicsBapi(IdBapi(entityCode, id), encryptedPinCode))
        return dataSource.postResource(
            uri = router.resolve(CashWithdrawRoutes.SET_PIN_CODE),
            resourceType = object : TypeReference<SetPinCodeGlobalBapi>() {},
            data = setPinCodeBapi,
            emptyList(),
            emptyList()
        )
    }
}
