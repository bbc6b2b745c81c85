/*
 * Identifies an account by entity code and id, and converts both ways with the comm layer's
 * IdBapi.
 */
package fr.lantabex.pulsar.sdk.domain.model.login

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

@Keep
data class AccountIdEntity @JsonCreator constructor(
    @JsonProperty("entityCode")
    val entityCode: String? = "",

    @JsonProperty("id")
    val id: String? = ""
) {
    /**
     * Copies entityCode and id field for field from the comm model.
     */
    constructor(idBapi: IdBapi): this(idBapi.entityCode, idBapi.id)

    fun toIdBapi() = IdBapi(entityCode = this.entityCode, id = this.id)
}
