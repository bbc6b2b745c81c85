/*
 * Cache keys for upload-document reads, invalidated together by type.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class UploadDocumentsKey: CachedResourceKey {
    FOLDERS_AND_DOCUMENTS,
    DOCUMENTS
}
