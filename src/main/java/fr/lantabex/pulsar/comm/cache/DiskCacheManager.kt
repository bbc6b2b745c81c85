/*
 * Caches the results of RxJava Single providers as JSON files through a FileHandler, one file per
 * key, named by serialize(). handleCache reads and parses the stored file, or falls back to the
 * provider and writes its successful value back. removeResources deletes files by key, and
 * removeMatching deletes them by file name.
 */
package fr.lantabex.pulsar.comm.cache

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Cache which saves and restores requests on the disk
 */
class DiskCacheManager(
    private val fileHandler: FileHandler,
    private val objectMapper: ObjectMapper,
) {

    /**
     * Only a successful value is written; an error from the provider passes through without
     * touching the disk.
     */
    private fun <T : Any> forceLoadAndCacheResult(
        resourceId: CachedResourceKey,
        provider: Single<T>
    ): Single<T> {
        return provider
            .doOnSuccess {
                Timber.d("Saving data $resourceId to disk cache")
                fileHandler.writeFile(resourceId.serialize(), objectMapper.writeValueAsString(it))
            }
    }

    fun <T : Any> handleCache(
        resourceId: CachedResourceKey,
        provider: Single<T>,
        type: TypeReference<T>
    ): Single<T> {
        // Deferred so the disk read happens on each subscription, not when handleCache is called.
        return Single.defer {
            // cache saved on the disk
            val diskCacheValue: T? = fileHandler.readFile(resourceId.serialize())?.let {
                // Content that fails to parse is deleted and the provider is used instead.
                try {
                    objectMapper.readValue(it, type)
                } catch (e: JsonProcessingException) {
                    Timber.w(e, "Cached data $resourceId could not be parsed")
                    fileHandler.deleteFile(resourceId.serialize())
                    null
                }
            }

            when {
                // The value is also null when the file is missing or holds JSON null, and either
                // case sends the request to the provider.
                diskCacheValue != null -> {
                    Timber.d("Reading data $resourceId from disk cache")
                    Single.just(diskCacheValue)
                }
                else -> {
                    Timber.d("Data $resourceId not present in disk cache")
                    forceLoadAndCacheResult(resourceId, provider)
                }
            }
        }
    }

    /**
     * The predicate receives raw file names, which are the serialized keys; for example, a key
     * serializing to user-42 is matched as user-42.
     */
    fun removeMatching(predicate: (CharSequence) -> Boolean) {
        fileHandler.listFiles()
            .forEach {
                if (predicate(it)) {
                    fileHandler.deleteFile(it)
                }
            }
    }

    fun removeResources(vararg resourceIds: CachedResourceKey) {
        resourceIds.forEach { fileHandler.deleteFile(it.serialize()) }
    }

}
