package fr.lantabex.pulsar.comm.bapi.services.digitalfolder

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Cache keys for digital folder responses. All cached calls share this one constant.
 */
enum class DigitalFolderResourceKey : CachedResourceKey {
    DIGITAL_FOLDER
}
