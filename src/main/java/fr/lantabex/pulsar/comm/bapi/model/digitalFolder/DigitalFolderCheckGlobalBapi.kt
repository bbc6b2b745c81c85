/*
 * Wraps a single digital folder check in a JSON object under the key digitalFolderCheck, so
 * Jackson can read and write it.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalFolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class DigitalFolderCheckGlobalBapi @JsonCreator constructor(
    @JsonProperty("digitalFolderCheck") val digitalFolderCheck: DigitalFolderCheckBapi? = null
) : HalSingleResource()
