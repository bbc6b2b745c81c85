package fr.lantabex.pulsar.securpass.ui.validation.outband.translation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Classe utilisée pour désérialiser la description de transaction.
 */
data class SecurPassTransactionDescriptor @JsonCreator constructor(
    @JsonProperty("date_Heure") @get:JsonProperty("date_Heure") val date: String? = null,
    @JsonProperty("type_Fonct") @get:JsonProperty("type_Fonct") val functionType: String? = null,
    @JsonProperty("type_Tech") @get:JsonProperty("type_Tech") val typeTech: String? = null,
    @JsonProperty("ops_Type") @get:JsonProperty("ops_Type") val opsType: String? = null,
    @JsonProperty("ops_Id") @get:JsonProperty("ops_Id") val opsId: String? = null,
    @JsonProperty("ops_Iban") @get:JsonProperty("ops_Iban") val opsIban: String? = null,
    @JsonProperty("ops_Nomben") @get:JsonProperty("ops_Nomben") val opsCreditorName: String? = null,
    @JsonProperty("ops_Nb") @get:JsonProperty("ops_Nb") val opsNumber: String? = null,
    @JsonProperty("origine") @get:JsonProperty("origine") val origin: String? = null,
    @JsonProperty("montant") @get:JsonProperty("montant") val amount: String? = null,
    @JsonProperty("devise") @get:JsonProperty("devise") val currency: String? = null,
    @JsonProperty("num_Carte") @get:JsonProperty("num_Carte") val panCard: String? = null,
    @JsonProperty("commercant") @get:JsonProperty("commercant") val merchant: String? = null,
    @JsonProperty("ops_Pays") @get:JsonProperty("ops_Pays") val opsCountry: String? = null,
    @JsonProperty("pays") @get:JsonProperty("pays") val country: String? = null,
    @JsonProperty("contrat_Nom") @get:JsonProperty("contrat_Nom") val contractName: String? = null,
    @JsonProperty("contrat_Titulaire") @get:JsonProperty("contrat_Titulaire") val contractOwner: String? = null,
    @JsonProperty("contrat_Signataire") @get:JsonProperty("contrat_Signataire") val contractSigner: String? = null,
    @JsonProperty("contrat_Nombre") @get:JsonProperty("contrat_Nombre") val numberOfContracts: String? = null,
    @JsonProperty("type_Dossier") @get:JsonProperty("type_Dossier") val folderType: String? = null,
    @JsonProperty("gene_L1") @get:JsonProperty("gene_L1") val geneL1: String? = null,
    @JsonProperty("gene_L2") @get:JsonProperty("gene_L2") val geneL2: String? = null,
    @JsonProperty("gene_L3") @get:JsonProperty("gene_L3") val geneL3: String? = null,
    @JsonProperty("gene_L4") @get:JsonProperty("gene_L4") val geneL4: String? = null,
    @JsonProperty("gene_L5") @get:JsonProperty("gene_L5") val geneL5: String? = null,
    @JsonProperty("bpce_ID") @get:JsonProperty("bpce_ID") val bpceId: String? = null
)
