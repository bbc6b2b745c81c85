/*
 * Asks the waiting-room service whether this terminal should go to a waiting room, and yields a
 * Boolean. It resolves the WAITING_ROOM route, sends the terminal id as the deviceID parameter
 * with no extra headers through the data source, and passes the result through the cache helper
 * under WaitingRoomKey.
 */
package fr.lantabex.pulsar.comm.waitingroom

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RestResource
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.waitingroom.model.WaitingRoomResponse
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import timber.log.Timber

class WaitingRoomApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: WaitingRoomDataSource) : ApiFacade<RestResource>(cacheManager, router, dataSource) {

    /**
     * Method used to access the "waiting room" service hosted in AWS and returning a boolean
     */
    fun checkServiceAvailability(terminalId: String): Single<Boolean> {
        val route = WaitingRoomRoutes.WAITING_ROOM
        val params = listOf("deviceID" to terminalId)
        val headers = emptyList<Pair<String, String>>()
        val resource = dataSource.getResource(router.resolve(route), object : TypeReference<WaitingRoomResponse>() {}, params, headers)
        Timber.d("Get resource for uri $route with params $params. Return type is ${object : TypeReference<WaitingRoomResponse>() {}.type}")
        // Gives the call 500 ms to answer, then reads the response flag. Any error, including a
        // timeout, is logged and turned into false, so callers never get an error and default to
        // no waiting room.
        return resource.andCache(WaitingRoomKey)
            .timeout(500L, TimeUnit.MILLISECONDS)
            .map { it.goToWaitingRoom }
            .doOnError { Timber.w(it, "Error accessing waiting room service") }
            .onErrorReturnItem(false)
    }

}
