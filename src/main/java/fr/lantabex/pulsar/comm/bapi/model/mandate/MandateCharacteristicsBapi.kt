package fr.lantabex.pulsar.comm.bapi.model.mandate

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.debiting.CreditorBapi
import fr.lantabex.pulsar.comm.bapi.model.mandate.coremandate.MandateLimitCharacteristic
import fr.lantabex.pulsar.comm.bapi.model.mandate.coremandate.MandateListCharacteristic
import fr.lantabex.pulsar.comm.bapi.model.mandate.coremandate.MandateOppositionCharacteristic

/**
 * Caractéristiques du mandat
 *
 * @property uniqueMandateReference Identifiant unique du mandat
 * @property recurrenceIndicator Indicateur de récurrence
 * @property categoryType Type de catégorie
 * @property paymentType Type de paiement
 * @property signatureDate date de signature du mandat
 * @property creditor Informations sur le créancier
 * @property debitor Informations sur le débiteur
 * @property limitCharacteristic Informations sur les limites de paiements
 * @property listCharacteristic Informations sur le mandat via la liste
 * @property mandateLimitIndicator Indicateur si c'est un mandat avec des limites de paiements (oui/non)
 * @property mandateListIndicator Indicateur si c'est un mandat via une liste (oui /non)
 * @property mandateOppositionIndicator Indicateur mandat par opposition (oui/non)
 * @property oppositionCharacteristic Caractéristiques du mandat par opposition
 * @property presenceListIndicator Indicateur de présence liste (oui/non)
 */

class MandateCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("uniqueMandateReference")
    @get:JsonProperty("uniqueMandateReference")
    val uniqueMandateReference: String? = null,
    @JsonProperty("recurrenceIndicator")
    @get:JsonProperty("recurrenceIndicator")
    val recurrenceIndicator: Boolean? = null,
    @JsonProperty("categoryType")
    @get:JsonProperty("categoryType")
    val categoryType: ShortTypologyBapi? = null,
    @JsonProperty("paymentType")
    @get:JsonProperty("paymentType")
    val paymentType: ShortTypologyBapi? = null,
    @JsonProperty("signatureDate")
    @get:JsonProperty("signatureDate")
    val signatureDate: String? = null,
    @JsonProperty("creditor")
    @get:JsonProperty("creditor")
    val creditor: CreditorBapi? = null,
    @JsonProperty("debitor")
    @get:JsonProperty("debitor")
    val debitor: MandateDebitorBapi? = null,
    @JsonProperty("limitCharacteristic")
    @get:JsonProperty("limitCharacteristic")
    val limitCharacteristic: MandateLimitCharacteristic? = null,
    @JsonProperty("listCharacteristic")
    @get:JsonProperty("listCharacteristic")
    val listCharacteristic: MandateListCharacteristic? = null,
    @JsonProperty("mandateLimitIndicator")
    @get:JsonProperty("mandateLimitIndicator")
    val mandateLimitIndicator: Boolean? = null,
    @JsonProperty("mandateListIndicator")
    @get:JsonProperty("mandateListIndicator")
    val mandateListIndicator: Boolean? = null,
    @JsonProperty("mandateOppositionIndicator")
    @get:JsonProperty("mandateOppositionIndicator")
    val mandateOppositionIndicator: Boolean? = null,
    @JsonProperty("oppositionCharacteristic")
    @get:JsonProperty("oppositionCharacteristic")
    val oppositionCharacteristic: MandateOppositionCharacteristic? = null,
    @JsonProperty("presenceListIndicator")
    @get:JsonProperty("presenceListIndicator")
    val presenceListIndicator: Boolean? = null,
)
