/*
 * Carries a single comment text under the JSON key comment, with no id or dates attached.
 */
package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class CommentValueMeniga @JsonCreator constructor(
    @param:JsonProperty("comment")
    val comment: String
)
