/*
 * Holds an entity code and an identifier, both defaulting to empty strings.
 */
package fr.lantabex.pulsar.transfer.domain.model

data class AdhesionId(
    val entityCode: String = "",
    val id: String = "",
)
