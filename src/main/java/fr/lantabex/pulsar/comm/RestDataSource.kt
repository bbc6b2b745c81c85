/*
 * Declares the asynchronous REST operations an implementation offers: calls return a Single when a
 * TypeReference says what to decode, and a Completable when only success or failure matters. Query
 * parameters and extra headers are lists of pairs, so a key may repeat; the defaults are a null
 * query list and an empty header list.
 */
package fr.lantabex.pulsar.comm

import com.fasterxml.jackson.core.type.TypeReference

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface RestDataSource<T : RestResource> {

    /**
     * A TypeReference keeps generic arguments such as List<Item> at runtime, which a plain Class
     * cannot.
     */
    fun <R : Any> getResource(uri: String, resourceType: TypeReference<R>, queryParams: List<Pair<String, String>>? = null, additionalHeaders: List<Pair<String, String>> = emptyList()): Single<R>
    fun putResource(uri: String, data: Any?, queryParams: List<Pair<String, String>>? = null, additionalHeaders: List<Pair<String, String>> = emptyList()): Completable
    fun <R : Any> putResource(uri: String, resourceType: TypeReference<R>, data: Any?, queryParams: List<Pair<String, String>>? = null, additionalHeaders: List<Pair<String, String>> = emptyList()): Single<R>
    fun putResourceWithoutResult(uri: String, data: Any?, queryParams: List<Pair<String, String>>? = null, additionalHeaders: List<Pair<String, String>> = emptyList()): Completable
    fun <R : Any, D> postResource(uri: String, resourceType: TypeReference<R>, data: D, queryParams: List<Pair<String, String>>? = null, additionalHeaders: List<Pair<String, String>> = emptyList()): Single<R>
    fun postResourceWithoutResult(uri: String,
                                    data: Any?,
                                    queryParams: List<Pair<String, String>>? = null,
                                    additionalHeaders: List<Pair<String, String>> = emptyList()
    ): Completable
    fun deleteResource(uri: String, queryParams: List<Pair<String, String>>? = null, additionalHeaders: List<Pair<String, String>> = emptyList()): Completable
}
