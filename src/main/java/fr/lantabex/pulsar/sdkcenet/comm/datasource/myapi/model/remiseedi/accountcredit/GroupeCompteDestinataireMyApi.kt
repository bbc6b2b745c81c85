/*
 * Holds one recipient account group read from JSON, pairing its identification block with its
 * identity details.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.accountcredit

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class GroupeCompteDestinataireMyApi
@JsonCreator constructor(

    @JsonProperty("identification")
    val identification: GroupeCompteDestinataireIdentificationMyApi? = GroupeCompteDestinataireIdentificationMyApi(),

    @JsonProperty("identity")
    val identity: GroupeCompteDestinataireDetailMyApi? = GroupeCompteDestinataireDetailMyApi()
)
