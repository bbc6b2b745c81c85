/*
 * Identifiers and a business-act code that say which folders and business act a digital folder
 * check concerns; every field is optional.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalFolder

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class DigitalFolderCheckCharacteristicsBapi(

        @JsonProperty("drcFolderId")
        val drcFolderId: IdBapi? = null,

        @JsonProperty("digitalFolderId")
        val digitalFolderId: IdBapi? = null,

        @JsonProperty("businessActId")
        val businessActId: IdBapi? = null,

        @JsonProperty("businessActCode")
        val businessActCode: ShortTypologyBapi? = null
)
