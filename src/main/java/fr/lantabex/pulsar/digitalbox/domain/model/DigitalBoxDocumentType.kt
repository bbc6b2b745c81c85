/*
 * Pairs a document type with its topics. Equality, hashing and the string form use both fields,
 * and topic order matters because lists compare element by element in order.
 */
package fr.lantabex.pulsar.digitalbox.domain.model

import fr.lantabex.pulsar.sdk.domain.model.IdType

class DigitalBoxDocumentType(
    val type: IdType, val topics: List<IdType>
) {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is DigitalBoxDocumentType -> false
        else -> (type == other.type) && (topics == other.topics)
    }

    override fun hashCode(): Int = 31 * type.hashCode() + topics.hashCode()

    override fun toString(): String =
        "DigitalBoxDocumentType(type=$type, topics=$topics)"
}
