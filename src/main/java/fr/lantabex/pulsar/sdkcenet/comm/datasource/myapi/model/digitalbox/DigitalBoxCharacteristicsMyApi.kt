package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.digitalbox

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.LongTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Model class that represents the characteristics of a digital box document in MY API.
 */
data class DigitalBoxCharacteristicsMyApi @JsonCreator constructor(
    @JsonProperty("attributaireType")
    @get:JsonProperty("attributaireType")
    val assigneeType: ShortTypologyBapi? = null,
    @JsonProperty("attributaireId")
    @get:JsonProperty("attributaireId")
    val assigneeId: IdBapi? = null,
    @JsonProperty("documentType")
    @get:JsonProperty("documentType")
    val documentType: LongTypologyBapi? = null,
    @JsonProperty("themeCode")
    @get:JsonProperty("themeCode")
    val themeCode: ShortTypologyBapi? = null,
    @JsonProperty("acquisitionDate")
    @get:JsonProperty("acquisitionDate")
    val acquisitionDate: String? = null,
    @JsonProperty("nomDocument")
    @get:JsonProperty("nomDocument")
    val documentName: String? = null,
    @JsonProperty("tailleDocument")
    @get:JsonProperty("tailleDocument")
    val documentSize: String? = null,
    @JsonProperty("contratId")
    @get:JsonProperty("contratId")
    val contractId: IdBapi? = null,
    @JsonProperty("contratIntitule")
    @get:JsonProperty("contratIntitule")
    val contractLabel: String? = null,
    @JsonProperty("entiteTitulaireId")
    @get:JsonProperty("entiteTitulaireId")
    val ownerEntityId: IdBapi? = null,
    @JsonProperty("entiteTitulaireIntitule")
    @get:JsonProperty("entiteTitulaireIntitule")
    val ownerEntityLabel: String? = null,
    @JsonProperty("sousThemeCodes")
    @get:JsonProperty("sousThemeCodes")
    val subThemeCodes: List<ShortTypologyBapi>? = null
)
