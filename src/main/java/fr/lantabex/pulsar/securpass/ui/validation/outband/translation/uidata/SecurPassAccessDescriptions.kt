/*
 * Takes its step descriptions from an ops-id type, passing that type's four string resources to
 * the parent in constructor order.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata

import fr.lantabex.pulsar.securpass.ui.model.SecurPassOpsIdType

data class SecurPassAccessDescriptions(
    val opsIdType: SecurPassOpsIdType
) : SecurPassTransactionDescription(
    opsIdType.toConfirm,
    opsIdType.confirmed,
    opsIdType.expired,
    opsIdType.denied
)
