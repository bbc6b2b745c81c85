/*
 * Holds one contact medium of a person: its id, reference, type, usage, four flags and comments;
 * every field has a default, so an instance can be built empty.
 */
package fr.lantabex.pulsar.sdk.domain.model.person

import fr.lantabex.pulsar.comm.bapi.services.card.MediaType
import fr.lantabex.pulsar.comm.bapi.services.card.MediaUsage

data class PersonMediaEntity(
        val mediaId: String = "",
        val reference: String = "",
        val type: MediaType? = null,
        val usage: MediaUsage? = null,
        val favorite: Boolean = false,
        val contact: Boolean = false,
        val onLineSecuredOperations: Boolean = false,
        val commercialInformations: Boolean = false,
        val comments: String = ""
)
