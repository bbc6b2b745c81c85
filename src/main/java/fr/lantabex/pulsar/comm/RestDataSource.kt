package fr.lantabex.pulsar.comm

import com.fasterxml.jackson.core.type.TypeReference

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Calls returning Single parse the body with resourceType. Calls returning Completable emit no
 * resource. queryParams defaults to null, while additionalHeaders defaults to an empty list.
 */
interface RestDataSource<T : RestResource> {

    fun getResource(uri: String, resourceType: TypeReference<*>, queryParams: List<Any?>? = null, additionalHeaders: List<Any?> = emptyList()): Single<T>
    fun putResource(uri: String, data: Any?, queryParams: List<Any?>? = null, additionalHeaders: List<Any?> = emptyList()): Completable
    fun putResource(uri: String, resourceType: TypeReference<*>, data: Any?, queryParams: List<Any?>? = null, additionalHeaders: List<Any?> = emptyList()): Single<T>
    fun putResourceWithoutResult(uri: String, data: Any?, queryParams: List<Any?>? = null, additionalHeaders: List<Any?> = emptyList()): Completable
    fun postResource(uri: String, resourceType: TypeReference<*>, data: Any?, queryParams: List<Any?>? = null, additionalHeaders: List<Any?> = emptyList()): Single<T>
    fun postResourceWithoutResult(uri: String,
                                    data: Any?,
                                    queryParams: List<Any?>? = null,
                                    additionalHeaders: List<Any?> = emptyList()
    ): Completable
    fun deleteResource(uri: String, queryParams: List<Any?>? = null, additionalHeaders: List<Any?> = emptyList()): Completable
}
