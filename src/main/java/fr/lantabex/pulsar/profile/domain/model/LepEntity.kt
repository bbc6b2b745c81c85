/*
 * Holds a saving account contract's document-collection check as flat fields, filled by the
 * secondary constructor from the nested BAPI response.
 */
package fr.lantabex.pulsar.profile.domain.model

import fr.lantabex.pulsar.comm.bapi.model.savingaccountcontract.SavingAccountContractDocumentCollectionCheckResponseBapi
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

data class LepEntity(

    val collectionIndicator: Boolean,
    val years: List<String>,
    val endDate: String?,
    val businessActId: String,
    val digitalFolderId: String

){

    /**
     * Each field is read from documentCollectionCheck.characteristics. If any link in that chain
     * is null, years becomes an empty list, both ids become "", endDate stays null and the
     * indicator goes through orFalse. A null year maps to "" instead of being dropped.
     */
    constructor(
        savingAccountContractDocumentCollectionCheckResponseBapi: SavingAccountContractDocumentCollectionCheckResponseBapi
    )
            : this(savingAccountContractDocumentCollectionCheckResponseBapi.documentCollectionCheck?.characteristics?.collectionIndicator.orFalse() ,
        savingAccountContractDocumentCollectionCheckResponseBapi.documentCollectionCheck?.characteristics?.collectionYears?.map{it.year.orEmpty()}.orEmpty(),
        savingAccountContractDocumentCollectionCheckResponseBapi.documentCollectionCheck?.characteristics?.estimatedEndDateLep,
        savingAccountContractDocumentCollectionCheckResponseBapi.documentCollectionCheck?.characteristics?.businessActId?.id.orEmpty(),
        savingAccountContractDocumentCollectionCheckResponseBapi.documentCollectionCheck?.characteristics?.digitalfolderId?.id.orEmpty())
}
