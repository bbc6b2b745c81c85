package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Représentation d'un wallet EPM lors d'une adhésion
 *
 * @property walletId identifiant du portefeuille.
 * @property ellipticCurvePublicKey clé publique à courbe elliptique.
 */
data class EPMAdhesionWalletBapi @JsonCreator constructor(
	@JsonProperty("walletId") val walletId: String? = null,
	@JsonProperty("ellipticCurvePublicKey") val ellipticCurvePublicKey: EPMPublicKeyBapi? = null
)
