/*
 * Suspends until the tag API's Single emits, then returns only the name of each popular tag, which
 * may be null.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.comm.meniga.services.TagApi

import kotlinx.coroutines.rx3.await

class TagRepository(private val tagApi: TagApi) {

    suspend fun getPopularTags(): List<String?> {
        return tagApi.getPopularTags().await().data.map { it.name }
    }
}
