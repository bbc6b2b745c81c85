package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.accountdebit

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi

/**
 * Détail du compte émetteur.
 */
data class CompteEmetteurDetailMyApi @JsonCreator constructor(
    /**
     * Référence du compte.
     */
    @JsonProperty("compteReference") @get:JsonProperty("compteReference") val reference: String? = "",

    /**
     * Code IBAN
     * Code IBAN du compte
     */
    @JsonProperty("iban") @get:JsonProperty("iban") val iban: String? = "",

    /**
     * Libellé du produit de compte auquel est rattaché ce compte bancaire.
     */
    @JsonProperty("produitLibelle") @get:JsonProperty("produitLibelle") val accountLabel: String? = "",

    /**
     * Solde comptable du compte.
     */
    @JsonProperty("solde") @get:JsonProperty("solde") val amount: AmountBapi? = null,

    /**
     * Nom du titulaire du compte.
     */
    @JsonProperty("personneMoraleDesignation") @get:JsonProperty("personneMoraleDesignation") val ownerLabel: String? = "",
)
