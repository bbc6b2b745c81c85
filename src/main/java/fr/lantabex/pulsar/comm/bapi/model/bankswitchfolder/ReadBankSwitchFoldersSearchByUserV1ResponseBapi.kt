/*
 * Models one response resource that nests a folder's identification and identity blocks under the
 * JSON keys identification and identity.
 */
package fr.lantabex.pulsar.comm.bapi.model.bankswitchfolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Extends HalSingleResource, and either nested block may be null when its key is missing.
 */
data class ReadBankSwitchFoldersSearchByUserV1ResponseBapi @JsonCreator constructor(

        @JsonProperty("identification")
        @get:JsonProperty("identification")
        val bankSwitchFolderIdentificationBapi: BankSwitchFolderIdentificationBapi? = null,

        @JsonProperty("identity")
        @get:JsonProperty("identity")
        val bankSwitchFolderIdentity: BankSwitchFolderIdentityBapi? = null

) : HalSingleResource()
