/*
 * Cache key for the new-message check, which both acknowledgement calls clear.
 */
package fr.lantabex.pulsar.comm.bapi.services.digitalcommunication

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class DigitalCommunicationResourceKey : CachedResourceKey {
    CHECK_NEW
}
