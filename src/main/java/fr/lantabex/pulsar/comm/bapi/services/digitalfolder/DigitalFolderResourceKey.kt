package fr.lantabex.pulsar.comm.bapi.services.digitalfolder

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Cache keys for digital folder responses.
 */
enum class DigitalFolderResourceKey : CachedResourceKey {
    DIGITAL_FOLDER
}

/**
 * Key of the document requests of one folder, so each bank code and folder id caches separately.
 */
data class DigitalFolderDocumentRequestsKey(private val bankCode: String?, private val digitalFolderId: String?) : CachedResourceKey
