/*
 * Groups the identification, folder characteristics and proposal characteristics of a personal
 * loan synthesis view, each read from its own nested JSON object.
 */
package fr.lantabex.pulsar.comm.bapi.model.personalloanpurchase

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Any section missing from the JSON stays null, so readers must check each part before use.
 */
data class PersonalLoanSynthesisViewBapi (
        @param:JsonProperty("identification") @get:JsonProperty("identification") val identification: IdentificationBapi? = null,
        @param:JsonProperty("personalLoanFolderCharacteristics") @get:JsonProperty("personalLoanFolderCharacteristics") val personalLoanFolderCharacteristics: PersonalLoanFolderCharacteristicsBapi? = null,
        @param:JsonProperty("proposalCharacteristics") @get:JsonProperty("proposalCharacteristics") val proposalCharacteristics: ProposalLoanCharacteristicsBapi? = null
) : HalSingleResource()
