/*
 * Builds a check offer from its API model, turning a missing document id or label into an empty
 * string.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan

import fr.lantabex.pulsar.comm.bapi.model.signaturefolder.CheckOfferBapi

data class CheckOffer(
    val documentId: String,
    val label: String,
){
    constructor(dto: CheckOfferBapi) : this(
        documentId = dto.documentId?.id.orEmpty(),
        label = dto.characteristics?.label.orEmpty()
    )
}
