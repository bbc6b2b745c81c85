package fr.lantabex.pulsar.comm.bapi.model.mandate.consentment

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.debiting.CreditorBapi
import fr.lantabex.pulsar.comm.bapi.model.mandate.MandateDebitorBapi

/**
 * Consentements du mandat
 *
 * @property uniqueMandateReference Identifiant unique du mandat
 * @property paymentType Type de paiement
 * @property signatureDate Date de signature du consentement
 * @property creationDate Date de création du consentement
 * @property validationDate Date de validation du consentement
 * @property lastUpdateDate Date de mise à jour du consentement
 * @property status Status du consentement
 * @property allowedSelfCare Actions possibles sur le consentement
 * @property creditor Informations créancier
 * @property debtor Informations débiteur
 *
 */

class ConsentmentCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("uniqueMandateReference")
    @get:JsonProperty("uniqueMandateReference")
    val uniqueMandateReference: String? = null,
    @JsonProperty("paymentType")
    @get:JsonProperty("paymentType")
    val paymentType: ShortTypologyBapi? = null,
    @JsonProperty("signatureDate")
    @get:JsonProperty("signatureDate")
    val signatureDate: String? = null,
    @JsonProperty("creationDate")
    @get:JsonProperty("creationDate")
    val creationDate: String? = null,
    @JsonProperty("validationDate")
    @get:JsonProperty("validationDate")
    val validationDate: String? = null,
    @JsonProperty("lastUpdateDate")
    @get:JsonProperty("lastUpdateDate")
    val lastUpdateDate: String? = null,
    @JsonProperty("consentmentStatus")
    @get:JsonProperty("consentmentStatus")
    val status: ShortTypologyBapi? = null,
    @JsonProperty("allowedSelfcare")
    @get:JsonProperty("allowedSelfcare")
    val allowedSelfCare: ConsentmentAllowedSelfCareBapi? = null,
    @JsonProperty("creditor")
    @get:JsonProperty("creditor")
    val creditor: CreditorBapi? = null,
    @JsonProperty("debitor")
    @get:JsonProperty("debitor")
    val debtor: MandateDebitorBapi? = null,
)
