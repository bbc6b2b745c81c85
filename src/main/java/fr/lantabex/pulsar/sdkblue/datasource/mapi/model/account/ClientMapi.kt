/*
 * Jackson-bound client record: the JSON keys idClient and descriptionClient fill these properties,
 * and a missing key leaves its property null.
 */
package fr.lantabex.pulsar.sdkblue.datasource.mapi.model.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.sdkblue.datasource.mapi.model.profile.IdentifierMapi

data class ClientMapi @JsonCreator constructor(
    @JsonProperty("idClient")
    var idClient: IdentifierMapi? = null,
    @JsonProperty("descriptionClient")
    val descriptionClient: String? = null
)
