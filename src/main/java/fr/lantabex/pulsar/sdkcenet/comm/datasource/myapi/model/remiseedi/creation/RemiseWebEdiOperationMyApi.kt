/*
 * Jackson model of one web EDI remittance operation exposed as a HAL resource. It maps French JSON
 * field names such as montant, motif and libelleCompteDestinataire onto English Kotlin properties.
 * Its operation identifier is nested in RemiseWebEdiOperationIdentificationMyApi.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Every property is nullable. Called with no arguments from Kotlin, only identification is
 * non-null, holding a default identification object.
 */
data class RemiseWebEdiOperationMyApi @JsonCreator constructor(
    @JsonProperty("identification")
    val identification: RemiseWebEdiOperationIdentificationMyApi? = RemiseWebEdiOperationIdentificationMyApi(),

    @JsonProperty("reference")
    val reference: String? = null,

    @JsonProperty("bic")
    val bic: String? = null,

    @JsonProperty("iban")
    val iban: String? = null,

    @JsonProperty("libelleCompteDestinataire")
    val creditorAccountLabel: String? = null,

    @JsonProperty("montant")
    val amount: AmountBapi? = null,

    @JsonProperty("motif")
    val reason: String? = null,

    @JsonProperty("remiseWebId")
    val orderId: IdBapi? = null,

    @JsonProperty("imputationFraisType")
    val creditorType: ShortTypologyBapi? = null,

    @JsonProperty("motifEconomiqueType")
    val economicReasonType: ShortTypologyBapi? = null,

    @JsonProperty("operationReutilisableIndicateur")
    val isOperationReusable: Boolean? = null
) : HalResource()
