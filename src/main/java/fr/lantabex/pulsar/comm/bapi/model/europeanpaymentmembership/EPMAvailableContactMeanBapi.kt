package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Listes des moyens de contacts éligibles de validation
 *
 * @property contactMeanType type de moyen de contact à valider
 * @property obfuscatedValue valeur de moyen de contact à valider
 */
class EPMAvailableContactMeanBapi @JsonCreator constructor(
	@JsonProperty("contactMeanType") val contactMeanType: String? = null,
	@JsonProperty("obfuscatedValue") val obfuscatedValue: String? = null
)
