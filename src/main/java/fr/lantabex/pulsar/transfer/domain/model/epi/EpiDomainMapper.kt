/*
 * Converts payEpi API models into domain entities. The check mapping replaces missing booleans,
 * strings and lists with false, empty text or empty lists.
 */
package fr.lantabex.pulsar.transfer.domain.model.epi

import fr.lantabex.pulsar.comm.bapi.model.payepi.EpiAdhesionBapi
import fr.lantabex.pulsar.comm.bapi.model.payepi.EpiCheckInteractionBapi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

// todo epi to define

internal fun EpiAdhesionBapi.toAdhesionEntity(): EpiAdhesionEntity {
    // The source object is not read, so every call yields a new entity that carries no data.
    return EpiAdhesionEntity()
}

internal fun EpiCheckInteractionBapi.toDomain(): EpiCheckEntity {
    val characteristics = check?.characteristics

    return EpiCheckEntity(
        adhesionIndicator = characteristics?.adhesionIndicator.orFalse(),
        maxUnitaryTransferAmount = Amount.fromDto(characteristics?.maxUnitaryTransferAmount),
        walletId = characteristics?.deviceAdhesionInformations?.walletId.orEmpty(),
        paymentMeans = characteristics?.deviceAdhesionInformations?.paymentMeans.orEmpty().map {
            // An entry with a missing id or IBAN still becomes a PaymentMean, holding empty
            // strings.
            PaymentMean(it.paymentMeansId.orEmpty(), it.iban.orEmpty())
        }
    )
}
