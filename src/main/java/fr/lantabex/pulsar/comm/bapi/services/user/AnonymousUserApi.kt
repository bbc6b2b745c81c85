/*
 * Builds and posts the identification request used before a user signs in. The brand code is
 * mapped to a BPCE entity type and the user id is upper-cased, then the resulting body is posted
 * to the identification routing route. The response Single is returned as is and is not passed
 * through andCache.
 */
package fr.lantabex.pulsar.comm.bapi.services.user

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.identificationrouting.BpceEntityType
import fr.lantabex.pulsar.comm.bapi.model.identificationrouting.CharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.identificationrouting.UserIdentBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single

class AnonymousUserApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource,
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * createUserIdent runs before the Single is returned, so an unknown brand throws right away
     * from this call rather than as an error of the Single.
     */
    fun postIdentResource(brand: String, userId: String, bankCode: String): Single<UserIdentBapi> {
        val params = createUserIdent(brand, userId, bankCode)
        return dataSource.postResource(
            router.resolve(UserRoutes.USERS_IDENTIFICATION_ROUTING),
            object : TypeReference<UserIdentBapi>() {},
            params,
            listOf(),
            listOf(),
        )
    }

    private fun createUserIdent(brand: String, userId: String, bankCode: String): UserIdentBapi {
        val bapi = ShortTypologyBapi(resolveEntityType(brand).code, "")
        // The user id is upper-cased, so "ab12" is sent as "AB12"; the two null arguments stay
        // unset in the body.
        val characteristics = CharacteristicsBapi(userId.uppercase(), null, bankCode, bapi, null)
        return UserIdentBapi(characteristics)
    }

    /**
     * Popular-network codes are checked first. Matching is exact and case-sensitive, so "bp" gives
     * IBP but "BP" reaches error() and throws IllegalStateException.
     */
    private fun resolveEntityType(brand: String) = when {
        brand.isPopularBank() -> BpceEntityType.IBP
        brand.isCaisseBank() -> BpceEntityType.ITCE
        else -> error("Unknown BPCE entity")
    }
}
