/*
 * Jackson-bound contract identifiers; all three properties are nullable and default to null when
 * their JSON key is absent.
 */
package fr.lantabex.pulsar.sdkblue.datasource.mapi.model.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class IdsFctContratMapi @JsonCreator constructor(
    @JsonProperty("typeContrat")
    var typeContrat: String? = null,
    @JsonProperty("codeBanque")
    var bankCode: String? = null,
    @JsonProperty("identifiant")
    val identifier: String? = null
)
