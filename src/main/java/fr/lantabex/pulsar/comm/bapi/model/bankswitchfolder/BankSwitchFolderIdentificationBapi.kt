/*
 * Maps a JSON object that holds one bankSwitchFolderId field.
 */
package fr.lantabex.pulsar.comm.bapi.model.bankswitchfolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Jackson builds it through this constructor, and a missing field leaves the id null.
 */
data class BankSwitchFolderIdentificationBapi @JsonCreator constructor(

        @JsonProperty("bankSwitchFolderId")
        @get:JsonProperty("bankSwitchFolderId")
        val bankSwitchFolderId: IdBapi? = null

)
