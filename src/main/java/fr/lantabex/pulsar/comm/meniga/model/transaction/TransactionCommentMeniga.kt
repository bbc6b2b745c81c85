/*
 * Represents one comment on a transaction: its own id, the id of the person who wrote it, its
 * text, and its creation and modification dates, all nullable.
 */
package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * Both dates are kept as String values; their JsonFormat annotations give the expected text
 * pattern, to the second with no offset, and the Europe/Paris time zone.
 */
data class TransactionCommentMeniga @JsonCreator constructor(
    @param:JsonProperty("id")
    val id: Int?,
    @param:JsonProperty("personId")
    val personId: Int?,
    @param:JsonProperty("comment")
    val comment: String?,
    @param:JsonProperty("createdDate")
    @param:JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING, timezone = "Europe/Paris")
    val createdDate: String?,
    @param:JsonProperty("modifiedDate")
    @param:JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING, timezone = "Europe/Paris")
    val modifiedDate: String?
) : MenigaResource
