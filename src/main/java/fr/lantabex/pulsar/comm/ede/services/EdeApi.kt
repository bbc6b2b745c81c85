/*
 * Exposes the Ede upload. The file becomes a request body of the caller's media type, is posted to
 * the route resolved from the upload link, and the reply is parsed into EdeRequestResponseBapi.
 */
package fr.lantabex.pulsar.comm.ede.services

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.RestResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ede.EdeDataSource
import fr.lantabex.pulsar.comm.ede.model.EdeRequestResponseBapi
import io.reactivex.rxjava3.core.Single
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * EDE api
 */
class EdeApi(cacheManager: CacheManager,
             router: RouteResolver,
             dataSource: EdeDataSource) : ApiFacade<RestResource>(cacheManager, router, dataSource) {

    /**
     * @param mediaType media type of [file]
     *
     * @see MediaType
     */
    fun edeCollect(uploadLink: String, file: File, mediaType: MediaType): Single<EdeRequestResponseBapi> {
        // OkHttp reads the file only when the request body is written, so the file must stay
        // readable until the request is sent.
        val requestBody = RequestBody.create(mediaType, file)
        // The anonymous TypeReference keeps the generic target type at runtime for Jackson. Since
        // the EDE template is a bare placeholder, the upload link fills the whole route path.
        return dataSource.postResource(router.resolve(EdeRoutes.EDE, uploadLink), object : TypeReference<EdeRequestResponseBapi>() {}, requestBody, emptyList(), emptyList())
    }
}
