package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.digitalbox.eligibility

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Digital box eligibility characteristics of a person.
 *
 * @property personId person identifier
 * @property eligibility eligibility flag
 * @property subscriptionState digital box subscription state
 * @property lastConnexionDate date of the last connection
 */
data class DigitalBoxEligibilityCharacteristicsMyApi @JsonCreator constructor(

    @JsonProperty("personneId")
    val personId: IdBapi? = null,

    @JsonProperty("indicateurEligibilite")
    val eligibility: Boolean? = null,

    @JsonProperty("etatSouscriptionDigitalBox")
    val subscriptionState: ShortTypologyBapi? = null,

    @JsonProperty("dateDerniereConnexion")
    val lastConnexionDate: String? = null
)
