package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Liste des moyens de contacts éligibles de validation
 *
 * @property contactMeans la liste des [EPMAvailableContactMeanBapi]
 */
class EPMContactMeansBapi @JsonCreator constructor(
	@JsonProperty("contactMeans") val contactMeans: List<EPMAvailableContactMeanBapi>? = null
)
