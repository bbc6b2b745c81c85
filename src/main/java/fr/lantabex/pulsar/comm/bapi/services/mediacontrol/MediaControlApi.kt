/*
 * Client facade for the media control service. postMediaValidation resolves the CONTROL_REQUEST
 * route through the inherited router. It posts the given ControlRequest as the body through the
 * shared data source, with no extra headers or query parameters. The reply is decoded back into a
 * ControlRequest and delivered through an RxJava Single.
 */
package fr.lantabex.pulsar.comm.bapi.services.mediacontrol

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.mediacontrol.ControlRequest
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single

class MediaControlApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
): ApiFacade<HalResource>(cacheManager, router, dataSource) {

    fun postMediaValidation(media: ControlRequest): Single<ControlRequest> {
        // The anonymous TypeReference subclass keeps the generic target type available at runtime
        // so Jackson can decode the response.
        return super.dataSource.postResource(
            super.router.resolve(MediaControlRoutes.CONTROL_REQUEST),
            object : TypeReference<ControlRequest>(){},
            data = media,
            additionalHeaders = emptyList(),
            queryParams = emptyList()
        )
    }

}
