/*
 * Sealed set of cache keys for person resources. The data classes compare by their fields, so
 * equal ids give equal keys, and the data objects are single keys without parameters.
 */
package fr.lantabex.pulsar.comm.bapi.services.person

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

sealed interface PersonResourceKey : CachedResourceKey {

    data class PersonInfo(
        val userId: String
    ) : PersonResourceKey

    data object PersonPostalAddress : PersonResourceKey

    data class PersonMedia(
        val bankCode: String,
        val personId: String
    ) : PersonResourceKey

    data class InterPersonRelationShipsKey(
        val personId: String
    ) : PersonResourceKey

    data object PersonOrganisationRelationships : PersonResourceKey
}
