/*
 * Holds one digital box document for a paged list, built either field by field or from the API
 * model, and keyed by its document id for pagination. The secondary constructor reads identifiers,
 * owner entity, acquisition date and type codes out of nested nullable API fields. Equality and
 * hashing cover all seven fields, so two documents with the same id but different dates compare
 * unequal.
 */
package fr.lantabex.pulsar.digitalbox.domain.model

import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.utils.date.toLocalDateTime
import fr.lantabex.pulsar.sdk.utils.pagination.Paginable
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.digitalbox.DigitalBoxDocumentMyApi

import java.time.LocalDateTime

class DigitalBoxDocument(
    val documentId: String?,
    val contractId: String?,
    val entityId: String?,
    val entityLabel: String?,
    val acquisitionDate: LocalDateTime?,
    val documentType: IdType?,
    val types: List<IdType>?
) : Paginable<String?> {
    /**
     * A missing nested level gives null, while an IdType is built whenever a document type or
     * subtheme exists, with a missing code or label replaced by an empty string.
     */
    constructor(
        bapi: DigitalBoxDocumentMyApi
    ) : this(
        bapi.identification?.documentId?.id,
        bapi.characteristics?.contractId?.id,
        bapi.characteristics?.ownerEntityId?.coreId,
        bapi.characteristics?.ownerEntityLabel,
        bapi.characteristics?.acquisitionDate.toLocalDateTime(),
        bapi.characteristics?.documentType?.let { IdType(it.code ?: "", it.label ?: "") },
        bapi.characteristics?.subThemeCodes?.map { IdType(it.code ?: "", it.label ?: "") }
    )

    // The pagination key is the document id
    override val key: String?
        get() = documentId

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is DigitalBoxDocument -> false
        else -> (documentId == other.documentId)
            && (contractId == other.contractId)
            && (entityId == other.entityId)
            && (entityLabel == other.entityLabel)
            && (acquisitionDate == other.acquisitionDate)
            && (documentType == other.documentType)
            && (types == other.types)
    }

    /**
     * Combines the field hashes with the 31 multiplier and treats null as 0, so it agrees with
     * equals over the same seven fields.
     */
    override fun hashCode(): Int {
        var result = documentId?.hashCode() ?: 0
        result = 31 * result + (contractId?.hashCode() ?: 0)
        result = 31 * result + (entityId?.hashCode() ?: 0)
        result = 31 * result + (entityLabel?.hashCode() ?: 0)
        result = 31 * result + (acquisitionDate?.hashCode() ?: 0)
        result = 31 * result + (documentType?.hashCode() ?: 0)
        result = 31 * result + (types?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints documentType under the name label and acquisitionDate under date, so logs differ from
     * the property names.
     */
    override fun toString(): String =
        "DigitalBoxDocument(id=$documentId, " +
            "contractId=$contractId, " +
            "entityId=$entityId, " +
            "entityLabel=$entityLabel, " +
            "date=$acquisitionDate, " +
            "label=$documentType, " +
            "types=$types)"
}
