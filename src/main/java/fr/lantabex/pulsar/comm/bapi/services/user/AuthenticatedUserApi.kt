/*
 * Reads and updates the signed-in user's resources. User data, capacities and functional
 * preferences are each fetched as a Single from the route the router resolves, logged, and passed
 * through andCache under their own AuthenticatedUserResourceKey. Only user data also goes through
 * the optional disk cache, keyed by the user hash, before andCache. Writes (password reset,
 * last-connect update and saving preferences) return Completables through the facade's post and
 * put helpers.
 */
package fr.lantabex.pulsar.comm.bapi.services.user

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.user.PersonIdBapi
import fr.lantabex.pulsar.comm.bapi.model.user.ResetPasswordBapi
import fr.lantabex.pulsar.comm.bapi.model.user.ResetPasswordCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.user.UserBapi
import fr.lantabex.pulsar.comm.bapi.model.user.UserCapacitiesBapi
import fr.lantabex.pulsar.comm.bapi.model.user.UsersByUserIdPreferencesBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.cache.DiskCacheManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class AuthenticatedUserApi(
    cacheManager: CacheManager,
    diskCache: DiskCacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource,
) : ApiFacade<HalResource>(cacheManager, router, dataSource, diskCache) {

    /**
     * userHash only builds the disk cache key; the request itself sends no parameters.
     */
    fun loadUserData(userHash: String): Single<UserBapi> {
        val params = emptyList<Nothing>()
        val user = dataSource.getResource(
            router.resolve(UserRoutes.USER),
            object : TypeReference<UserBapi>() {},
            params,
            listOf()
        )
        // The log line runs when this method is called, whether or not the returned Single is ever
        // subscribed.
        Timber.d(
            "Get resource for uri ${UserRoutes.USER} with params $params. Return type is " +
                object : TypeReference<UserBapi>() {}.type
        )
        // Falls back to the network source when no disk cache is available
        val userWithCache = diskCache
            ?.handleCache(UserCacheKey(userHash), user, object : TypeReference<UserBapi>() {})
            ?: user

        // The disk-cached Single, or the plain network Single when diskCache is null, is then
        // wrapped by andCache under the USER key.
        return userWithCache.andCache(AuthenticatedUserResourceKey.USER)
    }

    fun resetPassword(userId: String): Completable {
        // The user id goes three levels deep as personId, inside the characteristics and
        // reset-password wrappers, and no response body is read back.
        val params = ResetPasswordBapi(ResetPasswordCharacteristicsBapi(PersonIdBapi(personId = userId)))
        return postResourceWithoutResult(params, UserRoutes.RESET_PASSWORD)
    }

    /**
     * Follows the same steps as loadUserData but skips the disk cache, so only andCache with
     * USER_CAPACITY applies.
     */
    fun loadUserCapacities(): Single<UserCapacitiesBapi> {
        val params = emptyList<Nothing>()
        val capacities = dataSource.getResource(
            router.resolve(UserRoutes.USER_CAPACITIES),
            object : TypeReference<UserCapacitiesBapi>() {},
            params,
            listOf()
        )
        Timber.d(
            "Get resource for uri ${UserRoutes.USER_CAPACITIES} with params $params. Return type is " +
                object : TypeReference<UserCapacitiesBapi>() {}.type
        )
        return capacities.andCache(AuthenticatedUserResourceKey.USER_CAPACITY)
    }

    /**
     * An empty string is sent as the PUT body; the route alone selects what is updated.
     */
    fun updateLastConnect(): Completable = putResource("", UserRoutes.USER_LAST_CONNECT)

    /**
     * Reads from the same route that saveFunctionalPreferences writes to, and caches the result
     * under FUNCTIONAL_PREFERENCES.
     */
    fun loadUserFunctionalPreferences(): Single<UsersByUserIdPreferencesBapi> {
        val params = emptyList<Nothing>()
        val preferences = dataSource.getResource(
            router.resolve(UserRoutes.USERS_CURRENT_USER_PREFERENCES),
            object : TypeReference<UsersByUserIdPreferencesBapi>() {},
            params,
            listOf(),
        )
        Timber.d(
            "Get resource for uri ${UserRoutes.USERS_CURRENT_USER_PREFERENCES} with params $params. Return type is " +
                object : TypeReference<UsersByUserIdPreferencesBapi>() {}.type
        )
        return preferences.andCache(AuthenticatedUserResourceKey.FUNCTIONAL_PREFERENCES)
    }

    /**
     * The whole preferences object is sent as the PUT body to the current-user preferences route.
     */
    fun saveFunctionalPreferences(
        preferences: UsersByUserIdPreferencesBapi,
    ): Completable = putResource(preferences, UserRoutes.USERS_CURRENT_USER_PREFERENCES)
}
