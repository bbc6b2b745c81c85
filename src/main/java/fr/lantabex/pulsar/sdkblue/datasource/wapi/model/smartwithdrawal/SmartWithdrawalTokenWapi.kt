package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.IdentifierWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.ValueUnitWapi

/**
 * One card-less withdrawal token; its "self" link is used to delete it.
 */
data class SmartWithdrawalTokenWapi @JsonCreator constructor(
    @JsonProperty("idRetraitSansCarte") @get:JsonProperty("idRetraitSansCarte") val idRetraitSansCarte: IdentifierWapi? = null,
    @JsonProperty("statutJeton") @get:JsonProperty("statutJeton") val statutJeton: CodeLabelTypeWapi? = null,
    @JsonProperty("dateCreationJeton") @get:JsonProperty("dateCreationJeton") val dateCreationJeton: String? = null,
    @JsonProperty("dateDebutValiditeJeton") @get:JsonProperty("dateDebutValiditeJeton") val dateDebutValiditeJeton: String? = null,
    @JsonProperty("dureeValiditeJeton") @get:JsonProperty("dureeValiditeJeton") val dureeValiditeJeton: ValueUnitWapi? = null,
    @JsonProperty("montantRetrait") @get:JsonProperty("montantRetrait") val montantRetrait: ValueUnitWapi? = null,
    @JsonProperty("compteCible") @get:JsonProperty("compteCible") val compteCible: IdentifierWapi? = null
) : HalResource()
