/*
 * Maps a personal loan folder's identifier and type to and from JSON through Jackson, reading
 * through the annotated constructor and writing through the annotated getters.
 */
package fr.lantabex.pulsar.comm.bapi.model.personalloanpurchase

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class PersonalLoanFolderCharacteristicsBapi @JsonCreator constructor(
        @param:JsonProperty("personalLoanFolderId") @get:JsonProperty("personalLoanFolderId") val personalLoanFolderId: IdBapi? = null,
        @param:JsonProperty("personalLoanType") @get:JsonProperty("personalLoanType") val personalLoanType: ShortTypologyBapi? = null
) : HalSingleResource()
